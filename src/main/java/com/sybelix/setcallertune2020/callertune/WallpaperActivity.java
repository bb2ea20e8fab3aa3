/*
 * Shows the wallpapers of one category in a two-column grid, fetched from a JSON web service.
 * onCreate reads the category id and name from the intent, builds the adapter over the static
 * wallpapers list and a non-cancelable loading dialog, then calls loadWallpapers. Each response
 * appends that page's wallpapers, building each URL from the WALLPAPER_URL prefix plus the file
 * name. If the page held 10 or more entries, the method bumps offset and requests the next page
 * itself, so pages are fetched one after another until the dialog is dismissed. The scroll
 * listener only logs the last visible position and shows a toast at the bottom.
 */
package com.sybelix.setcallertune2020.callertune;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.sybelix.setcallertune2020.BackPressHandler;
import com.sybelix.setcallertune2020.R;

import wallpaper.ui.WallpaperAdapter;
import ad.display.AdActivity;
import app.model.Wallpaper;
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

public class WallpaperActivity extends AdActivity {

    /**
     * Static and replaced by a new list in each onCreate before being handed to the adapter;
     * responses append to it.
     */
    public static ArrayList<Wallpaper> wallpapers;
    public RecyclerView recyclerView;
    public WallpaperAdapter wallpaperAdapter;
    public String categoryId, imageBaseUrl, categoryName;
    public TextView titleView;
    public ImageView backButton;
    public Dialog loadingDialog;
    /**
     * Page number sent as the "offset" POST parameter. It starts at 0 and rises by one per full
     * page, so it counts pages, not items.
     */
    public int offset = 0;
    /**
     * Cleared when a page returns fewer than 10 items or the status is not "1"; once false, it
     * ends the chain of requests.
     */
    public boolean hasMore = true;
    /**
     * Last adapter position at which the scroll listener saw the bottom of the list; it only lets
     * each new bottom position be logged once.
     */
    public int lastLoadIndex = 0;

    /**
     * Each call builds a new Volley request queue and sends one POST with the current offset.
     * Paging is driven from onResponse, not from scrolling. For example, a page of 10 items moves
     * offset from 0 to 1 and calls this again, and a following page of 4 items clears hasMore and
     * dismisses the dialog. Errors and malformed JSON also dismiss the dialog and end the chain.
     */
    public final void loadWallpapers() {
        // POST request; keeps requesting the next page while full pages come back
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, "https://wallpaper-api.example/service/wallpaperList/format/json", new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                if (s != null) {
                    Log.e("WallPaperActivity", "Response Success:" + s);
                    if (loadingDialog != null) {
                        // Shown on every successful response, including the first page, and kept
                        // up until one of the dismiss calls below runs.
                        loadingDialog.show();
                    }
                    try {
                        JSONObject object = new JSONObject(s);
                        if (object.has("status")) {
                            if (object.getString("status").equals("1")) {
                                if (object.has("WALLPAPER_URL")) {
                                    imageBaseUrl = object.getString("WALLPAPER_URL");
                                    if (object.has("data")) {
                                        JSONArray array = object.getJSONArray("data");
                                        Log.e("AlexSizeee",array.length()+"");
                                        // A page shorter than 10 entries is taken as the last one,
                                        // so a full page from the server is expected to hold 10.
                                        if(array.length() < 10){
                                            hasMore = false;
                                        }
                                        for (int index = 0; index < array.length(); index++) {
                                            JSONObject jsonObject = array.getJSONObject(index);
                                            // Entries lacking w_id or wallpaper are skipped
                                            // without stopping the page.
                                            if (jsonObject.has("w_id") && jsonObject.has("wallpaper")) {
                                                String id = jsonObject.getString("w_id");
                                                String fileName = jsonObject.getString("wallpaper");
                                                String url = imageBaseUrl + fileName;
                                                Log.e("WallPaperActivity", "Insert Successfully" + url);
                                                wallpapers.add(new Wallpaper(id, fileName, url));
                                            }
                                        }
                                        if(hasMore){
                                            Log.e("WallPaperActivity", "Load More Data");
                                            offset = offset + 1;
                                            // The next request is only queued here, so
                                            // notifyDataSetChanged below still runs and the grid
                                            // refreshes once per page.
                                            loadWallpapers();
                                        }else{
                                            if (loadingDialog != null) {
                                                loadingDialog.dismiss();
                                            }
                                        }

                                        // tell the adapter its data changed
                                        wallpaperAdapter.notifyDataSetChanged();

                                    }
                                }
                            } else {
                                // A status other than "1" ends paging and dismisses the dialog;
                                // the list keeps whatever earlier pages added.
                                hasMore = false;
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError t) {
                Log.e("WallPaperActivity", "Response Error:" + t.getMessage());
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String auth_id = "API_USER";
                String auth_key = "API_PASSWORD";
                String value = auth_id + ":" + auth_key;
                params.put("Authorization", "Basic " + Base64.encodeToString(value.getBytes(), Base64.NO_WRAP));
                return params;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("wallcat_id", categoryId);
                params.put("offset", String.valueOf(offset));
                return params;
            }
        });
    }

    /**
     * The cast below works with the GridLayoutManager set in onCreate because GridLayoutManager
     * extends LinearLayoutManager.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView.getAdapter().getItemCount() != 0) {
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (lastVisibleItem != RecyclerView.NO_POSITION) {
                    if (lastVisibleItem == recyclerView.getAdapter().getItemCount() - 1) {
                        // Logs only the first time a given last position is reached; it does not
                        // start a request.
                        if (lastLoadIndex != lastVisibleItem) {
                            lastLoadIndex = lastVisibleItem;
                            Log.e("WallPaperActivity", "LoadMore");
                            Log.e("WallPaperActivity", "Load Index" + lastLoadIndex);
                        }
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // canScrollVertically(1) is false at the bottom of the list, so every scroll-state
            // change there shows the toast.
            if (!recyclerView.canScrollVertically(1)) {
                Toast.makeText(WallpaperActivity.this, "No More WallPaper", Toast.LENGTH_SHORT).show();
            }
        }
    };
    @Override
    public void onBackPressed() {

        BackPressHandler.handle(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        RelativeLayout rel_banner = findViewById(R.id.rel_banner);
        loadBannerAd(rel_banner);
        categoryName = getIntent().getStringExtra("name");
        categoryId = getIntent().getStringExtra("id");
        titleView = findViewById(R.id.toolbar_title);
        titleView.setText(categoryName);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.wallpaper_view);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        // A fresh list per activity instance, created before loadWallpapers so responses have
        // somewhere to go.
        wallpapers = new ArrayList<>();
        wallpaperAdapter = new WallpaperAdapter(this, wallpapers);
        recyclerView.setAdapter(wallpaperAdapter);
        recyclerView.addOnScrollListener(scrollListener);
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.dialog_loading);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(loadingDialog.getWindow().getAttributes());
        loadingDialog.getWindow().setAttributes(lp);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back or an outside tap cannot close it while pages load.
        loadingDialog.setCancelable(false);
        loadWallpapers();


    }

    public void onResume() {
        super.onResume();
    }
}
