package org.zalbetro.lichsu;

import android.app.Application;

import java.nio.charset.StandardCharsets;

/**
 * The app's start: sets the asset key, the fonts and the preferences before any screen is built.
 */
public class LichSuApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // The key comes from the package name via deriveKey with 100 rounds, and is set before any
        // screen is built.
        CipherKey.key = Rc4Cipher.deriveKey(
                getPackageName().getBytes(StandardCharsets.UTF_8), 100);
        AppFonts.getInstance().setup();
        ConfigPrefs.getInstance().openPreferences(this);
    }
}
