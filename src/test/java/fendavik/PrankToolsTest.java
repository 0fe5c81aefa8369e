/*
 * Robolectric tests for the prank tools and their settings: the crack overlay service, the shake
 * sensor, fire flames, the electric view and the settings screen. Each test reads the effects
 * through shadows, such as window manager views, the vibrator, sensor events, started intents and
 * drawn pixels. Private fields are read through reflection where a test needs them. Settings are
 * written to shared preferences before an activity is built, because the tools read them at setup.
 * Leaving the fire or electric screen opens the tools menu.
 */
package fendavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.examples.coloringbookadminpanel.activity.ToolsMainActivity;
import com.examples.coloringbookadminpanel.setting.SettActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.qrcode.QrPreferences;
import effects.ElectricView;
import effects.FireSettings;
import res.IdRes;

@RunWith(RobolectricTestRunner.class)
public class PrankToolsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every media source reports a 600,000 ms duration with no preparation delay, so sound players
     * can prepare and play.
     */
    @Before
    public void everySoundLoads() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }

    /**
     * Sends one event at time zero at the given position.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Returns the class name of the next started activity and throws if none was started.
     */
    private String startedActivity() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Treats a drawable that is taller than it is wide as portrait.
     */
    private static boolean isPortrait(Drawable image) {
        return image.getIntrinsicHeight() > image.getIntrinsicWidth();
    }

    @Test
    public void crackTouchShowsTheOverlayForTheOrientationUntilStopped() {
        Crack_Touch_Activity touchScreen = Robolectric.buildActivity(Crack_Touch_Activity.class).setup().get();
        // One touch starts BrokenScreenService and finishes the touch screen.
        touch(touchScreen.findViewById(IdRes.touch_layout), MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(BrokenScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(touchScreen.isFinishing());

        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        ServiceController<BrokenScreenService> service = Robolectric.buildService(BrokenScreenService.class).create();
        // Creating the service adds crackView to the window manager as an overlay.
        assertTrue(windows.getViews().contains(service.get().crackView));
        assertTrue(isPortrait(service.get().crackImage.getBackground()));
        // Creation also vibrates for 500 ms.
        assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A change to landscape swaps in a background image that is wider than it is tall.
        service.get().onConfigurationChanged(landscape);
        assertFalse(isPortrait(service.get().crackImage.getBackground()));
        // Destroying the service removes the overlay view from the window manager.
        service.destroy();
        assertFalse(windows.getViews().contains(service.get().crackView));

        // With the display rotated 90 degrees, a newly created service starts with the landscape
        // image, so orientation is read at creation.
        shadowOf(((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        assertFalse(isPortrait(Robolectric.buildService(BrokenScreenService.class).create().get().crackImage.getBackground()));
    }

    @Test
    public void sensorServiceStartsTheCrackOnAShakeOnly() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        Robolectric.buildService(SensorService.class).create();
        // Readings are built around gravity on z, so only the x value varies between the two
        // events.
        float g = SensorManager.GRAVITY_EARTH;
        // A small x reading of 1 starts nothing.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{1, 0, g}).build());
        assertNull(shadowOf(app).getNextStartedService());
        // An x reading of 30 counts as a shake and starts the crack service.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{30, 0, g}).build());
        assertEquals(BrokenScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void fireFlamesBurnForTheDifficultysTimeOrReuseSlotsAtFive() {
        // commit writes the preference synchronously, so the activity reads difficulty 0 during
        // setup.
        app.getSharedPreferences(FireSettings.NAME, 0).edit().putInt(FireSettings.DIFFICULTY, 0).commit();
        ActivityController<FireTActivity> fire = Robolectric.buildActivity(FireTActivity.class).setup();
        ViewGroup container = fire.get().findViewById(IdRes.fire_container);
        View window = fire.get().getWindow().getDecorView();
        // One down and two moves each add a flame, giving three children.
        touch(window, MotionEvent.ACTION_DOWN, 100, 100);
        touch(window, MotionEvent.ACTION_MOVE, 120, 100);
        touch(window, MotionEvent.ACTION_MOVE, 140, 120);
        assertEquals(3, container.getChildCount());
        // The private player field is read by reflection; sound must be playing and looping while
        // flames burn.
        MediaPlayer player = ReflectionHelpers.getField(fire.get(), "player");
        assertTrue(player.isPlaying() && player.isLooping());
        // At difficulty 0 all flames are gone within 3 seconds, and the player field is set back
        // to null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, container.getChildCount());
        assertNull(ReflectionHelpers.getField(fire.get(), "player"));
        // Pausing the fire screen starts the tools menu.
        fire.pause();
        assertEquals(ToolsMainActivity.class.getName(), startedActivity());

        // Difficulty 5 with a flame count of 2 covers the case where flames keep burning.
        app.getSharedPreferences(FireSettings.NAME, 0).edit().putInt(FireSettings.DIFFICULTY, 5).putInt(FireSettings.FLAME_COUNT, 2).commit();
        container = Robolectric.buildActivity(FireTActivity.class).setup().get().findViewById(IdRes.fire_container);
        for (int i = 0; i < 3; i++) {
            touch(container, MotionEvent.ACTION_DOWN, 50 + i * 40, 100);
        }
        // Two minutes later only two flames remain from three touches: the third touch reused a
        // slot instead of adding a child.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(2, container.getChildCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void electricViewDrawsWhereTouchedAndLeavingOpensTheMenu() {
        ActivityController<ElectricActivity> electric = Robolectric.buildActivity(ElectricActivity.class).setup();
        View view = ((ViewGroup) electric.get().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(view instanceof ElectricView);
        Bitmap before = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(before));
        // Before any touch, the pixel at (100, 150) is plain black.
        assertEquals(Color.BLACK, before.getPixel(100, 150));
        touch(view, MotionEvent.ACTION_DOWN, 100, 150);
        Bitmap after = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(after));
        // After a touch at that point, the same pixel is no longer black.
        assertNotEquals(Color.BLACK, after.getPixel(100, 150));
        // Pausing the electric screen starts the tools menu.
        electric.pause();
        assertEquals(ToolsMainActivity.class.getName(), startedActivity());
    }

    @Test
    public void settingsStoreWhatFireSettingsAndQrPreferencesRead() {
        Activity settings = Robolectric.buildActivity(SettActivity.class).setup().get();
        ((SeekBar) settings.findViewById(IdRes.difficulty)).setProgress(4);
        ((SeekBar) settings.findViewById(IdRes.flameCount)).setProgress(2);
        ((CompoundButton) settings.findViewById(IdRes.sound)).setChecked(false);
        ((CompoundButton) settings.findViewById(IdRes.darkTheme)).setChecked(true);
        // FireSettings is built after the changes; its static getters are then read and return the
        // new values.
        new FireSettings(app);
        assertEquals(4, FireSettings.getDifficulty());
        // A flame-count progress of 2 reads back as 3.
        assertEquals(3, FireSettings.getFlameCount());
        assertFalse(FireSettings.isSoundEnabled());
        assertTrue(new QrPreferences(app).isDarkTheme());
    }
}
