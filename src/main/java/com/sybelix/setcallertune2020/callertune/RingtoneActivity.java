/*
 * Lists the ringtones of one category, fetched page by page from a remote JSON service and shown
 * in a vertical list through RingtoneAdapter. The category name and id arrive as the intent extras
 * "cate" and "id", and the id is posted with each request together with the current pageOffset.
 * loadRingtones appends each valid item of a response to the shared ringtones list. The scroll
 * listener raises pageOffset and calls loadRingtones again once the last row is reached, until
 * hasMore turns false. onStop halts any preview the adapter is still playing.
 */
package com.sybelix.setcallertune2020.callertune;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sybelix.setcallertune2020.R;

import wallpaper.ui.RingtoneAdapter;
import ad.display.AdActivity;
import app.model.RingtoneDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RingtoneActivity extends AdActivity {
    public RecyclerView recyclerView;
    public ImageView backButton;
    public String categoryName;
    public TextView titleView;
    public ArrayList<RingtoneDetail> ringtones;
    public RingtoneAdapter adapter;
    public String categoryId;
    public String audioBaseUrl;
    public LinearLayoutManager layoutManager;
    /**
     * Stays true until a page returns fewer than 10 items or the server answers with a status
     * other than "1". Once it is false, reaching the end only shows a toast.
     */
    public boolean hasMore = true;
    /**
     * Index of the last row that triggered a load. Comparing against it keeps repeated onScrolled
     * calls at the same bottom row from requesting another page.
     */
    public int lastPosition = 0;
    /**
     * Page number sent as the offset field. It starts at 0 and is raised by one before each
     * further request.
     */
    public int pageOffset = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);
        recyclerView = findViewById(R.id.ringtone_view);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        RelativeLayout relativeLayout = findViewById(R.id.rel_banner);

        loadBannerAd(relativeLayout);

        // The adapter is built over this same list, so responses only append to it and then call
        // notifyDataSetChanged.
        ringtones = new ArrayList<>();
        adapter = new RingtoneAdapter(this,ringtones);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        categoryName = getIntent().getStringExtra("cate");
        categoryId = getIntent().getStringExtra("id");
        Log.e("RingTone","CateId :"+categoryId);
        titleView = findViewById(R.id.toolbar_title);
        titleView.setText(categoryName);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        // hasMore still holds its initial true here, so the first page is always requested.
        if (hasMore){
            loadRingtones();
        }

    }

    // Loads the next page once the last item of the list becomes visible
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            // With no rows yet, scrolling loads nothing; the first page comes only from onCreate.
            if (recyclerView.getAdapter().getItemCount() == 0)
                return;
            int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            // For example, after a first page of 10 rows, showing row 9 gives 9 == 10 - 1.
            // lastPosition is 0, so it becomes 9 and pageOffset goes to 1. Later scroll events at
            // row 9 are ignored until a new page adds rows.
            if (lastVisible != -1 && lastVisible == recyclerView.getAdapter().getItemCount() - 1) {
                if (lastPosition != lastVisible) {
                    lastPosition = lastVisible;
                    Log.e("RingTone","LoadMore");
                    Log.e("RingTone","Load Index"+lastPosition);
                    if(hasMore){
                        // pageOffset is raised before loadRingtones because getParams reads the
                        // field itself when the request body is built.
                        pageOffset++;
                        loadRingtones();
                    }else {
                        Toast.makeText(RingtoneActivity.this, "No More Ringtone", Toast.LENGTH_SHORT).show();
                    }
                    Log.e("RingTone","Load More status"+hasMore);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }
    };

    public final void loadRingtones(){
        StringRequest request = new StringRequest(
                Request.Method.POST,
                "https://api.callertune.example/service/audioList/format/json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("RingTone","Responce: "+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("status")){
                                if (jsonObject.getString("status").equals("1")){
                                    if (jsonObject.has("AUDIO_URL")){
                                        audioBaseUrl = jsonObject.getString("AUDIO_URL");
                                        if (jsonObject.has("data")){
                                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                                            // A page shorter than 10 items is taken as the last. A
                                            // page of exactly 10 leaves hasMore true, so one more
                                            // request is made.
                                            if (jsonArray.length()<10){
                                                hasMore = false;
                                            }
                                            for (int i = 0;i<jsonArray.length();i++){
                                                String ringId="";
                                                String ringName="";
                                                String ringDuration="";
                                                String ringFilename="";
                                                String ringUrl="";
                                                JSONObject detailObject = jsonArray.getJSONObject(i);
                                                // Items without status "1", or missing any of
                                                // audio_id, name, duration or audio, are skipped
                                                // without error.
                                                if (detailObject.has("status")){
                                                    if (detailObject.getString("status").equals("1")){
                                                        if (detailObject.has("audio_id") && detailObject.has("name") && detailObject.has("duration") && detailObject.has("audio")){
                                                            ringId = detailObject.getString("audio_id");
                                                            ringName = detailObject.getString("name");
                                                            ringDuration = detailObject.getString("duration");
                                                            ringFilename = detailObject.getString("audio");
                                                            // The playable address is the response's AUDIO_URL
                                                            // with the file name appended directly, with no
                                                            // separator added.
                                                            ringUrl = audioBaseUrl+ringFilename;

                                                            Log.e("RingTone","Insert Successfully:"+ringFilename);
                                                            ringtones.add(new RingtoneDetail(ringId,ringName,ringFilename,ringDuration,ringUrl));
                                                        }
                                                    }
                                                }

                                            }
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                }else {
                                    // Any status other than "1" ends paging for this screen.
                                    hasMore = false;
                                    Log.e("RingTone","Status 0 No More Data");
                                    Toast.makeText(RingtoneActivity.this, "No More Ringtone", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                            // Refreshing here lets rows added before the parse failure appear.
                            adapter.notifyDataSetChanged();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A network failure is only logged. hasMore is unchanged and pageOffset
                        // keeps its raised value.
                        Log.e("RingTone","Responce Error: "+error);
                    }
                }
        ){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Every request carries HTTP Basic authentication built from a fixed user and
                // password pair. It is Base64-encoded with NO_WRAP so the header value has no line
                // break.
                String creds =String.format("%s:%s","API_USER","API_PASSWORD");
                String auth = "Basic "+ Base64.encodeToString(creds.getBytes(),Base64.NO_WRAP);
                headers.put("Authorization",auth);
                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                HashMap<String,String> data = new HashMap<String , String>();
                // Both values go as form fields of the POST; categoryId is the "id" intent extra.
                data.put("audiocat_id",categoryId);
                String ringPageIndex = ""+pageOffset;
                data.put("offset",ringPageIndex);
                return data;
            }
        };

        // A new request queue is created for every page.
        Volley.newRequestQueue(this).add(request);

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("RingTone","Stop");
        // Stop the ringtone preview that is still playing
        if (!adapter.currentUrl.equals("")) {
            // A non-empty currentUrl marks an active preview at playingPosition. Clearing that
            // row's flag and refreshing the row resets its display, and emptying currentUrl keeps
            // this block from running again for the same preview.
            adapter.ringtones.get(adapter.playingPosition).flagged = false;
            int position = adapter.playingPosition;
            adapter.notifyItemRangeChanged(position, 1);
            adapter.currentUrl = "";
            // The player is stopped, released and set to null, so the adapter holds no usable
            // player afterwards. This block expects player to be set whenever currentUrl is
            // non-empty.
            adapter.player.stop();
            adapter.player.release();
            adapter.player = null;
            Log.e("MUSICPLAY","SET_PAUSE_102_"+adapter.playingPosition);
        }
    }

}
