/*
 * Sets the image shown on a wallpaper page as the device wallpaper once the set button's bounce
 * animation ends. The bitmap comes straight from the page's ImageView, so it is whatever Picasso
 * has loaded there at that moment, and a toast reports success or failure.
 */
package wallpaper.ui;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.sybelix.setcallertune2020.R;

import java.io.IOException;

class SetWallpaperListener implements View.OnClickListener{
        /**
         * The button is only animated; the image view is the source of the bitmap.
         */
        final Button button;
        final ImageView imageView;
        final WallpaperPagerAdapter adapter;

        public SetWallpaperListener(WallpaperPagerAdapter adapter, Button button, ImageView imageView) {
            this.adapter = adapter;
            this.button = button;
            this.imageView = imageView;
        }

        @Override
        public void onClick(View v) {
            Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.bounce);
            button.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    WallpaperManager myWallpaperManager = WallpaperManager.getInstance(adapter.context);
                    // The cast needs the view to hold a BitmapDrawable. A null bitmap skips
                    // setBitmap, and the toast then reports failure.
                    Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    boolean set = false;
                    if (bitmap != null) {
                        try {
                            // setBitmap throws IOException on failure.
                            myWallpaperManager.setBitmap(bitmap);
                            // set becomes true only when setBitmap returns without throwing.
                            set = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Toast.makeText(adapter.context, set ? "Set Wallpaper Successfully" : "Set Wallpaper Failed", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        }

    }
