/*
 * Walks MainActivity through Home, an album, the genre grid, an album inside it and a drawer web
 * page. After each move it checks the toolbar title, and after each back press it checks that the
 * title of the screen below comes back. Back presses are settled after each press, so the title is
 * read once the fragment change has finished.
 */
package pk.valrivik.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pk.valrivik.android.AppDriver;
import pk.valrivik.android.R;
import pk.valrivik.android.Ui;
import pk.valrivik.android.fragments.AlbumPlayer.AlbumFragment;
import pk.valrivik.android.fragments.PolicyWebFragment;
import pk.valrivik.android.fragments.a.GenreGridFragment;

/** The toolbar names the screen on show, and back gives the screen below its title again. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarTitleTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    private static String title(MainActivity main) {
        // String.valueOf turns a null title into the text "null", so a missing title fails the
        // equality check and does not throw.
        return String.valueOf(main.getToolbar().getTitle());
    }

    private void back(MainActivity main) {
        main.onBackPressed();
        // Settling after back lets the previous fragment come back before its title is read.
        driver.settle(300, 5000);
    }

    @Test
    public void eachScreenShowsItsTitleAndBackRestoresThePreviousOne() {
        MainActivity main = (MainActivity) Ui.start(driver, "titles");
        Ui.await(main, "Autumn Letters");
        assertEquals("Valrivik", title(main));

        Ui.tap(Ui.await(main, "Autumn Letters"));
        assertTrue(Ui.content(main) instanceof AlbumFragment);
        assertEquals("Autumn Letters", title(main));
        back(main);
        assertEquals("Valrivik", title(main));
        // Returning Home must bring back the logo as well as the app title.
        assertNotNull("Home has its logo again", main.getToolbar().getLogo());

        Ui.tap(main, "See all");
        assertTrue(Ui.content(main) instanceof GenreGridFragment);
        assertEquals("New Releases", title(main));
        Ui.tap(Ui.await(main, "Blue Hours"));
        assertEquals("Blue Hours", title(main));
        back(main);
        // Back from an album opened in the grid returns to the grid's "New Releases" title, and a
        // second back returns to Home.
        assertEquals("New Releases", title(main));
        back(main);
        assertEquals("Valrivik", title(main));

        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        Ui.tap(main, "How to earn points");
        driver.settle(300, 5000);
        assertTrue(Ui.content(main) instanceof PolicyWebFragment);
        assertEquals("How to earn points", title(main));
        back(main);
        assertEquals("Valrivik", title(main));
    }
}
