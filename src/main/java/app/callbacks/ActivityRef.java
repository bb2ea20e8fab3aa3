package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.sybelix.setcallertune2020.MyApplicationClass;
import com.sybelix.setcallertune2020.R;
import com.sybelix.setcallertune2020.StartActivity;

import d.e.b.a.a.a0.b_2;

/**
 * Immutable holder tying a request id and lang to an Activity.
 */
public final class ActivityRef implements d.e.b.a.a.a0.b_2.c_2 {
    public final int requestId;
    public final int lang;
    public final Activity data;

    public ActivityRef(int requestId, int lang, Activity data) {
        this.requestId = requestId;
        this.lang = lang;
        this.data = data;
    }

    /**
     * Keeps the loaded ad, then loads the next unit id; after the last one the splash moves on to
     * StartActivity, as the failure paths do. requestId is the position loaded, lang the number of ids.
     */
    @Override
    public void a(b_2 nativeAd) {
        MyApplicationClass.nativeAds.add(nativeAd);
        int next = requestId + 1;
        if (next < lang) {
            MyApplicationClass.loadNativeAd(data, next);
            return;
        }
        data.startActivity(new Intent(data, StartActivity.class));
        data.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
        data.finish();
    }
}
