/*
 * Tests the editor's photo view. Touch gestures dispatched to it move, scale and turn its image
 * matrix. The reset button and the first background thumbnail run gallery-pick and crop round
 * trips, including their permission and error paths. Results are read back from the matrix values
 * or by mapping the bitmap's centre to view coordinates. Robolectric's ShadowActivity records each
 * started intent, and the test checks its action and request code and then delivers a result.
 */
package telbenex.blendmeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.ImageView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import telbenex.blendmeeditor.Activities.EditActivity;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    /**
     * Each test gets a fresh editor, laid out with the 800×600 red photo from Editor.launch.
     */
    private final EditActivity editor = Editor.launch().get();
    private final ImageView photo = editor.findViewById(R.id.img_scale);

    private void touch(int action, int index, float... xy) {
        photo.dispatchTouchEvent(Touch.event(action, index, xy));
    }

    /** A two-finger gesture about (200, 200): the radius and angle go from the first to the second. */
    private void twoFingerGesture(float fromRadius, float toRadius, double fromDegrees, double toDegrees) {
        // The first finger goes down alone and the second joins. Ten moves then go linearly from
        // the start radius and angle to the end ones, and both fingers lift. For example, at step
        // 5 of 100→400 the radius is 250.
        float[] start = Touch.twoFingers(200, 200, fromRadius, fromDegrees);
        touch(MotionEvent.ACTION_DOWN, 0, start[0], start[1]);
        touch(MotionEvent.ACTION_POINTER_DOWN, 1, start);
        float[] now = start;
        for (int step = 1; step <= 10; step++) {
            now = Touch.twoFingers(200, 200, fromRadius + (toRadius - fromRadius) * step / 10,
                    fromDegrees + (toDegrees - fromDegrees) * step / 10);
            touch(MotionEvent.ACTION_MOVE, 0, now);
        }
        touch(MotionEvent.ACTION_POINTER_UP, 1, now);
        touch(MotionEvent.ACTION_UP, 0, now[0], now[1]);
    }

    private float[] matrixValues() {
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        return values;
    }

    /** Where the centre of the shown photo lands on the view. */
    private float[] photoCentre() {
        Bitmap shown = Editor.shown(editor, R.id.img_scale);
        float[] centre = {shown.getWidth() / 2f, shown.getHeight() / 2f};
        // Mapping the bitmap's centre through the image matrix means a pure turn about the centre
        // leaves the result unchanged.
        photo.getImageMatrix().mapPoints(centre);
        return centre;
    }

    private File pictureFile(int width, int height, int color) throws Exception {
        // The file is named by its colour, so several pictures can sit side by side in the cache
        // folder.
        File file = new File(editor.getCacheDir(), "picked" + color + ".png");
        Files.write(file.toPath(), Editor.photo(width, height, color));
        return file;
    }

    /** Reset: the gallery pick answered with picked, then the crop screen run on what the editor sent. */
    private void replacePhotoWith(File picked) {
        // Permissions are granted first; without them, reset only shows a toast, as the
        // denied-permission test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Editor.click(editor, R.id.reset);
        ShadowActivity host = shadowOf(editor);
        ShadowActivity.IntentForResult pick = host.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The request codes used in these tests are 1 for the photo pick after reset, 3 for the
        // crop and 2 for a background pick.
        assertEquals(1, pick.requestCode);
        host.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = host.getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(3, crop.requestCode);
        // The crop screen is really started on the editor's intent, and its result is handed back
        // unchanged.
        CropImage cropScreen = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        host.receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        Editor.idle();
    }

    @Test
    public void aPickThatFailsPartwayIsToastedClosedAndNotCropped() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Editor.click(editor, R.id.reset);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        boolean[] closed = {false};
        Uri picked = Uri.parse("content://gallery/broken");
        // The stream gives 2048 bytes and then fails, so the read breaks partway. The test then
        // expects the error toast, a closed stream and no crop started.
        shadowOf(editor.getContentResolver()).registerInputStream(picked, new InputStream() {
            private int sent;

            @Override
            public int read() throws IOException {
                if (sent == 2048) {
                    throw new IOException("the picture's source went away");
                }
                sent++;
                return 0;
            }

            @Override
            public void close() {
                closed[0] = true;
            }
        });
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("An error occured. Please try selecting image again", ShadowToast.getTextOfLatestToast());
        assertTrue(closed[0]);
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    @Test
    public void pinchScalesThePhotoWithinATenthAndWholeSize() {
        twoFingerGesture(100, 400, 0, 0);
        // The photo opens at scale 0.5, as the drag test shows, and a fourfold spread is held at
        // 1. A pinch from 400 to 90 shrinks the finger distance to 0.225 of its start, so two
        // pinches are used to push past the 0.1 floor.
        assertEquals(1f, matrixValues()[Matrix.MSCALE_X], 0.001f);
        twoFingerGesture(400, 90, 0, 0);
        twoFingerGesture(400, 90, 0, 0);
        assertEquals(0.1f, matrixValues()[Matrix.MSCALE_X], 0.001f);
    }

    @Test
    public void touchDownAloneLeavesThePhotoWhereItOpened() {
        // Copied, because getImageMatrix returns the view's own matrix object.
        Matrix opened = new Matrix(photo.getImageMatrix());
        touch(MotionEvent.ACTION_DOWN, 0, 100, 100);
        assertEquals(opened, photo.getImageMatrix());
    }

    @Test
    public void dragMovesThePhotoByTheDragDistance() {
        touch(MotionEvent.ACTION_DOWN, 0, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 0, 130, 90);
        touch(MotionEvent.ACTION_MOVE, 0, 160, 70);
        touch(MotionEvent.ACTION_UP, 0, 160, 70);
        float[] values = matrixValues();
        // The translation equals the drag, (160 − 100, 70 − 100) = (60, −30), and the scale is
        // still the opening 0.5.
        assertEquals(60f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(-30f, values[Matrix.MTRANS_Y], 0.01f);
        assertEquals(0.5f, values[Matrix.MSCALE_X], 0.001f);
    }

    @Test
    public void twistTurnsThePhotoAboutItsCentre() {
        float[] before = photoCentre();
        twoFingerGesture(150, 150, 0, 40);
        float[] values = matrixValues();
        // For scale s and turn θ, an Android matrix holds s·cos θ in MSCALE_X and −s·sin θ in
        // MSKEW_X, so this atan2 yields −θ. The expected −40 therefore means the matrix turned by
        // 40 degrees.
        assertEquals(-40f, (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X])), 0.1f);
        float[] after = photoCentre();
        assertEquals(before[0], after[0], 0.5f);
        assertEquals(before[1], after[1], 0.5f);
    }

    @Test
    public void resetReplacesThePhotoWithTheCroppedPick() throws Exception {
        replacePhotoWith(pictureFile(400, 1000, Color.BLUE));
        Bitmap shown = Editor.shown(editor, R.id.img_scale);
        // The 400×1000 pick comes back 1400 high and 1400 × 0.4 = 560 wide, keeping its shape.
        assertEquals(1400, shown.getHeight());
        assertEquals(560, shown.getWidth());
        int centre = shown.getPixel(280, 700);
        // The colour is checked with some slack rather than exactly.
        assertTrue(Color.blue(centre) > 240 && Color.red(centre) < 15);
    }

    @Test
    public void twistAfterAReplaceTurnsTheNewPhotoAboutItsCentre() throws Exception {
        replacePhotoWith(pictureFile(400, 1000, Color.BLUE));
        float[] before = photoCentre();
        // Same check as the plain twist, but after a reset and turning the other way, by 60
        // degrees.
        twoFingerGesture(150, 150, 0, -60);
        float[] after = photoCentre();
        assertEquals(before[0], after[0], 0.5f);
        assertEquals(before[1], after[1], 0.5f);
    }

    @Test
    public void deniedStoragePermissionIsToastedAndOpensNoGallery() {
        Editor.click(editor, R.id.reset);
        // The toast lists both storage permissions, and no gallery is started.
        assertEquals("Permission Denied\n[" + Manifest.permission.READ_EXTERNAL_STORAGE + ", "
                + Manifest.permission.WRITE_EXTERNAL_STORAGE + "]", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    @Test
    public void galleryBackgroundGoesIntoTheGpuViewSquare() throws Exception {
        Editor.click(editor, R.id.eeimage1);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // eeimage1 opens the gallery instead of showing a stock background.
        assertEquals(2, pick.requestCode);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pictureFile(300, 200, Color.GREEN))));
        Editor.idle();
        Bitmap background = Editor.shown(editor, R.id.gpuimage);
        // (150, 100) is the centre of the 300×200 green picture.
        assertEquals(Color.GREEN, background.getPixel(150, 100));
        ImageView gpu = editor.findViewById(R.id.gpuimage);
        // The GPU view is laid out square.
        assertEquals(gpu.getWidth(), gpu.getHeight());
    }

    @Test
    public void galleryResultWithoutDataIsToasted() {
        Editor.click(editor, R.id.eeimage1);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // A result with no data Uri gets the same error toast as a failed read.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        assertEquals("An error occured. Please try selecting image again", ShadowToast.getTextOfLatestToast());
    }
}
