package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in (stubs/) for the crop screen. No crop rectangle is chosen here, so the whole picture at
 * the "image-path" extra is written back to that path and the path is returned with RESULT_OK; a
 * path that can't be read or written gives RESULT_CANCELED.
 */
public class CropImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("image-path");
        Bitmap picture = BitmapFactory.decodeFile(path);
        setResult(RESULT_CANCELED);
        if (picture != null) {
            try (FileOutputStream out = new FileOutputStream(path)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
                setResult(RESULT_OK, new Intent().putExtra("image-path", path));
            } catch (IOException e) {
                // the canceled result stands
            }
        }
        finish();
    }
}
