/*
 * A Volley error listener for MainActivity that drops every error; the activity argument is not
 * stored.
 */
package app.callbacks;

import com.sybelix.setcallertune2020.MainActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class IgnoreErrorListener implements Response.ErrorListener {

    public IgnoreErrorListener(MainActivity activity){

    }

    @Override
    public void onErrorResponse(VolleyError error) {


    }
}
