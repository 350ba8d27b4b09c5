package com.b.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Stand-in (stubs/) for the image loader: it decodes a drawable resource with Android's own
 * decoder and puts it into an ImageView.
 */
public class t {

    private final Context context;
    private int resourceId;

    private t(Context context) {
        this.context = context;
    }

    /** The loader for this context. */
    public static t a(Context context) {
        return new t(context);
    }

    /** The drawable resource to load. */
    public t a(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    /** The same request. */
    public t a() {
        return this;
    }

    /** Loads the picture into target, then tells callback how it went. */
    public void a(ImageView target, e callback) {
        Bitmap picture = BitmapFactory.decodeResource(context.getResources(), resourceId);
        if (picture == null) {
            callback.b();
        } else {
            target.setImageBitmap(picture);
            callback.a();
        }
    }
}
