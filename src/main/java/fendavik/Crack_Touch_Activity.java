/*
 * Fills the screen with a layout whose first touch starts BrokenScreenService and closes this
 * activity.
 */
package fendavik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import res.IdRes;
import res.LayoutIds;

public class Crack_Touch_Activity extends Activity {
    RelativeLayout touchLayout;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_crack_touch);
        this.touchLayout = findViewById(IdRes.touch_layout);
        this.touchLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Crack_Touch_Activity.this.startService(new Intent(Crack_Touch_Activity.this, BrokenScreenService.class));
                // The service outlives this activity, so the overlay stays after finish.
                Crack_Touch_Activity.this.finish();
                // Consumes the event so the layout handles it no further.
                return true;
            }
        });
    }
}
