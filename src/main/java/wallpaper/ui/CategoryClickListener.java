/*
 * Opens the ringtone list for one category when its card is tapped. It counts the click in
 * AppStats and passes the category id and name as the "id" and "cate" extras. An interstitial ad
 * goes first only when the shared application instance has one loaded and its shouldShowAd check
 * for "ATTR_RING_CLICKS" agrees; otherwise the activity starts directly.
 */
package wallpaper.ui;

import android.content.Intent;
import android.view.View;

import app.callbacks.AppStats;

import com.sybelix.setcallertune2020.MyApplicationClass;
import com.sybelix.setcallertune2020.callertune.RingtoneActivity;

class CategoryClickListener implements View.OnClickListener{
        final String categoryId, categoryName;
        final RingtoneCategoryAdapter adapter;

        public CategoryClickListener(RingtoneCategoryAdapter adapter, String categoryId, String categoryName) {
            this.adapter = adapter;
            this.categoryId = categoryId;
            this.categoryName = categoryName;
        }

        @Override
        public void onClick(View v) {
            AppStats.categoryClicks++;
            Intent intent = new Intent(adapter.activity, RingtoneActivity.class);
            intent.putExtra("id" ,categoryId);
            intent.putExtra("cate" ,categoryName);
            // Both conditions must hold, so an ad that is loaded but not due still leads to a
            // direct start.
            if (MyApplicationClass.sharedInstance.isInterstitialAdLoaded() && MyApplicationClass.sharedInstance.shouldShowAd("ATTR_RING_CLICKS") ) {
                MyApplicationClass.sharedInstance.showInterstitialThenStart(adapter.activity, intent, false);
            } else {
                adapter.activity.startActivity(intent);
            }
        }
}
