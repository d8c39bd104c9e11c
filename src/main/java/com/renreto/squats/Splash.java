package com.renreto.squats;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import app.cache.BackgroundTask;
import app.cache.CompositeCallback;
import app.cache.SplashTimer;

import base.BaseActivity;

/**
 * Launcher: applies the splash theme step, starts the ads set-up, and lets SplashTimer seed the
 * first run and open MainActivity.
 */
public class Splash extends BaseActivity {
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme after the splash must be in place before the views are made.
        new CompositeCallback(24, this).applySplashTheme();
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("qA1sa2", MODE_PRIVATE);
        // The dark mode chosen in the settings holds from the start.
        AppCompatDelegate.setDefaultNightMode(prefs.getBoolean("isDarkModeOn", false) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        new BackgroundTask(5, this).start();
        new SplashTimer(this, prefs).start();
    }
}
