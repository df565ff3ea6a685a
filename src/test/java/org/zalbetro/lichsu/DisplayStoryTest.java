/*
 * Drives the story screen. open builds it for one entry of a menu file under a base URL. The tests
 * check the entry's title and page, and that the previous and next buttons page through the
 * entries and wrap around at both ends. They also check that back and the home item close the
 * screen at once.
 */
package org.zalbetro.lichsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DisplayStoryTest {

    private static DisplayStory open(int index) {
        return Robolectric.buildActivity(DisplayStory.class, new Intent()
                .putExtra("0", "file:///android_asset/res/")
                .putExtra("1", "vietnamsuluoc/menu.xz")
                .putExtra("2", index)).setup().get();
    }

    @Test
    public void showsStoryAndPagesWrappingAtBothEnds() {
        DisplayStory story = open(0);
        ShadowWebView.LoadDataWithBaseURL page =
                shadowOf((WebView) story.findViewById(R.id.wvStoryData)).getLastLoadDataWithBaseURL();

        assertEquals("Thời Hùng Vương", story.getTitle().toString());
        assertTrue(page.data.contains("Văn Lang"));
        assertEquals("file:///android_asset/res/", page.baseUrl);

        // Previous from the first entry wraps to the last one, next from there returns to the
        // first, and one more next moves on to the second.
        story.findViewById(R.id.cmdStoryPrevious).performClick();
        assertEquals("Ngô Quyền", story.getTitle().toString());
        story.findViewById(R.id.cmdStoryNext).performClick();
        assertEquals("Thời Hùng Vương", story.getTitle().toString());
        story.findViewById(R.id.cmdStoryNext).performClick();
        assertEquals("Hai Bà Trưng", story.getTitle().toString());
    }

    @Test
    public void backAndUpClose() {
        DisplayStory story = open(1);
        // No confirmation dialog comes first, unlike on the main menu: one back press already
        // leaves the screen finishing.
        story.onBackPressed();
        assertTrue(story.isFinishing());

        story = open(1);
        shadowOf(story).clickMenuItem(android.R.id.home);
        assertTrue(story.isFinishing());
    }
}
