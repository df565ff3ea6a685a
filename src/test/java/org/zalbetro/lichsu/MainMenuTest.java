/*
 * Exercises the main menu and the paths out of it. setUp builds a fresh MainMenu for each test.
 * click presses a view and takes the next intent the menu started; Robolectric removes that intent
 * from its queue, so each call sees only its own click. asked proves that an action raised a new
 * dialog that is showing. answer presses one of the dialog's buttons and drains the main looper,
 * so work posted by the handler runs before the assertions. shared works the share item on any
 * screen.
 */
package org.zalbetro.lichsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private MainMenu menu;

    @Before
    public void setUp() {
        menu = Robolectric.buildActivity(MainMenu.class).setup().get();
    }

    private Intent click(int id) {
        menu.findViewById(id).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void startShowsPrefaceInAppFontAndVersion() {
        TextView preface = menu.findViewById(R.id.txtPreface);

        // The manifest's Application ran before the screen was built, and the preface must hold
        // the very typeface object that AppFonts made there, which is why AppFonts.setup has to
        // come first.
        assertTrue(menu.getApplication() instanceof LichSuApp);
        assertNotNull(AppFonts.getInstance().typeface);
        assertSame(AppFonts.getInstance().typeface, preface.getTypeface());
        assertTrue(preface.getText().length() > 0);
        assertEquals("1.0", ((TextView) menu.findViewById(R.id.txtAppVersion)).getText().toString());
    }

    @Test
    public void sectionButtonsOpenListStoryWithTitleAndMenu() {
        int[] buttons = {R.id.cmdVietNamSuLuoc, R.id.cmdVietSuGiaiThoai,
                R.id.cmdNhanVatLichSu, R.id.cmdDanhNhanDatViet};
        String[] menus = {"vietnamsuluoc/menu.xz", "vietsugiaithoai/menu.xz",
                "nhanvatlichsu/menu.xz", "danhnhandatviet/menu.xz"};

        for (int i = 0; i < buttons.length; i++) {
            Intent intent = click(buttons[i]);

            assertEquals(ListStory.class.getName(), intent.getComponent().getClassName());
            // Each section button sends its own label as the list title and its menu file path as
            // the second extra.
            assertEquals(((Button) menu.findViewById(buttons[i])).getText().toString(),
                    intent.getStringExtra("0"));
            assertEquals(menus[i], intent.getStringExtra("1"));
        }
    }

    @Test
    public void helpOpensAboutPage() {
        // The help intent is handed to a real DisplayHTML, which proves that the intent carries
        // the about page URL that screen loads.
        DisplayHTML page = Robolectric.buildActivity(DisplayHTML.class, click(R.id.cmdHelp))
                .setup().get();

        assertEquals("file:///android_asset/help/about.htm",
                shadowOf((WebView) page.findViewById(R.id.webData)).getLastLoadedUrl());
    }

    private AlertDialog asked(Runnable leave) {
        // The dialogs are compared by identity with the one found before the action, so an older
        // dialog left over from earlier cannot satisfy the check.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        leave.run();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitBackAndUpAskFirstAndOnlyYesCloses() {
        // Back, the home item and the exit button each raise the dialog; only the positive answer
        // finishes the activity.
        answer(asked(menu::onBackPressed), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(menu.isFinishing());

        answer(asked(() -> shadowOf(menu).clickMenuItem(android.R.id.home)),
                DialogInterface.BUTTON_NEGATIVE);
        assertFalse(menu.isFinishing());

        answer(asked(() -> click(R.id.cmdExit)), DialogInterface.BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());
    }

    /**
     * Picks the one share target through the screen's share item and returns what it was sent.
     */
    private String shared(Activity screen) {
        MenuItem item = shadowOf(screen).getOptionsMenu().findItem(R.id.menu_item_share);
        SubMenu targets = item.getSubMenu();
        ((ShareActionProvider) MenuItemCompat.getActionProvider(item)).onPrepareSubMenu(targets);
        // The provider fills the sub-menu from the send targets the package manager resolves, so
        // item 0 is the one target the test registered.
        targets.performIdentifierAction(targets.getItem(0).getItemId(), 0);
        return shadowOf(screen).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void eachScreenSharesStoreLink() {
        // A single handler is registered for plain-text ACTION_SEND, so the share sub-menu has
        // exactly one entry to pick.
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "org.example.share";
        target.activityInfo.name = "org.example.share.Send";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
        String link = "https://play.google.com/store/apps/details?id=org.zalbetro.lichsu";

        assertEquals(link, shared(Robolectric.buildActivity(MainMenu.class).setup().get()));
        // Every screen is built with only the extras it needs to start, and all four share the
        // same store link.
        assertEquals(link, shared(Robolectric.buildActivity(ListStory.class, new Intent()
                .putExtra("1", "vietnamsuluoc/menu.xz")).setup().get()));
        assertEquals(link, shared(Robolectric.buildActivity(DisplayStory.class, new Intent()
                .putExtra("1", "vietnamsuluoc/menu.xz")).setup().get()));
        assertEquals(link, shared(Robolectric.buildActivity(DisplayHTML.class,
                new Intent().putExtra("cmdHTMLRefresh", View.INVISIBLE)).setup().get()));
    }
}
