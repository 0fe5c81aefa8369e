/*
 * Stand-in for androidx.databinding:databinding-runtime, which no package registry serves: the
 * base of a layout's binding, holding its root view.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
