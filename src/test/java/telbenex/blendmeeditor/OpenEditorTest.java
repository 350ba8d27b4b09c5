/*
 * Launches the editor with an 800×600 red photo and checks its opening state. The photo is scaled
 * and its edges blurred, the first stock background sits behind it, the three sliders hold their
 * starting values, and a leftover file is gone from the temporary folder.
 */
package telbenex.blendmeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.SeekBar;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telbenex.blendmeeditor.Activities.EditActivity;

@RunWith(RobolectricTestRunner.class)
public class OpenEditorTest {

    @Test
    public void opensWithBlurredPhotoOverBackgroundBg1() throws Exception {
        // The file is created before launch so the test can show that starting the editor deletes
        // it.
        File temp = new File(Environment.getExternalStorageDirectory(), "data/data/file");
        temp.mkdirs();
        new File(temp, "leftover.jpg").createNewFile();

        EditActivity editor = Editor.launch().get();

        Bitmap photo = Editor.shown(editor, R.id.img_scale);
        // 800 × 600 becomes 1300 × 975, so the longer side is 1300.
        assertEquals(1300, Math.max(photo.getWidth(), photo.getHeight()));
        assertTrue("blurred edge", Color.alpha(photo.getPixel(0, 0)) < 8);
        Bitmap background = Editor.shown(editor, R.id.gpuimage);
        assertEquals(Editor.colorOf(R.drawable.bg1),
                background.getPixel(background.getWidth() / 2, background.getHeight() / 2));
        assertEquals(120, ((SeekBar) editor.findViewById(R.id.oseek)).getProgress());
        assertEquals(150, ((SeekBar) editor.findViewById(R.id.b1seek)).getProgress());
        assertEquals(180, ((SeekBar) editor.findViewById(R.id.b2seek)).getProgress());
        assertFalse(new File(temp, "leftover.jpg").exists());
    }
}
