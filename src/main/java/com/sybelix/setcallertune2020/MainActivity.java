/*
 * Runs the home screen. Each of six image buttons plays a bounce animation and then opens a
 * section, sometimes after an interstitial ad, through the shared application instance. onCreate
 * also posts a version check and starts a permission chain. On API 23 and above the chain first
 * sends the user to the write-settings screen if that right is missing, then asks for five runtime
 * permissions. Only when all are granted does it create the NameRingtone folder and clear the
 * splash-start flag in AdPreferences. A refusal at any step finishes the activity, while on API 22
 * and below the folder is made at once.
 */
package com.sybelix.setcallertune2020;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelix.setcallertune2020.callertune.FavRingActivity;
import com.sybelix.setcallertune2020.callertune.FavWallActivity;
import com.sybelix.setcallertune2020.callertune.RingtoneCategoryActivity;
import com.sybelix.setcallertune2020.callertune.WallpaperCategoryActivity;
import com.sybelix.setcallertune2020.mynameringtone.CreateRingtone;
import com.sybelix.setcallertune2020.mynameringtone.MyRingtoneList;

import ad.display.AdActivity;
import ad.display.AdPreferences;

import app.callbacks.ExitDialogClickListener;
import app.callbacks.IgnoreErrorListener;
import app.callbacks.UpdateResponseListener;
import app.callbacks.VersionCheckRequest;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import java.io.File;

/**
 * All fields are public, and prefs is static, so each new instance's onCreate replaces it for any
 * code that reads MainActivity.prefs.
 */
public class MainActivity extends AdActivity {

    /**
     * Filled from activity_opt in onCreate. Each button gets a click listener that bounces it and
     * navigates only when the animation ends.
     */
    public ImageView ringtoneButton,nameRingtoneButton,wallpaperButton,favRingtoneButton,myCreatedRingtoneButton,favWallpaperButton;
    public static SharedPreferences prefs;
    /**
     * Request code passed with the write-settings screen; onActivityResult compares against it,
     * and any other code takes the else branch there.
     */
    public int writeSettingsRequestCode = 102;
    /**
     * Set only by createRingtoneDirectory, so it stays null until permissions are granted, or
     * until onCreate runs on API 22 and below.
     */
    public File ringtoneDir;
    public boolean forceUpdate = false;
    /**
     * Written by showUpdateDialog from the package info. If that lookup fails it stays as it was,
     * and string concatenation then shows "null" in the label.
     */
    public String versionName;

    /**
     * Builds the update prompt. The caller passes the store URL; tapping update opens it, and
     * tapping skip dismisses the dialog, or leaves the app when the update is forced.
     */
    public static void showUpdateDialog(final MainActivity context, final String url) {
        // The dialog belongs to the passed activity and is set up fully before show() at the end.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.update_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Copies the window's current attributes and changes only the width to MATCH_PARENT, so
        // the dialog spans the screen horizontally. The transparent background leaves only the
        // layout's own drawing visible.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This later call wins over setCancelable(false) above, so the back key can still close
        // the dialog; only touches outside are ignored.
        dialog.setCancelable(true);
        TextView update = dialog.findViewById(R.id.btn1);
        TextView skip = dialog.findViewById(R.id.btn3);
        TextView versionTv = dialog.findViewById(R.id.version);
        try {
            // Reads this app's own installed version; flag 0 asks for no extra package details.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            context.versionName = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionTv.setText("Current version : "+context.versionName);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW lets the system choose a handler for the URL. The dialog is not
                // dismissed here, so it is still there when the user returns.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            }
        });
        skip.setOnClickListener(new ExitDialogClickListener(context, dialog));
        dialog.show();
    }

    /**
     * Uses request code 10000, which onRequestPermissionsResult matches. The splash-start flag is
     * raised to true before the request and lowered again only once every permission is granted.
     */
    public final void requestStoragePermissions() {
        String permission[] = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.RECORD_AUDIO};
        // LOLLIPOP_MR1 is API 22, so this branch covers API 23 and up, where these permissions are
        // asked at runtime. Older releases grant them at install, so the folder is made right
        // away.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            appSettings.setUserInSplashStart(true);
            requestPermissions(permission, 10000);
        } else {
            appSettings.setUserInSplashStart(false);
            createRingtoneDirectory();
        }
    }

    /**
     * Builds <external storage root>/NameRingtone and creates it along with any missing parents.
     * If the folder already exists, a call only rebuilds the File object.
     */
    public void createRingtoneDirectory() {
        ringtoneDir = new File(Environment.getExternalStorageDirectory() + "/NameRingtone");
        if (!ringtoneDir.exists()) {
            ringtoneDir.mkdirs();
        }
    }

    /**
     * Assigned in onCreate. requestStoragePermissions, onActivityResult and
     * onRequestPermissionsResult all write through it, so none of them may run before onCreate
     * sets it.
     */
    public AdPreferences appSettings;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == writeSettingsRequestCode) {
            try {
                // canWrite exists only from API 23 (M), hence the guard. Any exception in this
                // block is printed and the activity stays as it is.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // If the user came back without granting write-settings, the activity closes;
                    // otherwise the runtime permissions come next.
                    if (!Settings.System.canWrite(this)) {
                        Toast.makeText(this, "Important permission not given", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        requestStoragePermissions();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A result for any other request code raises the splash-start flag.
            appSettings.setUserInSplashStart(true);
        }
    }

    @Override
    public void onBackPressed() {
        // BackPressHandler runs first, and then StartActivity is started. CLEAR_TOP removes any
        // activities above an existing StartActivity in the task, and super.onBackPressed is not
        // called.
        BackPressHandler.handle(this);
        Intent in = new Intent(MainActivity.this, StartActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opt);
        // Must come before the permission calls further down, which use appSettings.
        appSettings = AdPreferences.getInstance(this);
        ringtoneButton = findViewById(R.id.img_ringtone);
        nameRingtoneButton = findViewById(R.id.img_mynameringtone);
        wallpaperButton = findViewById(R.id.img_wallpaper);
        favRingtoneButton = findViewById(R.id.img_fav_ringtone);
        myCreatedRingtoneButton = findViewById(R.id.img_my_created_ringtone);
        favWallpaperButton = findViewById(R.id.img_fav_wallpaper);
        // Replaces the static prefs, which is shared by every instance.
        prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        RelativeLayout relativeLayoutAds = findViewById(R.id.rel_ads);
        // The second native ad goes into the rel_ads container; loadSecondNativeAd is inherited.
        loadSecondNativeAd(relativeLayoutAds);

        // Posts the version check without waiting. The response goes to UpdateResponseListener and
        // any error to IgnoreErrorListener, both bound to this activity, and a new request queue
        // is built on each onCreate.
        Volley.newRequestQueue(this).add(new VersionCheckRequest(this, Request.Method.POST,
                "https://version-service.example/service/version/format/json", new UpdateResponseListener(this), new IgnoreErrorListener(this)));

        // Start of the permission chain. On API 22 and below it goes straight to
        // requestStoragePermissions. On newer releases with write-settings missing, the system
        // screen opens and the chain continues in onActivityResult. The outer catch ignores any
        // exception.
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
                requestStoragePermissions();
            else if (!Settings.System.canWrite(this)) {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    // The package: URI opens the settings screen on this app's own entry.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, writeSettingsRequestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                requestStoragePermissions();
        } catch (Exception error) {

        }
        // All six buttons follow the same pattern: bounce, then in onAnimationEnd build the target
        // intent. If an ad is loaded and this button's counter is due, showInterstitialThenStart
        // opens the target after the ad and does not finish this activity; otherwise the target
        // starts directly.
        ringtoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.bounce);
                ringtoneButton.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        final Intent to_ringtone = new Intent(MainActivity.this, RingtoneCategoryActivity.class);
                        // The && short-circuits, so shouldShowAd, which increments the counter,
                        // runs only while an ad is loaded; taps with no ad are not counted.
                        // ATTR_HOME1_CLICKS has frequency 2, so with ads loaded the counted taps
                        // 3, 5, 7… (stored counts 2, 4, 6) show the ad.
                        if (MyApplicationClass.sharedInstance.isInterstitialAdLoaded()
                                && MyApplicationClass.sharedInstance.shouldShowAd("ATTR_HOME1_CLICKS")) {
                            MyApplicationClass.sharedInstance.showInterstitialThenStart(MainActivity.this, to_ringtone, false);
                        } else {

                            startActivity(to_ringtone);
                        }
                    }


                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        nameRingtoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.bounce);
                nameRingtoneButton.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        final Intent to_ringtone_name = new Intent(MainActivity.this, CreateRingtone.class);
                        // Same gate on ATTR_HOME2_CLICKS, also frequency 2.
                        if (MyApplicationClass.sharedInstance.isInterstitialAdLoaded()
                                && MyApplicationClass.sharedInstance.shouldShowAd("ATTR_HOME2_CLICKS")) {
                            MyApplicationClass.sharedInstance.showInterstitialThenStart(MainActivity.this, to_ringtone_name, false);
                        } else {

                            startActivity(to_ringtone_name);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        wallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.bounce);
                wallpaperButton.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        final Intent to_wallpaper = new Intent(MainActivity.this, WallpaperCategoryActivity.class);
                        // Same gate on ATTR_HOME3_CLICKS, also frequency 2.
                        if (MyApplicationClass.sharedInstance.isInterstitialAdLoaded()
                                && MyApplicationClass.sharedInstance.shouldShowAd("ATTR_HOME3_CLICKS")) {
                            MyApplicationClass.sharedInstance.showInterstitialThenStart(MainActivity.this, to_wallpaper, false);
                        } else {

                            startActivity(to_wallpaper);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        favRingtoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.bounce);
                favRingtoneButton.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        final Intent to_fav = new Intent(MainActivity.this, FavRingActivity.class);
                        // Same gate on ATTR_HOME4_CLICKS, also frequency 2.
                        if (MyApplicationClass.sharedInstance.isInterstitialAdLoaded()
                                && MyApplicationClass.sharedInstance.shouldShowAd("ATTR_HOME4_CLICKS")) {
                            MyApplicationClass.sharedInstance.showInterstitialThenStart(MainActivity.this, to_fav, false);
                        } else {

                            startActivity(to_fav);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        myCreatedRingtoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.bounce);
                myCreatedRingtoneButton.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        final Intent to_my_ringtone = new Intent(MainActivity.this, MyRingtoneList.class);
                        // Same gate on ATTR_HOME5_CLICKS, also frequency 2.
                        if (MyApplicationClass.sharedInstance.isInterstitialAdLoaded()
                                && MyApplicationClass.sharedInstance.shouldShowAd("ATTR_HOME5_CLICKS")) {
                            MyApplicationClass.sharedInstance.showInterstitialThenStart(MainActivity.this, to_my_ringtone, false);
                        } else {

                            startActivity(to_my_ringtone);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        favWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.bounce);
                favWallpaperButton.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        final Intent to_fav_wall = new Intent(MainActivity.this, FavWallActivity.class);
                        // Same gate on ATTR_HOME6_CLICKS; it has its own branch in shouldShowAd,
                        // but its frequency is also 2.
                        if (MyApplicationClass.sharedInstance.isInterstitialAdLoaded()
                                && MyApplicationClass.sharedInstance.shouldShowAd("ATTR_HOME6_CLICKS")) {
                            MyApplicationClass.sharedInstance.showInterstitialThenStart(MainActivity.this, to_fav_wall, false);
                        } else {

                            startActivity(to_fav_wall);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10000:
                if (grantResults.length > 0) {
                    for (int i : grantResults) {
                        if (i != PackageManager.PERMISSION_GRANTED) {
                            finish();
                            return;
                        }
                    }
                    // Reached only when all requested permissions were granted. Lowering the
                    // splash-start flag undoes the true that requestStoragePermissions set before
                    // asking.
                    createRingtoneDirectory();
                    appSettings.setUserInSplashStart(false);
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
