/*
 * A Volley string request for StartActivity's trending apps. It adds a Basic Authorization header
 * and sends screen_id 4 and app_id 29 as form parameters; the activity argument is unused.
 */
package app.callbacks;

import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.sybelix.setcallertune2020.StartActivity;

import java.util.HashMap;
import java.util.Map;

public class TrendingAppsRequest extends StringRequest {


    public TrendingAppsRequest(StartActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<String, String>();

        // Username and password are joined by a colon, as Basic authentication requires.
        String credentials = "API_USERNAME"+":"+"API_PASSWORD";    //Uname:Password

        // NO_WRAP stops Base64 from inserting line breaks, which would break the header.
        String auth = "Basic "+ Base64.encodeToString(credentials.getBytes(),Base64.NO_WRAP);

        params.put("Authorization",auth);

        return params;

    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<>();
        // Volley sends these as a form body only for POST or PUT, and the method comes from the
        // caller.
        params.put("screen_id",String.valueOf(4));
        params.put("app_id",String.valueOf(29));

        return params;
    }
}
