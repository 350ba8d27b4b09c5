package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Stand-in (stubs/) for the GPU image renderer's colour lookup filter: it keeps the lookup picture
 * and renders nothing.
 */
public class GPUImageLookupFilter extends GPUImageFilter {

    private Bitmap lookup;

    /** Takes the lookup picture. */
    public void setBitmap(Bitmap lookup) {
        this.lookup = lookup;
    }
}
