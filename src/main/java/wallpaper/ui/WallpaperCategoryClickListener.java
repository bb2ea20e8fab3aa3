/*
 * Click handler for one category card. It counts the click in AppStats, then opens
 * WallpaperActivity with the category's name, cover path and id as extras. Navigation goes through
 * showInterstitialThenStart only when the application object reports an interstitial as loaded and
 * shouldShowAd passes for ATTR_SET_WALL_CLICKS. Otherwise the activity starts at once, and because
 * && short-circuits, shouldShowAd is not called when no interstitial is loaded.
 */
package wallpaper.ui;

import android.content.Intent;
import android.view.View;

import com.sybelix.setcallertune2020.MyApplicationClass;
import com.sybelix.setcallertune2020.callertune.WallpaperActivity;

import app.callbacks.AppStats;

public class WallpaperCategoryClickListener implements View.OnClickListener {
    public final int position;
    public final WallpaperCategoryAdapter adapter;

    public WallpaperCategoryClickListener(WallpaperCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppStats.categoryClicks++;
        Intent intent = new Intent(adapter.activity, WallpaperActivity.class);
        intent.putExtra("name", adapter.categories.get(position).name);
        intent.putExtra("imgUrl", adapter.categories.get(position).path);
        intent.putExtra("id", adapter.categories.get(position).id);
        if (MyApplicationClass.sharedInstance.isInterstitialAdLoaded() && MyApplicationClass.sharedInstance.shouldShowAd("ATTR_SET_WALL_CLICKS")) {
            MyApplicationClass.sharedInstance.showInterstitialThenStart(adapter.activity, intent, false);
        } else {
            adapter.activity.startActivity(intent);
        }

    }
}
