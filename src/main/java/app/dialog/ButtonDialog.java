/*
 * Specializes the dialog builder with primary and secondary buttons in a horizontal or vertical
 * layout, picking the layout from the chosen orientation. Each button setter reveals the button,
 * labels it and wraps the listener so that a click runs it and then dismisses the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

/** {@link AbstractDialogBuilder} that only provides buttons. */
public class ButtonDialog extends AbstractDialogBuilder<ButtonDialog> {

    /**
     * Exposed so a DialogInterface-style listener can compare its which argument against these
     * IDs.
     */
    public static final int TERTIARY_BUTTON_ID = DialogIds.TERTIARY_BUTTON;
    public static final int SECONDARY_BUTTON_ID = DialogIds.SECONDARY_BUTTON;
    public static final int PRIMARY_BUTTON_ID = DialogIds.PRIMARY_BUTTON;

    /**
     * Each orientation carries the layout resource the base constructor inflates.
     */
    public enum ButtonOrientation {
        HORIZONTAL(DialogLayouts.HORIZONTAL_LAYOUT),
        VERTICAL(DialogLayouts.VERTICAL_LAYOUT);
        final int layoutResId;
        ButtonOrientation(int layoutResId) {
            this.layoutResId = layoutResId;
        }
    }

    private Button primaryButton;
    private Button secondaryButton;
    private Button tertiaryButton;

    /**
     * Constructor.
     *
     * @param context Valid {@link android.content.Context}.
     * @param orientation Layout orientation.
     */
    public ButtonDialog(Context context, ButtonOrientation orientation) {
        // Theme 0 selects the default dialog theme; a null orientation fails here on the field
        // access.
        super(context, 0, orientation.layoutResId);
        primaryButton = findView(DialogIds.PRIMARY_BUTTON);
        secondaryButton = findView(DialogIds.SECONDARY_BUTTON);
        tertiaryButton = findView(DialogIds.TERTIARY_BUTTON);
    }

    /**
     * The base constructor uses this fallback only when it is handed layout ID 0; it resolves to
     * the horizontal layout.
     */
    @Override
    protected int getLayoutResId() {
        return ButtonOrientation.HORIZONTAL.layoutResId;
    }

    /**
     * Primary and secondary buttons both dismiss after their listener runs; passing null as the
     * listener still leaves a button that closes the dialog.
     */
    public ButtonDialog setSecondaryButton(String text, View.OnClickListener listener) {
        secondaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setText(text);
        secondaryButton.setOnClickListener(new DialogClickListener(listener, true));
        return this;
    }
    public ButtonDialog setSecondaryTextColor(@ColorInt int colorInt) {
        secondaryButton.setTextColor(colorInt);
        return this;
    }
    public ButtonDialog setSecondaryTextColorRes(@ColorRes int colorResId) {
        return setSecondaryTextColor(resolveColor(colorResId));
    }
    public ButtonDialog setPrimaryButton(String text, View.OnClickListener clickListener) {
        primaryButton.setVisibility(View.VISIBLE);
        primaryButton.setText(text);
        primaryButton.setOnClickListener(new DialogClickListener(clickListener, true));
        return this;
    }
    public ButtonDialog setPrimaryTextColor(@ColorInt int colorInt) {
        primaryButton.setTextColor(colorInt);
        return this;
    }
    public ButtonDialog setPrimaryTextColorRes(@ColorRes int colorResId) {
        return setPrimaryTextColor(resolveColor(colorResId));
    }
}
