/*
 * Pages through the stories of one menu. The extras give a base URL ("0"), the encrypted JSON menu
 * path ("1") and a starting index ("2"). Each loadStory re-reads and parses the menu, takes the
 * entry at index, decrypts the story asset it names, renders it in the WebView and uses the
 * entry's title as the activity title. The previous and next buttons move index around the list
 * with wraparound. Leaving by back or the up arrow first shows the interstitial if it has loaded,
 * then finishes.
 */
package org.zalbetro.lichsu;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;

import com.androidquery.AQuery;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONObject;

import common.helper.util.AdHelper;

public class DisplayStory extends AppCompatActivity implements View.OnClickListener {
    private AQuery aq;
    private AdView adView;
    private InterstitialAd interstitial;

    private int index;
    private int count;
    private String title;
    private String baseUrl;
    private String jsonPath;

    @Override
    public void onBackPressed() {
        showAdAndFinish();
    }

    public void onClick(View v) {
        // count is zero until a loadStory succeeds; with no story loaded there is nothing to page.
        if (count == 0) {
            return;
        }

        switch (v.getId()) {
            case R.id.cmdStoryPrevious:
                // count is added before subtracting to keep the value non-negative. With count 5
                // and index 0, (0 + 5 - 1) % 5 = 4, the last story, where (0 - 1) % 5 would give
                // -1.
                index = (index + count - 1) % count;
                break;
            case R.id.cmdStoryNext:
                // Wraps from last to first: index 4 of 5 becomes 0.
                index = (index + 1) % count;
                break;
        }

        // Any click reloads.
        loadStory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storycontent);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // initState must run first, because loadStory needs jsonPath, index and baseUrl from the
        // extras.
        initState();

        loadStory();

        //---------------------------------------------------
        // Ad: AdView and InterstitialAd
        //---------------------------------------------------
        AdRequest adRequest = AdHelper.buildAdRequest(this);

        adView = AdHelper.loadBanner(this,
                R.id.ad_view_container,
                R.string.admobBannerUnitId,
                adRequest);

        interstitial = AdHelper.loadInterstitial(this,
                R.string.admobInterstitialUnitId,
                adRequest);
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
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showAdAndFinish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void showAdAndFinish() {
        // The ad shows only if it finished loading; otherwise the activity exits straight away.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }

        finish();
    }

    private void initState() {
        aq = new AQuery(this);

        aq.id(R.id.cmdStoryPrevious).clicked(this);
        aq.id(R.id.cmdStoryNext).clicked(this);

        AppHelper.setZoomControls(this, R.id.wvStoryData, true);

        this.baseUrl = getIntent().getStringExtra("0");
        this.jsonPath = getIntent().getStringExtra("1");
        this.index = getIntent().getIntExtra("2", 0);
    }

    private void loadStory() {
        try {
            String json = AppHelper.readAssetText(this, jsonPath);
            JSONArray result = new JSONArray(json);

            // count is updated only after getJSONObject succeeds. A starting index outside the
            // array throws here, so count stays 0 and the paging buttons do nothing.
            JSONObject story = result.getJSONObject(index);
            count = result.length();

            String url = story.getString("url").replace("file:///android_asset/", "");
            this.title = story.getString("title");
            String content = AppHelper.readAssetText(this, url);

            AppHelper.loadWebData(this, R.id.wvStoryData, content, this.baseUrl);

            setTitle(this.title);
        } catch (Exception e) {
            // Any failure, such as a missing asset, a bad key or bad JSON, is only logged; the
            // WebView keeps its previous page.
            Log.d("storylog", e.toString());
        }
    }

}
