/*
 * Builds MainActivity's version check as a Volley string request with a Basic Authorization header
 * and form parameters app_id 29 and version 5.4, the same values SplashVersionRequest sends. The
 * activity argument is unused.
 */
package app.callbacks;

import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.sybelix.setcallertune2020.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class VersionCheckRequest extends StringRequest {

    public VersionCheckRequest(MainActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<>();

        // Username and password are joined by a colon for Basic authentication.
        String credentials = "API_USERNAME"+":"+"API_PASSWORD";    //Uname:Password

        // NO_WRAP keeps the encoded credentials on one line, as a header value needs.
        String auth = "Basic "+ Base64.encodeToString(credentials.getBytes(),Base64.NO_WRAP);

        params.put("Authorization",auth);

        return params;

    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_id",String.valueOf(29));
        // These go out as a form body only when the caller passes POST or PUT.
        params.put("version",String.valueOf(5.4));

        return params;
    }
}
