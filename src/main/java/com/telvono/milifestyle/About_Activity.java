/*
 * Shows a static about screen: it loads one light font from the app assets, applies it to four
 * text views, and turns the action bar's up arrow into a back press.
 */
package com.telvono.milifestyle;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

public class About_Activity extends AppCompatActivity {
    Typeface font1,font2;
    TextView txt1,txt2,txt3,txt4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both fields get the same Typeface, and only font2 is read below.
        font1= font2 =Typeface.createFromAsset(getAssets(),"fonts/Poppins-Light.ttf");

        txt1 = findViewById(R.id.text1);
        txt1.setTypeface(font2);

        txt2 = findViewById(R.id.text2);
        txt2.setTypeface(font2);

        txt3 = findViewById(R.id.text3);
        txt3.setTypeface(font2);

        txt4 = findViewById(R.id.text4);
        txt4.setTypeface(font2);
    }
    /**
     * Every item returns true as handled, but only the up arrow (android.R.id.home) does anything,
     * and it routes to onBackPressed.
     */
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
}
