/*
 * Downloads the wallpaper at position once the download button's bounce animation ends, by running
 * a new ImageDownloadTask of the pager adapter. The url comes from AppStats.wallpapers at that
 * position, not from the adapter's own list, so the two lists must share the same order.
 */
package wallpaper.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import app.callbacks.AppStats;

import com.sybelix.setcallertune2020.R;

class WallpaperDownloadListener implements View.OnClickListener {
        final Button button;
        final int position;
        final WallpaperPagerAdapter adapter;

        public WallpaperDownloadListener(WallpaperPagerAdapter adapter, Button button, int position) {
            this.adapter = adapter;
            this.button = button;
            this.position = position;
        }

        @Override
        public void onClick(final View v) {
            Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.bounce);
            button.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // An AsyncTask can run only once, so each tap creates a fresh inner task tied
                    // to this adapter's dialog and context.
                    WallpaperPagerAdapter.ImageDownloadTask imageDownloadTask = adapter.new ImageDownloadTask();
                    imageDownloadTask.execute(new String[]{AppStats.wallpapers.get(position).url});
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        }


}
