/*
 * Robolectric test of ButtonDialog in every ButtonOrientation. It sets a title, subtitle, icon and
 * two buttons, checks which parts are visible, then clicks the primary button. The listener must
 * run while the dialog is still showing, and the dialog must be dismissed afterwards. A final case
 * checks that a DialogButtonListener receives the primary button's id.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButtonDialogTest {
    @Test
    public void showsItsPartsAndDismissesAfterTheListenerInBothOrientations() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (ButtonDialog.ButtonOrientation orientation : ButtonDialog.ButtonOrientation.values()) {
            // One-element arrays let the lambdas read the dialog and record results, since lambdas
            // can capture only effectively final locals.
            Dialog[] dialog = new Dialog[1];
            boolean[] showingInListener = new boolean[1];
            dialog[0] = new ButtonDialog(activity, orientation)
                    .setTitle("Title")
                    .setSubtitle("Subtitle")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setSecondaryButton("No", null)
                    .setPrimaryButton("Yes", v -> showingInListener[0] = dialog[0].isShowing())
                    .show();
            assertEquals("Title", ((TextView) dialog[0].findViewById(DialogIds.TITLE)).getText().toString());
            assertEquals(View.VISIBLE, dialog[0].findViewById(DialogIds.SUBTITLE).getVisibility());
            assertEquals(View.VISIBLE, dialog[0].findViewById(DialogIds.ICON).getVisibility());
            // No tertiary button was set, so its view stays gone.
            assertEquals(View.GONE, dialog[0].findViewById(DialogIds.TERTIARY_BUTTON).getVisibility());
            Button primary = dialog[0].findViewById(ButtonDialog.PRIMARY_BUTTON_ID);
            assertEquals("Yes", primary.getText().toString());
            primary.performClick();
            // True only if the listener ran before the dismissal.
            assertTrue(showingInListener[0]);
            assertFalse(dialog[0].isShowing());
        }
        int[] which = new int[1];
        new ButtonDialog(activity, ButtonDialog.ButtonOrientation.HORIZONTAL)
                .setPrimaryButton("Ok", new DialogButtonListener((dialog, id) -> which[0] = id))
                .show().findViewById(ButtonDialog.PRIMARY_BUTTON_ID).performClick();
        // The wrapped callback receives PRIMARY_BUTTON_ID, so one callback can tell the buttons
        // apart by id.
        assertEquals(ButtonDialog.PRIMARY_BUTTON_ID, which[0]);
    }
}
