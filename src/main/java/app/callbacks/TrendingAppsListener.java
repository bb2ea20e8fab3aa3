/*
 * Fills StartActivity's trending list from the server response. When status is true, it stores the
 * icon base URL on the activity and turns each result entry into a TrendingApp whose logo is that
 * base plus the entry's icon. It adds these to activity.appList and then refreshes
 * activity.appAdapter.
 */
package app.callbacks;

import com.android.volley.Response;

import android.util.Log;

import com.sybelix.setcallertune2020.StartActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendingAppsListener implements Response.Listener<String> {

    public final StartActivity activity;

    public TrendingAppsListener(StartActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        if (response != null) {
            Log.e(StartActivity.TAG,"Response:"+response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A response missing any of the three keys, or with status false, is ignored
                // without error.
                if(jsonObject.has("status") && jsonObject.has("APP_ICON_URL") && jsonObject.has("result")){
                    if(jsonObject.getBoolean("status")){
                        activity.iconBaseUrl = jsonObject.getString("APP_ICON_URL");
                        JSONArray dataArray = jsonObject.getJSONArray("result");
                        for(int i = 0; i < dataArray.length();i++){
                            JSONObject dataObject = dataArray.getJSONObject(i);
                            // An entry missing a field is skipped on its own, and the rest of the
                            // list still loads.
                            if(dataObject.has("application_link") && dataObject.has("application_name") && dataObject.has("icon")){
                                String packageId = dataObject.getString("application_link");
                                String appName = dataObject.getString("application_name");
                                // The two strings are joined as they are, with no separator added.
                                String logo = activity.iconBaseUrl+dataObject.getString("icon");
                                Log.e(StartActivity.TAG,"insert"+appName);
                                activity.appList.add(new TrendingApp(appName,packageId,logo));
                            }
                        }
                        // If an entry throws JSONException partway, the entries added before it
                        // stay in appList, but this refresh is skipped.
                        activity.appAdapter.notifyDataSetChanged();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
