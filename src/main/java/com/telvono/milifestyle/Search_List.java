/*
 * Searches videos by keyword. onCreate loads once with an empty keyword, then each edit that
 * leaves the box non-empty sends the full current text to NetworkController.getvideo_bysearch. A
 * response with status "1" clears arraylist, refills it and sets a new VideoAdapter_search over
 * it; any other status clears the list, removes the adapter and shows the empty text. Requests are
 * not cancelled or queued, and each response replaces the list, so when several are in flight the
 * last one to arrive decides what is shown.
 */
package com.telvono.milifestyle;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telvono.milifestyle.Adapter.VideoAdapter_search;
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

public class Search_List extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    public ArrayList<VideoPojo> arraylist = new ArrayList<>();
    VideoAdapter_search videoAdapter;
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView txt_empty;
    EditText edt_search;
    AdView oAdView;
    ImageView back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search__list);
        oAdView = findViewById(R.id.ads2);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("5A421C4DAE4A5188565779A4EE70CB25")
                .build();
        oAdView.loadAd(adRequest);

        // init has to run before the lines below, because it assigns swipeRefreshLayout,
        // edt_search and recyclerview, which they use.
        init();

        // The first request goes out without a connectivity check; if it fails, the failure
        // callback stops the spinner.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        getvideolist("");

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing "ab" sends "a" and then "ab"; clearing the box sends nothing, so the last
                // results stay on screen.
                if (charSequence.toString().length() > 0) {
                    if (CheckNetwork.isInternetAvailable(Search_List.this)) //returns true if internet available
                    {
                        getvideolist(charSequence.toString());

                    } else {
                        Toast.makeText(Search_List.this, "No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void init() {
        txt_empty = findViewById(R.id.txt_empty);
        recyclerview = findViewById(R.id.my_recycler_view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);

        edt_search = findViewById(R.id.edt_search);
        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    void getvideolist(String keyword) {

        // Each request gets its own LoadingDialog, and the failure callback dismisses the dialog
        // it receives.
        NetworkController.getInstance().getvideo_bysearch(keyword, new LoadingDialog(this), new ResponseListener() {

            @Override
            public void onResponseSuccess(Response response, Dialog dialog) throws IOException, JSONException {
                if (response.isSuccessful()) {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());


                    String msg = jsonObject1.getString("msg");


                    String status = jsonObject1.getString("status");

                    if (status.equals("1")) {
                        txt_empty.setVisibility(View.GONE);
                        // Clearing before refilling makes each response replace the previous
                        // results instead of adding to them.
                        arraylist.clear();
                        JSONArray jsonArray = jsonObject1.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jresponce = jsonArray.getJSONObject(i);
                            // The first argument is the item's position in this response; "currnt"
                            // is the same fixed value for every item.
                            arraylist.add(new VideoPojo(i, "currnt", jresponce.getString("id"), jresponce.getString("video_thumbnail"), jresponce.getString("add_date"), jresponce.getString("video_name"), jresponce.getString("video_link"), jresponce.getString("video_description")));
                        }

                        // A new adapter is built and set on every successful search rather than
                        // notifying the old one.
                        videoAdapter = new VideoAdapter_search(arraylist, Search_List.this);
                        recyclerview.setAdapter(videoAdapter);
                        videoAdapter.notifyDataChanged();
                    } else {
                        arraylist.clear();
                        // Setting a null adapter removes every row from view, and the empty text
                        // takes its place.
                        recyclerview.setAdapter(null);
                        txt_empty.setVisibility(View.VISIBLE);
                        txt_empty.setText("No video found");
                    }
                }

                // The spinner stops after any response; an unsuccessful HTTP response leaves the
                // list and adapter as they were.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponseFailure(Throwable t, Dialog dialog) {
                Toast.makeText(Search_List.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {

        swipeRefreshLayout.setRefreshing(false);
    }
}
