package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in (stubs/) for the GPU image renderer's GPUImage: only its scale type is used, by
 * GPUImageView.setScaleType.
 */
public class GPUImage {

    public enum ScaleType { CENTER_INSIDE }
}
