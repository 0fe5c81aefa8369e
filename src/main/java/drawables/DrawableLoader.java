/*
 * Fetches drawables through AppCompatResources, resolving each id under the given context's theme.
 */
package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

/** Drawables resolved under a context's theme. */
public final class DrawableLoader {
    private DrawableLoader() {
    }

    /**
     * Returns AppCompatResources' result unchanged; the context passed decides which theme
     * applies.
     */
    public static Drawable getDrawable(Context context, @DrawableRes int drawableRes) {
        return AppCompatResources.getDrawable(context, drawableRes);
    }
}
