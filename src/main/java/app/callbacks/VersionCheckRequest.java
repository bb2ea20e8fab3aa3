package app.callbacks;

import android.util.Base64;

import com.sybelix.setcallertune2020.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request posting app_id "29" and version "5.4" with a Basic Authorization header.
 */
public class VersionCheckRequest extends d.a.b.w.i {

    public VersionCheckRequest(MainActivity activity, int method, String url, d.a.b.p.b_2 responseListener, d.a.b.p.a errorListener) {
        super(method, url, responseListener, errorListener);
    }

    @Override
    public Map<String, String> j() throws d.a.b.a {
        HashMap<String, String> params = new HashMap<>();

        String credentials = "API_USERNAME"+":"+"API_PASSWORD";    //Uname:Password

        // NO_WRAP keeps the Base64 output on one line, so no newline ends up in the header value.
        String auth = "Basic "+ Base64.encodeToString(credentials.getBytes(),Base64.NO_WRAP);

        params.put("Authorization",auth);

        return params;

    }

    @Override
    public Map<String, String> k() throws d.a.b.a {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_id",String.valueOf(29));
        // String.valueOf(5.4) gives "5.4".
        params.put("version",String.valueOf(5.4));

        return params;
    }
}
