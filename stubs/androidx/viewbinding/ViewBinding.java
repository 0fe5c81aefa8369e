/*
 * Stand-in for androidx.viewbinding, which no package registry serves and whose bindings
 * PermissionX's dialog uses: a layout's binding with its root view.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
