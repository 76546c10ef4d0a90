/*
 * Shows a full-screen splash with a KenBurnsView image, then after three seconds shows an
 * interstitial chosen by the "ad" flag in the private "ads_pref" preferences. It then pauses the
 * image, calls checkRegister on a SessionManager, shows a second interstitial with the splash ad
 * id and finishes. The flag alternates between launches: when "ad" is "1", ShowAd is used and the
 * preferences are cleared; otherwise ShowAdOur is used and "ad" is set to "1". onResume and
 * onPause restart and pause the image animation.
 */
package com.telvono.milifestyle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.telvono.milifestyle.util.SessionManager;
import com.telvono.milifestyle.util.ShowAd;

public class Splash extends AppCompatActivity {

    KenBurnsView tech;
    SessionManager sessionManager;
    String adst;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature has to be requested before setContentView, which is why these window
        // calls come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            setContentView(R.layout.activity_main);
        } catch (Exception e) {
            // layout failures are ignored
        }
        tech = findViewById(R.id.image);
        sessionManager = new SessionManager(this);
        // The Handler is created on the main thread, so this Runnable runs there 3000 ms later and
        // ends with finish().
        new Handler().postDelayed(new Runnable() {
            public void run() {
                SharedPreferences shp = getSharedPreferences("ads_pref", Context.MODE_PRIVATE);
                adst = shp.getString("ad", "");
                // A missing key reads as the empty string here, so the first launch takes the else
                // branch.
                if(adst.equals("1"))
                {
                    ShowAd showAd = new ShowAd(Splash.this);
                    showAd.showAdIntertritial(getResources().getString(R.string.interstitial_id));
                    SharedPreferences.Editor edd = shp.edit();
                    Log.d("ads_pref","ad11");
                    // clear() removes every key in "ads_pref", so the next launch finds no "ad"
                    // and takes the other branch.
                    edd.clear();
                    edd.apply();
                }
                else
                {
                    Log.d("ads_pref","ad22");
                    ShowAdOur ourshowAd = new ShowAdOur(Splash.this);
                    ourshowAd.showAdIntertritial(getResources().getString(R.string.our_interstitial_id));
                    SharedPreferences.Editor edd = shp.edit();
                    edd.putString("ad", "1");
                    edd.apply();
                }

                tech.pause();
                sessionManager.checkRegister();

                ShowAd showAd = new ShowAd(Splash.this);
                showAd.showAdIntertritial(getResources().getString(R.string.interstitial_id_splash));

                finish();
            }
        }, 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tech.restart();

    }

    @Override
    protected void onPause() {
        super.onPause();
        tech.pause();

    }
}
