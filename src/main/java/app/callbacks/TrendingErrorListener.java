/*
 * An error listener for StartActivity's trending request that ignores every Volley error, leaving
 * the list unchanged.
 */
package app.callbacks;

import com.sybelix.setcallertune2020.StartActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TrendingErrorListener implements Response.ErrorListener {

    public TrendingErrorListener(StartActivity activity){

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
