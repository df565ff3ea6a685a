/*
 * Lazily created singleton. openPreferences records the name "<package>.config" and opens the
 * private SharedPreferences file of that name.
 */
package org.zalbetro.lichsu;

import android.content.Context;

public class ConfigPrefs {
    private static ConfigPrefs instance;

    private String prefsName;

    private ConfigPrefs() {
    }

    public static synchronized ConfigPrefs getInstance() {
        if (instance == null) {
            instance = new ConfigPrefs();
        }
        return instance;
    }

    public void openPreferences(Context context) {
        prefsName = context.getPackageName() + ".config";
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
}
