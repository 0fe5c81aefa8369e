/*
 * Builds a list of every installed app, with its label, package and icon, sorts it by label
 * without regard to case, and shows it with a fast-scroll bar. Everything is loaded once, in
 * onCreate.
 */
package com.examples.coloringbookadminpanel.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.l4digital.fastscroll.FastScroller;

import java.util.ArrayList;

import app.adapter.InstalledAppAdapter;
import app.model.InstalledApp;

import res.IdRes;
import res.LayoutIds;

/**
 * Picker of an installed app, sorted by label; a tap returns RESULT_OK with the extra PackageName.
 */
public class InstalledAppActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.installedApps);
        PackageManager packageManager = getPackageManager();
        ArrayList<InstalledApp> apps = new ArrayList<>();
        // A flags value of 0 asks for no extra metadata.
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            // String.valueOf turns the CharSequence label into a String.
            apps.add(new InstalledApp(String.valueOf(info.loadLabel(packageManager)), info.packageName,
                    info.loadIcon(packageManager)));
        }
        // Ignoring case puts "camera" before "Maps", where a plain compareTo would put every
        // upper-case label first.
        apps.sort((first, second) -> first.getLabel().compareToIgnoreCase(second.getLabel()));
        RecyclerView list = findViewById(IdRes.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the activity, which it needs to return a choice.
        list.setAdapter(new InstalledAppAdapter(apps, this));
        ((FastScroller) findViewById(IdRes.fastScroller)).attachRecyclerView(list);
    }
}
