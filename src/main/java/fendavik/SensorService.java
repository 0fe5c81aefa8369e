/*
 * Registers for accelerometer readings when the service is created and unregisters when it is
 * destroyed. Each reading's total acceleration is turned into multiples of gravity, and any value
 * above SHAKE_G starts BrokenScreenService. Every reading above the threshold makes its own
 * startService call for as long as the shake lasts.
 */
package fendavik;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

/**
 * Watches the accelerometer and starts the crack overlay when the phone is shaken.
 */
public class SensorService extends Service implements SensorEventListener {
    /** A shake is an acceleration above this many g. */
    private static final float SHAKE_G = 2.5f;
    private SensorManager sensorManager;

    public IBinder onBind(Intent intent) {
        // Started, not bound: returning null refuses any bind request.
        return null;
    }

    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // SENSOR_DELAY_UI asks for readings at a rate meant for user-interface updates.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Vector length over standard gravity: a phone at rest gives about 1. A reading of (20,
        // 15, 5) gives sqrt(650) ≈ 25.5 m/s², about 2.6 g, which counts as a shake.
        double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
        if (g > SHAKE_G) {
            startService(new Intent(this, BrokenScreenService.class));
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onDestroy() {
        // Unregisters before teardown so readings stop reaching the destroyed service.
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }
}
