/*
 * A settings screen that writes each change straight to SharedPreferences. The fire values go to
 * FireSettings' file and the theme flag to QrPreferences' file. Every control is first set from
 * the stored value and only then given its listener, so setting the starting state writes nothing
 * back.
 */
package com.examples.coloringbookadminpanel.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.examples.coloringbookadminpanel.activity.BaseActivity;

import app.qrcode.QrPreferences;

import effects.FireSettings;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

/**
 * Settings: the fire tool's difficulty, flame count and sound (read by FireSettings) and the dark
 * theme (read by QrPreferences). Each change is stored at once.
 */
public class SettActivity extends BaseActivity {

    /** Stores a bar's progress plus offset under the key. */
    private static SeekBar.OnSeekBarChangeListener storeProgress(SharedPreferences preferences, String key, int offset) {
        // Each change is stored as it happens, not when tracking stops.
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // apply writes in the background and does not wait for the disk.
                preferences.edit().putInt(key, progress + offset).apply();
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override public void onStopTrackingTouch(SeekBar seekBar) { }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.settings);
        setToolbar(findViewById(IdRes.a0));
        setTitleRes(StringRes.settings);
        // Each group of settings goes into the file that its reader opens.
        SharedPreferences fire = getSharedPreferences(FireSettings.NAME, MODE_PRIVATE);
        SharedPreferences qr = getSharedPreferences(QrPreferences.NAME, MODE_PRIVATE);
        // Constructed before the static getters below are read.
        new FireSettings(this);

        SeekBar difficulty = findViewById(IdRes.difficulty);
        // Difficulty is stored with no offset, so the bar's progress equals the stored value.
        difficulty.setProgress(FireSettings.getDifficulty());
        // The listener is attached after setProgress, so the starting value is not written again.
        difficulty.setOnSeekBarChangeListener(storeProgress(fire, FireSettings.DIFFICULTY, 0));
        // The bar starts at 0 for one flame.
        SeekBar flameCount = findViewById(IdRes.flameCount);
        // Three flames gives a progress of 2.
        flameCount.setProgress(FireSettings.getFlameCount() - 1);
        // Adds 1 on the way back: a progress of 0 is stored as 1 flame, and 4 as 5.
        flameCount.setOnSeekBarChangeListener(storeProgress(fire, FireSettings.FLAME_COUNT, 1));

        CompoundButton sound = findViewById(IdRes.sound);
        sound.setChecked(FireSettings.isSoundEnabled());
        // Writes the new state as soon as the switch flips.
        sound.setOnCheckedChangeListener((button, checked) -> fire.edit().putBoolean(FireSettings.SOUND, checked).apply());
        CompoundButton darkTheme = findViewById(IdRes.darkTheme);
        // Reads through QrPreferences so that the default of false applies when nothing is stored.
        darkTheme.setChecked(new QrPreferences(this).isDarkTheme());
        // The same key that QrPreferences reads, written to the qr preferences file.
        darkTheme.setOnCheckedChangeListener((button, checked) -> qr.edit().putBoolean(QrPreferences.DARK_THEME, checked).apply());
    }
}
