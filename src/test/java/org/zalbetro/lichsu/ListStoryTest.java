/*
 * Tests the story list screen, built from a title in "0" and a menu file in "1". titles joins
 * every adapter entry's title with a trailing ';', so any change in order or count shows up as a
 * string mismatch. search types a query, presses search and returns the message of the dialog it
 * raised. The tests cover row contents, filtering that ignores case, clearing the query, and which
 * activity a row click starts.
 */
package org.zalbetro.lichsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ListStoryTest {

    private static ListStory open(Intent intent) {
        return Robolectric.buildActivity(ListStory.class, intent).setup().get();
    }

    private static ListStory open(String title, String menu) {
        return open(new Intent().putExtra("0", title).putExtra("1", menu));
    }

    private static String titles(ListStory list) {
        ListView view = list.findViewById(R.id.lstStory);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            titles.append(((StoryItem) view.getAdapter().getItem(i)).getTitle()).append(';');
        }
        return titles.toString();
    }

    @Test
    public void listsEntriesButNoneWithIconTitleAndDescription() {
        ListStory list = open("Nhân vật lịch sử", "nhanvatlichsu/menu.xz");
        ListView view = list.findViewById(R.id.lstStory);
        // The adapter is asked for the first row's view directly, with no recycled view, so its
        // icon, title and description can be read without scrolling.
        View row = view.getAdapter().getView(0, null, view);

        assertEquals("Nhân vật lịch sử", list.getTitle().toString());
        assertEquals("Lý Thường Kiệt;Trần Hưng Đạo;Nhà Trần;", titles(list));
        assertNotNull(((ImageView) row.findViewById(R.id.entry_icon)).getDrawable());
        assertEquals("Lý Thường Kiệt", ((TextView) row.findViewById(R.id.entry_title)).getText().toString());
        assertEquals("Danh tướng nhà Lý",
                ((TextView) row.findViewById(R.id.entry_description)).getText().toString());
    }

    private static String search(ListStory list, String text) {
        ((EditText) list.findViewById(R.id.txtListSearch)).setText(text);
        list.findViewById(R.id.cmdListSearch).performClick();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void searchKeepsTitleOrDescriptionMatchesInAnyCaseAndCountsThem() {
        ListStory list = open("Việt Nam sử lược", "vietnamsuluoc/menu.xz");

        // The query is not in the title "Ngô Quyền", so this hit comes from a field other than the
        // title.
        assertEquals("Tìm thấy 1 kết quả.", search(list, "BẠCH ĐẰNG"));
        assertEquals("Ngô Quyền;", titles(list));

        // Hai Bà Trưng was filtered out by the previous search yet is found now, so each search
        // runs over the whole menu rather than over the last result.
        assertEquals("Tìm thấy 1 kết quả.", search(list, "hai BÀ"));
        assertEquals("Hai Bà Trưng;", titles(list));

        list.findViewById(R.id.cmdListClearSearch).performClick();
        assertEquals("", ((EditText) list.findViewById(R.id.txtListSearch)).getText().toString());
    }

    @Test
    public void htmlEntryOpensItsStoryAndListEntryOpensNestedList() {
        ListStory list = open("Nhân vật lịch sử", "nhanvatlichsu/menu.xz");
        ListView view = list.findViewById(R.id.lstStory);

        // Position 1 is the second row; the story screen gets the same menu file and the index 2,
        // which is not the row position.
        view.performItemClick(null, 1, 1);
        Intent story = shadowOf(list).getNextStartedActivity();
        assertEquals(DisplayStory.class.getName(), story.getComponent().getClassName());
        assertEquals("nhanvatlichsu/menu.xz", story.getStringExtra("1"));
        assertEquals(2, story.getIntExtra("2", -1));

        // The third row holds a nested list, so a ListStory intent starts with the row's title,
        // and opening that intent shows the nested list's own two entries.
        view.performItemClick(null, 2, 2);
        Intent nested = shadowOf(list).getNextStartedActivity();
        assertEquals("Nhà Trần", nested.getStringExtra("0"));
        assertEquals("Trần Thái Tông;Trần Nhân Tông;", titles(open(nested)));
    }
}
