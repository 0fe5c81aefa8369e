/*
 * Stand-in for androidx.databinding:databinding-runtime, which no package registry serves: sets an
 * activity's content view and binds it through the app's DataBinderMapperImpl.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.ViewGroup;

public final class DataBindingUtil {
    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Binds only the content frame's first child; the library binds every child the layout
        // added.
        return (T) MAPPER.getDataBinder(content.getChildAt(0), layoutId);
    }
}
