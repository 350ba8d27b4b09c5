package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Stand-in (stubs/) for the GPU image renderer's colour lookup filter: it keeps the lookup picture
 * and renders nothing.
 */
public class s extends GPUImageFilter {

    private Bitmap lookup;

    /** Takes the lookup picture. */
    public void a(Bitmap lookup) {
        this.lookup = lookup;
    }
}
