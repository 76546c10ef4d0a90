/*
 * Drives the greeting flow against the local service: the category list, the card grid opened from
 * it, and the share screen. The share screen must save the shown card as a JPEG and offer it
 * through a chooser, or show a toast when saving fails.
 */
package com.telvono.milifestyle;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GreetingsTest extends AppTest {

    /**
     * Waits for rows, then gives the main looper 100 ms more so the RecyclerView lays them out.
     * findViewHolderForAdapterPosition returns null for rows not laid out yet.
     */
    static RecyclerView list(android.app.Activity activity, int id) throws Exception {
        final RecyclerView list = activity.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    @Test
    public void aCategoryOpensItsCardsAndACardOpensForSharing() throws Exception {
        ShareGreatingActivity categories = Robolectric.buildActivity(ShareGreatingActivity.class).setup().get();
        RecyclerView rows = list(categories, R.id.recyclerview);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(categories).getNextStartedActivity();
        // The second row's category is "2", and the tap passes it on as "category_id".
        assertEquals("2", started.getStringExtra("category_id"));

        // The grid is started with the exact intent the category tap produced.
        GreatingListActivity cards = Robolectric.buildActivity(GreatingListActivity.class, started).setup().get();
        RecyclerView grid = list(cards, R.id.recyclerview);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        started = shadowOf(cards).getNextStartedActivity();
        assertEquals(DetailShareGreating.class.getName(), started.getComponent().getClassName());
        assertEquals("card.png", started.getStringExtra("imageId"));
    }

    @Test
    public void shareSavesTheShownCardAsJpegAndOffersItWithTheMessage() throws Exception {
        Intent intent = new Intent().putExtra("imageId", "card.png");
        DetailShareGreating detail = Robolectric.buildActivity(DetailShareGreating.class, intent).setup().get();
        final ImageView image = detail.findViewById(R.id.video_image);
        // Polls in 250 ms steps until the image's drawable is not square; only then does the share
        // click run.
        waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            Drawable shown = image.getDrawable();
            return shown.getIntrinsicWidth() != shown.getIntrinsicHeight();
        });
        ((EditText) detail.findViewById(R.id.edit_message)).setText("Happy birthday");
        detail.findViewById(R.id.txtsend).performClick();

        // The share intent comes wrapped in a chooser, so its text and stream are read from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Happy birthday", share.getStringExtra(Intent.EXTRA_TEXT));
        File saved = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "MiLifestyle"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        // Every JPEG file begins with the start-of-image marker FF D8, so this checks the content
        // and not just the file name.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{jpeg[0], jpeg[1]});

        // a file where the folder goes: the card can't be saved, which is said, and nothing is offered
        assertTrue(saved.delete() && saved.getParentFile().delete() && saved.getParentFile().createNewFile());
        detail.findViewById(R.id.txtsend).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());
    }
}
