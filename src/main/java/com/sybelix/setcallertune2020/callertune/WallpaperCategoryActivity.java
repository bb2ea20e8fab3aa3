/*
 * Lists wallpaper categories in a CircleRecyclerView, fetched with a POST that carries a Basic
 * Authorization header. loadCategories shows the progress bar; on a "1" status it rebuilds the
 * categories list from the wallpaperCategory array, prefixing each icon name with
 * WALLPAPER_CATEGORY_IMG_URL, then notifies the adapter. It runs in onCreate and again in every
 * onResume, so first display sends two requests.
 */
package com.sybelix.setcallertune2020.callertune;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.AuthFailureError;
import com.sybelix.setcallertune2020.R;
import com.sybelix.setcallertune2020.clrs.widget.CircleRecyclerView;

import wallpaper.ui.WallpaperCategoryAdapter;
import ad.display.AdActivity;
import ad.display.AdPreferences;
import app.model.RingtoneSummary;
import app.ui.transform.DepthPageTransformer;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperCategoryActivity extends AdActivity {

    /**
     * Handed to the adapter in onCreate; loadCategories clears and refills this same instance
     * rather than replacing it.
     */
    public ArrayList<RingtoneSummary> categories;
    public WallpaperCategoryAdapter categoryAdapter;
    public CircleRecyclerView categoryRecyclerView;
    public ImageView backButton;
    /**
     * Set from the response before the array is read; if a response lacks it, the previous value,
     * or null on the first load, is used as the prefix.
     */
    public String categoryImageBaseUrl;

    public ProgressBar progressBar;

    /**
     * progressBar must already be assigned when this runs, which is why onCreate finds it before
     * the first call.
     */
    public final void loadCategories(){

        progressBar.setVisibility(View.VISIBLE);

        // POST request for the wallpaper categories
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, "https://wallpaper-api.example/service/WallpaperCategory/format/json", new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                // Hidden as soon as any response arrives, whether or not it parses.
                progressBar.setVisibility(View.GONE);
                if (s != null) {
                    try {
                        JSONObject object = new JSONObject(s);
                        if(object.has("status")) {
                            if (object.getString("status").equals("1")) {
                                if(object.has("WALLPAPER_CATEGORY_IMG_URL")) {
                                    categoryImageBaseUrl = object.getString("WALLPAPER_CATEGORY_IMG_URL");
                                }
                                if(object.has("wallpaperCategory")) {
                                    JSONArray array = object.getJSONArray("wallpaperCategory");
                                    // the list is reloaded on every resume, so drop the previous entries
                                    categories.clear();
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonObject = array.getJSONObject(i);
                                        // Entries missing any of the three keys are skipped; the
                                        // rest keep the server's order.
                                        if (jsonObject.has("wallcat_id") && jsonObject.has("wallpaper_category") && jsonObject.has("wallpaper_category_icon")) {
                                            String categoryId = jsonObject.getString("wallcat_id");
                                            String categoryName = jsonObject.getString("wallpaper_category");
                                            String categoryUrl = categoryImageBaseUrl + jsonObject.getString("wallpaper_category_icon");
                                            Log.e("WallpaperCate","Category Insterted :"+categoryName);
                                            categories.add(new RingtoneSummary(categoryId, categoryName, categoryUrl));
                                        }
                                    }
                                    // tell the adapter its data changed
                                    categoryAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError t) {
                Log.e("WallpaperCate","Response Error :"+t);
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String auth_id = "API_USER";
                String auth_key = "API_PASSWORD";
                String value = auth_id+":"+auth_key;
                params.put("Authorization", "Basic " + Base64.encodeToString(value.getBytes(),Base64.NO_WRAP));
                return params;
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_category);
        AdPreferences.getInstance(this).setUserInSplashStart(false);
        RelativeLayout rel_banner = findViewById(R.id.rel_banner);
        progressBar = findViewById(R.id.progressBar);
        loadBannerAd(rel_banner);
        TextView titleView = findViewById(R.id.toolbar_title);
        titleView.setText("Wallpaper");
        categoryRecyclerView = findViewById(R.id.wallpaper_cate_view);
        categoryRecyclerView.setViewMode(new DepthPageTransformer());
        categoryRecyclerView.setNeedCenterForce(true);
        categoryRecyclerView.setNeedLoop(true);
        LinearLayoutManager mLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        categoryRecyclerView.setLayoutManager(mLayout);
        categoryRecyclerView.setHasFixedSize(true);
        // Created before loadCategories, because the response handler clears and fills this list.
        categories = new ArrayList<>();
        categoryAdapter = new WallpaperCategoryAdapter(this, categories);
        categoryRecyclerView.setAdapter(categoryAdapter);
        loadCategories();
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    public void onPause() {
        super.onPause();
    }

    /**
     * Reloads on each return to the screen; the clear() in the response handler keeps repeated
     * loads from duplicating entries.
     */
    public void onResume() {
        super.onResume();
        loadCategories();
    }
}
