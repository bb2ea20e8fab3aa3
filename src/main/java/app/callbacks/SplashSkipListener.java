/*
 * On any Volley error it leaves the splash: it opens StartActivity with the enter and exit
 * animations and finishes NewSplashActivity, so Back does not return to it.
 */
package app.callbacks;

import android.content.Intent;

import com.sybelix.setcallertune2020.NewSplashActivity;
import com.sybelix.setcallertune2020.R;
import com.sybelix.setcallertune2020.StartActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashSkipListener implements Response.ErrorListener {

    public final NewSplashActivity activity;

    public SplashSkipListener(NewSplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.startActivity(new Intent(activity, StartActivity.class));
        // This must follow startActivity to apply to that transition.
        activity.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
        activity.finish();
    }
}
