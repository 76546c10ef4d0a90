/*
 * Activity that lists videos of the type passed in the "type" intent extra, with a banner AdView
 * and an action bar title chosen from that type. Pages come from NetworkController.getvideo and
 * are shown in a RecyclerView through VideoAdapter. Page 1 loads on start and on pull-to-refresh;
 * later pages load when the adapter's load-more callback raises current_page and loadMore appends
 * a "load" placeholder row. getvideolist's callbacks either remove that placeholder or clear the
 * list, depending on current_page, so arraylist, current_page and the placeholder must change
 * together. The AdView follows the activity's pause, resume and destroy calls.
 */
package com.telvono.milifestyle;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telvono.milifestyle.Adapter.VideoAdapter;
import com.telvono.milifestyle.Rest.LoadingDialog;
import com.telvono.milifestyle.Rest.NetworkController;
import com.telvono.milifestyle.Rest.ResponseListener;
import com.telvono.milifestyle.util.CheckNetwork;
import com.telvono.milifestyle.util.VideoPojo;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class VideoList extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recyclerview;
    public ArrayList<VideoPojo> arraylist;
    VideoAdapter videoAdapter;
    SearchView search_bar;
    private int currentpage=0;
    int pagecount=1;
    SwipeRefreshLayout swipeRefreshLayout;
    String type="";

    private AdView oAdView;

    private boolean userScrolled = true;
    private boolean loading = true;
    /**
     * Page number of the last request, starting at 1; a value above 1 means loadMore appended a
     * placeholder row.
     */
    private int current_page=1;

    LinearLayoutManager mLayoutManager;

    int pastVisiblesItems, visibleItemCount, totalItemCount,firstVisibleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar() returns null when the theme has no action bar, so this activity
        // needs a theme that provides one.
        actionBar.setDisplayHomeAsUpEnabled(true);

        arraylist=new ArrayList<>();

        oAdView = findViewById(R.id.ads2);
        // The listed device is registered as a test device, so the banner shows test ads on it.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("A524377B673DED04D70EB4ABCF4A6EFE").build();
        oAdView.loadAd(adRequest);

        type = getIntent().getStringExtra("type");
        // The extra must be present, since equals is called on it; any value other than "1" or "3"
        // gets the product title.
        if(type.equals("1")){
            actionBar.setTitle("Training Video");
        }
        else if(type.equals("3")){
            actionBar.setTitle("Award Video");
        }
        else {
            actionBar.setTitle("Product Video");
        }

        // init() has to run before recyclerview is used further down.
        init();

        swipeRefreshLayout=findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // call get video list api

        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // check Internet connection
                        if (CheckNetwork.isInternetAvailable(VideoList.this)) {
                            swipeRefreshLayout.setRefreshing(true);
                            // The spinner is turned on here and turned off in both callbacks of
                            // getvideolist.
                            getvideolist(current_page);
                        } else {
                            Toast.makeText(VideoList.this, "No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );


        videoAdapter = new VideoAdapter(arraylist, this);
        recyclerview.setAdapter(videoAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerview.setLayoutManager(mLayoutManager);


        recyclerview.setItemAnimator(new DefaultItemAnimator());
        videoAdapter.setLoadMoreListener(new VideoAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Posting runs the page increment and the placeholder insert after the current
                // RecyclerView pass instead of inside the adapter's callback.
                recyclerview.post(new Runnable() {
                    @Override
                    public void run() {
                        // The page number is raised before the request and lowered again if the
                        // device is offline or the request fails.
                        current_page++;
                        loadMore(current_page);
                    }
                });
            }
        });

    }

    private void init() {
        recyclerview=findViewById(R.id.recyclerview);
    }


    /**
     * Requests one page; for status "1" it appends one VideoPojo per "data" element, numbered by
     * its index within that page, and for any other status it shows msg in a toast. The spinner is
     * turned off after either outcome.
     */
    void getvideolist(int page) {
        NetworkController.getInstance().getvideo(page,type, new LoadingDialog(this), new ResponseListener() {
            @Override
            public void onResponseSuccess(Response response, Dialog loadingDialog) throws IOException, JSONException {
                // A later page drops the trailing "load" placeholder before isSuccessful is
                // checked, and a successful page 1 clears the list and tells the adapter, so its
                // rows are not appended twice and its end may load page 2 again.
                if (current_page > 1) {
                    // drop the loading placeholder
                    arraylist.remove(arraylist.size() - 1);
                    videoAdapter.notifyDataSetChanged();
                    videoAdapter.notifyDataChanged();
                } else if (response.isSuccessful()) {
                    arraylist.clear();
                    videoAdapter.notifyDataChanged();
                }
                if (response.isSuccessful()) {
                    // The body is turned into text with toString and parsed, so a body that is not
                    // a JSON object with "msg" and "status", plus "data" when status is "1",
                    // throws JSONException.
                    JSONObject jsonObj = new JSONObject(response.body().toString());
                    String msg = jsonObj.getString("msg");
                    String status = jsonObj.getString("status");
                    if (status.equals("1")) {


                        JSONArray dataArray = jsonObj.getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject myData = dataArray.getJSONObject(i);
                            arraylist.add(new VideoPojo(i, "currnt",
                                    myData.getString("id"),
                                    myData.getString("video_thumbnail"),
                                    myData.getString("add_date"),
                                    myData.getString("video_name"),
                                    myData.getString("video_link"),
                                    myData.getString("video_description")
                            ));
                        }

                        videoAdapter.notifyDataChanged();
                        videoAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(VideoList.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponseFailure(Throwable t, Dialog loadingDialog) {
                Toast.makeText(VideoList.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                // Only load-more raises current_page above 1 and adds a placeholder, so only that
                // case is rolled back; a failed first page leaves the current rows in place.
                if (current_page > 1) {
                    // drop the loading placeholder and go back to the last page shown
                    arraylist.remove(arraylist.size() - 1);
                    current_page--;
                    videoAdapter.notifyDataChanged();
                }
            }
        });
    }

    /**
     * Every item is reported as handled; only the home (up) button acts, going back as the Back
     * key does.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id==android.R.id.home)
        {
            onBackPressed();
        }

        return true;
    }
    @Override
    protected void onPause() {
        if (oAdView != null) {
            oAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (oAdView != null) {
            oAdView.resume();
        }
        super.onResume();
    }

    /** Called before the activity is destroyed. */
    @Override
    protected void onDestroy() {
        // The AdView is destroyed before the activity, so the banner does not outlive the screen
        // it is shown in.
        if (oAdView != null) {
            oAdView.destroy();
        }
        super.onDestroy();
    }

    private void loadMore(int current_page) {
        // The placeholder has type "load" and null fields; the callbacks remove it by position as
        // the last row.
        arraylist.add(new VideoPojo(0, "load", null,null,null,null,null,null));
        videoAdapter.notifyItemInserted(arraylist.size() - 1);
        if (CheckNetwork.isInternetAvailable(VideoList.this)) {
            getvideolist(current_page);
        } else {
            Toast.makeText(VideoList.this, "No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
            arraylist.remove(arraylist.size() - 1);
            // VideoList.this is needed because the parameter hides the field; undoing the
            // increment lets the next load-more ask for the same page again.
            VideoList.this.current_page--;
            videoAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        if (CheckNetwork.isInternetAvailable(VideoList.this)) {
            // The list is not cleared here: setting page 1 makes a successful response clear it in
            // getvideolist, so the old rows stay visible until the new ones arrive.
            current_page = 1;
            getvideolist(current_page);
        } else {
            Toast.makeText(VideoList.this, "No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
        }
    }


}
