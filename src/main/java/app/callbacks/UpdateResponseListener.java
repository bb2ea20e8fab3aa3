/*
 * Handles MainActivity's version check response. When status is false and message equals "Update",
 * it marks the update as forced unless forceUpdate is "0", then shows the update dialog with the
 * response's link. Any other response is ignored.
 */
package app.callbacks;

import com.android.volley.Response;

import com.sybelix.setcallertune2020.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateResponseListener implements Response.Listener<String> {

    public final MainActivity activity;

    public UpdateResponseListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        if(response != null) {

            try {
                JSONObject jsonObject = new JSONObject(response);
                if(jsonObject.has("status") && jsonObject.has("message")){
                    if(!jsonObject.getBoolean("status") && jsonObject.getString("message").equals("Update")){
                        // Read before the forceUpdate key, so a missing link throws first and
                        // leaves activity.forceUpdate unchanged.
                        String updatedUrl = jsonObject.getString("link");
                        // Any value other than the string "0" forces the update. The flag is only
                        // set here and never cleared.
                        if(!jsonObject.getString("forceUpdate").equals("0"))    {
                            activity.forceUpdate = true;
                        }
                        MainActivity.showUpdateDialog(activity,updatedUrl);


                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }
}
