/*
 * Sets up the screen that follows the splash. It clears the splash flag, puts the first native ad
 * into its slot, and starts an empty three-column grid of trending apps that a POST request fills.
 * The Start button leads on to the home screen.
 */
package com.sybelix.setcallertune2020;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import ad.display.AdActivity;
import ad.display.AdPreferences;
import app.callbacks.TrendingApp;
import app.callbacks.TrendingAppsAdapter;
import app.callbacks.TrendingAppsListener;
import app.callbacks.TrendingAppsRequest;
import app.callbacks.TrendingErrorListener;

import java.util.ArrayList;

/**
 * The screen the splash ends on: the first native ad, the trending apps and the way into the home
 * screen.
 */
public class StartActivity extends AdActivity {

    public static final String TAG = "StartActivity";
    public String iconBaseUrl;
    public ArrayList<TrendingApp> appList;
    public TrendingAppsAdapter appAdapter;
    public RecyclerView trendingView;
    public Button startButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Cleared here, after launch, so the app-open ad is no longer held back. AdsTest sets the
        // flag again after launch to show that it blocks that ad.
        AdPreferences.getInstance(this).setUserInSplashStart(false);
        loadFirstNativeAd(findViewById(R.id.rel_ads));

        appList = new ArrayList<>();
        appAdapter = new TrendingAppsAdapter(this, appList, R.layout.trending_app_card);
        trendingView = findViewById(R.id.trending_view);
        trendingView.setLayoutManager(new GridLayoutManager(this, 3));
        trendingView.setAdapter(appAdapter);
        // The grid starts empty. The request's reply or its failure goes to the listeners built
        // with this activity.
        Volley.newRequestQueue(this).add(new TrendingAppsRequest(this, Request.Method.POST,
                "https://version-service.example/service/trendingApps/format/json", new TrendingAppsListener(this), new TrendingErrorListener(this)));

        startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity opens over this screen without finishing it, so back from home
                // returns here, as BackTest walks.
                startActivity(new Intent(StartActivity.this, MainActivity.class));
            }
        });
    }
}
