/*
 * Shows the splash layout and raises the splash-start flag in AdPreferences. It then posts a
 * version request whose response goes to SplashConfigListener and whose error goes to
 * SplashSkipListener, both bound to this activity.
 */
package com.sybelix.setcallertune2020;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ad.display.AdPreferences;

import app.callbacks.SplashConfigListener;
import app.callbacks.SplashSkipListener;
import app.callbacks.SplashVersionRequest;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

public class NewSplashActivity extends AppCompatActivity {
    public AdPreferences settings;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_splash);
        settings = AdPreferences.getInstance(this);
        settings.setUserInSplashStart(true);
        Volley.newRequestQueue(this).add(new SplashVersionRequest(this, Request.Method.POST,
                "https://version-service.example/service/version/format/json",new SplashConfigListener(this), new SplashSkipListener(this)));
    }
}
