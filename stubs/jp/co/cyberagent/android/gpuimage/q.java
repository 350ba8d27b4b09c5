package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in (stubs/) for a GPU image renderer filter: it keeps its arguments, renders nothing.
 */
public class q extends GPUImageFilter {

    private final int value;

    public q(int value) {
        this.value = value;
    }
}
