/*
 * Fetches the category list once when the screen opens and shows it in a two-column grid. onCreate
 * sets up the RecyclerView, then get_mg_category asks the shared MNetworkController for the data.
 * Its listener parses the JSON reply into cat_arraylist, and only then creates and attaches a
 * CategoryAdapter, so the grid stays empty until a successful reply arrives. An interstitial ad is
 * requested right after the fetch is started.
 */
package com.telvono.milifestyle;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.telvono.milifestyle.Adapter.CategoryAdapter;
import com.telvono.milifestyle.Rest.MLoadingDialog;
import com.telvono.milifestyle.Rest.MNetworkController;
import com.telvono.milifestyle.Rest.MResponseListener;
import com.telvono.milifestyle.util.Cat_pojo;
import com.telvono.milifestyle.util.ShowAd;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class CategoryActivity extends AppCompatActivity {
    RecyclerView catRecyclerview;
    CategoryAdapter catAdapter;
  /**
   * Public and never cleared, so each successful fetch appends to what is already here; onCreate
   * triggers a single fetch.
   */
  public  ArrayList<Cat_pojo> cat_arraylist= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

         catRecyclerview = findViewById(R.id.cat_recyclerview);

          GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(),2);
        catRecyclerview.setLayoutManager(mLayoutManager);
        catRecyclerview.setItemAnimator(new DefaultItemAnimator());

        get_mg_category();

        new ShowAd(this).showAdIntertritial(getResources().getString(R.string.interstitial_id_splash));

    }


    private void get_mg_category()
    {
        MNetworkController.getInstance().get_category(new MLoadingDialog(this), new MResponseListener() {
            @Override
            public void onResponseSuccess(Response response, Dialog dialog) throws IOException, JSONException {
                // The loading dialog is dismissed before the HTTP check, so it closes on every
                // server reply, including unsuccessful status codes.
                dialog.dismiss();
                if (response.isSuccessful()) {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    String msg = jsonObject.getString("msg");
                    String status = jsonObject.getString("status");

                    // Only status "1" fills the grid; any other status leaves it empty with no
                    // message shown.
                    if (status.equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // The loop index becomes the first Cat_pojo argument, so the first
                            // item in data gets 0, the next gets 1, and so on. A missing key
                            // throws JSONException out of this callback.
                            cat_arraylist.add(new Cat_pojo(i,obj.getString("id"),
                                    obj.getString("category_name"),
                                    obj.getString("category_image")));
                            }
                        catAdapter = new CategoryAdapter(cat_arraylist,CategoryActivity.this);
                        catRecyclerview.setAdapter(catAdapter);
                        }



            }}

            @Override
            public void onResponseFailure(Throwable t, Dialog dialog) {
                Toast.makeText(CategoryActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }
}
