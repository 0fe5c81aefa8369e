package app.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Built to allow {@link DialogInterface.OnClickListener} to be used in place of {@link
 * View.OnClickListener}.
 */
class DialogButtonListener implements View.OnClickListener {

    private DialogInterface.OnClickListener listener;

    DialogButtonListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null listener ignores the click. whichButton is whatever id the caller passes.
     */
    public void dispatchClick(DialogInterface dialogInterface, int whichButton) {
        if (listener != null) {
            listener.onClick(dialogInterface, whichButton);
        }
    }

    /**
     * Left empty because AbstractDialogBuilder calls dispatchClick for this type instead.
     */
    @Override
    public void onClick(View v) {}
}
