/*
 * Stand-in for androidx.databinding:databinding-runtime, which no package registry serves: maps a
 * layout's root view to its binding.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);
}
