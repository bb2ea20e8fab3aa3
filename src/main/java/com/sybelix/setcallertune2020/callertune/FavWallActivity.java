/*
 * Shows the wallpapers saved as favourites in the local WALLTABLE table as a two-column grid, or,
 * when there are none, an empty-state message with a button that leads to the wallpaper
 * categories. onCreate wires the views with the empty state hidden. onResume reopens the database,
 * reads every row into Wallpaper objects, and decides which views to show. Rebuilding on each
 * resume lets changes made while another screen was in front appear on return.
 */
package com.sybelix.setcallertune2020.callertune;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybelix.setcallertune2020.R;

import wallpaper.ui.WallpaperAdapter;
import ad.display.AdActivity;
import ad.display.AdPreferences;
import app.db.RingtoneDatabase;
import app.model.Wallpaper;

import java.util.ArrayList;

public class FavWallActivity extends AdActivity {

    public RecyclerView recyclerView;
    public ImageView backButton;
    public TextView noStatusView;
    public Button addButton;
    public RingtoneDatabase database;
    public ArrayList<Wallpaper> wallpapers;
    public WallpaperAdapter adapter;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_wall);
        AdPreferences.getInstance(this).setUserInSplashStart(false);
        RelativeLayout relativeLayout = findViewById(R.id.rel_banner);
        loadBannerAd(relativeLayout);
        titleView = findViewById(R.id.toolbar_title);
        titleView.setText("Favourite Wallpaper");
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        noStatusView = findViewById(R.id.no_status);
        addButton = findViewById(R.id.add_fav_wall);
        // Both empty-state views start hidden so they do not appear before onResume has counted
        // the saved wallpapers.
        noStatusView.setVisibility(View.INVISIBLE);
        addButton.setVisibility(View.INVISIBLE);
        recyclerView = findViewById(R.id.fav_wall_view);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(layoutManager);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation waits for onAnimationEnd, so the bounce finishes before
                // WallpaperCategoryActivity opens.
                final Animation animation = AnimationUtils.loadAnimation(FavWallActivity.this,R.anim.bounce);
                addButton.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Intent intent = new Intent(FavWallActivity.this,WallpaperCategoryActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });
    }

    @Override
    public void onResume() {
        // The helper is created and closed within each resume, not kept between resumes.
        database = new RingtoneDatabase(this);
        Cursor cursor = database.queryTable("WALLTABLE");
        wallpapers = new ArrayList<>();
        try {
            if (cursor.getCount()!=0){
                while (cursor.moveToNext()){

                    // Column 0 is not read. Columns 1 to 3 hold id, name and url, and they are
                    // passed to Wallpaper in that same order.
                    String walId = cursor.getString(1);
                    String walName = cursor.getString(2);
                    String wallUrl = cursor.getString(3);
                    wallpapers.add(new Wallpaper(walId,walName,wallUrl));
                }

            }

        }catch (Exception e){
            // A read failure keeps the wallpapers gathered so far, and the cursor and database are
            // still closed below.
            e.printStackTrace();
        }
        cursor.close();
        database.close();
        // An empty result shows the add button and message. Otherwise a new WallpaperAdapter is
        // built over the fresh list, replacing any earlier one.
        if (wallpapers.size()==0){
            addButton.setVisibility(View.VISIBLE);
            noStatusView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }else {
            addButton.setVisibility(View.INVISIBLE);
            noStatusView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new WallpaperAdapter(this,wallpapers);
            recyclerView.setAdapter(adapter);
        }


        super.onResume();
    }
}
