/*
 * Lists the entries of the encrypted JSON menu named by extra "1", under the title in extra "0",
 * with a text search over titles and descriptions. filterStories rebuilds the adapter from the
 * asset on every call, skips entries of type "none", and reports the match count after any
 * non-empty search. Tapping an "html" entry opens DisplayStory at an index taken from the entry's
 * file name. Tapping a "list" entry opens another ListStory on the nested menu, so menus can nest.
 */
package org.zalbetro.lichsu;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;

import com.androidquery.AQuery;
import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.json.JSONObject;

import common.helper.util.AdHelper;

public class ListStory extends AppCompatActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    private StoryAdapter adapter;
    private String jsonPath;
    private AQuery aq;

    private AdView adView;

    /**
     * Returns the text after the last slash. A URL with no slash, or whose only slash is its first
     * character, comes back unchanged: "a/b/3.xz" gives "3.xz", while "/3.xz" stays "/3.xz".
     */
    private String fileNameOf(String url) {
        String filename = url;

        try {
            int pos = url.lastIndexOf('/');

            if (pos > 0) {
                filename = url.substring(pos + 1);
            }
        } catch (Exception ex) {
            filename = "";
        }

        return filename;
    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cmdListSearch:
                // Lower-casing the query matches filterStories, which lower-cases titles and
                // descriptions, so the search ignores case.
                String searchText = aq.id(R.id.txtListSearch).getText()
                        .toString().toLowerCase();
                filterStories(searchText);
                break;
            case R.id.cmdListClearSearch:
                // Clearing the field does not refilter; the list keeps its last results until
                // search is pressed again.
                aq.id(R.id.txtListSearch).text("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.liststory);

        initViews();

        // The empty string is contained in every title, so this shows every entry except those of
        // type "none", and no count dialog appears.
        filterStories("");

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
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        try {
            StoryItem item = (StoryItem) parent.getItemAtPosition(position);

            String title = item.getTitle();
            String type = item.getType();
            // The prefix-free path is what a nested ListStory passes to readAssetText.
            String url = item.getUrl().replace("file:///android_asset/", "");

            if (type.equals("html")) {
                // Story files are numbered from 1, e.g. ".../3.xz" is index 2
                String fileName = fileNameOf(item.getUrl());
                // DisplayStory receives this same menu path, so a file's number must equal its
                // entry's position in this menu plus one. For "12.xz", the substring is "12" and
                // the index is 11. A name without a dot makes indexOf return -1; substring then
                // throws, and the catch below logs it.
                int index = Integer.parseInt(fileName.substring(0, fileName.indexOf('.'))) - 1;

                // Argument order matches DisplayStory.initState: base URL as "0", menu path as
                // "1", int index as "2".
                AppHelper.launch(this, DisplayStory.class,
                        "file:///android_asset/res/", jsonPath, index);
            } else if (type.equals("list")) {
                AppHelper.launch(this, ListStory.class, title, url);
            }

        } catch (Exception ex) {
            Log.d("storylog", ex.toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        aq = new AQuery(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String title = getIntent().getStringExtra("0");

        jsonPath = getIntent().getStringExtra("1");

        setTitle(title);

        adapter = new StoryAdapter(this, R.layout.liststoryitem);

        aq.id(R.id.lstStory).itemClicked(this);
        aq.id(R.id.cmdListSearch).clicked(this);
        aq.id(R.id.cmdListClearSearch).clicked(this);
    }

    private void filterStories(String search) {
        try {
            String json = AppHelper.readAssetText(this, jsonPath);

            // Cleared only after the asset is read, so a read failure keeps the previous list. A
            // JSON error after this point leaves the list empty or partly filled.
            adapter.clear();

            JSONArray result = new JSONArray(json);

            for (int i = 0; i < result.length(); i++) {
                JSONObject story = result.getJSONObject(i);
                String iconurl = story.getString("imageurl");
                String title = story.getString("title");
                String description = story.getString("description");
                String url = story.getString("url");
                String type = story.getString("type");
                // Menu entries supply no date here, so each row's date view is blank.
                String date = "";

                if (type.equals("none")) {
                    continue;
                }

                if (title.toLowerCase().contains(search)
                        || description.toLowerCase().contains(search)) {
                    adapter.add(new StoryItem(iconurl, title, description, url, date, type));
                }

            }

            aq.id(R.id.lstStory).adapter(adapter);
            adapter.notifyDataSetChanged();

            if (!search.equals("")) {
                // msgSearchComplete must be a format string that takes the match count as an int
                // argument.
                String msg = String.format(
                        this.getString(R.string.msgSearchComplete),
                        adapter.getCount());
                AppHelper.showMessage(this, this.getString(R.string.app_name), msg);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
