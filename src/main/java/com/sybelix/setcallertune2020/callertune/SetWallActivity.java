/*
 * Shows the wallpapers held in AppStats.wallpapers as full-screen swipeable pages, opened at the
 * index passed in the "idd" extra. The index is kept in the static selectedIndex, so every
 * instance of the activity shares it. It also prepares a spinner ProgressDialog and stores the
 * wallpaper id, image URL and file name extras in fields.
 */
package com.sybelix.setcallertune2020.callertune;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.sybelix.setcallertune2020.BackPressHandler;
import com.sybelix.setcallertune2020.R;

import app.callbacks.AppStats;
import wallpaper.ui.WallpaperPagerAdapter;
import ad.display.AdActivity;
import app.db.RingtoneDatabase;

public class SetWallActivity extends AdActivity {

    public WallpaperPagerAdapter pagerAdapter;
    /**
     * Static: set from the "idd" extra in onCreate and readable without a reference to the
     * activity; the page listener here does not change it when the user swipes.
     */
    public static int selectedIndex;
    public String wallpaperId, imageUrl, fileName;
    public ViewPager viewPager;
    public ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        BackPressHandler.handle(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.viewpager);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Replaces this thread's StrictMode policy with one that permits every operation, so disk
        // or network work on the main thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Intent intent = getIntent();
        viewPager = findViewById(R.id.viewpager);
        Log.e("Size", AppStats.wallpapers.size()+"");
        System.out.println("SIze "+AppStats.wallpapers);
        pagerAdapter = new WallpaperPagerAdapter(this, AppStats.wallpapers);
        viewPager.setAdapter(pagerAdapter);
        // getExtras() must be non-null, so the launching intent has to carry extras; a missing
        // "idd" gives 0, the first page.
        SetWallActivity.selectedIndex = intent.getExtras().getInt("idd");
        Log.e("position", SetWallActivity.selectedIndex+"");
        // Comes after setAdapter because ViewPager can only move to an item once it has an
        // adapter.
        viewPager.setCurrentItem(SetWallActivity.selectedIndex);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                int current = SetWallActivity.selectedIndex;
            }

        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true); // set progressdialog to not determined how many percent has been done
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Downloading");
        progressDialog.setMessage("Please wait, downloading your image file...");

        RingtoneDatabase mydbs = new RingtoneDatabase(this);
        wallpaperId = getIntent().getStringExtra("id");
        imageUrl = getIntent().getStringExtra("imgUrl");
        fileName = getIntent().getStringExtra("filename");
        Log.e("Alexxxxx", "id " + wallpaperId+" imgurl "+imageUrl+" filename"+fileName);
    }
}
