/*
 * Shows the ringtones saved as favourites in the local RINGTABLE table, or, when there are none,
 * an empty-state message with a button that leads to the ringtone categories. onCreate wires the
 * views and click handlers once. onResume reopens the database, reads every row into
 * RingtoneDetail objects, and then either hands them to a new RingtoneAdapter or switches to the
 * empty state. Because the list is rebuilt on each resume, changes made to the table while another
 * screen was in front show up on return.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybelix.setcallertune2020.R;

import wallpaper.ui.RingtoneAdapter;
import ad.display.AdActivity;
import ad.display.AdPreferences;
import app.db.RingtoneDatabase;
import app.model.RingtoneDetail;

import java.util.ArrayList;

public class FavRingActivity extends AdActivity {

    public RecyclerView recyclerView;
    public ImageView backButton;
    public TextView noStatusView;
    public Button addButton;
    public RingtoneDatabase database;
    public ArrayList<RingtoneDetail> ringtones;
    public RingtoneAdapter adapter;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_ring);
        RelativeLayout relativeLayout = findViewById(R.id.rel_banner);
        loadBannerAd(relativeLayout);
        AdPreferences.getInstance(this).setUserInSplashStart(false);
        titleView = findViewById(R.id.toolbar_title);
        titleView.setText("Favourite Ringtone");
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        noStatusView = findViewById(R.id.no_status);
        addButton = findViewById(R.id.add_fav_ring);
        recyclerView = findViewById(R.id.fav_ring_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen change waits for onAnimationEnd, so the bounce plays to the end
                // before RingtoneCategoryActivity opens.
                final Animation animation = AnimationUtils.loadAnimation(FavRingActivity.this,R.anim.bounce);
                addButton.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Intent intent = new Intent(FavRingActivity.this,RingtoneCategoryActivity.class);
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

        // A new database helper is opened here and closed a few lines below on every resume,
        // rather than being held for the activity's whole life.
        database = new RingtoneDatabase(this);
        Cursor cursor = database.queryTable("RINGTABLE");
        ringtones = new ArrayList<>();
        try {
            // An empty table skips the loop and leaves ringtones empty, which selects the
            // empty-state branch below.
            if (cursor.getCount()!=0){
                while (cursor.moveToNext()){
                    // Column 0 is not read. Columns 1 to 5 hold id, name, url, filename and
                    // duration, but RingtoneDetail takes them as id, name, filename, duration,
                    // url, so the url from column 3 is passed last.
                    String ringId = cursor.getString(1);
                    String ringName = cursor.getString(2);
                    String ringUrl = cursor.getString(3);
                    String ringFilename = cursor.getString(4);
                    String duration = cursor.getString(5);
                    ringtones.add(new RingtoneDetail(ringId,ringName,ringFilename,duration,ringUrl));
                }

            }

        }catch (Exception e){
            // A failure while reading keeps the rows read so far and still reaches the close calls
            // below.
            e.printStackTrace();
        }
        cursor.close();
        database.close();
        // The add button and message show only when no favourites exist. Otherwise a fresh adapter
        // replaces any earlier one, so the list matches the table as just read.
        if (ringtones.size()==0){
            addButton.setVisibility(View.VISIBLE);
            noStatusView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }else {
            adapter = new RingtoneAdapter(this, ringtones);
            recyclerView.setAdapter(adapter);
            addButton.setVisibility(View.INVISIBLE);
            noStatusView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }


        super.onResume();

    }
}
