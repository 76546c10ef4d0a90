/*
 * Clicks each Dashboard tile and bottom-navigation item in turn and checks which activity it
 * starts. For tiles it also checks the "type" extra, where null means the tile sets none.
 */
package com.telvono.milifestyle;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DashboardTest extends AppTest {

    @Test
    public void tilesAndNavigationOpenTheirScreens() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        assertEquals("Dashboard", dashboard.getSupportActionBar().getTitle());
        int[] tiles = {R.id.product, R.id.training, R.id.award, R.id.feedback, R.id.greating, R.id.motivation};
        Class<?>[] screens = {VideoList.class, VideoList.class, VideoList.class, Feed_back.class, ShareGreatingActivity.class, CategoryActivity.class};
        // Entry i goes with tiles[i] and screens[i]; only the three VideoList tiles pass a type.
        String[] types = {"2", "1", "3", null, null, null};
        for (int i = 0; i < tiles.length; i++) {
            dashboard.findViewById(tiles[i]).performClick();
            // getNextStartedActivity consumes the intent, so each pass sees only the start caused
            // by its own click.
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(types[i], started.getStringExtra("type"));
        }
        BottomNavigationView navigation = dashboard.findViewById(R.id.navigation);
        int[] items = {R.id.more, R.id.about, R.id.policy};
        Class<?>[] opened = {More.class, About_Activity.class, PolicyActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Selecting by id runs the navigation's selection listener, which starts the screen.
            navigation.setSelectedItemId(items[i]);
            assertEquals(opened[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
