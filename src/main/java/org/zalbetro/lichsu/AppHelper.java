/*
 * Static helpers shared by the activities: building a share intent, turning an encrypted,
 * compressed asset into text, starting an activity with positional extras, driving a WebView found
 * by id, and showing a one-button dialog. readAssetText is the read path for every menu and story
 * file. launch sets the extras contract that the activities read back: the first argument becomes
 * extra "0", the second "1", and so on.
 */
package org.zalbetro.lichsu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import common.helper.util.StreamUtil;

public class AppHelper {

    /**
     * Create the share intent
     */
    public static Intent createShareIntent(Context context) {
        // The shared text is the app's store listing URL, built from this package's name, so it
        // needs no per-screen data.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(
                "https://play.google.com/store/apps/details?id=%s",
                context.getPackageName()));
        return shareIntent;
    }

    public static String readAssetText(Context context, String asset) throws IOException {
        // Each call builds a fresh cipher from the shared key, so the keystream restarts at
        // position zero for every asset. One cipher reused across files would decrypt later files
        // with the wrong part of the keystream. A null or empty key makes the constructor throw
        // before any asset is opened.
        Rc4Cipher crypt = new Rc4Cipher(CipherKey.key);

        try (InputStream in_s = context.getAssets().open(asset)) {

            byte[] encrypted = StreamUtil.readBytes(in_s);

            // The whole asset is decrypted in memory, then gunzipped. If the decrypted bytes lack
            // a GZIP header, for instance after decrypting with the wrong key, the GZIPInputStream
            // constructor throws an IOException.
            ByteArrayInputStream bis = new ByteArrayInputStream(crypt.process(encrypted));

            try (GZIPInputStream inputStream = new GZIPInputStream(bis)) {

                return StreamUtil.readString(inputStream, "UTF-8");
            }
        }
    }

    public static void launch(Context context, Class<?> theClass,
                              Object... parameters) {

        Intent intent = new Intent(context, theClass);

        // Extras are keyed by position. launch(ctx, X, "a", 5) puts String extra "0" = "a" and int
        // extra "1" = 5. Arguments of any other type are skipped but still use up their index.
        for (int i = 0; i < parameters.length; i++) {
            if (parameters[i] instanceof String) {
                intent.putExtra(String.valueOf(i), (String) parameters[i]);
            }

            if (parameters[i] instanceof Integer) {
                intent.putExtra(String.valueOf(i), (int) (Integer) parameters[i]);
            }
        }

        context.startActivity(intent);
    }

    public static void loadWebData(Activity activity, int id, String html, String baseUrl) {
        WebView webView = activity.findViewById(id);

        webView.loadDataWithBaseURL(baseUrl, html,
                "text/html", "UTF-8", null);
    }

    public static void loadWebUrl(Activity activity, int id, String url) {
        WebView webView = activity.findViewById(id);
        webView.loadUrl(url);
    }

    public static void setZoomControls(Activity activity, int id, boolean visible) {
        WebView webView = activity.findViewById(id);
        WebSettings setting = webView.getSettings();
        setting.setBuiltInZoomControls(visible);
    }

    public static void showMessage(Context context, String title, String msg) {
        new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(context.getString(R.string.lblOK), null)
                .show();
    }

}
