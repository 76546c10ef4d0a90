/*
 * Checks two static screens. About's four texts must use the font it loads from assets. The policy
 * WebView must load its page and open followed links in itself.
 */
package com.telvono.milifestyle;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InfoScreensTest extends AppTest {

    @Test
    public void aboutShowsItsFourTextsInTheLightAssetFont() {
        About_Activity about = Robolectric.buildActivity(About_Activity.class).setup().get();
        for (int id : new int[]{R.id.text1, R.id.text2, R.id.text3, R.id.text4}) {
            TextView text = about.findViewById(id);
            assertEquals(about.font2, text.getTypeface());
            assertTrue(text.getText().length() > 0);
        }
        // The shadow records the asset path the typeface was created from, which identifies the
        // font file.
        assertEquals("fonts/Poppins-Light.ttf", shadowOf(about.font2).getFontDescription().getFamilyName());
    }

    @Test
    public void policyLoadsItsPageAndKeepsFollowedLinksInside() {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        WebView webView = policy.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://publisher.example/privacy-policy-for-my-life-style/", shadow.getLastLoadedUrl());
        // The client returns true and the view's last loaded URL becomes the link. So the link
        // opens in the same WebView instead of leaving the app.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "http://publisher.example/terms/"));
        assertEquals("http://publisher.example/terms/", shadow.getLastLoadedUrl());
    }
}
