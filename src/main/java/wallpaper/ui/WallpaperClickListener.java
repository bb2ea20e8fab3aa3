/*
 * Click handler for one wallpaper image. It bumps AppStats.wallpaperClicks and opens
 * SetWallActivity with the wallpaper's id, url and name, plus its list position under "idd". The
 * item is read from the adapter's list at click time, not at bind time. An interstitial is shown
 * first only when one is loaded and shouldShowAd passes for ATTR_WALL_CLICKS, and otherwise the
 * activity starts directly.
 */
package wallpaper.ui;

import android.content.Intent;
import android.view.View;

import com.sybelix.setcallertune2020.MyApplicationClass;
import com.sybelix.setcallertune2020.callertune.SetWallActivity;

import app.callbacks.AppStats;

public class WallpaperClickListener implements View.OnClickListener {
    public final int position;
    public final WallpaperAdapter adapter;

    public WallpaperClickListener(WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppStats.wallpaperClicks++;
        Intent intent = new Intent(adapter.activity, SetWallActivity.class);
        intent.putExtra("id", adapter.wallpapers.get(position).id);
        intent.putExtra("imgUrl", adapter.wallpapers.get(position).url);
        intent.putExtra("filename", adapter.wallpapers.get(position).name);
        intent.putExtra("idd", position);

        if (MyApplicationClass.sharedInstance.isInterstitialAdLoaded() && MyApplicationClass.sharedInstance.shouldShowAd("ATTR_WALL_CLICKS")) {
            MyApplicationClass.sharedInstance.showInterstitialThenStart(adapter.activity, intent, false);
        } else {
            adapter.activity.startActivity(intent);
        }
    }
}
