package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in (stubs/) for a GPU image renderer filter: it keeps its arguments, renders nothing.
 */
public class f extends GPUImageFilter {

    private final float value;

    public f(float value) {
        this.value = value;
    }
}
