/*
 * Adds or removes one ringtone in the "RINGTABLE" favourites table after the heart button's bounce
 * animation ends. The row's enabled flag holds the state: when it is true the record is deleted by
 * id, and when it is false the row's id, name, url, file name and duration are inserted. The
 * button image, the flag and a toast then follow the result. RingtoneAdapter's bind sets the same
 * flag from database.hasRecord, so the icon shown and the action taken agree.
 */
package wallpaper.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import app.model.RingtoneDetail;

import com.sybelix.setcallertune2020.R;

class FavouriteClickListener implements View.OnClickListener {
        final RingtoneDetail ringtone;
        /**
         * These are copies of the row's fields taken at bind time; they fill the inserted columns
         * and the toast text.
         */
        final String ringId, ringName,ringDuration, ringFilename,  ringUrl;
        final RingtoneAdapter.RingtoneViewHolder holder;
        final RingtoneAdapter adapter;

    public FavouriteClickListener(RingtoneAdapter adapter, RingtoneAdapter.RingtoneViewHolder holder, RingtoneDetail ringtone, String ringId, String ringName, String ringFilename, String ringDuration, String ringUrl) {
        this.adapter = adapter;
        this.holder = holder;
        this.ringtone = ringtone;
        this.ringId = ringId;
        this.ringName = ringName;
        this.ringFilename = ringFilename;
        this.ringDuration = ringDuration;
        this.ringUrl = ringUrl;
    }

    @Override
        public void onClick(View view) {
            Animation animation = AnimationUtils.loadAnimation(adapter.activity, R.anim.bounce);
            holder.favButton.startAnimation(animation);
            // The listener is attached right after the animation starts, and the toggle runs in
            // onAnimationEnd, so the database change and icon swap happen once the bounce has
            // played.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    boolean result;
                    if (ringtone.enabled){
                        // The record is removed by ringId; the icon, flag and toast change without
                        // reading any result from deleteRecord.
                        adapter.database.deleteRecord("RINGTABLE" , ringId);
                        holder.favButton.setBackgroundResource(R.drawable.ic_fav);
                        ringtone.enabled = false;
                        Toast.makeText(adapter.activity, ringName+" remove from Favourite", Toast.LENGTH_SHORT).show();
                    }else {
                        SQLiteDatabase writableDatabase = adapter.database.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("RWID", ringId);
                        values.put("RWNAME", ringName);
                        values.put("RWURL", ringUrl);
                        values.put("RFILENAME", ringFilename);
                        values.put("RDURATION", ringDuration);
                        // SQLiteDatabase.insert returns -1 on failure and the new row id
                        // otherwise. Only a real row id sets the filled icon and the flag, so a
                        // failed insert leaves the row not favourite and shows "Try Again".
                        if (writableDatabase.insert("RINGTABLE", null, values) == -1L) {
                            Log.e("DATABASEHELPER", "Insert In Fav Failed :" + ringName);
                            result = false;
                        } else {
                            Log.e("DATABASEHELPER", "Insert In Fav Successfully :" + ringName);
                            result = true;
                        }
                        if(result){
                            holder.favButton.setBackgroundResource(R.drawable.ic_fav_fill);
                            ringtone.enabled= true;
                            Toast.makeText(adapter.activity, ringName+" add in Favourite", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(adapter.activity, "Try Again", Toast.LENGTH_SHORT).show();
                        }

                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        }
    }
