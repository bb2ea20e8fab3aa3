/*
 * Opens the screen for setting one ringtone after the option button's bounce animation ends,
 * counting the tap in AppStats.ringClicks. It passes the row's id, name, duration, file name and
 * url as intent extras. As with category taps, an interstitial ad goes first only when one is
 * loaded and the "ATTR_SET_RING_CLICKS" check agrees; otherwise the activity starts directly.
 */
package wallpaper.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.callbacks.AppStats;

import com.sybelix.setcallertune2020.MyApplicationClass;
import com.sybelix.setcallertune2020.R;
import com.sybelix.setcallertune2020.callertune.SetRingActivity;

class SetRingClickListener implements View.OnClickListener {

        /**
         * These values are copied from the row at bind time, so the extras match the row that was
         * shown when the listener was set.
         */
        final String ringId, ringName,ringDuration, ringFilename, ringUrl;
        final RingtoneAdapter.RingtoneViewHolder holder;

        final RingtoneAdapter adapter;

    public SetRingClickListener(RingtoneAdapter adapter, RingtoneAdapter.RingtoneViewHolder holder, String ringId, String ringName, String ringDuration, String ringFilename,  String ringUrl) {
        this.adapter = adapter;
        this.holder = holder;
        this.ringId = ringId;
        this.ringName = ringName;
        this.ringDuration = ringDuration;
        this.ringFilename = ringFilename;
        this.ringUrl = ringUrl;
    }

    @Override
        public void onClick(View view) {
            Animation animation = AnimationUtils.loadAnimation(adapter.activity, R.anim.bounce);
            holder.optionButton.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The tap is counted before the ad check, so it counts whether or not an ad is
                    // shown.
                    AppStats.ringClicks++;
                    Intent intent = new Intent(adapter.activity,  SetRingActivity.class);
                    intent.putExtra("id",ringId);
                    intent.putExtra("name",ringName);
                    intent.putExtra("duration",ringDuration);
                    intent.putExtra("filename",ringFilename);
                    intent.putExtra("url", ringUrl);
                    if (MyApplicationClass.sharedInstance.isInterstitialAdLoaded() && MyApplicationClass.sharedInstance.shouldShowAd("ATTR_SET_RING_CLICKS") ) {
                        // The intent is handed to the application instance here instead of being
                        // started by this listener.
                        MyApplicationClass.sharedInstance.showInterstitialThenStart(adapter.activity, intent, false);
                    } else {
                        adapter.activity.startActivity(intent);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });


        }
    }
