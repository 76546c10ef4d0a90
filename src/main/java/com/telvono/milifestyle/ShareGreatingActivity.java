/*
 * Loads greeting images from NetworkController.get_greating once the swipe layout is attached and
 * lists them with GreatingAdapterList. The request sends an empty string plus the category_id
 * field. A status of "1" appends every item of "data" to arrayList, and any other status shows the
 * server's msg; the spinner is cleared after each response or failure.
 */
package com.telvono.milifestyle;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import com.telvono.milifestyle.Adapter.GreatingAdapterList;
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

public class ShareGreatingActivity extends AppCompatActivity implements
         SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerview;
    /**
     * Items are only appended, never cleared, so each successful load adds to the ones already
     * shown.
     */
    ArrayList<Greating_pojo> arrayList = new ArrayList<>();

    String category_id;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_greating);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(ShareGreatingActivity.this));

        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting defers the first load until the layout is attached, so the spinner can be shown;
        // when offline only a toast appears.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (CheckNetwork.isInternetAvailable(ShareGreatingActivity.this)) //returns true if internet available
                {
                    swipeRefreshLayout.setRefreshing(true);

                    getgreating_list();
                } else {
                    Toast.makeText(ShareGreatingActivity.this, "No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed(); // close this activity and return to previous activity (if there is any)
            return true;
        }
        // Every menu item is reported as handled, not only home.
        return true;
    }

    void getgreating_list() {

        NetworkController.getInstance().get_greating("", category_id, new LoadingDialog(this), new ResponseListener() {

            @Override
            public void onResponseSuccess(Response response, Dialog dialog) throws IOException, JSONException {
                if (response.isSuccessful()) {
                    JSONObject jsonObject1 = new JSONObject(response.body().toString());


                    // "msg" and "status" must both be present, or getString throws before the list
                    // is touched.
                    String msg = jsonObject1.getString("msg");


                    String status = jsonObject1.getString("status");

                    if (status.equals("1")) {

                        JSONArray jsonArray = jsonObject1.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jresponce = jsonArray.getJSONObject(i);
                            // Each element needs "image", "category_name" and "category_id", or a
                            // JSONException stops the loop and the elements after it are skipped.
                            arrayList.add(new Greating_pojo(jresponce.getString("image"),jresponce.getString("category_name"),jresponce.getString("category_id")));

                            // A new adapter is built and set for every item inside the loop; with
                            // 3 items, 3 adapters are created and the last one, holding all 3, is
                            // the one that stays.
                            GreatingAdapterList greatingAdapterList = new GreatingAdapterList(arrayList, ShareGreatingActivity.this);
                            recyclerview.setAdapter(greatingAdapterList);
                        }
                    } else {
                        Toast.makeText(ShareGreatingActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }

                // The spinner stops after any response, whether or not it succeeded.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponseFailure(Throwable t, Dialog dialog) {
                Toast.makeText(ShareGreatingActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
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
