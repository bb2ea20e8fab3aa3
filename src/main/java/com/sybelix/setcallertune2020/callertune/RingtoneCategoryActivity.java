/*
 * Shows the ringtone categories fetched from a remote JSON service, each with an id, a name and an
 * icon address, in a vertical list through RingtoneCategoryAdapter. loadCategories builds a fresh
 * Volley queue and an authenticated POST request. Its response replaces the contents of the shared
 * categories list and refreshes the adapter. The method runs from onCreate and again from every
 * onResume, so a first launch sends two requests. Because each response clears the list first, the
 * rows shown come from whichever response is handled last.
 */
package com.sybelix.setcallertune2020.callertune;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sybelix.setcallertune2020.R;

import wallpaper.ui.RingtoneCategoryAdapter;
import ad.display.AdActivity;
import ad.display.AdPreferences;
import app.model.RingtoneInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RingtoneCategoryActivity extends AdActivity {
    public ImageView backButton;
    public RecyclerView recyclerView;
    public ArrayList<RingtoneInfo> categories;
    public RingtoneCategoryAdapter adapter;
    /**
     * Prefix taken from AUDIO_CATEGORY_IMG_URL in the latest response and joined to each icon file
     * name.
     */
    public String imageBaseUrl;
    /**
     * Both the queue and the request are replaced with new instances on each loadCategories call.
     */
    public RequestQueue requestQueue;
    public StringRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone_category);
        AdPreferences.getInstance(this).setUserInSplashStart(false);
        RelativeLayout relativeLayout = findViewById(R.id.rel_banner);
        loadBannerAd(relativeLayout);
        recyclerView = findViewById(R.id.ringtone_cate_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        categories = new ArrayList<>();
        // The adapter shares the categories list, so responses edit that list in place and then
        // notify.
        adapter = new RingtoneCategoryAdapter(this,categories);
        recyclerView.setAdapter(adapter);
        TextView textView = findViewById(R.id.toolbar_title);
        textView.setText("Ringtone");
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        loadCategories();
    }

    public final void loadCategories(){
        requestQueue = Volley.newRequestQueue(this);
        request = new StringRequest(
                Request.Method.POST,
                "https://api.callertune.example/service/audioCategory/format/json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null){
                            try{
                                Log.e("RingtoneCategory","RESPONSE"+response);
                                JSONObject jsonObject = new JSONObject(response);
                                // A response lacking AUDIO_CATEGORY_IMG_URL or audioCategory
                                // leaves the current list and adapter untouched.
                                if (jsonObject.has("AUDIO_CATEGORY_IMG_URL")){
                                    imageBaseUrl = jsonObject.getString("AUDIO_CATEGORY_IMG_URL");
                                    if (jsonObject.has("audioCategory")){
                                        JSONArray jsonArray = jsonObject.getJSONArray("audioCategory");
                                        // the list is reloaded on every resume, so drop the previous entries
                                        categories.clear();
                                        for (int i = 0;i<jsonArray.length();i++){
                                            String ringId,ringName,ringImg;
                                            JSONObject cateObject = jsonArray.getJSONObject(i);
                                            // Entries missing any of the three keys are skipped.
                                            // For example, a base "B/" and icon "pop.png" give the
                                            // stored address "B/pop.png".
                                            if (cateObject.has("audiocat_id") && cateObject.has("audio_category") && cateObject.has("audio_category_icon") ){
                                                ringId = cateObject.getString("audiocat_id");
                                                ringName = cateObject.getString("audio_category");
                                                ringImg = cateObject.getString("audio_category_icon");
                                                String ringImgUrl =imageBaseUrl+ringImg;
                                                Log.e("RingtoneCategory","Inster Successfully"+ringImgUrl);
                                                categories.add(new RingtoneInfo(ringId,ringName,ringImgUrl));
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the list keeps whatever the previous response filled in.
                        Log.e("RingtoneCategory","VolleyError"+error);

                    }
                }
        ){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The same Basic authentication header is used as on the ringtone list screen. No
                // getParams override is given, so the POST carries no form fields.
                String creds =String.format("%s:%s","API_USER","API_PASSWORD");
                String auth = "Basic "+ Base64.encodeToString(creds.getBytes(),Base64.NO_WRAP);
                headers.put("Authorization",auth);
                return headers;
            }
        };

        requestQueue.add(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to this screen, in addition to the load started in onCreate.
        loadCategories();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
