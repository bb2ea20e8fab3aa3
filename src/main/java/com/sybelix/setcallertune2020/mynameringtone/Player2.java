/*
 * Plays one audio file and lets the user pause, resume or delete it. The path comes from the
 * launching intent, titles the toolbar, and is prepared and started synchronously in onCreate. The
 * play button shows pause while the file plays and play otherwise. Deletion goes through a
 * confirmation dialog whose positive button hands this activity to DeletePlayerFileListener, and
 * the player is released when the activity is destroyed.
 */
package com.sybelix.setcallertune2020.mynameringtone;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelix.setcallertune2020.R;

import ad.display.AdActivity;
import app.ui.dialog.DeletePlayerFileListener;
import app.ui.dialog.DismissClickListener;

import java.io.File;
import java.io.IOException;

/**
 * Plays the ringtone file given in "audiourl"; play pauses and resumes it, and delete asks first.
 */
public class Player2 extends AdActivity {

    public String filePath;
    public MediaPlayer mediaPlayer;
    public ImageView backButton, playButton, deleteButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_player);
        // Only the last part of the path becomes the title, e.g. old.mp3 for a file in the
        // NameRingtone folder.
        filePath = getIntent().getStringExtra("audiourl");
        ((TextView) findViewById(R.id.toolbar_title)).setText(new File(filePath).getName());
        backButton = findViewById(R.id.btn_back);
        playButton = findViewById(R.id.btn_play);
        deleteButton = findViewById(R.id.btn_delete);

        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            // prepare blocks until the file is ready, so start can follow at once.
            mediaPlayer.prepare();
            mediaPlayer.start();
            playButton.setBackgroundResource(R.drawable.ic_pause);
        } catch (IOException e) {
            // A file that can't be read leaves the button on play, but the screen still opens.
            Log.e("Player2", "Unable to play " + filePath, e);
            playButton.setBackgroundResource(R.drawable.ic_play);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isPlaying decides the toggle, so any state other than playing is started on the
                // tap.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playButton.setBackgroundResource(R.drawable.ic_play);
                } else {
                    mediaPlayer.start();
                    playButton.setBackgroundResource(R.drawable.ic_pause);
                }
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is deleted here. The file goes only through this dialog's Delete button,
                // and Cancel or dismissing the dialog leaves it.
                new AlertDialog.Builder(Player2.this)
                        .setTitle("Delete Ringtone")
                        .setMessage("Are you sure?")
                        .setPositiveButton("Delete", new DeletePlayerFileListener(Player2.this))
                        .setNegativeButton("Cancel", new DismissClickListener(Player2.this))
                        .setCancelable(true)
                        .show();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Released before super, so the player's resources go with the screen; mediaPlayer is not
        // used after this.
        mediaPlayer.release();
        super.onDestroy();
    }
}
