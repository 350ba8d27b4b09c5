package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in (stubs/) for the GPU image renderer's view. A renderer is not rebuilt here: this plain
 * view shows the picture it is given, fitted whole, and keeps the filter without applying it.
 */
public class GPUImageView extends ImageView {

    private GPUImageFilter filter;
    private float ratio;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the picture behind uri (android.resource://, file:// or content://). */
    public void setImage(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            setImageBitmap(null);
        }
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Renders again. */
    public void requestRender() {
        invalidate();
    }

    /** Captures what the view shows, at the view's size. */
    public Bitmap capture() throws InterruptedException {
        Bitmap capture = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(capture));
        return capture;
    }

    /** Keeps the view at width / height = ratio, inside the space it is given. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            if (width / ratio <= height) {
                height = Math.round(width / ratio);
            } else {
                width = Math.round(height * ratio);
            }
            setMeasuredDimension(width, height);
        }
    }
}
