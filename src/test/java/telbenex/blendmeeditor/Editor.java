package telbenex.blendmeeditor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import telbenex.blendmeeditor.Activities.EditActivity;

/** Test helper: launches the editor as its host does and reads what its views show. */
final class Editor {

    private Editor() {
    }

    /** A photo of the given size and colour, encoded as the host hands it on. */
    static byte[] photo(int width, int height, int color) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    /** EditActivity started with an 800x600 red photo in the "byteArray" extra, laid out. */
    static ActivityController<EditActivity> launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("byteArray", photo(800, 600, Color.RED));
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class, intent).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(EditActivity editor, int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    /**
     * Taps an overlay thumbnail and waits until the image loader, on its own threads, has put a new
     * picture into the overlay and its fade-in is over.
     */
    static void pickOverlay(EditActivity editor, int id) throws InterruptedException {
        ImageView overlay = editor.findViewById(R.id.omainImg);
        Drawable before = overlay.getDrawable();
        click(editor, id);
        for (int wait = 0; wait < 200 && (overlay.getDrawable() == null || overlay.getDrawable() == before); wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The bitmap an ImageView (or the GPU view) shows. */
    static Bitmap shown(EditActivity editor, int id) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(id)).getDrawable()).getBitmap();
    }

    /** The centre colour of a drawable resource, as decoded. */
    static int colorOf(int drawable) {
        Bitmap picture = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    static boolean visible(EditActivity editor, int id) {
        return editor.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
