/*
 * Wraps an AlertDialog around an inflated custom layout and fills its icon, title, subtitle, body
 * and body background through chained setters that return the subclass type T. The constructor
 * inflates the layout and looks up the views by DialogIds; a setter whose view is absent from the
 * layout gets null from that lookup. Subclasses supply a default layout and add their own
 * controls. Button clicks go through DialogClickListener, which calls the user's listener and can
 * then dismiss the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * Base class for building a modified {@link AlertDialog}.
 */
public abstract class AbstractDialogBuilder<T extends AbstractDialogBuilder> {

    private Dialog dialog;
    private View contentView;
    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView bodyView;

    /**
     * Initializes the dialog builder.
     *
     * @param context Valid {@link android.content.Context}.
     * @param themeId Theme resource identifier.
     * @param layoutResId Dialog contents layout resource identifier.
     */
    public AbstractDialogBuilder(Context context, @StyleRes int themeId, @LayoutRes int layoutResId) {
        // A layout ID of 0 means use the subclass default. getLayoutResId runs during base
        // construction, before subclass fields are assigned, so an override must not read them.
        if (layoutResId == 0) {
            layoutResId = getLayoutResId();
        }
        // Theme 0 keeps the builder's default dialog theme.
        if (themeId == 0) {
            setupDialog(new AlertDialog.Builder(context), layoutResId);
        } else {
            setupDialog(new AlertDialog.Builder(context, themeId), layoutResId);
        }
    }

    private void setupDialog(AlertDialog.Builder builder, @LayoutRes int layoutResId) {
        // Inflated with the builder's context, so the views, getContext and resolveColor all use
        // the dialog theme.
        contentView = LayoutInflater.from(builder.getContext()).inflate(layoutResId, null);
        dialog = builder.setView(contentView).create();
        iconView = findView(DialogIds.ICON);
        titleView = findView(DialogIds.TITLE);
        subtitleView = findView(DialogIds.SUBTITLE);
        bodyView = findView(DialogIds.BODY);
    }

    /**
     * @param colorResId Color resource identifier.
     * @return Color from the given resource ID.
     */
    protected int resolveColor(@ColorRes int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

    /**
     * Dismisses the dialog.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * @return Layout resource ID for the content view layout.
     */
    protected abstract int getLayoutResId();

    /**
     * @param id View resource Identifier.
     * @return View with the given {@code id}.
     */
    protected <ViewClass extends View> ViewClass findView(int id) {
        return contentView.findViewById(id);
    }

    /**
     * @return Android {@link Context} object.
     */
    protected Context getContext() {
        return contentView.getContext();
    }

    public T setCancelable(boolean value) {
        dialog.setCancelable(value);
        // The unchecked cast to T lets chains such as new ButtonDialog(ctx,
        // VERTICAL).setTitle("Hi").setPrimaryButton("OK", null) keep the subclass's methods
        // available.
        return (T) this;
    }

    public T setIcon(@DrawableRes int iconResId) {
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(iconResId);
        return (T) this;
    }

    public T setSubtitle(CharSequence text) {
        subtitleView.setVisibility(View.VISIBLE);
        subtitleView.setText(text);
        return (T) this;
    }

    public T setTitle(CharSequence text) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(text);
        return (T) this;
    }

    public T setBodyBackgroundColor(@ColorInt int colorInt) {
        // The view is looked up on each call instead of being cached in a field.
        findView(DialogIds.BODY_LAYOUT).setBackgroundColor(colorInt);
        return (T) this;
    }

    public T setBodyBackgroundColorRes(@ColorRes int colorResId) {
        return setBodyBackgroundColor(resolveColor(colorResId));
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }

    /**
     * Inner class, so it can reach the enclosing dialog. A DialogButtonListener receives the
     * dialog and the clicked view's ID as the which value, e.g. DialogIds.PRIMARY_BUTTON, not the
     * DialogInterface button constants; any other listener gets the plain view click.
     */
    protected class DialogClickListener implements View.OnClickListener {

        private View.OnClickListener listener;
        private boolean dismissOnClick;

        protected DialogClickListener(View.OnClickListener listener, boolean dismissOnClick) {
            this.listener = listener;
            this.dismissOnClick = dismissOnClick;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                if (listener instanceof DialogButtonListener) {
                    ((DialogButtonListener)listener).dispatchClick(dialog, v.getId());
                } else {
                    listener.onClick(v);
                }
            }
            // Dismissal runs after the listener, so the listener still sees the dialog open; with
            // a null listener a click only dismisses.
            if (dismissOnClick) {
                dismiss();
            }
        }
    }
}
