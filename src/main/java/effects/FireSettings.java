/*
 * Reads the fire tool's preferences from the private SharedPreferences file NAME when an instance
 * is built, and copies them into static fields that the static getters return. Until a
 * FireSettings has been constructed the getters return 0, 1 and false, and each later construction
 * overwrites all three.
 */
package effects;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The fire tool's settings as SettActivity stored them, read when constructed: difficulty 0 to 5
 * (how long a flame burns; 5 never ends), the number of flames, and the sound.
 */
public class FireSettings {
    public static final String NAME = "fire_settings";
    public static final String DIFFICULTY = "difficulty";
    public static final String FLAME_COUNT = "flame_count";
    public static final String SOUND = "sound";
    private static int difficulty;
    private static int flameCount = 1;
    private static boolean soundEnabled;

    public FireSettings(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Clamped to 0..5, so a stored 9 reads as 5 and a stored -2 reads as 0.
        difficulty = Math.max(0, Math.min(5, preferences.getInt(DIFFICULTY, 0)));
        // A missing key gives 10; a stored 0 or a negative value becomes 1.
        flameCount = Math.max(1, preferences.getInt(FLAME_COUNT, 10));
        soundEnabled = preferences.getBoolean(SOUND, true);
    }

    public static int getDifficulty() {
        return difficulty;
    }

    public static int getFlameCount() {
        return flameCount;
    }

    public static boolean isSoundEnabled() {
        return soundEnabled;
    }
}
