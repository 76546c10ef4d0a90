/*
 * Shows one greeting card image picked on the previous screen and lets the user share it with a
 * typed message. findview loads the image with Picasso from a fixed base address plus the imageId
 * extra. Pressing send runs shareImage, which writes the ImageView's current drawing to a JPEG on
 * external storage and hands that file and the message to a share chooser. The saved file stays in
 * the file field until onDestroy deletes it, and a banner ad follows the activity lifecycle.
 */
package com.telvono.milifestyle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DetailShareGreating extends AppCompatActivity {
    EditText edit_message;
    ImageView Share, back, number, name, email, customize, cusomize_name,video_image;
    /**
     * Holds the file from the most recent share; each shareImage call reassigns it, so onDestroy
     * deletes only that last file.
     */
    File file;
    File imagePath;
     String confirmName, image_name = "Greetings";
     AlertDialog.Builder alert;
    AdView oAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_share_greating);

        oAdView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("A524377B673DED04D70EB4ABCF4A6EFE").build();
        oAdView.loadAd(adRequest);

        findview();

        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    shareImage();

            }
        });


    }

    private void findview() {

        String imagename = getIntent().getStringExtra("imageId");
        Share = findViewById(R.id.txtsend);

        edit_message = findViewById(R.id.edit_message);


        back = findViewById(R.id.back);

        video_image = findViewById(R.id.video_image);

        String url ="http://cards.example/milife/greetings/";

        // Until the download finishes the view shows the logo placeholder, so a share made before
        // then captures the placeholder.
        Picasso.get().load(url+imagename)
                .placeholder(R.drawable.newlogo)
                .into(video_image);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    private void shareImage() {
        // The JPEG is taken from the view's drawing cache, so it captures the image as displayed
        // at the view's size, not the downloaded original.
        video_image.setDrawingCacheEnabled(true);
        video_image.invalidate();

        String imagePath2 = Environment.getExternalStorageDirectory().toString();

        OutputStream fOut = null;
        // Names are made unique by the clock; for example, 1234567890123.jpg becomes <external
        // storage>/<app_name>/AD_1234567890123.jpg.
        String fileName = System.currentTimeMillis() + ".jpg";

        file = new File(imagePath2, getString(R.string.app_name) + "/" + "AD" + "_" + fileName);

        // mkdirs creates the app-named folder on first use. A createNewFile failure is only
        // logged, and the share stops only if opening the stream then fails.
        file.getParentFile().mkdirs();

        try {
            file.createNewFile();
        } catch (Exception e) {
            Log.e("draw_save", e.toString());
        }

        try {
            fOut = new FileOutputStream(file);
        } catch (Exception e) {
            Log.e("draw_save1", e.toString());
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        if (video_image.getDrawingCache() == null) {
            Log.e("lal", "tis null");
        }
        // Quality 85 on JPEG's 0 to 100 scale trades some detail for a smaller file.
        video_image.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 85, fOut);

        try {
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            Log.e("draw_save1", e.toString());
        }
        String message = edit_message.getText().toString();

        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.putExtra(Intent.EXTRA_TEXT, message);

        shareIntent.setType("image/*");
       shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.getAbsolutePath()));
        startActivity(Intent.createChooser(shareIntent, "Share Image"));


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



    @Override
    protected void onDestroy() {
        if (oAdView != null) {
            oAdView.destroy();
        }
        if(file!=null)
            file.delete();
        super.onDestroy();
    }

}
