/*
 * Shows a scrolling list of videos for the "type" extra of the launching intent, loading page 1
 * once the swipe layout is attached and a further page each time the adapter reports it reached
 * the end. The adapter's load-more callback raises current_page and calls loadMore. loadMore
 * appends an all-null placeholder item and then calls getvideolist, which asks MNetworkController
 * for that page. On success the placeholder is dropped when current_page is above 1 and the parsed
 * items are appended. current_page and arraylist are shared by all these callbacks, so the
 * placeholder added before a request is removed by the success, failure or offline path.
 */
package com.telvono.milifestyle;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.telvono.milifestyle.Adapter.MVideoAdapter;
import com.telvono.milifestyle.Rest.MLoadingDialog;
import com.telvono.milifestyle.Rest.MNetworkController;
import com.telvono.milifestyle.Rest.MResponseListener;
import com.telvono.milifestyle.util.CheckNetwork;
import com.telvono.milifestyle.util.MVideoPojo;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Lists videos of one type by asking the server page by page and appending
 * each page as the adapter scrolls to its end.
 */
public class MVideoListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * type comes from the "type" extra and is sent with every page request; category_name only
     * sets the action bar title.
     */
    String type = "", category_name = "";

    /**
     * The same list instance is handed to MVideoAdapter, so the adds and removes below change what
     * it shows once it is notified; while a next-page request is in flight, its last entry is the
     * placeholder.
     */
    public ArrayList<MVideoPojo> arraylist;
    private AdView oAdView;
    MVideoAdapter videoAdapter;

    /**
     * Page number of the most recent request. It starts at 1; it is raised before each loadMore
     * call and lowered again if the device is offline or the request fails.
     */
    private int current_page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mvideo_list);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        arraylist = new ArrayList<>();

        // The ads SDK is initialized with the app id from resources before the banner below is
        // asked to load.
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));

        recyclerview = findViewById(R.id.mrecyclerview);
        oAdView = findViewById(R.id.ads2);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("A524377B673DED04D70EB4ABCF4A6EFE")
                .build();
        oAdView.loadAd(adRequest);

        Intent i = getIntent();
        type = i.getStringExtra("type");
        category_name = i.getStringExtra("category_name");
        actionBar.setTitle(category_name);
        swipeRefreshLayout = findViewById(R.id.mswiperefreshlayout);

        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting defers the first load until the layout is attached, so setRefreshing(true) shows
        // the spinner; when offline only a toast appears and the list stays empty.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {

                if (CheckNetwork.isInternetAvailable(MVideoListActivity.this)) //returns true if internet available
                {
                    swipeRefreshLayout.setRefreshing(true);

                    getvideolist(current_page);


                } else {
                    Toast.makeText(MVideoListActivity.this, "No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
                }


            }
        });


        videoAdapter = new MVideoAdapter(arraylist, MVideoListActivity.this);
        recyclerview.setAdapter(videoAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        videoAdapter.setLoadMoreListener(new MVideoAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page increment and the placeholder insert run on a later pass of the
                // RecyclerView's message queue, outside the callback that reported the end of the
                // list.
                recyclerview.post(new Runnable() {
                    @Override
                    public void run() {
                        // Worked case: after page 1, the first scroll to the end makes
                        // current_page 2 and requests page 2; if that fails or the device is
                        // offline it drops back to 1, so the next scroll to the end asks for page
                        // 2 again.
                        current_page++;
                        loadMore(current_page);

                    }
                });

            }
        });

    }

    /**
     * The parameter shadows the field: the page sent to the server is the argument, while the
     * placeholder checks below read the field through MVideoListActivity.this.
     */
    void getvideolist(int current_page) {
        MNetworkController.getInstance().getvideo(current_page, type, new MLoadingDialog(this), new MResponseListener() {

            @Override
            public void onResponseSuccess(Response response, Dialog dialog) throws IOException, JSONException {
                if (response.isSuccessful()) {
                    // The body is parsed from its toString, so it must render as JSON text holding
                    // a "data" array; a JSONException leaves through the throws clause of
                    // onResponseSuccess.
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());
                    // drop the loading placeholder added by loadMore
                    if (MVideoListActivity.this.current_page > 1) {
                        arraylist.remove(arraylist.size() - 1);
                    }


                    // On page 1 there is no placeholder to remove, which is why the removal above
                    // is guarded by current_page > 1.
                    JSONArray jsonArray = jsonObject1.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jresponce = jsonArray.getJSONObject(i);
                        // The first argument is the item's index within this page, so it restarts
                        // at 0 on every page; "currnt" is passed as the same fixed value for each
                        // item.
                        arraylist.add(new MVideoPojo(i, "currnt", jresponce.getString("id"), jresponce.getString("video_thumbnail"), jresponce.getString("add_date"), jresponce.getString("video_name"), jresponce.getString("video_link"), jresponce.getString("video_description")));
                    }
                    videoAdapter.notifyDataChanged();
                }
                // This and the spinner stop also run for an unsuccessful HTTP response; in that
                // case the list is not touched, so a placeholder from loadMore stays at its end
                // and current_page is not lowered.
                videoAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponseFailure(Throwable t, Dialog dialog) {
                Toast.makeText(MVideoListActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                if (MVideoListActivity.this.current_page > 1) {
                    // drop the loading placeholder and go back to the last page shown
                    arraylist.remove(arraylist.size() - 1);
                    MVideoListActivity.this.current_page--;
                    videoAdapter.notifyDataChanged();
                }
            }
        });
    }

    @Override
    public void onRefresh() {

        swipeRefreshLayout.setRefreshing(true);
        if (CheckNetwork.isInternetAvailable(MVideoListActivity.this)) //returns true if internet available
        {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            Toast.makeText(MVideoListActivity.this, "No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The caller passes the field value it has just raised, so the parameter and current_page hold
     * the same number here.
     */
    private void loadMore(final int current_page) {
        //add loading progress view
        arraylist.add(new MVideoPojo(0, null, null, null, null, null, null, null));
        // Only the new last position is notified, so the adapter adds the progress row at the end
        // without rebinding the rows above it.
        videoAdapter.notifyItemInserted(arraylist.size() - 1);



        if (CheckNetwork.isInternetAvailable(MVideoListActivity.this)) //returns true if internet available
        {
            //call web service
            getvideolist(current_page);


        } else {
            Toast.makeText(MVideoListActivity.this, "No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
            // When offline, the placeholder and the page increment are both undone before any
            // request is made, keeping the list and current_page in the state they had before the
            // scroll.
            arraylist.remove(arraylist.size() - 1);
            MVideoListActivity.this.current_page--;
            videoAdapter.notifyDataChanged();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed(); // finish activity
            return true;
        }


        // Every menu item is reported as handled, including ones other than home.
        return true;
    }
}
