/*
 * Robolectric tests of the editor screen's save and back flow. Saving writes a JPEG into a folder
 * named after the app in external storage, sends a media-scan broadcast for it and toasts. Back
 * with unsaved work asks to discard or save, while back after a save closes at once, and a failed
 * write toasts and keeps the screen open. The helpers read the save folder and the broadcasts the
 * app has sent, and they check closing as finishing plus a last broadcast whose action is
 * "ACTION_CLOSE".
 */
package telbenex.blendmeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import telbenex.blendmeeditor.Activities.EditActivity;

@RunWith(RobolectricTestRunner.class)
public class SaveAndBackTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts from its own freshly
     * launched editor.
     */
    private final EditActivity editor = Editor.launch().get();

    private File[] savedFiles() {
        // listFiles gives null when the folder is absent or is not a directory, as before any save
        // or in the failed-write test, so this returns an empty array and length checks read 0.
        File[] files = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)).listFiles();
        return files == null ? new File[0] : files;
    }

    private List<Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    private void assertClosed() {
        assertTrue(editor.isFinishing());
        // Only the last broadcast is checked, so the close broadcast has to come after any
        // media-scan broadcast.
        assertEquals("ACTION_CLOSE", broadcasts().get(broadcasts().size() - 1).getAction());
    }

    /** src drawn over an opaque dst at alpha (0–255), one channel at a time. */
    private static int over(int dst, int src, int alpha) {
        // Example: a red src of 255 over a dst of 0 at alpha 150 gives 255 × 150/255 = 150.
        float a = alpha / 255f;
        return Color.rgb(Math.round(Color.red(src) * a + Color.red(dst) * (1 - a)),
                Math.round(Color.green(src) * a + Color.green(dst) * (1 - a)),
                Math.round(Color.blue(src) * a + Color.blue(dst) * (1 - a)));
    }

    private static void assertColor(int expected, int actual) {
        // The tolerance of 3 per channel allows for JPEG loss and for rounding at each blend step.
        assertEquals(Color.red(expected), Color.red(actual), 3);
        assertEquals(Color.green(expected), Color.green(actual), 3);
        assertEquals(Color.blue(expected), Color.blue(actual), 3);
    }

    @Test
    public void saveFlattensBackgroundFadedPhotoAndFadedOverlayIntoAFile() throws Exception {
        Editor.pickOverlay(editor, R.id.oimage2);
        Editor.click(editor, R.id.save);

        File[] files = savedFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().matches("PBE \\d+\\.jpg"));
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        View background = editor.findViewById(R.id.gpuimage);
        assertEquals(background.getWidth(), saved.getWidth());
        // The colours nest from the bottom up: red at alpha 150 over the background picture's
        // colour, then the overlay's colour at alpha 120 over that result. Each over call assumes
        // an opaque dst, so the order of the calls matters.
        int expected = over(over(Editor.colorOf(R.drawable.bg1), Color.RED, 150), Editor.colorOf(R.drawable.o1), 120);
        // The sample point is the centre of the background view, which the saved file must match
        // in width.
        assertColor(expected, saved.getPixel(background.getWidth() / 2, background.getHeight() / 2));
        Intent scan = broadcasts().get(broadcasts().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(files[0]), scan.getData());
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());

        // One second of main-looper time passes before the second save, and that save must add a
        // file rather than replace the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Editor.click(editor, R.id.save);
        assertEquals(2, savedFiles().length);
    }

    @Test
    public void overlayBitmapsCentresATopPictureOfAnotherHeight() {
        Bitmap bottom = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        bottom.eraseColor(Color.WHITE);
        Bitmap top = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        top.eraseColor(Color.BLACK);
        // A 40×20 top centred on a 100×60 bottom starts at x = (100 − 40)/2 = 30 and y = (60 −
        // 20)/2 = 20, so black covers x 30–69 and y 20–39. The points (50,19) and (50,40) lie just
        // above and just below it.
        Bitmap result = EditActivity.overlayBitmaps(bottom, top);
        assertEquals(Color.BLACK, result.getPixel(30, 20));
        assertEquals(Color.BLACK, result.getPixel(69, 39));
        assertEquals(Color.WHITE, result.getPixel(50, 19));
        assertEquals(Color.WHITE, result.getPixel(50, 40));
    }

    @Test
    public void backUnsavedAsksAndItsSaveSavesThenCloses() {
        editor.onBackPressed();
        Editor.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Discard changes", title.getText().toString());
        Button discard = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Discard", discard.getText().toString());
        assertEquals(Color.parseColor("#E0E0E0"), discard.getCurrentTextColor());
        Button save = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Save", save.getText().toString());

        save.performClick();
        Editor.idle();
        assertEquals(1, savedFiles().length);
        assertClosed();
    }

    @Test
    public void aWriteThatFailsIsToastedAndLeavesTheWorkUnsaved() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        // Making the parent first lets createNewFile succeed, and the assertTrue stops the test if
        // it doesn't.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile()); // a file where the save folder goes
        Editor.click(editor, R.id.save);
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(broadcasts().stream().anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));

        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Choosing Save after a failed write saves again and must leave the editor open, since the
        // work is still unsaved.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Editor.idle();
        assertFalse(editor.isFinishing());
    }

    @Test
    public void discardClosesWithoutWritingAFile() {
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Editor.idle();
        assertEquals(0, savedFiles().length);
        assertClosed();
    }

    @Test
    public void backAfterASaveClosesAtOnce() {
        Editor.click(editor, R.id.save);
        editor.onBackPressed();
        // A null latest dialog means no dialog was shown during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertClosed();
    }
}
