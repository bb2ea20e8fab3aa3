package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.sybelix.setcallertune2020.MyApplicationClass;
import com.sybelix.setcallertune2020.R;
import com.sybelix.setcallertune2020.StartActivity;

import d.e.b.a.a.a0.b_2;

/**
 * Listens for the native ad of one position in the unit id list; count is the size of that list.
 */
public final class ActivityRef implements d.e.b.a.a.a0.b_2.c_2 {
    public final int position;
    public final int count;
    public final Activity activity;

    public ActivityRef(int position, int count, Activity activity) {
        this.position = position;
        this.count = count;
        this.activity = activity;
    }

    /**
     * Keeps the loaded ad, then loads the next unit id; after the last one the splash moves on to
     * StartActivity, as the failure paths do.
     */
    @Override
    public void a(b_2 nativeAd) {
        MyApplicationClass.nativeAds.add(nativeAd);
        int next = position + 1;
        if (next < count) {
            MyApplicationClass.loadNativeAd(activity, next);
            return;
        }
        activity.startActivity(new Intent(activity, StartActivity.class));
        activity.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
        activity.finish();
    }
}
