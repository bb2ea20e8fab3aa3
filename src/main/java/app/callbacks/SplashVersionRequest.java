/*
 * A Volley string request for NewSplashActivity that sends a Basic Authorization header and the
 * fixed form parameters app_id 29 and version 5.4. The activity argument is not kept.
 */
package app.callbacks;

import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.sybelix.setcallertune2020.NewSplashActivity;

import java.util.HashMap;
import java.util.Map;

public class SplashVersionRequest  extends StringRequest {

    public SplashVersionRequest(NewSplashActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<String, String>();

        // Username and password are joined by a colon, the form Basic authentication expects.
        String credentials = "API_USERNAME"+":"+"API_PASSWORD";    //Uname:Password

        // NO_WRAP keeps the Base64 text on one line, since a line break would corrupt the header
        // value.
        String auth = "Basic "+ Base64.encodeToString(credentials.getBytes(),Base64.NO_WRAP);

        params.put("Authorization",auth);

        return params;

    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_id",String.valueOf(29));
        // String.valueOf(5.4) gives "5.4".
        params.put("version",String.valueOf(5.4));

        return params;
    }
}
