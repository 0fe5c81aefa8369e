/*
 * Resolves colour resources against a context's theme.
 */
package app.resources;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.ColorRes;
import androidx.appcompat.content.res.AppCompatResources;

/** Colours resolved under a context's theme. */
public final class ContextColors {
    private ContextColors() {
    }

    public static ColorStateList getColorStateList(Context context, @ColorRes int colorRes) {
        // AppCompatResources resolves theme attributes inside the colour list, also on older API
        // levels.
        return AppCompatResources.getColorStateList(context, colorRes);
    }
}
