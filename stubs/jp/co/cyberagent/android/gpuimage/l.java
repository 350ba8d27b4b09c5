package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in (stubs/) for a GPU image renderer filter: it keeps its arguments, renders nothing.
 */
public class l extends GPUImageFilter {

    private final float value;

    public l(float value) {
        this.value = value;
    }
}
