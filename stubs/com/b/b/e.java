package com.b.b;

/**
 * Stand-in (stubs/) for the image loader's callback.
 */
public interface e {

    /** The picture is in the view. */
    void a();

    /** The picture could not be loaded. */
    void b();
}
