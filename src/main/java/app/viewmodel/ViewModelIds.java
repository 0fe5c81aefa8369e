package app.viewmodel;

import androidx.annotation.IdRes;

import com.examples.coloringbookadminpanel.R;

public final class ViewModelIds {
    /**
     * Holds the generated view_model_id resource as an annotated view id constant.
     */
    @IdRes
    public static final int VIEW_MODEL_ID = R.id.view_model_id;
}
