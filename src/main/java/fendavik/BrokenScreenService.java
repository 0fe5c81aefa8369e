package fendavik;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import res.Drawables;
import res.IdRes;
import res.LayoutIds;
import res.RawIds;

/**
 * Shows the inflated crack overlay above other windows from onCreate until the service is
 * destroyed.
 */
public class BrokenScreenService extends Service {
    private static final String TAG = BrokenScreenService.class.getName();
    ImageView crackImage;
    View crackView;
    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;

    /**
     * Start-only service; binding is not supported.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int orientation = configuration.orientation;
        // 1 is portrait and 2 is landscape. Any other orientation keeps the current image.
        if (orientation == 1) {
            this.crackImage.setBackgroundResource(Drawables.crack_portrait);
        } else if (orientation == 2) {
            this.crackImage.setBackgroundResource(Drawables.crack_landscape);
        }
    }

    public void onCreate() {
        super.onCreate();
        this.crackView = ((LayoutInflater) getApplicationContext().getSystemService("layout_inflater")).inflate(LayoutIds.broken_screen_overlay, null);
        // Full-screen overlay that takes no focus or touches: TYPE_PHONE before Android O, TYPE_APPLICATION_OVERLAY from O on.
        if (Build.VERSION.SDK_INT < 26) {
            this.layoutParams = new WindowManager.LayoutParams(-1, -1, 2002, 56, 1);
        } else {
            this.layoutParams = new WindowManager.LayoutParams(-1, -1, 2038, 56, 1);
        }
        this.layoutParams.x = 0;
        this.layoutParams.y = 0;
        this.windowManager = (WindowManager) getSystemService("window");
        this.crackImage = this.crackView.findViewById(IdRes.crack_image);
        int rotation = this.windowManager.getDefaultDisplay().getRotation();
        // Rotation 0 and 180 (portrait on a phone) pick the portrait image, and 90 and 270 pick
        // the landscape one, as onConfigurationChanged does.
        if (rotation != 0) {
            if (rotation == 1) {
                this.crackImage.setBackgroundResource(Drawables.crack_landscape);
            } else if (rotation == 2) {
                this.crackImage.setBackgroundResource(Drawables.crack_portrait);
            } else if (rotation == 3) {
                this.crackImage.setBackgroundResource(Drawables.crack_landscape);
            }
        } else {
            this.crackImage.setBackgroundResource(Drawables.crack_portrait);
        }
        // From Android M on, adding an overlay window needs the draw-over-other-apps permission,
        // otherwise addView throws.
        this.windowManager.addView(this.crackView, this.layoutParams);
        ((Vibrator) getSystemService("vibrator")).vibrate(500);
        MediaPlayer player = MediaPlayer.create(this, RawIds.crack_sound);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
        player.setVolume(5.0f, 5.0f);
    }

    public void onDestroy() {
        // Removes the same view added in onCreate. The overlay stays until the service is stopped.
        this.windowManager.removeView(this.crackView);
        super.onDestroy();
    }
}
