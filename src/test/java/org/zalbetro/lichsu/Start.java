package org.zalbetro.lichsu;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host here: the manifest's Application runs, then the
 * launcher MainMenu comes up and its text is printed (mvn -q test -Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        // setup() runs create, start and resume, so the printed text is what the launched screen
        // shows.
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();

        System.out.println(menu.getTitle());
        System.out.println(((TextView) menu.findViewById(R.id.txtPreface)).getText());
        System.out.println(((TextView) menu.findViewById(R.id.txtAppVersion)).getText());
    }
}
