/*
 * Checks how taps on the filter button drive the editor's banner ad. The tap count decides when
 * the banner hides, and a two-second delay on the main looper brings it back. With no network the
 * banner stays hidden, and the count is kept in shared preferences.
 */
package telbenex.blendmeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telbenex.blendmeeditor.Activities.EditActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Editor.click runs pending main-looper work after each tap, so any change of visibility is
     * already in place when the loop ends.
     */
    private static void tapFilter(EditActivity editor, int times) {
        for (int k = 0; k < times; k++) {
            Editor.click(editor, R.id.filter);
        }
    }

    @Test
    public void bannerIsHiddenOnTheThirdTapAndShownAgainTwoSecondsLater() {
        EditActivity editor = Editor.launch().get();
        View banner = editor.findViewById(R.id.adView);
        tapFilter(editor, 2);
        assertEquals(View.VISIBLE, banner.getVisibility());
        tapFilter(editor, 1);
        assertEquals(View.GONE, banner.getVisibility());
        // The banner comes back only once the looper's clock has moved two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The next hide falls five taps later, on tap 8 = 3 + 5.
        tapFilter(editor, 4);
        assertEquals(View.VISIBLE, banner.getVisibility());
        tapFilter(editor, 1);
        assertEquals("every fifth tap after", View.GONE, banner.getVisibility());
    }

    @Test
    public void offlineTheBannerIsHiddenAndStaysHidden() {
        Context app = RuntimeEnvironment.getApplication();
        // With a null active network the editor sees no connection from launch on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        EditActivity editor = Editor.launch().get();
        assertFalse(Editor.visible(editor, R.id.adView));
        tapFilter(editor, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(Editor.visible(editor, R.id.adView));
    }

    @Test
    public void persistedTapCountIsClearedWhenItReachesFour() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        // Seeding 2 stands for two earlier taps. Tap 3 is stored, and the tap that would store 4
        // removes the key, so the default −1 comes back. The tap after that starts again at 1.
        prefs.edit().putInt("key", 2).commit();
        EditActivity editor = Editor.launch().get();
        tapFilter(editor, 1);
        assertEquals(3, prefs.getInt("key", -1));
        tapFilter(editor, 1);
        assertEquals(-1, prefs.getInt("key", -1));
        tapFilter(editor, 1);
        assertEquals(1, prefs.getInt("key", -1));
    }
}
