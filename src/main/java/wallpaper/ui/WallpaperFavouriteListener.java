/*
 * Adds or removes the wallpaper at position in the "WALLTABLE" table once the heart's bounce
 * animation ends. The choice between delete and insert comes from the adapter's shared favourite
 * flag, which setPrimaryItem loads from the database for the page in view. This listener then
 * flips that flag to match what it did. The id, name and url are read from AppStats.wallpapers at
 * position.
 */
package wallpaper.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import app.callbacks.AppStats;

import com.sybelix.setcallertune2020.R;

class WallpaperFavouriteListener implements View.OnClickListener{
        /**
         * The heart view itself; it is both animated and given the new icon.
         */
        final ImageView view;
        final int position;
        final WallpaperPagerAdapter adapter;

        public WallpaperFavouriteListener(WallpaperPagerAdapter adapter, ImageView view, int position) {
            this.adapter = adapter;
            this.view = view;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.bounce);
            view.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {

                    boolean result;
                    // favourite is a single flag on the adapter shared by every page; setPrimaryItem
                    // reads it for the page in view. It decides delete versus insert.
                    if (adapter.favourite){
                        // The record is removed by the wallpaper id; the icon, flag and toast
                        // change without reading any result from deleteRecord.
                        adapter.database.deleteRecord("WALLTABLE" , AppStats.wallpapers.get(position).id);
                        view.setBackgroundResource(R.drawable.ic_fav);
                        adapter.favourite=false;
                        Toast.makeText(adapter.context, "Remove From Favourite", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        String id = AppStats.wallpapers.get(position).id;
                        String name = AppStats.wallpapers.get(position).name;
                        String url = AppStats.wallpapers.get(position).url;
                        SQLiteDatabase writableDatabase = adapter.database.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        // These are the same column names as the ringtone favourites, without the
                        // file name and duration.
                        values.put("RWID", id);
                        values.put("RWNAME", name);
                        values.put("RWURL", url);
                        // insert returns -1 on failure. A failure only logs, and the icon and flag
                        // stay as they were with no toast.
                        if (writableDatabase.insert("WALLTABLE", null, values) == -1L) {
                            Log.e("DATABASEHELPER", "Insert In Fav Failed :" + name);
                            result = false;
                        } else {
                            Log.e("DATABASEHELPER", "Insert In Fav Successfully :" + name);
                            result = true;
                        }
                        if(result)
                        {
                            view.setBackgroundResource(R.drawable.ic_fav_fill);
                            adapter.favourite=true;
                            Toast.makeText(adapter.context, "Add In Favourite", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
                @Override
                public void onAnimationRepeat(Animation animation)
                {
                }
            });

        }
    }
