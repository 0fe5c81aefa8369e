/*
 * Base activity that stores the context handles and wires a Toolbar as the action bar. Subclasses
 * call setToolbar in onCreate before setTitleRes, since the title is set through the support
 * action bar, which exists only after setSupportActionBar. The up arrow it enables is handled by
 * finishing the screen.
 */
package com.examples.coloringbookadminpanel.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Screen with its own Toolbar as the action bar, with an up button that closes it.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context context;
    /**
     * The application context outlives the activity, so it is the one to use for stores, toasts
     * and services.
     */
    protected Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Both fields are null until onCreate runs, so subclasses must call super.onCreate first.
        appContext = getApplicationContext();
    }

    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // Shows the up arrow, whose tap arrives as android.R.id.home.
        actionBar().setDisplayHomeAsUpEnabled(true);
    }

    protected void setTitleRes(int titleRes) {
        // Calling this before setToolbar would meet a null action bar.
        actionBar().setTitle(titleRes);
    }

    protected ActionBar actionBar() {
        return getSupportActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closes the screen instead of going to a parent activity.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
