/*
 * Turns a typed name, an optional prefix and an optional phone message into spoken audio with the
 * platform TextToSpeech engine, previews it, writes it as an MP3 under a NameRingtone folder on
 * external storage, registers it with MediaStore as a ringtone and hands it on for playing or
 * sharing. Button handlers on the UI thread clear speechBuffer, then either speak the text at once
 * or start one of two AsyncTasks that fill the buffer, synthesize to a file and register it,
 * leaving the result in ringtoneUri for the runnable posted afterwards. The static tts engine is
 * created in onCreate, given a language in onInit from a saved code, stopped before pickers open
 * and shut down in onDestroy. A slider maps 0–100 onto the music stream's volume steps, and a
 * dialog of fixed messages sets the phone-message text.
 */
package com.sybelix.setcallertune2020.mynameringtone;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.AppStats;
import ad.display.AdActivity;
import ad.display.AdPreferences;
import app.ui.dialog.OpenPlayerRunnable;
import app.ui.dialog.ShareRunnable;

import com.sybelix.setcallertune2020.BackPressHandler;
import com.sybelix.setcallertune2020.MainActivity;
import com.sybelix.setcallertune2020.R;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public class CreateRingtone extends AdActivity implements TextToSpeech.OnInitListener {
    /**
     * Static so PrefixButtonListener can stop it through the class; a new engine is created in
     * each onCreate and shut down in onDestroy.
     */
    public static TextToSpeech tts;
    public ImageView backButton, saveButton, playButton, shareButton, prefixButton, setButton;
    public EditText nameInput;
    public TextView prefixText, phoneMessageText, volumeText;
    /**
     * Taken once in onCreate and built into every file name, so saving the same name again on this
     * screen reuses one path and replaces the earlier file.
     */
    public long startTime;
    public Uri ringtoneUri;
    public File ringtoneDir;
    public SeekBar volumeBar;
    /**
     * appendSpeechText only appends, so each click handler clears this with setLength(0) first;
     * otherwise a second play or save would repeat the earlier words.
     */
    public StringBuilder speechBuffer = new StringBuilder();

    /**
     * Adds a ringtone-only audio row for the file at path and stores the new row's URI in
     * ringtoneUri.
     */
    public void insertIntoMediaStore(String path) {
        // The title is the last path segment without its extension, e.g.
        // ".../NameRingtone/anna1234_namering.mp3" gives "anna1234_namering"; a segment with no
        // dot makes substring(0, -1) throw here, outside the try, but paths from
        // synthesizeToRingtoneFile end in ".mp3".
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        String title = fileName.substring(0, fileName.lastIndexOf("."));
        ContentValues contentValues = new ContentValues();
        contentValues.put("_data", path);
        contentValues.put("title", title);
        // File.length() returns 0 while the file does not exist, so the stored size is whatever
        // has been written at this moment.
        contentValues.put("_size", Long.valueOf(new File(path).length()));
        contentValues.put("mime_type", "audio/mp3");
        contentValues.put("artist", getResources().getString(R.string.app_name));
        contentValues.put("is_ringtone", Boolean.TRUE);
        Boolean bool = Boolean.FALSE;
        contentValues.put("is_notification", bool);
        contentValues.put("is_alarm", bool);
        contentValues.put("is_music", bool);

        try {
            Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(path);
            Log.e("", "=====Enter ====" + contentUriForPath);
            // Deleting any row with the same _data first keeps one MediaStore entry per path when
            // a name is saved again.
            getContentResolver().delete(contentUriForPath, "_data=?", new String[]{path});
            ringtoneUri = getApplicationContext().getContentResolver().insert(contentUriForPath, contentValues);
            Log.e("", "File &&&&& uri " + ringtoneUri);
        } catch (Exception e2) {
            Log.e("", "Error" + e2.getMessage());
        }
    }

    /**
     * Deletes the file and, only when it existed, its MediaStore row, so a new synthesis to the
     * same path starts without a stale entry; any exception is logged and swallowed.
     */
    public void deleteExistingFile(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();

                try {
                    Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(path);
                    Log.e("", "=====Enter ====" + contentUriForPath);
                    getContentResolver().delete(contentUriForPath, "_data=?", new String[]{path});
                } catch (Exception e2) {
                    Log.e("", "=====Error ====" + e2.toString());
                }
            }
        } catch (Exception e3) {
            Log.e("", "=====Error ====" + e3.toString());
        }
    }

    public void scanFileForPlayback(String path) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Log.e("", "android Kitkat Version File " + Build.VERSION.SDK_INT);

            String fileName = path.substring(path.lastIndexOf("/") + 1);
            String title = fileName.substring(0, fileName.lastIndexOf("."));
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", path);
            contentValues.put("title", title);
            contentValues.put("_size", Long.valueOf(new File(path).length()));
            contentValues.put("mime_type", "audio/mp3");
            contentValues.put("artist", getResources().getString(R.string.app_name));
            contentValues.put("is_ringtone", Boolean.TRUE);
            Boolean bool = Boolean.FALSE;
            contentValues.put("is_notification", bool);
            contentValues.put("is_alarm", bool);
            contentValues.put("is_music", bool);

            Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(path);
            Log.e("", "=====Enter ====" + contentUriForPath);
            getContentResolver().delete(contentUriForPath, "_data=?", new String[]{path});
            ringtoneUri = getApplicationContext().getContentResolver().insert(contentUriForPath, contentValues);
            Log.e("", "====file Scan path type%%%% path" + ringtoneUri);
        } else {
            Log.e("", "android Version File" + Build.VERSION.SDK_INT);
            Uri fromFile = Uri.fromFile(new File(path));
            Log.e("", "android uri :::" + fromFile);
            ringtoneUri = fromFile;
            // The broadcast returns at once; ringtoneUri is set before the scan has run.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fromFile));
        }
    }

    /**
     * Appends the prefix, the name and the phone message to speechBuffer, joined with spaces.
     * "None" from either picker means that part is left out.
     */
    public void appendSpeechText() {
        // Example: prefix "Hey", name "Anna" and message "please answer the phone " give "Hey Anna
        // please answer the phone "; with prefix "None" the text starts at "Anna".
        if (!prefixText.getText().toString().equalsIgnoreCase("None")) {
            speechBuffer.append(prefixText.getText().toString()).append(" ");
        }
        // The name is added unconditionally; the callers reject an empty or blank name before this
        // runs.
        speechBuffer.append(nameInput.getText().toString()).append(" ");

        if (!phoneMessageText.getText().toString().equalsIgnoreCase("None")) {
            speechBuffer.append(phoneMessageText.getText().toString());
        }
    }

    /**
     * Asks the engine to write speechBuffer to the name's file in NameRingtone, replacing an earlier
     * file of that name, and returns the file's path.
     */
    public String synthesizeToRingtoneFile() {
        ringtoneDir = new File(Environment.getExternalStorageDirectory() + "/NameRingtone");
        // mkdirs returns false when the folder already exists, and that result is ignored.
        ringtoneDir.mkdirs();
        HashMap<String, String> hashMap = new HashMap<>();

        // Example: name "Anna" with startTime 1234 gives ".../NameRingtone/anna1234_namering.mp3";
        // the name is lowercased but otherwise used as typed, spaces included.
        String filePath = ringtoneDir + "/" + nameInput.getText().toString().toLowerCase() + startTime + "_namering.mp3";
        // Because startTime is fixed for the screen, the same name maps to the same path on every
        // save, so the old file and its row are cleared first.
        deleteExistingFile(filePath);
        // The spoken text itself serves as the utterance ID.
        hashMap.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, speechBuffer.toString());
        // synthesizeToFile queues the work and returns without waiting, so the file at the
        // returned path may not yet hold audio when callers register it.
        CreateRingtone.tts.synthesizeToFile(speechBuffer.toString(), hashMap, filePath);
        return filePath;
    }

    @Override
    public void onBackPressed() {
        // The activity is finished before BackPressHandler.handle receives it.
        finish();
        BackPressHandler.handle(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_createringtone_1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Allow file:// URIs to be handed to other apps
            try {
                // disableDeathOnFileUriExposure is not a public StrictMode method, so it is looked
                // up by reflection; if the lookup or call fails, the trace is printed and setup
                // continues.
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        AdPreferences.getInstance(this).setUserInSplashStart(false);
        loadBannerAd(findViewById(R.id.rel_banner));
        startTime = System.currentTimeMillis();
        // The activity is both the context and the OnInitListener, so onInit below receives the
        // engine's status once it is ready.
        tts = new TextToSpeech(this, this);
        backButton = findViewById(R.id.btn_back);
        saveButton = findViewById(R.id.btn_save);
        shareButton = findViewById(R.id.btn_share);
        playButton = findViewById(R.id.btn_play);
        nameInput = findViewById(R.id.edit_txt);
        prefixButton = findViewById(R.id.btn_prefix);
        ((TextView) findViewById(R.id.toolbar_title)).setText("My name Ringtone");
        prefixText = findViewById(R.id.txt_refix);
        // "Hey" is preselected, so by default the spoken text starts with it.
        prefixText.setText("Hey");

        //back button...
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateRingtone.this.finish();
            }
        });

        //phone message selection...
        phoneMessageText = findViewById(R.id.txt_phone);
        // This default is also the second choice in PhoneMessageDialog; choosing "None" there
        // drops the message from the spoken text.
        phoneMessageText.setText("Your Phone is ringing , please answer the phone ");
        setButton = findViewById(R.id.btn_set);
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any running preview is stopped before the message dialog opens.
                if (CreateRingtone.tts != null) {
                    CreateRingtone.tts.stop();
                }

                PhoneMessageDialog phoneMessageDialog = new PhoneMessageDialog(CreateRingtone.this);
                phoneMessageDialog.show();
                phoneMessageDialog.setCancelable(true);
            }
        });

        volumeText = findViewById(R.id.textViewVolume);
        volumeBar = findViewById(R.id.seekBarVolume);

        //set volume progress...
        AudioManager audioManager = (AudioManager) CreateRingtone.this.getSystemService(Context.AUDIO_SERVICE);
        // Example: volume 7 of max 15 gives 7 * 100 / 15 = 46.67, shown as "46%" and set as
        // progress 46; currentVolume is a float, so the division keeps its fraction until the int
        // casts.
        float currentVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volumeLevel = (currentVolume * 100) / maxVolume;
        volumeText.setText(((int) volumeLevel) + "%");
        volumeBar.setProgress((int) volumeLevel);

        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps the 0–100 slider back onto the stream's steps: progress 46 with max 15
                // gives 690, then 6.9, cast down to step 6; any progress below 100 / max lands on
                // step 0.
                float level = (float) progress;
                float volume = level * maxVolume;
                Log.d("Volume", volume + "'1");
                Log.d("Volume", (volume / 100.0f) + "'2");
                volumeText.setText(progress + "%");
                // This makes the hardware volume keys on this screen act on the music stream.
                setVolumeControlStream(AudioManager.STREAM_MUSIC);

                try {
                    // An exception from setStreamVolume is ignored, and the label keeps the new
                    // percentage.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (volume / 100), 0);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //ringtone save button...
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(CreateRingtone.this, R.anim.bounce);
                CreateRingtone.this.saveButton.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The counter rises on every finished bounce, before the name is checked,
                        // so rejected attempts are counted too.
                        AppStats.saveCount++;
                        if (CreateRingtone.tts != null) {
                            CreateRingtone.tts.stop();
                        }

                        // Work starts only after the bounce animation ends, and a name of only
                        // spaces is rejected with a toast.
                        if (nameInput.getText().toString().trim().isEmpty()) {
                            Toast.makeText(getApplicationContext(), "Please Enter the name !", Toast.LENGTH_LONG).show();
                        } else {
                            // Cleared here on the UI thread because the task's background step
                            // only appends.
                            speechBuffer.setLength(0);
                            new SaveRingtoneTask().execute();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
            }
        });

        //ringtone share button...
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(CreateRingtone.this, R.anim.bounce);
                CreateRingtone.this.shareButton.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (CreateRingtone.tts != null) {
                            CreateRingtone.tts.stop();
                        }
                        // This uses the same check and clear as the save button, but the task
                        // registers the file in its background step and then posts sharing instead
                        // of the player.
                        if (nameInput.getText().toString().trim().isEmpty()) {
                            Toast.makeText(getApplicationContext(), "Please Enter the name !", Toast.LENGTH_LONG).show();
                        } else {
                            speechBuffer.setLength(0);
                            new ShareRingtoneTask().execute();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
            }
        });

        //ringtone play button...
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared before the name check, so a rejected click also empties the buffer.
                speechBuffer.setLength(0);
                if (nameInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter the name !", Toast.LENGTH_LONG).show();
                } else {
                    Animation animation = AnimationUtils.loadAnimation(CreateRingtone.this, R.anim.bounce);
                    CreateRingtone.this.playButton.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            appendSpeechText();

                            if (CreateRingtone.tts != null) {
                                // The preview speaks directly and writes no file; QUEUE_FLUSH
                                // drops anything still queued or speaking, so repeated taps
                                // restart it, and null params leave engine defaults.
                                CreateRingtone.tts.speak(speechBuffer.toString(), TextToSpeech.QUEUE_FLUSH, null);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }
                    });
                    Log.e("", "===Not Present Speech");
                }
            }
        });
        // "None" comes first and is what appendSpeechText skips; the chosen entry is written into
        // prefixText by PrefixChoiceListener.
        prefixButton.setOnClickListener(new PrefixButtonListener(this, new CharSequence[]{"None", "Hey", "Hi", "Mister", "Miss", "Doctor", "Dear", "Excuse me", "Officer", "Detective", "Cornel", "Chief", "What’s up"}));
    }

    @Override
    public void onDestroy() {
        // stop then shutdown releases the engine, but the static field keeps pointing at it until
        // the next onCreate replaces it.
        if (CreateRingtone.tts != null) {
            CreateRingtone.tts.stop();
            CreateRingtone.tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int i) {
        if (i == TextToSpeech.SUCCESS) {
            // If the shared MainActivity.prefs field is still null, the same "MyPrefs" file is
            // opened here and stored there.
            if (MainActivity.prefs == null) {
                MainActivity.prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            }
            // Example: the stored or default "en_US" splits to ["en", "US"] and gives Locale("en",
            // "US"); a bare "fr" gives Locale("fr").
            String[] code = MainActivity.prefs.getString("lng", "en_US").split("_");
            int result = CreateRingtone.tts.setLanguage(code.length > 1 ? new Locale(code[0], code[1]) : new Locale(code[0]));
            // An unsupported or missing language is only logged, and the engine keeps whatever
            // language it had.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "Language is not supported");
                return;
            }
            return;
        }
        // A failed engine start is only logged; the buttons still call tts afterwards.
        Log.e("TTS", "Initilization Failed");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Shows a non-cancelable progress dialog, then builds the text and starts synthesis in the
     * background; back on the UI thread it registers the file and, 4000 ms later, runs an
     * OpenPlayerRunnable that is given this task.
     */
    public class SaveRingtoneTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * outer and filePath are public fields, so code that receives this task, such as the
         * posted runnable, can read the activity and the saved path.
         */
        public final CreateRingtone outer = CreateRingtone.this;
        public String filePath;
        public ProgressDialog progressDialog = null;

        @SuppressLint("WrongThread")
        @Override
        protected Boolean doInBackground(Void... params) {
            appendSpeechText();
            filePath = synthesizeToRingtoneFile();

            return true;
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            // Registration runs only while the dialog is still showing; this class never dismisses
            // the dialog itself.
            if (progressDialog != null && progressDialog.isShowing()) {
                CreateRingtone.this.insertIntoMediaStore(filePath);
                CreateRingtone.this.scanFileForPlayback(filePath);
                // onPostExecute runs on the UI thread, so this Handler posts to the main looper.
                new Handler().postDelayed(new OpenPlayerRunnable(this), 4000);
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(CreateRingtone.this);
            progressDialog.setMessage("Please Wait , Creating Ringtone ...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Works like SaveRingtoneTask, but the MediaStore insert and scan run in doInBackground;
     * onPostExecute logs ringtoneUri and, 3000 ms later, runs a ShareRunnable that is given this
     * task.
     */
    public class ShareRingtoneTask extends AsyncTask<Void, Void, Boolean> {
        public final CreateRingtone outer = CreateRingtone.this;
        public String filePath;
        public ProgressDialog progressDialog;

        public ShareRingtoneTask() {
            progressDialog = null;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            appendSpeechText();
            filePath = synthesizeToRingtoneFile();
            CreateRingtone.this.insertIntoMediaStore(filePath);
            CreateRingtone.this.scanFileForPlayback(filePath);

            return true;
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            if (progressDialog != null && progressDialog.isShowing()) {
                Log.e("", "Share file path" + CreateRingtone.this.ringtoneUri);
                new Handler().postDelayed(new ShareRunnable(this), 3000);
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog is created on the UI thread before doInBackground starts, so it is
            // showing while the file is built.
            progressDialog = new ProgressDialog(CreateRingtone.this);
            progressDialog.setMessage("Please Wait , Creating Ringtone ...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * A dialog with no title whose nine rows each write one fixed message into phoneMessageText
     * and then close it.
     */
    public class PhoneMessageDialog extends Dialog {
        public PhoneMessageDialog(Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_file_text);
            LinearLayout linearLayout = findViewById(R.id.lnr_0);
            LinearLayout linearLayout2 = findViewById(R.id.lnr_1);
            LinearLayout linearLayout3 = findViewById(R.id.lnr_2);
            LinearLayout linearLayout4 = findViewById(R.id.lnr_3);
            LinearLayout linearLayout5 = findViewById(R.id.lnr_4);
            LinearLayout linearLayout6 = findViewById(R.id.lnr_5);
            LinearLayout linearLayout7 = findViewById(R.id.lnr_6);
            LinearLayout linearLayout8 = findViewById(R.id.lnr_7);
            LinearLayout linearLayout9 = findViewById(R.id.lnr_8);

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // appendSpeechText compares "None" ignoring case and leaves the message out of
                    // the spoken text.
                    phoneMessageText.setText("None");
                    dismiss();
                }
            });

            linearLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phoneMessageText.setText("Your Phone is ringing , please answer the phone ");
                    dismiss();
                }
            });

            linearLayout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phoneMessageText.setText("please answer the phone ");
                    dismiss();
                }
            });

            linearLayout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phoneMessageText.setText("your phone is ringing");
                    dismiss();
                }
            });

            linearLayout5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phoneMessageText.setText("Please pick up call");
                    dismiss();
                }
            });

            linearLayout6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phoneMessageText.setText("Someone is calling you, take your phone");
                    dismiss();
                }
            });

            linearLayout7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phoneMessageText.setText("Please receive your call");
                    dismiss();
                }
            });

            linearLayout8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phoneMessageText.setText("Please check your phone, Call is receiving");
                    dismiss();
                }
            });

            linearLayout9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phoneMessageText.setText("Your phone is ringing please take a look");
                    dismiss();
                }
            });
        }
    }
}
