package com.sybelix.setcallertune2020;

import android.os.Bundle;

import c.b.c.j;

import ad.display.AdPreferences;

import app.main.listeners.SplashVersionErrorListener;
import app.main.listeners.SplashVersionRequest;
import app.main.listeners.SplashVersionResponseListener;

/**
 * Entry splash screen. It marks the user as in the splash flow and then starts the version check;
 * the splash listeners decide where to go next.
 */
public class NewSplashActivity extends j {
    public AdPreferences settings;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_splash);
        settings = AdPreferences.getInstance(this);
        // The flag is set before the request so the response listeners see it as true.
        settings.setUserInSplashStart(true);
        c.v.a.s(this).a(new SplashVersionRequest(this, 1,
                "https://version-service.example/service/version/format/json",new SplashVersionResponseListener(this), new SplashVersionErrorListener(this)));
    }
}
