package org.zalbetro.lichsu;

import android.graphics.Typeface;

/**
 * Process-wide singleton holding the typeface of the preface text; setup must run before
 * MainMenu is built.
 */
public class AppFonts {
    private static AppFonts instance;

    public Typeface typeface;

    private AppFonts() {
    }

    public static synchronized AppFonts getInstance() {
        if (instance == null) {
            instance = new AppFonts();
        }
        return instance;
    }

    public void setup() {
        // Until this runs, typeface stays null; LichSuApp.onCreate calls it before any screen
        // reads the field.
        typeface = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
    }
}
