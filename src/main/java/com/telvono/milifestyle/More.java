/*
 * A screen with two buttons and a fragment container. The buttons start Search_List and Profile.
 * On first creation a Tab1 fragment with the argument "type" = "1" goes into R.id.container. The
 * action bar's up arrow acts like the back key.
 */
package com.telvono.milifestyle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

/**
 * Hosts the Tab1 video list and opens video search and the profile.
 */
public class More extends AppCompatActivity {
    Button search, profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        // getSupportActionBar is null when the theme has no action bar, so this line needs a theme
        // that has one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        search = findViewById(R.id.search);
        profile = findViewById(R.id.profile);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(More.this, Search_List.class));
            }
        });

        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(More.this, Profile.class));
            }
        });

        // On recreation the fragment manager restores the Tab1 already added, so adding only on a
        // fresh start keeps a single copy.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "1");
            Tab1 tab1 = new Tab1();
            tab1.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.container, tab1).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
