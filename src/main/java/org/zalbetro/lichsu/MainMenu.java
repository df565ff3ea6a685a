/*
 * Start screen with six buttons. Four open ListStory on a section's encrypted menu, using the
 * button's label as the title; one opens the help page in DisplayHTML; one asks to exit. Back, the
 * up arrow and the exit button all go through the same confirmation dialog, which finishes the
 * activity only on Yes. The preface text uses the typeface held by the AppFonts singleton, and the
 * version label shows the package's version name. When this activity is destroyed as the task
 * root, AQuery's cache is cleaned in the background.
 */
package org.zalbetro.lichsu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;

public class MainMenu extends AppCompatActivity implements View.OnClickListener {
    private AQuery aq;

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cmdVietNamSuLuoc:
                AppHelper.launch(this, ListStory.class,
                        getString(R.string.cmdVietNamSuLuoc),
                        "vietnamsuluoc/menu.xz");
                break;
            case R.id.cmdVietSuGiaiThoai:
                AppHelper.launch(this, ListStory.class,
                        getString(R.string.cmdVietSuGiaiThoai),
                        "vietsugiaithoai/menu.xz");
                break;
            case R.id.cmdNhanVatLichSu:
                AppHelper.launch(this, ListStory.class,
                        getString(R.string.cmdNhanVatLichSu),
                        "nhanvatlichsu/menu.xz");
                break;
            case R.id.cmdDanhNhanDatViet:
                AppHelper.launch(this, ListStory.class,
                        getString(R.string.cmdDanhNhanDatViet),
                        "danhnhandatviet/menu.xz");
                break;
            case R.id.cmdHelp:
                // Only extra "0" is set, so DisplayHTML loads this asset URL directly and has no
                // "data" markup or base URL to use.
                AppHelper.launch(this, DisplayHTML.class,
                        "file:///android_asset/help/about.htm");
                break;
            case R.id.cmdExit:
                showExitDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmenu);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupButtons();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mnushare, menu);

        ShareActionProvider provider =
                (ShareActionProvider) MenuItemCompat
                        .getActionProvider(menu.findItem(R.id.menu_item_share));
        // Attach an intent to this ShareActionProvider.
        provider.setShareIntent(AppHelper.createShareIntent(this));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // When the given activity is the root of the task
        if (isTaskRoot()) {
            // Cleaning only from the task root ties the cleanup to this screen leaving the task,
            // not to a child activity closing.
            AQUtility.cleanCacheAsync(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showExitDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Show exit dialog to confirm leaving this application
     */
    private void showExitDialog() {
        // Yes finishes this activity; No has a null listener and only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(getString(R.string.lblCloseApp))
                .setMessage(getString(R.string.lblConfirmClose))
                .setPositiveButton(getString(R.string.lblYes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                finish();
                            }
                        }).setNegativeButton(getString(R.string.lblNo), null)
                .show();
    }

    private void setupButtons() {
        aq = new AQuery(this);
        aq.id(R.id.cmdVietNamSuLuoc).clicked(this);
        aq.id(R.id.cmdVietSuGiaiThoai).clicked(this);
        aq.id(R.id.cmdNhanVatLichSu).clicked(this);
        aq.id(R.id.cmdDanhNhanDatViet).clicked(this);
        aq.id(R.id.cmdHelp).clicked(this);
        aq.id(R.id.cmdExit).clicked(this);

        aq.id(R.id.txtPreface).typeface(AppFonts.getInstance().typeface);

        try {
            // Looks up this package's own version. Any failure is swallowed, and the label keeps
            // its layout text.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            aq.id(R.id.txtAppVersion).text(packageInfo.versionName);
        } catch (Exception ex) {

        }
    }

}
