/*
 * Lists the greeting cards of one category in a four-column grid with pull-to-refresh. The
 * category id comes from the launching Intent. The first load runs from a posted runnable and only
 * if a network is available; later loads come from the swipe gesture through onRefresh.
 * getgreating_list asks NetworkController for that category's cards, rebuilds arrayList from the
 * JSON reply and attaches a GreatingAdapter, and a banner ad follows the activity lifecycle.
 */
package com.telvono.milifestyle;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telvono.milifestyle.Adapter.GreatingAdapter;
import com.telvono.milifestyle.Rest.LoadingDialog;
import com.telvono.milifestyle.Rest.NetworkController;
import com.telvono.milifestyle.Rest.ResponseListener;
import com.telvono.milifestyle.util.CheckNetwork;
import com.telvono.milifestyle.util.Greating_pojo;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class GreatingListActivity extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener{
    RecyclerView recyclerview;
    String category_id;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shared between fetches and cleared at the start of each successful parse, so a refresh
     * replaces the list instead of appending to it.
     */
    ArrayList<Greating_pojo> arrayList = new ArrayList<>();
    AdView oAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_greating);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        oAdView=findViewById(R.id.ads2);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("A524377B673DED04D70EB4ABCF4A6EFE").build();
        oAdView.loadAd(adRequest);

        // Null when the launching Intent has no category_id extra; the value is passed to the
        // request unchanged.
        category_id =getIntent().getStringExtra("category_id");
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new GridLayoutManager(this,4));
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting to the layout delays the first load until the view is attached, so
        // setRefreshing(true) actually shows the spinner.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (CheckNetwork.isInternetAvailable(GreatingListActivity.this)) //returns true if internet available
                {

                    swipeRefreshLayout.setRefreshing(true);
                    getgreating_list();
                } else {

                    // Without a network only a toast is shown, and the user can pull down later to
                    // try again.
                    Toast.makeText(GreatingListActivity.this, "No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;
            default:return true;
        }
        return true;
    }
    void getgreating_list() {


        // The fixed type string "greetingscard" is sent alongside category_id on every request.
        NetworkController.getInstance().get_greating("greetingscard",category_id,new LoadingDialog(this), new ResponseListener() {
            @Override
            public void onResponseSuccess(Response response, Dialog dialog) throws IOException, JSONException {

                if (response.isSuccessful()) {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    String msg = jsonObject.getString("msg");
                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {
                        arrayList.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Each pass builds and attaches a new GreatingAdapter over arrayList, so
                        // after the last row the attached adapter sees all rows; three rows mean
                        // three adapters.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);

                            arrayList.add(new Greating_pojo(obj.getString("image_thumbnail"),
                                    obj.getString("title"),
                                    obj.getString("category")
                            ));

                            GreatingAdapter greatingAdapter = new GreatingAdapter(arrayList, GreatingListActivity.this);
                            recyclerview.setAdapter(greatingAdapter);
                        }

                    } else {
                        // A status other than "1" shows the server's msg and leaves the current
                        // list as it is.
                        Toast.makeText(GreatingListActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                }
                // Reached after any reply that parses without an exception, so the spinner is
                // hidden whether or not the HTTP call succeeded.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponseFailure(Throwable t, Dialog dialog) {
                Toast.makeText(GreatingListActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

     /**
      * The swipe spinner is cleared before the fetch starts, and cleared again when the response
      * arrives.
      */
     @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        getgreating_list();
    }
    /**
     * The banner is paused before super.onPause, resumed before super.onResume and destroyed
     * before super.onDestroy.
     */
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
    @Override
    protected void onDestroy() {
        if (oAdView != null) {
            oAdView.destroy();
        }
        super.onDestroy();
    }

}
