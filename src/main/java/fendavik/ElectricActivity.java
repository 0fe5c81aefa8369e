/*
 * Shows an ElectricView as the whole content with hardware acceleration requested for the window,
 * and leaves for ToolsMainActivity whenever it pauses.
 */
package fendavik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.examples.coloringbookadminpanel.activity.ToolsMainActivity;

import effects.ElectricView;

public class ElectricActivity extends Activity {
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(new ElectricView(this, null));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onPause() {
        Intent intent = new Intent();
        intent.setClass(this, ToolsMainActivity.class);
        startActivity(intent);
        // Finishing here means the activity never resumes; any pause, such as the screen turning
        // off, ends it.
        finish();
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }
}
