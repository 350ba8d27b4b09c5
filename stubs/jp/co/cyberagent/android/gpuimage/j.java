package jp.co.cyberagent.android.gpuimage;

/**
 * Stand-in (stubs/) for a GPU image renderer filter: default shaders, renders nothing.
 */
public class j extends GPUImageFilter {
}
