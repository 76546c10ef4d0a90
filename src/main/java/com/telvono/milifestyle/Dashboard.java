/*
 * Acts as the home hub: six tiles and a bottom navigation bar each start another activity, and a
 * banner ad sits below them. onCreate binds the tiles, wires the navigation listener, initialises
 * the mobile ads SDK and loads the banner. The lifecycle overrides then forward pause, resume and
 * destroy to that banner. No data is fetched or kept here; every tile simply builds an Intent and
 * starts its screen.
 */
package com.telvono.milifestyle;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Dashboard extends AppCompatActivity{
    LinearLayout product,training,award,feedback,greating,motivation;
    private ActionBar toolbar;

    private AdView oAdView;



    /**
     * Maps the bottom bar's policy, more and about items to their activities and returns true, so
     * the bar marks the item as selected. Any other id returns false and leaves the selection
     * unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {

             case R.id.policy:
                    Intent intent2 = new Intent(Dashboard.this,PolicyActivity.class);
                    startActivity(intent2);
                    return true;

                case R.id.more:

                    Intent intent = new Intent(Dashboard.this,More.class);
                    startActivity(intent);
                    return true;

                case R.id.about:
                  Intent in = new Intent(Dashboard.this,About_Activity.class);
                  startActivity(in);
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        toolbar = getSupportActionBar();
        toolbar.setTitle("Dashboard");

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);


        product = findViewById(R.id.product);
        training = findViewById(R.id.training);
        award = findViewById(R.id.award);
        greating = findViewById(R.id.greating);
        feedback = findViewById(R.id.feedback);
        motivation = findViewById(R.id.motivation);

        // The SDK is initialised with the app id from resources before the banner below requests
        // its first ad.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        oAdView = findViewById(R.id.ads2);
        // The request registers one fixed test device id, so that device receives test ads rather
        // than live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("A524377B673DED04D70EB4ABCF4A6EFE").build();
        oAdView.loadAd(adRequest);


        // The three video tiles all open VideoList and differ only in the type extra: product
        // sends "2", training sends "1" and award sends "3".
        product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this,VideoList.class);
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });

        training.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this,VideoList.class);
                intent.putExtra("type","1");
                startActivity(intent);
            }
        });

        award.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this,VideoList.class);
                intent.putExtra("type","3");
                startActivity(intent);
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this,Feed_back.class);
                startActivity(intent);
            }
        });

        greating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this,ShareGreatingActivity.class);
                startActivity(intent);
            }
        });

        // The motivation tile opens the category grid rather than a video list.
        motivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Dashboard.this,CategoryActivity.class);
                startActivity(intent);
            }
        });








    }

    /**
     * The banner is paused before super.onPause and resumed before super.onResume below, so its ad
     * processing stops while the screen is hidden.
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
    /**
     * Destroying the banner releases its resources; after this the view must not be used again.
     */
    @Override
    protected void onDestroy() {
        if (oAdView != null) {
            oAdView.destroy();
        }
        super.onDestroy();
    }



}
