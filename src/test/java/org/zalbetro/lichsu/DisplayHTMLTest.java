/*
 * Checks the HTML screen under Robolectric. An intent with markup in "data" and a base URL in "1"
 * is shown through loadDataWithBaseURL, and the refresh button loads that markup again. A banner
 * view is put into the ad container, and the int extra "cmdHTMLRefresh" sets the refresh button's
 * visibility. Each test runs the activity through its full start with setup() before reading its
 * views.
 */
package org.zalbetro.lichsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DisplayHTMLTest {

    @Test
    public void showsHtmlAgainstBaseUrlAndRefreshReloadsIt() {
        DisplayHTML page = Robolectric.buildActivity(DisplayHTML.class, new Intent()
                .putExtra("data", "<p>Xin chào</p>")
                .putExtra("1", "file:///android_asset/help/")).setup().get();
        WebView web = page.findViewById(R.id.webData);
        ShadowWebView shadow = shadowOf(web);

        assertEquals("<p>Xin chào</p>", shadow.getLastLoadDataWithBaseURL().data);
        assertEquals("file:///android_asset/help/", shadow.getLastLoadDataWithBaseURL().baseUrl);

        // The page is overwritten with empty markup first, so the next assertion can only pass if
        // the refresh click loaded the original markup again.
        web.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
        page.findViewById(R.id.cmdHTMLRefresh).performClick();
        assertEquals("<p>Xin chào</p>", shadow.getLastLoadDataWithBaseURL().data);

        ViewGroup ads = page.findViewById(R.id.ad_view_container);
        assertTrue(ads.getChildAt(0) instanceof AdView);
    }

    @Test
    public void refreshExtraInvisibleHidesTheButton() {
        // No markup is sent here, only a page URL in "0"; the button takes the visibility value
        // that was sent.
        DisplayHTML page = Robolectric.buildActivity(DisplayHTML.class, new Intent()
                .putExtra("0", "file:///android_asset/help/about.htm")
                .putExtra("cmdHTMLRefresh", View.INVISIBLE)).setup().get();

        assertEquals(View.INVISIBLE, page.findViewById(R.id.cmdHTMLRefresh).getVisibility());
    }
}
