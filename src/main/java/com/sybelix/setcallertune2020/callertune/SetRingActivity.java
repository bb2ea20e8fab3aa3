/*
 * Lets the user make a downloaded audio file the device's ringtone, notification sound or alarm
 * sound, or move on to the caller-tune screen. onCreate reads the file name and download URL from
 * the launching intent and wires four cards to onClick. Each tap must first pass
 * checkWritePermission; it then plays a bounce animation and acts only when the animation ends.
 * saveAndSetRingtone finds the file under the external Pictures folder and, if the file is absent,
 * downloads it through DownloadManager and calls itself again on completion. It then registers the
 * file in MediaStore and sets it as the default for the requested RingtoneManager type.
 */
package com.sybelix.setcallertune2020.callertune;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.sybelix.setcallertune2020.R;

import ad.display.AdActivity;

import java.io.File;
import java.io.IOException;

public class SetRingActivity extends AdActivity implements View.OnClickListener {

    public RelativeLayout ringtoneCard, notificationCard, alarmCard, callertuneCard;
    /**
     * Filled from the intent extras "filename" and "url" in onCreate; saveAndSetRingtone reads
     * both, so they must be set before any card is tapped.
     */
    public String fileName, downloadUrl;
    public ImageView backButton;

    /**
     * Static and given the activity explicitly so the download receiver can call it again with the
     * same arguments. type is a RingtoneManager TYPE_ constant, and name appears only in the
     * success toast. When the file is missing this runs in two passes: the first enqueues the
     * download and returns, and the second, started by the receiver, does the MediaStore insert.
     */
    public static void saveAndSetRingtone(final SetRingActivity activity, final int type, final String name) {
        // The public Pictures directory on primary external storage, the same place
        // setDestinationInExternalPublicDir writes to below, so the existence check and the
        // download agree on the path.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_PICTURES);
        if (!file.exists()) {
            file.mkdirs();
            Log.e("SetRingActivity", "Folder is Created  ");
        } else {
            Log.e("SetRingActivity", "Folder is Exists  ");
        }
        final File targetFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_PICTURES + "/" + activity.fileName);
        Log.e("SetRingActivity", targetFile.getPath());
        // fileName comes from the intent, so a value such as "../x.mp3" would resolve outside
        // Pictures; the canonical-path check rejects it, and the method returns without
        // downloading or setting anything.
        if (!isInsideFolder(file, targetFile)) {
            Log.e("SetRingActivity", "Invalid file name");
            return;
        }

        // download the file first if it is not on the device yet; the tone is set once the download completes
        if (!targetFile.exists()) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(activity.downloadUrl));
            request.setDescription("is Downloaded");
            request.setTitle(activity.fileName);
            request.allowScanningByMediaScanner();
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, activity.fileName);
            Log.e("SetRingActivity", "FileName :_91" + activity.fileName);
            // enqueue returns an id for this request alone; the receiver compares it with each
            // completion broadcast so that other downloads are ignored.
            final long downloadId = ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            // Registered on the application context, which outlives this activity, so completion
            // is still handled if the screen is closed during the download.
            activity.getApplicationContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                        // Unregistered before anything else so the receiver acts at most once per
                        // download.
                        activity.getApplicationContext().unregisterReceiver(this);
                        // The completion broadcast is also sent for failed downloads, so the
                        // recursive call runs only when the file is now present. Because the file
                        // exists, that call goes straight to the MediaStore step; on failure
                        // nothing further happens.
                        if (targetFile.exists()) {
                            saveAndSetRingtone(activity, type, name);
                        }
                    }
                }
            }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            return;
        }
        Log.e("SetRingActivity", "MP3 FILEPATH :" + targetFile.getPath());

        ContentValues contentValues = new ContentValues();
        // DATA points at the absolute path, and all four IS_ flags are set, so the same row is
        // listed as ringtone, notification, alarm and music whatever type was requested.
        contentValues.put(MediaStore.MediaColumns.DATA, targetFile.getAbsolutePath());
        contentValues.put(MediaStore.MediaColumns.TITLE, targetFile.getName());
        contentValues.put(MediaStore.MediaColumns.SIZE, 215454);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        contentValues.put(MediaStore.Audio.Media.DURATION, 230);
        contentValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        contentValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        contentValues.put(MediaStore.Audio.Media.IS_ALARM, true);
        contentValues.put(MediaStore.Audio.Media.IS_MUSIC, true);
        Uri uri = Uri.parse(targetFile.getPath());
        String TAG="TAG";
        Log.i(TAG, "the absolute path of the file is :" + targetFile.getAbsolutePath());
        // getContentUriForPath picks the internal or external audio table from the path. insert
        // returns the new row's content URI, or null if the insert fails, and that URI is what
        // RingtoneManager stores as the default for type.
        Uri newUri = MediaStore.Audio.Media.getContentUriForPath(targetFile.getAbsolutePath());
        Uri ringtoneUri = activity.getContentResolver().insert(newUri, contentValues);
        System.out.println("uri==" + newUri);
        Log.i(TAG, "the ringtone uri is :" + ringtoneUri);
        // Writing a default tone changes system settings, which is why onClick gets here only
        // after checkWritePermission returned true.
        RingtoneManager.setActualDefaultRingtoneUri(activity, type, ringtoneUri);
        Toast.makeText(activity, name + " Set Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Compares canonical paths, which resolve "..", "." and symlinks. The separator appended to
     * the base makes a sibling such as Pictures2/a.mp3 fail the prefix test, and any IOException
     * while resolving counts as outside.
     */
    private static boolean isInsideFolder(File folder, File target) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns true only when writing is already possible: always below Android M, and from M on
     * only if WRITE_EXTERNAL_STORAGE is granted and Settings.System.canWrite is true. Otherwise it
     * starts a request and returns false. That request is the runtime permission dialog (code 12,
     * answered in onRequestPermissionsResult) when storage access is missing, or the system
     * write-settings screen when only that is missing. Any exception also yields false.
     */
    public final boolean checkWritePermission() {
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);


                } else {
                    if (Settings.System.canWrite(this)) {
                        return true;
                    }
                    // ask the user to allow changing system settings
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    // The package: URI opens the write-settings page for this app rather than the
                    // general list.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (checkWritePermission()) {
            switch (view.getId()) {
                case R.id.set_ringtone_card:
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
                    ringtoneCard.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Exceptions from saving are printed and swallowed here so they do not
                            // propagate out of the animation callback.
                            try {
                                saveAndSetRingtone(SetRingActivity.this, RingtoneManager.TYPE_RINGTONE, "Ringtone");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    break;
                case R.id.set_notification_card:
                    Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.bounce);
                    notificationCard.startAnimation(animation2);
                    animation2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            try {
                                saveAndSetRingtone(SetRingActivity.this, RingtoneManager.TYPE_NOTIFICATION, "Nofification Sound");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    break;
                case R.id.set_alarm_card:
                    Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.bounce);
                    alarmCard.startAnimation(animation3);
                    animation3.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            try {
                                saveAndSetRingtone(SetRingActivity.this, RingtoneManager.TYPE_ALARM, "Alarm Sound");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    break;
                // Unlike the other three cards, this one only opens SetCallertuneActivity, yet it
                // still needs checkWritePermission to pass first.
                case R.id.set_callertune_card:
                    Animation animation4 = AnimationUtils.loadAnimation(this, R.anim.bounce);
                    callertuneCard.startAnimation(animation4);
                    animation4.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            try {
                                startActivity(new Intent(SetRingActivity.this, SetCallertuneActivity.class));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    break;

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 12:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    checkWritePermission();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_ring);
        RelativeLayout bannerView = findViewById(R.id.rel_banner);
        loadBannerAd(bannerView);
        getIntent().getStringExtra("id");
        getIntent().getStringExtra("name");
        // These two extras must be read before the cards are wired below, since every card tap
        // depends on them.
        fileName = getIntent().getStringExtra("filename");
        getIntent().getStringExtra("duration");
        downloadUrl = getIntent().getStringExtra("url");
        ringtoneCard = findViewById(R.id.set_ringtone_card);
        notificationCard = findViewById(R.id.set_notification_card);
        alarmCard = findViewById(R.id.set_alarm_card);
        callertuneCard = findViewById(R.id.set_callertune_card);
        ringtoneCard.setOnClickListener(this);
        notificationCard.setOnClickListener(this);
        alarmCard.setOnClickListener(this);
        callertuneCard.setOnClickListener(this);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }
}
