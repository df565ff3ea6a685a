/*
 * Shows HTML in a zoomable WebView. The source is either a URL in extra "0" or raw markup in extra
 * "data", rendered against the base URL in extra "1". onCreate reads the extras and loads the
 * content, then sets up the refresh button, whose icon arrives as a bitmap extra and which reloads
 * the markup when tapped. The banner ad is created last and destroyed in onDestroy. Back and the
 * up arrow both simply finish.
 */
package org.zalbetro.lichsu;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;

import com.androidquery.AQuery;
import com.google.android.gms.ads.AdView;

import common.helper.util.AdHelper;

public class DisplayHTML extends AppCompatActivity implements View.OnClickListener {

    private AQuery aq;
    private AdView adView;
    private String baseUrl;

    private void closeActivity() {
        this.finish();
    }

    private void loadContent() {
        // Re-reads the markup extra on every call, so a refresh redraws the original HTML. With no
        // "data" extra it leaves whatever the WebView already shows, such as a URL loaded in
        // onCreate.
        String theContent = getIntent().getStringExtra("data");

        if (theContent != null) {
            AppHelper.loadWebData(this, R.id.webData, theContent, this.baseUrl);
        }
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cmdHTMLRefresh:
                loadContent();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webcontent);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        aq = new AQuery(this);
        AppHelper.setZoomControls(this, R.id.webData, true);

        // When both a URL and "data" are given, loadContent runs after this load and puts the
        // markup in its place.
        String htmlUrl = getIntent().getStringExtra("0");
        if (htmlUrl != null) {
            AppHelper.loadWebUrl(this, R.id.webData, htmlUrl);
        }

        // baseUrl must be set before loadContent, so that relative links and images in the markup
        // resolve against it.
        this.baseUrl = getIntent().getStringExtra("1");

        loadContent();

        int refreshVisibility = getIntent().getIntExtra("cmdHTMLRefresh", 0);
        // View.INVISIBLE hides the refresh button; any other value, including the default 0,
        // expects a "bmpRefresh" bitmap extra, and getExtras() is null when the intent carries no
        // extras at all.
        if (refreshVisibility == View.INVISIBLE) {
            ImageView img = findViewById(R.id.cmdHTMLRefresh);
            img.setVisibility(ImageView.INVISIBLE);
        } else {
            Bitmap bmpRefresh = (Bitmap) getIntent().getExtras().get("bmpRefresh");

            aq.id(R.id.cmdHTMLRefresh).image(bmpRefresh);
            aq.id(R.id.cmdHTMLRefresh).clicked(this);
        }

        //---------------------------------------------------
        // Ad: ad_view_container
        //---------------------------------------------------
        adView = AdHelper.loadBanner(this,
                R.id.ad_view_container,
                R.string.admobBannerUnitId,
                AdHelper.buildAdRequest(this));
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
        // Guards the case where onCreate stopped before the banner was created.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back here: the activity finishes without any prompt.
        if (item.getItemId() == android.R.id.home) {
            closeActivity();
        }

        return super.onOptionsItemSelected(item);
    }

}
