/*
 * Started service that lays a full-screen crack image over everything else, vibrates for 500 ms
 * and plays a crack sound once. onCreate inflates the overlay, builds window parameters for the
 * Android version, picks the portrait or landscape image from the display rotation and adds the
 * view; onConfigurationChanged swaps the image when the orientation changes, and onDestroy removes
 * the view. The overlay takes neither focus nor touches, so input passes through to what lies
 * beneath.
 */
package fendavik;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import res.Drawables;
import res.IdRes;
import res.LayoutIds;
import res.RawIds;

public class BrokenScreenService extends Service {
    private static final String TAG = BrokenScreenService.class.getName();
    /**
     * Set in onCreate; onConfigurationChanged assumes it is already there.
     */
    ImageView crackImage;
    View crackView;
    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;

    /**
     * Returns null, so the service can only be started, not bound.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int orientation = configuration.orientation;
        // Any orientation other than portrait or landscape keeps the current image.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.crackImage.setBackgroundResource(Drawables.crack_portrait);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.crackImage.setBackgroundResource(Drawables.crack_landscape);
        }
    }

    public void onCreate() {
        super.onCreate();
        // Inflated without a parent, so the window parameters below, not the layout's root, set
        // its size.
        this.crackView = ((LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.broken_screen_overlay, null);
        // Full-screen overlay that takes no focus or touches: TYPE_PHONE before Android O, TYPE_APPLICATION_OVERLAY from O on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.RGBA_8888);
        } else {
            this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.RGBA_8888);
        }
        // Origin at the top-left; with MATCH_PARENT the overlay covers the whole display.
        this.layoutParams.x = 0;
        this.layoutParams.y = 0;
        this.windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        this.crackImage = this.crackView.findViewById(IdRes.crack_image);
        // Rotation is read once at creation; later turns arrive through onConfigurationChanged.
        int rotation = this.windowManager.getDefaultDisplay().getRotation();
        // Rotation 0 and 180 (portrait on a phone) pick the portrait image, and 90 and 270 pick
        // the landscape one, as onConfigurationChanged does.
        if (rotation != Surface.ROTATION_0) {
            if (rotation == Surface.ROTATION_90) {
                this.crackImage.setBackgroundResource(Drawables.crack_landscape);
            } else if (rotation == Surface.ROTATION_180) {
                this.crackImage.setBackgroundResource(Drawables.crack_portrait);
            } else if (rotation == Surface.ROTATION_270) {
                this.crackImage.setBackgroundResource(Drawables.crack_landscape);
            }
        } else {
            this.crackImage.setBackgroundResource(Drawables.crack_portrait);
        }
        // Adding a window of these overlay types needs the permission to draw over other apps.
        this.windowManager.addView(this.crackView, this.layoutParams);
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
        MediaPlayer player = MediaPlayer.create(this, RawIds.crack_sound);
        // The player frees itself when the sound ends, so no reference to it is kept.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
        player.setVolume(5.0f, 5.0f);
    }

    public void onDestroy() {
        // Removes the view added in onCreate; the window manager keeps the overlay on screen until
        // then.
        this.windowManager.removeView(this.crackView);
        super.onDestroy();
    }
}
