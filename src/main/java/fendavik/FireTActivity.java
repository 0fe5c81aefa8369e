/*
 * Draws animated flames where the user touches a full-screen container and plays a looping fire
 * sound while flames burn. onCreate reads difficulty, flame count and sound setting from
 * FireSettings and turns difficulty into delayMs, how long each flame lives. With a finite delay,
 * spawnFlame adds a flame, counts it in activeFlames and posts a FlameRemover that removes it
 * later, releasing the sound once the count reaches zero; with delayMs -1, replaceFlame cycles
 * through slotCount fixed slots, replacing the oldest flame. One MediaPlayer is shared, created
 * lazily by preparePlayer and freed by releasePlayer.
 */
package fendavik;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.examples.coloringbookadminpanel.activity.ToolsMainActivity;

import effects.FireSettings;
import res.AnimatedDrawables;
import res.IdRes;
import res.LayoutIds;

import java.util.ArrayList;

public class FireTActivity extends Activity {
    /**
     * Display density in pixels per dp, set in onCreate and used by createFlame to size flames.
     */
    public static float density;
    private RelativeLayout container;
    /**
     * Fixed-size ring of slotCount entries, null where a slot is still empty; only replaceFlame
     * uses it.
     */
    private ArrayList<ImageView> flames;
    private boolean soundEnabled;
    private FireSettings settings;
    private int difficulty;
    private int delayMs;
    private int slotCount;
    /**
     * Flames added by spawnFlame and not yet removed; reaching 0 frees the player.
     */
    private int activeFlames;
    private int nextSlot;
    private MediaPlayer player;

    static class FlameRemover implements Runnable {
        final FireTActivity activity;
        private final ImageView flame;

        FlameRemover(FireTActivity activity, ImageView flame) {
            this.activity = activity;
            this.flame = flame;
        }

        /**
         * Runs on the looper of the Handler that posted it, the UI thread when spawnFlame is
         * called from a touch, so it may change views.
         */
        public final void run() {
            ((AnimationDrawable) this.flame.getBackground()).stop();
            this.flame.setVisibility(View.INVISIBLE);
            activity.container.removeView(this.flame);
            activity.activeFlames = activity.activeFlames - 1;
            if (activity.activeFlames == 0) {
                activity.releasePlayer();
            }
        }
    }

    class FlameTouchListener implements View.OnTouchListener {
        final FireTActivity activity;

        FlameTouchListener(FireTActivity activity) {
            this.activity = activity;
        }

        public final boolean onTouch(View view, MotionEvent motionEvent) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // ACTION_DOWN and ACTION_MOVE add flames; every other action is ignored.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // A DOWN with a finite delay spawns a timed flame; with delayMs -1 control falls
                // through to replaceFlame.
                if (activity.delayMs != -1) {

                    spawnFlame(activity,x,y);
                    return false;
                }
            } else if (motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
                return false;

            } else if (activity.delayMs != -1) {
                spawnFlame(activity,x,y);
                return false;
            }
            // Flames that never expire reuse a fixed number of slots.
            replaceFlame(activity,x,y);

            return false;
        }
    }
    class ErrorListener implements MediaPlayer.OnErrorListener {
        final FireTActivity activity;

        ErrorListener(FireTActivity activity) {
            this.activity = activity;
        }

        public final boolean onError(MediaPlayer player, int what, int extra) {
            activity.releasePlayer();
            // Returning false makes MediaPlayer also call the completion listener, whose
            // releasePlayer call then finds player null and does nothing.
            return false;
        }
    }
    private MediaPlayer.OnErrorListener errorListener = new ErrorListener(FireTActivity.this);

    class CompletionListener implements MediaPlayer.OnCompletionListener {
        final FireTActivity activity;

        CompletionListener(FireTActivity activity) {
            this.activity = activity;
        }

        public final void onCompletion(MediaPlayer mediaPlayer) {
            activity.releasePlayer();
        }
    }
    private MediaPlayer.OnCompletionListener completionListener = new CompletionListener(FireTActivity.this);

    private View.OnTouchListener touchListener = new FlameTouchListener(FireTActivity.this);


    private ImageView createFlame(int x, int y) {
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(AnimatedDrawables.flame_animation);
        // Flames are 60 by 85 dp, placed so the touch point sits at the horizontal centre and 4/5
        // down: with density 2, a touch at (300, 500) gives a 120 by 170 px view at left 240, top
        // 364.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (density * 60.0f), (int) (density * 85.0f));
        layoutParams.leftMargin = x - ((int) ((density * 60.0f) / 2.0f));
        layoutParams.topMargin = y - ((int) ((density * 85.0f) * 4.0f / 5.0f));
        layoutParams.rightMargin = -((int) ((density * 60.0f) / 2.0f));
        layoutParams.bottomMargin = 0;
        imageView.setLayoutParams(layoutParams);
        container.addView(imageView);
        ((AnimationDrawable) imageView.getBackground()).start();
        return imageView;
    }

    private void preparePlayer() {
        if (soundEnabled && player == null) {
            // The sound resource is found by its name in the raw folder; looping keeps it playing
            // until released.
            player = MediaPlayer.create(this, getResources().getIdentifier("firesound", "raw", getPackageName()));
            player.setLooping(true);
            player.setOnErrorListener(errorListener);
            player.setOnCompletionListener(completionListener);
        }
    }

    static void spawnFlame(FireTActivity fireTActivity, int x, int y) {
        fireTActivity.activeFlames++;
        // The removal is scheduled on a Handler for the calling thread's looper, delayMs after the
        // flame appears.
        new Handler().postDelayed(new FlameRemover(fireTActivity, fireTActivity.createFlame(x, y)), fireTActivity.delayMs);
        fireTActivity.playSound();
    }


    private void playSound() {
        if (!soundEnabled) {
            return;
        }
        // A player that is already looping is left alone; one that is not playing, including the
        // one prepared in onCreate, is released and a new one is created and started.
        if (player == null || !player.isPlaying()) {
            if (player != null) {
                releasePlayer();
            }
            preparePlayer();
            player.start();
        }
    }

    static void replaceFlame(FireTActivity fireTActivity, int x, int y) {
        ImageView flame = fireTActivity.createFlame(x, y);
        // A slot holds null until the ring has wrapped once; an old flame is stopped and taken off
        // the container before its slot is reused.
        if (fireTActivity.flames.get(fireTActivity.nextSlot) != null) {
            ImageView oldFlame = fireTActivity.flames.get(fireTActivity.nextSlot);
            ((AnimationDrawable) oldFlame.getBackground()).stop();
            oldFlame.setVisibility(View.INVISIBLE);
            fireTActivity.container.removeView(oldFlame);
        }
        fireTActivity.flames.remove(fireTActivity.nextSlot);
        fireTActivity.flames.add(fireTActivity.nextSlot, flame);
        // With slotCount 3 the fourth flame goes into slot 0 and removes the first.
        fireTActivity.nextSlot++;
        if (fireTActivity.nextSlot >= fireTActivity.slotCount) {
            fireTActivity.nextSlot = 0;
        }
        fireTActivity.playSound();
    }

    public void releasePlayer() {
        // Does nothing when sound is off or no player exists; player is cleared only if release
        // succeeds, so preparePlayer can build a fresh one next time.
        if (soundEnabled && player != null) {
            try {
                player.release();
                player = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_fire);
        settings = new FireSettings(this);
        difficulty = FireSettings.getDifficulty();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.density;

        // How long a flame burns; -1 means flames stay until their slot is reused.
        switch (difficulty) {
            // Any difficulty outside 0 to 5 leaves delayMs at 0, so each flame's removal is posted
            // with no delay.
            case 0:
                delayMs = 3000;
                break;

            case 1:
                delayMs = 6000;
                break;

            case 2:
                delayMs = 10000;
                break;

            case 3:
                delayMs = 25000;
                break;

            case 4:
                delayMs = 60000;
                break;

            case 5:
                delayMs = -1;
                break;
        }
        slotCount = FireSettings.getFlameCount();

        activeFlames = 0;
        flames = new ArrayList<>(slotCount);
        // Pre-filled with nulls so get, remove and add at nextSlot work before any flame exists.
        for (int i = 0; i < slotCount; i++) {
            flames.add(i, null);
        }
        nextSlot = 0;
        soundEnabled = FireSettings.isSoundEnabled();
        preparePlayer();

        container = findViewById(IdRes.fire_container);
        container.setOnTouchListener(touchListener);
    }

    protected void onPause() {
        // Frees the sound and opens ToolsMainActivity; this activity is not finished here.
        releasePlayer();
        Intent intent = new Intent();
        intent.setClass(this, ToolsMainActivity.class);
        startActivity(intent);
        super.onPause();
    }
}
