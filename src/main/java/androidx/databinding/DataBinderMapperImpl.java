/*
 * Maps a layout id to its binding class, and only activity_result has one here.
 */
package androidx.databinding;

import android.view.View;

import bindings.ResultActivityBinding;

import com.examples.coloringbookadminpanel.R;

/** The app's layouts with data binding, as data binding would generate this mapper. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        // Any other layout gets null, so callers must be ready for a missing binding.
        return layoutId == R.layout.activity_result ? new ResultActivityBinding(view) : null;
    }
}
