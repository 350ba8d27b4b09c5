/*
 * Builds one picture from a filtered background, a movable photo and an overlay, then saves it as
 * a single image. onCreate decodes the photo passed in as a byte array, softens its edge and shows
 * it in photoView. There onTouch rebuilds the view matrix from the scale, rotation and pan values
 * that three gesture listeners accumulate. Thumbnail handlers swap the background image, its GPU
 * filter or the overlay picture, seek bars set each layer's alpha and the edge blur, and moveit
 * switches panels while counting clicks to pace the ads. A replacement photo flows through a
 * storage permission check, a gallery pick copied to photoFile, a crop activity and
 * onActivityResult.
 */
package telbenex.blendmeeditor.Activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.f;
import jp.co.cyberagent.android.gpuimage.h;
import jp.co.cyberagent.android.gpuimage.i;
import jp.co.cyberagent.android.gpuimage.j;
import jp.co.cyberagent.android.gpuimage.l;
import jp.co.cyberagent.android.gpuimage.m;
import jp.co.cyberagent.android.gpuimage.n;
import jp.co.cyberagent.android.gpuimage.o;
import jp.co.cyberagent.android.gpuimage.p;
import jp.co.cyberagent.android.gpuimage.q;
import jp.co.cyberagent.android.gpuimage.t;
import jp.co.cyberagent.android.gpuimage.u;
import jp.co.cyberagent.android.gpuimage.w;
import jp.co.cyberagent.android.gpuimage.x;
import jp.co.cyberagent.android.gpuimage.y;

import telbenex.blendmeeditor.GrainFilter;
import telbenex.blendmeeditor.R;
import telbenex.blendmeeditor.SketchFilter;
import telbenex.blendmeeditor.TintFilter;
import telbenex.blendmeeditor.gesture.MoveDetector;
import telbenex.blendmeeditor.gesture.RotateDetector;

/**
 * Editor screen with three stacked layers: a background with a GPU filter in gpuImageView, the
 * user's photo with a blurred edge in photoView, moved by pinch, twist and drag gestures, and an
 * overlay in overlayView. saveImage flattens them in that order.
 */
public class EditActivity extends AppCompatActivity implements View.OnTouchListener {
    //declare class variables
    Bitmap blendedBitmap;

    //navigation panel views
    private HorizontalScrollView horizontalScroll;

    /**
     * Restored from the "key" entry of the "myprefs" file in onCreate, so the count carries over
     * between launches of the screen. Every navigation button in moveit adds one and saveCounter
     * writes the new value back at once. When it reaches 4, saveCounter shows the interstitial,
     * clears the file and starts again from 0.
     */
    private int savedCount; //click counter stored in shared prefs

    //ImageView showing the overlay and ImageViews as filter thumbnails
    private ImageView overlayView;
    /**
     * Filled by bindFilterViews from image1 to image23. In filtering each case tints the tapped
     * thumbnail with colorPrimary in DARKEN mode and clears the other twenty-two, so after any
     * filter tap the one tinted thumbnail marks the filter currently set on gpuImageView.
     */
    private ImageView filterThumb1, filterThumb2, filterThumb3, filterThumb4, filterThumb5, filterThumb6, filterThumb7, filterThumb8, filterThumb9, filterThumb10;
    private ImageView filterThumb11, filterThumb12, filterThumb13, filterThumb14, filterThumb15, filterThumb16, filterThumb17, filterThumb18, filterThumb19, filterThumb20;
    private ImageView filterThumb21, filterThumb22, filterThumb23;
    // Seekbars of the overlay and blend panels
    private SeekBar opacitySeek, blendSeek, blurSeek;
    /**
     * Panels that moveit opens one at a time, together with horizontalScroll. Opening any of the
     * four hides the other three and resets their shown flags, so tapping a second navigation
     * button never leaves two panels open; tapping the same button again only hides its own panel.
     */
    private LinearLayout backgroundPanel, overlayPanel, blendPanel;
    /**
     * Bottom layer. Its image starts as drawable bg1, is replaced by effect or by a gallery pick
     * in onActivityResult, and filtering sets the single filter it renders with. saveImage reads
     * it back through capture, and its size becomes the size of the saved picture, because
     * overlayBitmaps sizes its output from the bottom bitmap.
     */
    private GPUImageView gpuImageView;
    //ImageViews for background thumbnails
    private ImageView effectThumb1, effectThumb2, effectThumb3, effectThumb4, effectThumb5, effectThumb6, effectThumb7, effectThumb8, effectThumb9, effectThumb10;
    private ImageView effectThumb11, effectThumb12, effectThumb13, effectThumb14, effectThumb15, effectThumb16, effectThumb17, effectThumb18, effectThumb19, effectThumb20;
    private ImageView effectThumb21, effectThumb22, effectThumb23, effectThumb24, effectThumb25, effectThumb26, effectThumb27, effectThumb28, effectThumb29;
    //ImageView for overlays
    private ImageView overlayThumb1, overlayThumb2, overlayThumb3, overlayThumb4, overlayThumb5, overlayThumb6, overlayThumb7, overlayThumb8, overlayThumb9, overlayThumb10;
    private ImageView overlayThumb11, overlayThumb12, overlayThumb13, overlayThumb14, overlayThumb15, overlayThumb16;

    /**
     * Middle layer holding the blurred photo. It is the only view given this activity as touch
     * listener, and onTouch writes the gesture matrix into it. Its view alpha follows blendSeek,
     * while blendAlpha keeps the same slider value on the 0 to 255 scale for saving.
     */
    private ImageView photoView;
    /**
     * Display size in pixels, read from the default display's metrics in onCreate.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Size of the bitmap put in photoView by onCreate or by a crop result. onTouch multiplies each
     * by scaleFactor and halves it to get the rotation pivot, so both are refreshed whenever one
     * of those two paths shows a different photo.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Blurred photo after scaleBitmapToFit, the bitmap first shown in photoView. Its longer side
     * is 1300 pixels after onCreate and 1400 after a crop, and its size feeds imageWidth and
     * imageHeight.
     */
    private Bitmap displayBitmap;
    /**
     * Unblurred photo: decoded from the "byteArray" extra in onCreate, then replaced by the
     * decoded crop output. The blur listeners always rebuild the frame from this bitmap, so moving
     * the blur bar many times never blurs an already blurred image; each level is applied to the
     * original pixels.
     */
    private Bitmap sourceBitmap;
    /**
     * Output of createBlurredFrame at radius 40, kept at the photo's full size before
     * scaleBitmapToFit shrinks or enlarges it for display.
     */
    private Bitmap blurredBitmap;
    /**
     * Holds the Uri that drawableUri last built; callers use the value it returns.
     */
    private Uri currentDrawableUri;
    //storing the images index
    int dataIndex;
    /**
     * Scratch file named blend_photo.jpg, on external storage when it is mounted and in the app's
     * files directory otherwise. A picked photo is copied here, CropImage is handed its path, and
     * the crop result decodes it and then deletes it, so the file only lives between a pick and
     * its crop.
     */
    private File photoFile;
    /**
     * Uri of the image returned for request code 2; it becomes the background in gpuImageView and
     * is kept only until the next gallery pick.
     */
    private Uri pickedUri;
    /**
     * Created in onCreate with a ScaleListener, which multiplies scaleFactor on each pinch step.
     */
    private ScaleGestureDetector scaleDetector;
    /**
     * Photo scale used by onTouch, kept between 0.1 and 1.0 by ScaleListener. Starting at 0.5, a
     * pinch step of 1.5 gives 0.75; from 0.8 the same step gives 1.2, which the clamp lowers to
     * 1.0.
     */
    private float scaleFactor = 0.5f;
    /**
     * Accumulated turn passed to Matrix.postRotate, which reads degrees. RotationListener
     * subtracts each delta from it and nothing folds it back into one turn; postRotate treats 370
     * the same as 10, so the value may grow without changing the picture.
     */
    private float rotationAngle = 0f;
    /**
     * Reset and rebuilt from scaleFactor, rotationAngle and the pan sums on every touch event, so
     * it never compounds old transforms. onCreate seeds it with the 0.5 scale alone.
     */
    private Matrix imageMatrix = new Matrix();
    /**
     * Both are fed every touch event in onTouch; RotationListener and PanListener turn their
     * output into rotationAngle and the pan sums.
     */
    private RotateDetector rotateDetector;
    private MoveDetector moveDetector;
    /**
     * Running sums of pan deltas, applied whole when onTouch builds the matrix.
     */
    private float translateX = 0f;
    private float translateY = 0f;
    AdView adView; //adView is main banner
    SharedPreferences prefs; //prefs stores the click counter
    Bitmap resultBitmap; // bitmap type for processed and saved images
    Bitmap gpuBitmap; // capture of gpuImageView
    Bitmap photoCache; // drawing cache of photoView
    /**
     * photoCache faded to blendAlpha by applyAlpha; this is the photo layer that saveImage centres
     * over gpuBitmap.
     */
    Bitmap blendMask; //bitmap for blending
    /**
     * overlayCache faded to overlayAlpha by applyAlpha; drawn last, over the background and photo,
     * when all three captures exist.
     */
    Bitmap overlayMask;
    Bitmap overlayCache; //bitmap for overlays

    private int filterShown = 0; // 1 while the filter thumbnails are shown
    /**
     * 1 while overlayPanel is visible. Like the other three flags, it returns to 0 when the same
     * button is tapped again or when moveit opens another panel.
     */
    private int overlayShown = 0;
    /**
     * 1 while blendPanel, the panel with blendSeek and blurSeek, is visible.
     */
    private int blendShown = 0;
    /**
     * 1 while backgroundPanel, the strip of eeimage thumbnails, is visible.
     */
    private int backgroundShown = 0;
    /**
     * Because it starts at 2, the first banner refresh comes on the third navigation click (3, 4,
     * then 5); after the reset to 0 it comes on every fifth click.
     */
    private int actionCount = 2; // counts navigation clicks, the banner is refreshed on the fifth
    /**
     * Created and given its first load request in onCreate. showInterstitial shows it only once it
     * has loaded, and reloadInterstitial asks for a fresh ad when the shown one is closed.
     */
    InterstitialAd interstitialAd = null;
    int unusedCount = 0;
    private int saveState = 0; // 1 once the image has been saved
    /**
     * Written by the opacitySeek listener, which moveit installs on each tap of the overlay
     * button. saveImage passes it to applyAlpha for the overlay layer.
     */
    int overlayAlpha = 120; // overlay alpha (0-255) used when saving
    /**
     * Same 0–255 scale, kept equal to blendSeek's initial progress of 150 so that an
     * untouched slider saves what is on screen.
     */
    int blendAlpha = 150; // photo alpha (0-255) used when saving
    /**
     * Recomputed as 255 minus blurSeek's progress. At the slider's initial 180 that would be 75,
     * while onCreate builds the first frame with 40.
     */
    int blurLevel = 180; // edge blur radius of the photo

    //checking permissions
    private void pickImageWithPermission() {
        // Both callbacks come from TedPermission after the user has answered, so this method
        // returns before any picker opens.
        PermissionListener listener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // ACTION_PICK with an image MIME type lets any gallery app answer. Request code 1
                // makes onActivityResult copy the picked image into photoFile and start the crop.
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, 1);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                // deniedPermissions names the permissions that were refused; the toast prints the
                // list in its bracketed string form.
                Toast.makeText(EditActivity.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }
        };
        // Asks for read and write storage access together: reading is needed to copy the picked
        // image and writing to create photoFile or the save folder on external storage. After a
        // refusal TedPermission shows the denied message and the denied callback above runs.
        new TedPermission(this)
                .setPermissionListener(listener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    /**
     * Flattens the three views into one PNG inside a folder named after app_name on external
     * storage. The steps run in order: enable drawing caches, capture each layer, fade the photo
     * and overlay to the stored alphas, centre the photo over the background and the overlay over
     * that, write, scan and mark saveState. A write error is toasted and leaves saveState
     * unchanged; an OutOfMemoryError sets it to 0.
     */
    private void saveImage() {
        try {

            // Drawing caches must be on before getDrawingCache can return a bitmap of what the
            // views show. They are turned off again once the file has been written.
            gpuImageView.setDrawingCacheEnabled(true);
            photoView.setDrawingCacheEnabled(true);
            overlayView.setDrawingCacheEnabled(true);
            try {
                // capture waits until the GL view has rendered a frame and read its pixels back.
                // If the wait is interrupted the stack trace is printed and gpuBitmap keeps
                // whatever it held before, which is null on a first save.
                gpuBitmap = gpuImageView.capture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The drawing cache is the view as drawn, with the gesture matrix applied, so the
            // saved photo keeps the scale and turn the user gave it. The blend slider's value is
            // then applied to these pixels by applyAlpha.
            photoCache = photoView.getDrawingCache();
            // With the starting blendAlpha of 150 the photo is kept at 150/255, about 59 percent
            // opacity, before it is laid over the background.
            blendMask = applyAlpha(photoCache, blendAlpha);
            // overlayCache can be null, for example when the overlay view has no size; the
            // branches below choose what to write by that.
            overlayCache = overlayView.getDrawingCache();
            overlayMask= applyAlpha(overlayCache,overlayAlpha);
            // The photo is centred on the background rather than placed at its on-screen offset.
            // With a 1080 by 1080 capture and a 1080 by 1500 photo cache, left is 0 and top is
            // (1080 - 1500) / 2 = -210, so 210 rows are cut off above and 210 below.
            blendedBitmap = overlayBitmaps(gpuBitmap, blendMask);
            String extr = Environment.getExternalStorageDirectory().toString();
            // mkdirs creates the folder and any missing parents. If it could not be made,
            // createNewFile below throws and the save is reported as failed.
            File mFolder = new File(extr + "/" + getResources().getString(R.string.app_name));
            mFolder.mkdirs();
            // The name carries the current time in milliseconds, so each save makes a new file
            // rather than replacing the previous one.
            String s = "PBE " + System.currentTimeMillis() + ".jpg";
            File file = new File(mFolder, s);
            // The path is kept for the messages of the IOExceptions thrown when compress reports a
            // failed write.
            String fullPath = file.getPath();
            if (file.exists())
                file.delete();
            try {
                // createNewFile makes the empty file before a stream opens it, and throws when the
                // folder is missing, which sends control to the catch.
                if (!file.exists())
                    file.createNewFile();

                // With all three captures, the faded overlay is centred over the background and
                // photo composite, and that result is what gets compressed.
                if (gpuBitmap != null && photoCache != null && overlayCache != null) {
                    resultBitmap = overlayBitmaps(blendedBitmap, overlayMask);
                    FileOutputStream fos = new FileOutputStream(file);
                    // compress answers false, rather than throwing, when the storage is full.
                    if (!resultBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos))
                        throw new IOException("Could not write " + fullPath);
                    fos.close();
                    Log.e("A", "a1 is called");
                }
                //save bitmap to file
                if (overlayCache == null) {
                    resultBitmap = blendedBitmap;
                    FileOutputStream fos_ = new FileOutputStream(file);
                    if (!resultBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos_))
                        throw new IOException("Could not write " + fullPath);
                    fos_.close();
                    Log.e("A", "a7 is called");
                }
                // Caches go off only after both branches have run, so the cached bitmaps stay
                // valid while they are composited and written.
                gpuImageView.setDrawingCacheEnabled(false);
                photoView.setDrawingCacheEnabled(false);
                overlayView.setDrawingCacheEnabled(false);

            } catch (Exception e) {
                e.printStackTrace();
                // A write that fails is toasted and leaves saveState as it was.
                Toast.makeText(getApplicationContext(), "Save Failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // The media scanner is told about the path so the image shows up in gallery apps. This
            // runs only once the inner try's writes have gone through.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(file));
            this.sendBroadcast(mediaScanIntent);
            // Only a written save ends here, so back navigation then closes without asking.
            saveState = 1; // save state is set to 1 when saved successfully for using onbackpressed method
            Toast.makeText(getApplicationContext(), "Saved Successfully", Toast.LENGTH_LONG).show();
        } catch (OutOfMemoryError e) {
            // The bitmap allocations here, one capture, two applyAlpha copies and two composites,
            // can exhaust the heap. The error is caught so the activity stays open and reports it.
            Toast.makeText(getApplicationContext(), "Out Of Memory", Toast.LENGTH_SHORT).show();
            saveState = 0; //just to be sure that if out memory occurs then saveState remains 0
        }
    }

    /* Scale source image. Preserve aspect. */
    public static Bitmap scaleBitmapToFit(Bitmap theSource, float targetSize, boolean antialibasing) {
        // The smaller of the two ratios makes the longer side exactly targetSize. A 4000 by 3000
        // photo with target 1300 gives min(0.325, 0.433) = 0.325 and a 1300 by 975 result; a 650
        // by 650 photo gives 2.0 and is enlarged to 1300 by 1300. antialibasing is passed on as
        // createScaledBitmap's filter flag.
        float multiplier = Math.min(targetSize / theSource.getWidth(), targetSize / theSource.getHeight());
        return Bitmap.createScaledBitmap(theSource, Math.round(theSource.getWidth() * multiplier), Math.round(theSource.getHeight() * multiplier), antialibasing);
    }

    /* Blur the edges of the source by drawing it into a blurred rectangle inset by blurLevel. */
    public static Bitmap createBlurredFrame(Bitmap theSource, int blurLevel) {
        // The result has the source's size and config and starts fully transparent. Only the area
        // under the blurred rectangle later receives photo pixels, so the corners and a band along
        // each edge stay transparent or partly so.
        Bitmap theBitmap = Bitmap.createBitmap(theSource.getWidth(), theSource.getHeight(), theSource.getConfig());
        final Canvas theCanvas = new Canvas(theBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true); // Keep that edge smooth.
        // BlurMaskFilter takes a radius above 0 only, so at level 0 no filter is set and the
        // full-size rectangle below has a hard edge, which returns an unblurred copy of the
        // source.
        if (blurLevel != 0) {
            paint.setMaskFilter(new android.graphics.BlurMaskFilter(blurLevel, BlurMaskFilter.Blur.NORMAL));
        }
        final Path thePath = new Path();
        // The rectangle is inset by blurLevel on every side: for a 1000 by 800 source at level 40
        // its corners are (40, 40) and (960, 760). The blur then spreads the mask edge across that
        // band, so the photo softens inward from its border.
        thePath.moveTo(blurLevel, blurLevel);
        thePath.lineTo(theCanvas.getWidth() - blurLevel, blurLevel);
        thePath.lineTo(theCanvas.getWidth() - blurLevel, theCanvas.getHeight() - blurLevel);
        thePath.lineTo(blurLevel, theCanvas.getHeight() - blurLevel);
        thePath.lineTo(blurLevel, blurLevel);
        thePath.close();
        // The default Paint fills with opaque black; with the mask filter, the shape is opaque in
        // the middle and fades to transparent toward the border.
        theCanvas.drawPath(thePath, paint);
        // SRC_IN keeps each source pixel scaled by the alpha already in the destination, so the
        // photo takes on the soft mask while its colours replace the black.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        theCanvas.drawBitmap(theSource, 0, 0, paint);
        return theBitmap;
    }

    /**
     * Draws topImage over a copy of bottomImage, centred: offset by half the width and height
     * differences.
     */
    public static Bitmap overlayBitmaps(Bitmap bottomImage, Bitmap topImage) {
        // The output takes the bottom bitmap's size and config, so any part of topImage outside
        // those bounds is clipped away.
        final Bitmap output = Bitmap.createBitmap(bottomImage.getWidth(), bottomImage.getHeight(), bottomImage.getConfig());
        final Canvas canvas = new Canvas(output);
        // The subtraction and halving run in int arithmetic before the float assignment, so an odd
        // difference drops the half: (1080 - 1077) / 2 gives 1, not 1.5. A wider top gives a
        // negative offset and is clipped on both sides.
        final float left = (bottomImage.getWidth() - topImage.getWidth()) / 2;
        // The vertical offset is half the height difference, truncated the same way.
        final float top = (bottomImage.getHeight() - topImage.getHeight()) / 2;
        // A null paint draws both layers at their own alpha with ordinary source-over blending,
        // which is why saveImage fades the layers with applyAlpha before passing them in.
        canvas.drawBitmap(bottomImage, 0, 0, null);
        canvas.drawBitmap(topImage, left, top, null);
        return output;
    }

    /**
     * Builds the Uri of a drawable resource by its name.
     */
    private Uri drawableUri(String resName) {
        // The android.resource scheme with a type and a name lets the GPU view load a packaged
        // drawable by Uri. resName must match a drawable in this package, such as bg1.
        currentDrawableUri = Uri.parse("android.resource://" + getPackageName() + "/drawable/" + resName);
        Log.e("Uri", "uri is:" + currentDrawableUri);
        return currentDrawableUri;
    }

    /**
     * Copies until read returns -1, in chunks of up to 1024 bytes, writing only the bytes each
     * read filled. Neither stream is closed here; onActivityResult closes both through
     * try-with-resources.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * This function reduces the overlay images alpha
     *
     * @param input - A bitmap object
     * @param ratio - Provide a integer value between 0 and 255
     * @return A bitmap object with applied transparency with value provided in ratio
     */
    public static Bitmap applyAlpha(Bitmap input, int ratio) {
        // The copy is always ARGB_8888, whatever the input config, so the faded pixels keep an
        // alpha channel even when the source has none.
        Bitmap faded = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(faded);
        // Clears the canvas to fully transparent before the faded draw, so nothing but the input's
        // scaled pixels ends up in the copy.
        canvas.drawARGB(0, 0, 0, 0);

        // Create a paint object with the given alpha value between 0 and 255.
        Paint paint = new Paint();
        // Paint alpha scales every drawn pixel's alpha: ratio 120 leaves 120/255, about 47
        // percent, and 255 draws the input unchanged.
        paint.setAlpha(ratio);

        // Draw the Bitmap onto the Canvas using the paint.
        canvas.drawBitmap(input, 0, 0, paint);
        return faded;
    }

    /**
     * This method checks if the device has active internet connection and if it does,
     * adView is loaded, otherwise the banner is hidden.
     */
    private void loadBanner() {
        // The connection is checked only here for the load request; moveit's later reveals check
        // isOnline again but send no new request.
        if (isOnline()) {
            adView.loadAd(new AdRequest.Builder().build());
            // The banner becomes visible two seconds after the request is sent, whether or not the
            // ad has finished loading by then.
            showBannerDelayed();
        } else {
            // Offline, the banner stays GONE until a fifth-click reveal in moveit finds a
            // connection.
            adView.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the banner after a 2 second delay.
     */
    private void showBannerDelayed() {
        // new Handler() binds to the calling thread's Looper. Called from onCreate or click
        // handlers, the Runnable runs on the main thread, where changing a view's visibility is
        // allowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(View.VISIBLE);
            }
        }, 2000);
    }


    /**
     * Hands the copied photo to CropImage by file path with request code 3. onActivityResult then
     * decodes photoFile rather than the result's data, so the cropped image is read back from the
     * same path.
     */
    private void startCrop() {

        Intent i = new Intent(this, CropImage.class);

        i.putExtra("image-path", photoFile.getPath());
        i.putExtra("scale", true);
        i.putExtra("aspectX", 0);
        i.putExtra("aspectY", 0);
        startActivityForResult(i, 3);
    }

    /**
     * Sets the background chosen from the thumbnails, the first thumbnail opens the gallery.
     *
     * @param view the clicked thumbnail
     */
    public void effect(View view) {
        ProgressDialog loadingDialog = new ProgressDialog(this);

        loadingDialog.setMessage("Loading...");

        // Only eeimage1 to eeimage29 are handled; any other id leaves the background and every
        // tint as they were.
        switch (view.getId()) {
            // eeimage1 only starts the gallery picker with request code 2 and clears every tint,
            // including its own; the picked image arrives later in onActivityResult.
            case R.id.eeimage1:
                pickFromGallery();
                effectThumb1.setColorFilter(null);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                break;
            // Cases eeimage2 to eeimage29 share one pattern: show the dialog, tint the tapped
            // thumbnail, clear the other 28, load drawable bg(n-1) and dismiss. The drawable
            // number runs one behind the thumbnail, so eeimage2 loads bg1, the image onCreate
            // starts with.
            case R.id.eeimage2:
                loadingDialog.show();
                //mark the thumbnail as selected
                effectThumb2.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb1.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg1"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage3:
                loadingDialog.show();
                effectThumb3.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg2"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage4:
                loadingDialog.show();
                effectThumb4.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg3"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage5:
                loadingDialog.show();
                effectThumb5.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg4"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage6:
                loadingDialog.show();
                effectThumb6.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg5"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage7:
                loadingDialog.show();
                effectThumb7.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg6"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage8:
                loadingDialog.show();
                effectThumb8.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg7"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage9:
                loadingDialog.show();
                effectThumb9.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg8"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage10:
                loadingDialog.show();
                effectThumb10.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg9"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage11:
                loadingDialog.show();
                effectThumb11.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg10"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage12:
                loadingDialog.show();
                effectThumb12.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg11"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage13:
                loadingDialog.show();
                effectThumb13.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg12"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage14:
                loadingDialog.show();
                effectThumb14.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg13"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage15:
                loadingDialog.show();
                effectThumb15.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg14"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage16:
                loadingDialog.show();
                effectThumb16.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg15"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage17:
                loadingDialog.show();
                effectThumb17.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg16"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage18:
                loadingDialog.show();
                effectThumb18.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg17"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage19:
                loadingDialog.show();
                effectThumb19.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg18"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage20:
                loadingDialog.show();
                effectThumb20.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg19"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage21:
                loadingDialog.show();
                effectThumb21.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg20"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage22:
                loadingDialog.show();
                effectThumb22.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg21"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage23:
                loadingDialog.show();
                effectThumb23.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg22"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage24:
                loadingDialog.show();
                effectThumb24.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg23"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage25:
                loadingDialog.show();
                effectThumb25.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg24"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage26:
                loadingDialog.show();
                effectThumb26.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg25"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage27:
                loadingDialog.show();
                effectThumb27.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg26"));
                loadingDialog.dismiss();
                break;
            case R.id.eeimage28:
                loadingDialog.show();
                effectThumb28.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                effectThumb29.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg27"));
                loadingDialog.dismiss();
                break;
            // Final background case: eeimage29 loads bg28, the highest drawable number this switch
            // uses.
            case R.id.eeimage29:
                loadingDialog.show();
                effectThumb29.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                effectThumb2.setColorFilter(null);
                effectThumb3.setColorFilter(null);
                effectThumb4.setColorFilter(null);
                effectThumb5.setColorFilter(null);
                effectThumb6.setColorFilter(null);
                effectThumb7.setColorFilter(null);
                effectThumb8.setColorFilter(null);
                effectThumb9.setColorFilter(null);
                effectThumb10.setColorFilter(null);
                effectThumb11.setColorFilter(null);
                effectThumb12.setColorFilter(null);
                effectThumb13.setColorFilter(null);
                effectThumb14.setColorFilter(null);
                effectThumb15.setColorFilter(null);
                effectThumb16.setColorFilter(null);
                effectThumb17.setColorFilter(null);
                effectThumb18.setColorFilter(null);
                effectThumb19.setColorFilter(null);
                effectThumb20.setColorFilter(null);
                effectThumb21.setColorFilter(null);
                effectThumb22.setColorFilter(null);
                effectThumb23.setColorFilter(null);
                effectThumb24.setColorFilter(null);
                effectThumb25.setColorFilter(null);
                effectThumb26.setColorFilter(null);
                effectThumb27.setColorFilter(null);
                effectThumb28.setColorFilter(null);
                effectThumb1.setColorFilter(null);
                //set image here.
                gpuImageView.setImage(drawableUri("bg28"));
                loadingDialog.dismiss();
                break;
        }
    }

    /**
     * Sets one filter on gpuImageView per thumbnail id, from image1 to image23, and asks for a new
     * frame so the change shows at once. setFilter replaces the previous filter, so filters do not
     * stack, and each tap builds a fresh filter object. The tinting follows the same rule as
     * effect, with colorPrimary in DARKEN mode.
     */
    public void filtering(View view) {
        ProgressDialog loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        switch (view.getId()) {
            case R.id.image1:
                // requestRender makes the GL view draw a frame with the new filter; the background
                // image itself stays as it was.
                gpuImageView.setFilter(new j());
                gpuImageView.requestRender();
                filterThumb1.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;

            case R.id.image2:

                // GrainFilter, and further down TintFilter and SketchFilter, come from this app's
                // own package rather than the GPU library.
                gpuImageView.setFilter(new GrainFilter());
                gpuImageView.requestRender();

                filterThumb2.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb1.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image3:
                gpuImageView.setFilter(new f(2.3f));
                gpuImageView.requestRender();

                filterThumb3.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb2.setColorFilter(null);
                filterThumb1.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image4:
                gpuImageView.setFilter(new h());
                gpuImageView.requestRender();

                filterThumb4.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb1.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image5:
                gpuImageView.setFilter(new TintFilter());
                gpuImageView.requestRender();

                filterThumb5.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb1.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image6:
                gpuImageView.setFilter(new x());
                gpuImageView.requestRender();

                filterThumb6.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb1.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image7:
                gpuImageView.setFilter(new jp.co.cyberagent.android.gpuimage.d(5.0f));
                gpuImageView.requestRender();
                filterThumb7.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb1.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image8:
                gpuImageView.setFilter(new i());
                gpuImageView.requestRender();
                filterThumb8.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb1.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image9:
                gpuImageView.setFilter(new m());
                gpuImageView.requestRender();
                filterThumb9.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb1.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image10:
                // Vignette centred at (0.5, 0.5) in texture coordinates with black as its colour;
                // darkening begins at 0.2 from the centre and is complete at 0.75.
                gpuImageView.setFilter(new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.2f, 0.75f));
                gpuImageView.requestRender();
                filterThumb10.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb1.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image11:
                // The lookup_amatorka table is decoded from resources on each tap; the filter
                // recolours every pixel by looking its colour up in that image.
                GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_amatorka));
                gpuImageView.setFilter(lookupFilter);
                gpuImageView.requestRender();
                filterThumb11.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb1.setColorFilter(null);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image12:
                gpuImageView.setFilter(new jp.co.cyberagent.android.gpuimage.g());
                gpuImageView.requestRender();
                filterThumb12.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb1.setColorFilter(null);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image13:
                GPUImageToneCurveFilter toneCurveFilter = new GPUImageToneCurveFilter();
                // The curve is read from the raw resource tone_cuver_sample; the filter parses the
                // curve points from that stream before it is set.
                toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.tone_cuver_sample));
                gpuImageView.setFilter(toneCurveFilter);
                gpuImageView.requestRender();
                filterThumb13.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb1.setColorFilter(null);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image14:
                gpuImageView.setFilter(new w(2.3f));
                gpuImageView.requestRender();
                filterThumb14.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb1.setColorFilter(null);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image15:
                gpuImageView.setFilter(new n());
                gpuImageView.requestRender();
                filterThumb15.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb1.setColorFilter(null);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image16:
                gpuImageView.setFilter(new t());
                gpuImageView.requestRender();
                filterThumb16.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb1.setColorFilter(null);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image17:
                gpuImageView.setFilter(new p(20.0f));
                gpuImageView.requestRender();
                filterThumb17.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb1.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image18:
                gpuImageView.setFilter(new q(3));
                gpuImageView.requestRender();
                filterThumb18.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb1.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image19:
                gpuImageView.setFilter(new l(2.0f));
                gpuImageView.requestRender();
                filterThumb19.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb1.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image20:
                gpuImageView.setFilter(new y(1.8f));
                gpuImageView.requestRender();
                filterThumb20.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb1.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image21:
                gpuImageView.setFilter(new o(0.5f, 1f));
                gpuImageView.requestRender();
                filterThumb21.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb1.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image22:
                gpuImageView.setFilter(new SketchFilter());
                gpuImageView.requestRender();
                filterThumb22.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb1.setColorFilter(null);
                filterThumb23.setColorFilter(null);
                break;
            case R.id.image23:
                gpuImageView.setFilter(new u(8));
                gpuImageView.requestRender();
                filterThumb23.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.DARKEN);
                filterThumb2.setColorFilter(null);
                filterThumb3.setColorFilter(null);
                filterThumb4.setColorFilter(null);
                filterThumb5.setColorFilter(null);
                filterThumb6.setColorFilter(null);
                filterThumb7.setColorFilter(null);
                filterThumb8.setColorFilter(null);
                filterThumb9.setColorFilter(null);
                filterThumb10.setColorFilter(null);
                filterThumb11.setColorFilter(null);
                filterThumb12.setColorFilter(null);
                filterThumb13.setColorFilter(null);
                filterThumb14.setColorFilter(null);
                filterThumb15.setColorFilter(null);
                filterThumb16.setColorFilter(null);
                filterThumb17.setColorFilter(null);
                filterThumb18.setColorFilter(null);
                filterThumb19.setColorFilter(null);
                filterThumb20.setColorFilter(null);
                filterThumb21.setColorFilter(null);
                filterThumb22.setColorFilter(null);
                filterThumb1.setColorFilter(null);
                break;
        }
    }

    /**
     *This method binds filter image views according to their id
     */
    public void bindFilterViews(){
        // findViewById can only find these after setContentView, so onCreate calls this after
        // inflating activity_edit and before any thumbnail can be tapped.
        filterThumb1 = findViewById(R.id.image1);
        filterThumb2 = findViewById(R.id.image2);
        filterThumb3 = findViewById(R.id.image3);
        filterThumb4 = findViewById(R.id.image4);
        filterThumb5 = findViewById(R.id.image5);
        filterThumb6 = findViewById(R.id.image6);
        filterThumb7 = findViewById(R.id.image7);
        filterThumb8 = findViewById(R.id.image8);
        filterThumb9 = findViewById(R.id.image9);
        filterThumb10 = findViewById(R.id.image10);
        filterThumb11 = findViewById(R.id.image11);
        filterThumb12 = findViewById(R.id.image12);
        filterThumb13 = findViewById(R.id.image13);
        filterThumb14 = findViewById(R.id.image14);
        filterThumb15 = findViewById(R.id.image15);
        filterThumb16 = findViewById(R.id.image16);
        filterThumb17 = findViewById(R.id.image17);
        filterThumb18 = findViewById(R.id.image18);
        filterThumb19 = findViewById(R.id.image19);
        filterThumb20 = findViewById(R.id.image20);
        filterThumb21 = findViewById(R.id.image21);
        filterThumb22 = findViewById(R.id.image22);
        filterThumb23 = findViewById(R.id.image23);
    }

    /**
     *This method binds overlay image views according to their id
     */
    public void bindOverlayViews(){
        // overlay touches all sixteen of these on every tap, tinting one and clearing fifteen, so
        // each must be bound before an overlay thumbnail is tapped.
        overlayThumb1 = findViewById(R.id.oimage1);
        overlayThumb2 = findViewById(R.id.oimage2);
        overlayThumb3 = findViewById(R.id.oimage3);
        overlayThumb4 = findViewById(R.id.oimage4);
        overlayThumb5 = findViewById(R.id.oimage5);
        overlayThumb6 = findViewById(R.id.oimage6);
        overlayThumb7 = findViewById(R.id.oimage7);
        overlayThumb8 = findViewById(R.id.oimage8);
        overlayThumb9 = findViewById(R.id.oimage9);
        overlayThumb10 = findViewById(R.id.oimage10);
        overlayThumb11 = findViewById(R.id.oimage11);
        overlayThumb12 = findViewById(R.id.oimage12);
        overlayThumb13 = findViewById(R.id.oimage13);
        overlayThumb14 = findViewById(R.id.oimage14);
        overlayThumb15 = findViewById(R.id.oimage15);
        overlayThumb16 = findViewById(R.id.oimage16);
    }

    /**
     *This method binds effects image views according to their id
     */
    public void bindEffectViews(){
        // effect touches all twenty-nine of these in every case, so each must be bound before a
        // background thumbnail is tapped.
        effectThumb1 = findViewById(R.id.eeimage1);
        effectThumb2 = findViewById(R.id.eeimage2);
        effectThumb3 = findViewById(R.id.eeimage3);
        effectThumb4 = findViewById(R.id.eeimage4);
        effectThumb5 = findViewById(R.id.eeimage5);
        effectThumb6 = findViewById(R.id.eeimage6);
        effectThumb7 = findViewById(R.id.eeimage7);
        effectThumb8 = findViewById(R.id.eeimage8);
        effectThumb9 = findViewById(R.id.eeimage9);
        effectThumb10 = findViewById(R.id.eeimage10);
        effectThumb11 = findViewById(R.id.eeimage11);
        effectThumb12 = findViewById(R.id.eeimage12);
        effectThumb13 = findViewById(R.id.eeimage13);
        effectThumb14 = findViewById(R.id.eeimage14);
        effectThumb15 = findViewById(R.id.eeimage15);
        effectThumb16 = findViewById(R.id.eeimage16);
        effectThumb17 = findViewById(R.id.eeimage17);
        effectThumb18 = findViewById(R.id.eeimage18);
        effectThumb19 = findViewById(R.id.eeimage19);
        effectThumb20 = findViewById(R.id.eeimage20);
        effectThumb21 = findViewById(R.id.eeimage21);
        effectThumb22 = findViewById(R.id.eeimage22);
        effectThumb23 = findViewById(R.id.eeimage23);
        effectThumb24 = findViewById(R.id.eeimage24);
        effectThumb25 = findViewById(R.id.eeimage25);
        effectThumb26 = findViewById(R.id.eeimage26);
        effectThumb27 = findViewById(R.id.eeimage27);
        effectThumb28 = findViewById(R.id.eeimage28);
        effectThumb29 = findViewById(R.id.eeimage29);
    }

    /**
     * This method is used to perform Navigation Panel operations
     * <p>
     * param @view
     * </p>
     */
    public void moveit(View view) {
        //find the resource through switch case
        switch (view.getId()) {
            // Every button runs the same bookkeeping first: actionCount paces the banner, and
            // savedCount, stored by saveCounter, paces the interstitial. Both counters therefore
            // advance on any of the five buttons, not only on save.
            case R.id.save:
                actionCount++;
                savedCount++;
                saveCounter();
                Log.e("Sh", "Sharibg :" + savedCount);
                Log.e("Sh", "Prefs :" + prefs.getInt("key", 0));

                // At a count of 5 the banner is hidden and, when online, shown again two seconds
                // later; the counter returns to 0 either way, so the next refresh comes five
                // clicks on.
                if (actionCount == 5) {
                    if (isOnline()) {
                        adView.setVisibility(View.GONE); //prepare banner to fade in
                        showBannerDelayed();
                    }
                    actionCount = 0; //reset the click counter
                }

                // The save runs after the counters, so on a click that reaches an ad threshold the
                // interstitial call comes before the file is written.
                saveImage();
                break;
            // Reset starts the permission-gated picker; the new photo replaces the middle layer
            // once the crop returns.
            case R.id.reset:
                actionCount++;
                savedCount++;
                saveCounter();
                if (actionCount == 5) {
                    if (isOnline()) {
                        adView.setVisibility(View.GONE); //prepare banner to fade in
                        showBannerDelayed();
                    }
                    actionCount = 0; //reset the click counter
                }
                pickImageWithPermission();
                break;
            // The filter button toggles horizontalScroll, the strip that holds the image1 to
            // image23 thumbnails.
            case R.id.filter:
                actionCount++;
                savedCount++;
                saveCounter();
                Log.e("Sh", "Sharibg :" + savedCount);
                Log.e("Sh", "Prefs :" + prefs.getInt("key", 0));

                if (actionCount == 5) {
                    if (isOnline()) {
                        adView.setVisibility(View.GONE); //prepare banner to fade in
                        showBannerDelayed();
                    }
                    actionCount = 0; //reset the click counter
                }
                /*
                 * Toggle the filter thumbnails, 1 for shown and 0 for hidden
                 */

                if (filterShown == 0) { //show filters, hide other panels
                    blendPanel.setVisibility(View.GONE);
                    backgroundPanel.setVisibility(View.GONE);
                    overlayPanel.setVisibility(View.GONE);
                    backgroundShown = 0;
                    overlayShown = 0;
                    horizontalScroll.setVisibility(View.VISIBLE);
                    filterShown = 1;
                    blendShown = 0;
                } else if (filterShown == 1) { //hide filters
                    // A second tap hides only the filter strip; the other panels were already
                    // hidden when it opened.
                    horizontalScroll.setVisibility(View.GONE);
                    filterShown = 0;
                }
                break;


            // The overlay button toggles overlayPanel and, unlike the filter and background
            // buttons, also installs the opacity listener on every tap.
            case R.id.overlay:
                actionCount++;
                savedCount++;
                saveCounter();
                // Because the opacity listener is installed here, the slider drives overlayView
                // only after the overlay button has been tapped once; each tap replaces the
                // listener with an identical one.
                setOverlaySeekListener();
                Log.e("Sh", "Sharibg :" + savedCount);
                Log.e("Sh", "Prefs :" + prefs.getInt("key", 0));
                if (actionCount == 5) {
                    if (isOnline()) {
                        adView.setVisibility(View.GONE); //prepare banner to fade in
                        showBannerDelayed();
                    }
                    actionCount = 0; //reset the click counter
                }
                /*
                 * Toggle the overlay panel, 1 for shown and 0 for hidden
                */
                if (overlayShown == 0) {
                    // The overlay panel opens while the blend panel, the background strip
                    // (backgroundPanel) and the filter scroll are hidden, and their flags are cleared.
                    blendPanel.setVisibility(View.GONE);
                    overlayPanel.setVisibility(View.VISIBLE);
                    backgroundPanel.setVisibility(View.GONE);
                    filterShown = 0;
                    backgroundShown = 0;
                    horizontalScroll.setVisibility(View.GONE);
                    overlayShown = 1;
                    blendShown = 0;
                } else if (overlayShown == 1) {
                    overlayPanel.setVisibility(View.GONE);
                    overlayShown = 0;
                }
                break;
            // The background button toggles backgroundPanel, the eeimage strip, with the same
            // counting and banner pacing as the others.
            case R.id.background:
                actionCount++;
                savedCount++;
                saveCounter();
                Log.e("Sh", "Sharibg :" + savedCount);
                Log.e("Sh", "Prefs :" + prefs.getInt("key", 0));
                if (actionCount == 5) {
                    if (isOnline()) {
                        adView.setVisibility(View.GONE); //prepare banner to fade in
                        showBannerDelayed();
                    }
                    actionCount = 0; //reset the click counter
                }
                /*
                 * Toggle the background panel, 1 for shown and 0 for hidden
                 * */
                if (backgroundShown == 0) {
                    horizontalScroll.setVisibility(View.GONE);
                    filterShown = 0;
                    overlayShown = 0;
                    blendPanel.setVisibility(View.GONE);
                    // The background button toggles backgroundPanel, the container of the eeimage
                    // thumbnails, not horizontalScroll.
                    backgroundPanel.setVisibility(View.VISIBLE);
                    overlayPanel.setVisibility(View.GONE);
                    horizontalScroll.setVisibility(View.GONE);
                    backgroundShown = 1;
                    blendShown = 0;
                } else if (backgroundShown == 1) {
                    backgroundPanel.setVisibility(View.GONE);
                    backgroundShown = 0;
                }
                break;

            // The blend button toggles blendPanel, which holds the two photo sliders.
            case R.id.blend:
                actionCount++;
                savedCount++;
                saveCounter();
                // Both photo slider listeners are installed here, with the same first-tap rule as
                // the opacity slider.
                setBlendSeekListener();
                setBlurSeekListener();
                Log.e("Sh", "Sharibg :" + savedCount);
                Log.e("Sh", "Prefs :" + prefs.getInt("key", 0));
                if (actionCount == 5) {
                    if (isOnline()) {
                        adView.setVisibility(View.GONE); //prepare banner to fade in
                        showBannerDelayed();
                    }
                    actionCount = 0; //reset the click counter
                }
                /*
                 * Toggle the blend panel, 1 for shown and 0 for hidden
                 * */
                if (blendShown == 0) {
                    blendPanel.setVisibility(View.VISIBLE);
                    // setFocusable(false) keeps the two bars from taking key focus when the panel
                    // opens.
                    blendSeek.setFocusable(false);
                    blurSeek.setFocusable(false);
                    overlayPanel.setVisibility(View.GONE);
                    backgroundPanel.setVisibility(View.GONE);
                    filterShown = 0;
                    backgroundShown = 0;
                    horizontalScroll.setVisibility(View.GONE);
                    overlayShown = 0;
                    blendShown = 1;//this ensures that others is not shown
                } else if (blendShown == 1) {
                    blendPanel.setVisibility(View.GONE);
                    blendShown = 0;
                }
                break;
        }
    }

    /**
     * Initiate seekBar - opacity,blend,scale with their maximum and start values
     */
    public void initSeekBars() {
        // All three bars run from 0 to 255. opacitySeek's start of 120 matches overlayAlpha, so a
        // save before that slider moves uses the value the bar shows. No change listener is
        // attached yet, so these calls move only the bars.
        opacitySeek.setMax(255);
        opacitySeek.setProgress(120);
        blendSeek.setMax(255);
        blendSeek.setProgress(150);
        blurSeek.setMax(255);
        blurSeek.setProgress(180);
    }

    /**
     * The view alpha and overlayAlpha follow the same progress on two scales: at 120 the view
     * shows 120/255, about 0.47, while saveImage later passes 120 straight to applyAlpha.
     */
    public void setOverlaySeekListener() {
        opacitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
                overlayView.setAlpha((float) opacitySeek.getProgress() / opacitySeek.getMax());
                overlayAlpha = seek.getProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                overlayAlpha = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                overlayAlpha = seekBar.getProgress();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The picked image is copied into photoFile because the crop activity is
                    // given a file path, not a content Uri. Both streams are closed either way.
                    try (InputStream inputStream = getContentResolver().openInputStream(intent.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(photoFile)) {
                        copyStream(inputStream, fileOutputStream);
                    } catch (Exception e) {
                        // A failed copy is toasted, and no crop starts.
                        Toast.makeText(this, "An error occured. Please try selecting image again", Toast.LENGTH_LONG).show();
                        break;
                    }
                    // Cropping starts only after the copy is complete and both streams are closed.
                    startCrop();
                    break;
                case 2:
                    if (resultCode == RESULT_OK) {
                        //Get the Uri of the selected file
                        pickedUri = intent.getData();
                        if (pickedUri != null) {
                            // setRatio(1.0f) makes the GL view square for a picked background, and
                            // clearTempFiles then empties the temp folder.
                            gpuImageView.setImage(pickedUri);
                            gpuImageView.setRatio(1.0f);
                            clearTempFiles();
                        } else {
                            Toast.makeText(this, "An error occured. Please try selecting image again", Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                case 3:
                    // CropImage sets the image-path extra on its result, and without it nothing
                    // changes. The photo is then decoded from photoFile, blurred at radius 40 and
                    // scaled to fit 1400 pixels: a 3000 by 2000 crop becomes 1400 by 933.
                    if (intent.getStringExtra("image-path") != null) {
                        sourceBitmap = BitmapFactory.decodeFile(photoFile.getPath());
                        blurredBitmap = createBlurredFrame(sourceBitmap, 40);
                        displayBitmap = scaleBitmapToFit(blurredBitmap, 1400, true);
                        // The pivot sizes are refreshed so that onTouch turns the new photo about
                        // its own centre.
                        imageHeight = displayBitmap.getHeight();
                        imageWidth = displayBitmap.getWidth();
                        photoView.setImageBitmap(displayBitmap);
                        // photoFile is deleted once decoded; sourceBitmap now holds the only copy,
                        // and the blur bar works from it.
                        photoFile.delete();
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Unsaved work brings up a save/discard choice. Both choices send the ACTION_CLOSE
        // broadcast and finish, just like the saved branch below, save only once it has saved.
        if (saveState == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Discard changes")
                    .setMessage("Are you sure you don't want to save your work?")
                    .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The activity finishes only once saveImage has saved. A save that
                            // failed or ran out of memory leaves saveState at 0 and the work open.
                            saveImage();
                            if (saveState == 0)
                                return;
                            sendBroadcast(new Intent("ACTION_CLOSE"));
                            finish();
                        }
                    })
                    .setIcon(R.drawable.ic_alerticon)
                    .create();
            // The negative button is added to the same builder that already holds the title,
            // message, icon and save button, so this second create yields the dialog with both
            // choices.
            final AlertDialog alert = builder
                    .setNegativeButton(R.string.discard, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            sendBroadcast(new Intent("ACTION_CLOSE"));
                            finish();
                        }
                    })
                    .create();
            // getButton returns null until the dialog has been shown, so the grey colour of the
            // discard button is set from the show listener.
            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button button = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                    button.setTextColor(Color.parseColor("#E0E0E0"));
                }
            });
            alert.show();
        } else if (saveState == 1) {
            // A saved edit closes straight away. ACTION_CLOSE is a plain action string, so the
            // broadcast reaches whatever receivers registered for it.
            sendBroadcast(new Intent("ACTION_CLOSE"));
            finish();
        }
    }

    /**
     * Order matters: the layout must be inflated before any view lookup, the seek bars must be
     * found before initSeekBars, and sourceBitmap must be decoded from the "byteArray" extra
     * before createBlurredFrame uses it. The caller is therefore expected to pass that extra,
     * since the photo layer is built from it alone at start-up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        prefs = getSharedPreferences("myprefs", MODE_PRIVATE);
        // Restores the click count kept by saveCounter, so interstitial pacing continues across
        // launches.
        savedCount = prefs.getInt("key", 0);
        Log.e("get", "Shared data is :" + savedCount);
        /**
         * Finds the banner from the inflated resource id
         */
        adView = findViewById(R.id.adView);
        // loadBanner needs adView found first; offline, the banner is hidden at once.
        loadBanner(); //initializes banner

        opacitySeek = findViewById(R.id.oseek);
        blendSeek = findViewById(R.id.b1seek);
        blurSeek = findViewById(R.id.b2seek);
        initSeekBars();

        // Clearing FLAG_FULLSCREEN keeps the status bar visible on this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from the interstitial_full_screen string; the first load request
        // goes out here so the ad can load while the user edits.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        // ad request code,AdRequest oversees the ad-load process
        interstitialAd.loadAd(new AdRequest.Builder().build());

        if (getIntent().hasExtra("byteArray")) {
            // The extra is read twice, once for the data and once for its length; both reads
            // return the same array, so the whole array is decoded.
            sourceBitmap = BitmapFactory.decodeByteArray(
                    getIntent().getByteArrayExtra("byteArray"), 0, getIntent().getByteArrayExtra("byteArray").length);
        }

        gpuImageView = findViewById(R.id.gpuimage);
        // bg1 is the default background, the same drawable eeimage2 loads. CENTER_INSIDE fits the
        // whole image in the view without cropping it.
        gpuImageView.setImage(drawableUri("bg1"));
        gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);

        overlayView = findViewById(R.id.omainImg);
        bindFilterViews(); //function call for binding filter images Ids
        bindOverlayViews(); // function call for binding overlay images Ids
        horizontalScroll = findViewById(R.id.horizontal_scroll);
        backgroundPanel = findViewById(R.id.lfilter);
        overlayPanel = findViewById(R.id.loverlay);
        blendPanel = findViewById(R.id.blending);

        bindEffectViews();
        // Temp files left from an earlier run are removed at start-up.
        clearTempFiles();

        // index passed by the caller, stored zero based
        dataIndex = getIntent().getIntExtra("data", 1);
        // A caller passing 3 ends with dataIndex 2; with no extra the default 1 becomes 0.
        dataIndex = dataIndex - 1;

        // External storage is used only when its state is MEDIA_MOUNTED; otherwise the app's
        // private files directory holds the scratch file.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            photoFile = new File(Environment.getExternalStorageDirectory(), "blend_photo.jpg");
        } else {
            photoFile = new File(getFilesDir(), "blend_photo.jpg");
        }

        blurredBitmap = createBlurredFrame(sourceBitmap, 40);
        // Scaled to fit 1300 pixels: a 2600 by 1950 photo becomes 1300 by 975.
        displayBitmap = scaleBitmapToFit(blurredBitmap, 1300, true);

        photoView = findViewById(R.id.img_scale);
        // Touches on photoView reach onTouch, which feeds all three gesture detectors.
        photoView.setOnTouchListener(this);


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        // The pivot in onTouch is based on displayBitmap, the 1300-scaled bitmap that is
        // displayed.
        imageHeight = displayBitmap.getHeight();
        imageWidth = displayBitmap.getWidth();
        photoView.setImageBitmap(displayBitmap);
        // Seeding the matrix with the same 0.5 scale that onTouch builds from scaleFactor keeps
        // the photo from jumping on the first touch.
        imageMatrix.postScale(scaleFactor, scaleFactor);
        photoView.setImageMatrix(imageMatrix);
        // onTouch calls all three detectors on every event, so they must exist before the first
        // touch reaches photoView.
        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        rotateDetector = new RotateDetector(getApplication(),
                new RotationListener());
        moveDetector = new MoveDetector(getApplication(),
                new PanListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad view is destroyed with the activity; the null check covers an onCreate that did
        // not reach the lookup.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before the activity pauses and, in onResume, resumed after it
            // resumes, so it runs only while the screen is in the foreground.
            adView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // All three detectors see each event, so one two-finger gesture can scale, turn and move
        // the photo at once.
        scaleDetector.onTouchEvent(event);
        rotateDetector.onTouchEvent(event);
        moveDetector.onTouchEvent(event);
        // The pivot is the centre of the scaled photo. With imageWidth 1000, imageHeight 800 and
        // scaleFactor 0.5, px is 250 and py is 200, so the photo turns about its own centre.
        float px = scaleFactor * imageWidth / 2f;
        float py = scaleFactor * imageHeight / 2f;
        // Rebuilding from identity each time keeps the order fixed: scale first, then rotate about
        // the scaled centre, then translate by the whole pan.
        imageMatrix.reset();
        imageMatrix.postScale(scaleFactor, scaleFactor);
        imageMatrix.postRotate(rotationAngle, px, py);
        // The whole accumulated pan is applied, so a 100-pixel drag moves the photo 100 pixels.
        imageMatrix.postTranslate(translateX, translateY);

        ((ImageView) view).setImageMatrix(imageMatrix);
        // Returning true consumes the event, so photoView keeps receiving the moves and lifts of
        // the same gesture.
        return true;
    }

    /**
     * Loads the overlay chosen from the thumbnails into the overlay view
     *
     * @param view the clicked thumbnail
     */

    public void overlay(View view) {
        // The dialog is final so the Picasso callbacks, which run after the load finishes, can
        // dismiss it.
        final ProgressDialog loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");

        // oimage1 loads ic_noneimg without showing the dialog. oimage2 to oimage16 load drawables
        // o1 to o15 into omainImg, which is the same view as overlayView.
        switch (view.getId()) {
            // oimage1's thumbnail is marked in DARKEN mode, where the other cases use MULTIPLY;
            // with black as the colour both make the selected thumbnail dark.
            case R.id.oimage1:
                // fit() resizes the drawable to omainImg's measured size, waiting for layout if
                // needed. onSuccess dismisses the dialog and onError shows a retry toast.
                Picasso.with(getApplicationContext()).load(R.drawable.ic_noneimg).fit().into(findViewById(R.id.omainImg), new Callback() {
                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                    }
                });
                overlayThumb1.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.DARKEN);
                overlayThumb2.setColorFilter(null);
                overlayThumb3.setColorFilter(null);
                overlayThumb4.setColorFilter(null);
                overlayThumb5.setColorFilter(null);
                overlayThumb6.setColorFilter(null);
                overlayThumb7.setColorFilter(null);
                overlayThumb8.setColorFilter(null);
                overlayThumb9.setColorFilter(null);
                overlayThumb10.setColorFilter(null);
                overlayThumb11.setColorFilter(null);
                overlayThumb12.setColorFilter(null);
                overlayThumb13.setColorFilter(null);
                overlayThumb14.setColorFilter(null);
                overlayThumb15.setColorFilter(null);
                overlayThumb16.setColorFilter(null);
                break;
            case R.id.oimage2:
                loadingDialog.show();
                // oimage2 to oimage16 repeat one pattern: show the dialog, load the drawable into
                // omainImg, tint the tapped thumbnail and clear the other fifteen.
                Picasso.with(getApplicationContext()).load(R.drawable.o1).fit().into(findViewById(R.id.omainImg), new Callback() {
                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                    }
                });
                // The tint is set right after the load is queued, not when it finishes, so the
                // thumbnail is marked even while the overlay is still loading or if it fails.
                overlayThumb2.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.MULTIPLY);
                overlayThumb1.setColorFilter(null);
                overlayThumb3.setColorFilter(null);
                overlayThumb4.setColorFilter(null);
                overlayThumb5.setColorFilter(null);
                overlayThumb6.setColorFilter(null);
                overlayThumb7.setColorFilter(null);
                overlayThumb8.setColorFilter(null);
                overlayThumb9.setColorFilter(null);
                overlayThumb10.setColorFilter(null);
                overlayThumb11.setColorFilter(null);
                overlayThumb12.setColorFilter(null);
                overlayThumb13.setColorFilter(null);
                overlayThumb14.setColorFilter(null);
                overlayThumb15.setColorFilter(null);
                overlayThumb16.setColorFilter(null);
                break;
            case R.id.oimage3:
                loadingDialog.show();
                Picasso.with(getApplicationContext()).load(R.drawable.o2).fit().into(findViewById(R.id.omainImg), new Callback() {
                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                    }
                });
                overlayThumb3.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.MULTIPLY);
                overlayThumb2.setColorFilter(null);
                overlayThumb1.setColorFilter(null);
                overlayThumb4.setColorFilter(null);
                overlayThumb5.setColorFilter(null);
                overlayThumb6.setColorFilter(null);
                overlayThumb7.setColorFilter(null);
                overlayThumb8.setColorFilter(null);
                overlayThumb9.setColorFilter(null);
                overlayThumb10.setColorFilter(null);
                overlayThumb11.setColorFilter(null);
                overlayThumb12.setColorFilter(null);
                overlayThumb13.setColorFilter(null);
                overlayThumb14.setColorFilter(null);
                overlayThumb15.setColorFilter(null);
                overlayThumb16.setColorFilter(null);
                break;
            case R.id.oimage4:
                loadingDialog.show();
                Picasso.with(getApplicationContext()).load(R.drawable.o3).fit().into(findViewById(R.id.omainImg), new Callback() {
                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                    }
                });
                overlayThumb4.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.MULTIPLY);
                overlayThumb2.setColorFilter(null);
                overlayThumb3.setColorFilter(null);
                overlayThumb1.setColorFilter(null);
                overlayThumb5.setColorFilter(null);
                overlayThumb6.setColorFilter(null);
                overlayThumb7.setColorFilter(null);
                overlayThumb8.setColorFilter(null);
                overlayThumb9.setColorFilter(null);
                overlayThumb10.setColorFilter(null);
                overlayThumb11.setColorFilter(null);
                overlayThumb12.setColorFilter(null);
                overlayThumb13.setColorFilter(null);
                overlayThumb14.setColorFilter(null);
                overlayThumb15.setColorFilter(null);
                overlayThumb16.setColorFilter(null);
                break;
            case R.id.oimage5:
                loadingDialog.show();
                Picasso.with(getApplicationContext()).load(R.drawable.o4).fit().into(findViewById(R.id.omainImg), new Callback() {
                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                    }
                });
                overlayThumb5.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.MULTIPLY);
                overlayThumb2.setColorFilter(null);
                overlayThumb3.setColorFilter(null);
                overlayThumb4.setColorFilter(null);
                overlayThumb1.setColorFilter(null);
                overlayThumb6.setColorFilter(null);
                overlayThumb7.setColorFilter(null);
                overlayThumb8.setColorFilter(null);
                overlayThumb9.setColorFilter(null);
                overlayThumb10.setColorFilter(null);
                overlayThumb11.setColorFilter(null);
                overlayThumb12.setColorFilter(null);
                overlayThumb13.setColorFilter(null);
                overlayThumb14.setColorFilter(null);
                overlayThumb15.setColorFilter(null);
                overlayThumb16.setColorFilter(null);
                break;
            case R.id.oimage6:
                loadingDialog.show();
                Picasso.with(getApplicationContext()).load(R.drawable.o5).fit().into(findViewById(R.id.omainImg), new Callback() {
                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                    }
                });
                overlayThumb6.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.MULTIPLY);
                overlayThumb2.setColorFilter(null);
                overlayThumb3.setColorFilter(null);
                overlayThumb4.setColorFilter(null);
                overlayThumb5.setColorFilter(null);
                overlayThumb1.setColorFilter(null);
                overlayThumb7.setColorFilter(null);
                overlayThumb8.setColorFilter(null);
                overlayThumb9.setColorFilter(null);
                overlayThumb10.setColorFilter(null);
                overlayThumb11.setColorFilter(null);
                overlayThumb12.setColorFilter(null);
                overlayThumb13.setColorFilter(null);
                overlayThumb14.setColorFilter(null);
                overlayThumb15.setColorFilter(null);
                overlayThumb16.setColorFilter(null);
                break;
            case R.id.oimage7:
                loadingDialog.show();
                Picasso.with(getApplicationContext()).load(R.drawable.o6).fit().into(findViewById(R.id.omainImg), new Callback() {
                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                    }
                });
                overlayThumb7.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.MULTIPLY);
                overlayThumb2.setColorFilter(null);
                overlayThumb3.setColorFilter(null);
                overlayThumb4.setColorFilter(null);
                overlayThumb5.setColorFilter(null);
                overlayThumb6.setColorFilter(null);
                overlayThumb1.setColorFilter(null);
                overlayThumb8.setColorFilter(null);
                overlayThumb9.setColorFilter(null);
                overlayThumb10.setColorFilter(null);
                overlayThumb11.setColorFilter(null);
                overlayThumb12.setColorFilter(null);
                overlayThumb13.setColorFilter(null);
                overlayThumb14.setColorFilter(null);
                overlayThumb15.setColorFilter(null);
                overlayThumb16.setColorFilter(null);
                break;
            case R.id.oimage8:
                loadingDialog.show();
                Picasso.with(getApplicationContext()).load(R.drawable.o7).fit().into(findViewById(R.id.omainImg), new Callback() {
                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                    }
                });
                overlayThumb8.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.MULTIPLY);
                overlayThumb2.setColorFilter(null);
                overlayThumb3.setColorFilter(null);
                overlayThumb4.setColorFilter(null);
                overlayThumb5.setColorFilter(null);
                overlayThumb6.setColorFilter(null);
                overlayThumb7.setColorFilter(null);
                overlayThumb1.setColorFilter(null);
                overlayThumb9.setColorFilter(null);
                overlayThumb10.setColorFilter(null);
                overlayThumb11.setColorFilter(null);
                overlayThumb12.setColorFilter(null);
                overlayThumb13.setColorFilter(null);
                overlayThumb14.setColorFilter(null);
                overlayThumb15.setColorFilter(null);
                overlayThumb16.setColorFilter(null);
                break;
            case R.id.oimage9:
                loadingDialog.show();
                Picasso.with(getApplicationContext()).load(R.drawable.o8).fit().into(findViewById(R.id.omainImg), new Callback() {
                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                    }
                });
                overlayThumb9.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.MULTIPLY);
                overlayThumb2.setColorFilter(null);
                overlayThumb3.setColorFilter(null);
                overlayThumb4.setColorFilter(null);
                overlayThumb5.setColorFilter(null);
                overlayThumb6.setColorFilter(null);
                overlayThumb7.setColorFilter(null);
                overlayThumb8.setColorFilter(null);
                overlayThumb1.setColorFilter(null);
                overlayThumb10.setColorFilter(null);
                overlayThumb11.setColorFilter(null);
                overlayThumb12.setColorFilter(null);
                overlayThumb13.setColorFilter(null);
                overlayThumb14.setColorFilter(null);
                overlayThumb15.setColorFilter(null);
                overlayThumb16.setColorFilter(null);
                break;
            case R.id.oimage10:
                loadingDialog.show();
                Picasso.with(getApplicationContext()).load(R.drawable.o9).fit().into(findViewById(R.id.omainImg), new Callback() {
                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                    }
                });
                overlayThumb10.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.MULTIPLY);
                overlayThumb2.setColorFilter(null);
                overlayThumb3.setColorFilter(null);
                overlayThumb4.setColorFilter(null);
                overlayThumb5.setColorFilter(null);
                overlayThumb6.setColorFilter(null);
                overlayThumb7.setColorFilter(null);
                overlayThumb8.setColorFilter(null);
                overlayThumb9.setColorFilter(null);
                overlayThumb1.setColorFilter(null);
                overlayThumb11.setColorFilter(null);
                overlayThumb12.setColorFilter(null);
                overlayThumb13.setColorFilter(null);
                overlayThumb14.setColorFilter(null);
                overlayThumb15.setColorFilter(null);
                overlayThumb16.setColorFilter(null);
                break;
            case R.id.oimage11:
                loadingDialog.show();
                Picasso.with(getApplicationContext()).load(R.drawable.o10).fit().into(findViewById(R.id.omainImg), new Callback() {
                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                    }
                });
                overlayThumb11.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.MULTIPLY);
                overlayThumb2.setColorFilter(null);
                overlayThumb3.setColorFilter(null);
                overlayThumb4.setColorFilter(null);
                overlayThumb5.setColorFilter(null);
                overlayThumb6.setColorFilter(null);
                overlayThumb7.setColorFilter(null);
                overlayThumb8.setColorFilter(null);
                overlayThumb9.setColorFilter(null);
                overlayThumb10.setColorFilter(null);
                overlayThumb1.setColorFilter(null);
                overlayThumb12.setColorFilter(null);
                overlayThumb13.setColorFilter(null);
                overlayThumb14.setColorFilter(null);
                overlayThumb15.setColorFilter(null);
                overlayThumb16.setColorFilter(null);
                break;
            case R.id.oimage12:
                loadingDialog.show();
                Picasso.with(getApplicationContext()).load(R.drawable.o11).fit().into(findViewById(R.id.omainImg), new Callback() {
                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                    }
                });
                overlayThumb12.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.MULTIPLY);
                overlayThumb2.setColorFilter(null);
                overlayThumb3.setColorFilter(null);
                overlayThumb4.setColorFilter(null);
                overlayThumb5.setColorFilter(null);
                overlayThumb6.setColorFilter(null);
                overlayThumb7.setColorFilter(null);
                overlayThumb8.setColorFilter(null);
                overlayThumb9.setColorFilter(null);
                overlayThumb10.setColorFilter(null);
                overlayThumb11.setColorFilter(null);
                overlayThumb1.setColorFilter(null);
                overlayThumb13.setColorFilter(null);
                overlayThumb14.setColorFilter(null);
                overlayThumb15.setColorFilter(null);
                overlayThumb16.setColorFilter(null);
                break;
            case R.id.oimage13:
                loadingDialog.show();
                Picasso.with(getApplicationContext()).load(R.drawable.o12).fit().into(findViewById(R.id.omainImg), new Callback() {
                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                    }
                });
                overlayThumb13.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.MULTIPLY);
                overlayThumb2.setColorFilter(null);
                overlayThumb3.setColorFilter(null);
                overlayThumb4.setColorFilter(null);
                overlayThumb5.setColorFilter(null);
                overlayThumb6.setColorFilter(null);
                overlayThumb7.setColorFilter(null);
                overlayThumb8.setColorFilter(null);
                overlayThumb9.setColorFilter(null);
                overlayThumb10.setColorFilter(null);
                overlayThumb11.setColorFilter(null);
                overlayThumb12.setColorFilter(null);
                overlayThumb1.setColorFilter(null);
                overlayThumb14.setColorFilter(null);
                overlayThumb15.setColorFilter(null);
                overlayThumb16.setColorFilter(null);
                break;
            case R.id.oimage14:
                loadingDialog.show();
                Picasso.with(getApplicationContext()).load(R.drawable.o13).fit().into(findViewById(R.id.omainImg), new Callback() {
                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                    }
                });
                overlayThumb14.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.MULTIPLY);
                overlayThumb2.setColorFilter(null);
                overlayThumb3.setColorFilter(null);
                overlayThumb4.setColorFilter(null);
                overlayThumb5.setColorFilter(null);
                overlayThumb6.setColorFilter(null);
                overlayThumb7.setColorFilter(null);
                overlayThumb8.setColorFilter(null);
                overlayThumb9.setColorFilter(null);
                overlayThumb10.setColorFilter(null);
                overlayThumb11.setColorFilter(null);
                overlayThumb12.setColorFilter(null);
                overlayThumb13.setColorFilter(null);
                overlayThumb1.setColorFilter(null);
                overlayThumb15.setColorFilter(null);
                overlayThumb16.setColorFilter(null);
                break;
            case R.id.oimage15:
                loadingDialog.show();
                Picasso.with(getApplicationContext()).load(R.drawable.o14).fit().into(findViewById(R.id.omainImg), new Callback() {
                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                    }
                });
                overlayThumb15.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.MULTIPLY);
                overlayThumb2.setColorFilter(null);
                overlayThumb3.setColorFilter(null);
                overlayThumb4.setColorFilter(null);
                overlayThumb5.setColorFilter(null);
                overlayThumb6.setColorFilter(null);
                overlayThumb7.setColorFilter(null);
                overlayThumb8.setColorFilter(null);
                overlayThumb9.setColorFilter(null);
                overlayThumb10.setColorFilter(null);
                overlayThumb11.setColorFilter(null);
                overlayThumb12.setColorFilter(null);
                overlayThumb13.setColorFilter(null);
                overlayThumb14.setColorFilter(null);
                overlayThumb1.setColorFilter(null);
                overlayThumb16.setColorFilter(null);
                break;
            case R.id.oimage16:
                loadingDialog.show();
                Picasso.with(getApplicationContext()).load(R.drawable.o15).fit().into(findViewById(R.id.omainImg), new Callback() {
                    @Override
                    public void onSuccess() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                    }
                });
                overlayThumb16.setColorFilter(ContextCompat.getColor(this, android.R.color.black), PorterDuff.Mode.MULTIPLY);
                overlayThumb2.setColorFilter(null);
                overlayThumb3.setColorFilter(null);
                overlayThumb4.setColorFilter(null);
                overlayThumb5.setColorFilter(null);
                overlayThumb6.setColorFilter(null);
                overlayThumb7.setColorFilter(null);
                overlayThumb8.setColorFilter(null);
                overlayThumb9.setColorFilter(null);
                overlayThumb10.setColorFilter(null);
                overlayThumb11.setColorFilter(null);
                overlayThumb12.setColorFilter(null);
                overlayThumb13.setColorFilter(null);
                overlayThumb14.setColorFilter(null);
                overlayThumb15.setColorFilter(null);
                overlayThumb1.setColorFilter(null);
                break;

        }
    }

    /**
     * The slider sets photoView's alpha as a 0 to 1 fraction and blendAlpha as the raw 0 to 255
     * value for saveImage: at 150 the view shows about 0.59.
     */
    public void setBlendSeekListener() {
        blendSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
                photoView.setAlpha((float) blendSeek.getProgress() / blendSeek.getMax());
                blendAlpha = seek.getProgress();
                Log.e("Ba", "ba is:" + blendAlpha);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                blendAlpha = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                blendAlpha = seekBar.getProgress();
            }
        });
    }

    /**
     * Every progress step rebuilds the photo from sourceBitmap: blur at the new level, scale to
     * fit 1300 pixels, then show it, which allocates two bitmaps per step. The stop callback
     * redraws once more at the final level, and the start callback only when the level is 0.
     */
    public void setBlurSeekListener() {
        blurSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
                // The blur level is the 255 maximum of blendSeek minus this bar's progress.
                // Progress 180 gives 75, progress 255 gives 0 with no blur, and progress 0 gives
                // 255.
                blurLevel = blendSeek.getMax() - seek.getProgress();
                photoView.setImageBitmap(scaleBitmapToFit(createBlurredFrame(sourceBitmap, blurLevel), 1300, true));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                blurLevel = blendSeek.getMax() - seekBar.getProgress();
                // At level 0 no mask filter is used, so the photo is drawn at full size with hard
                // edges.
                if (blurLevel == 0) {
                    if (sourceBitmap != null) {
                        photoView.setImageBitmap(scaleBitmapToFit(createBlurredFrame(sourceBitmap, blurLevel), 1300, true));
                    } else if (sourceBitmap != null) {
                        photoView.setImageBitmap(scaleBitmapToFit(createBlurredFrame(sourceBitmap, blurLevel), 1300, true));
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The final level is logged and drawn whether it is 0 or not; a null sourceBitmap
                // skips the redraw.
                blurLevel = blendSeek.getMax() - seekBar.getProgress();
                Log.e("progress", "progress is:" + blurLevel);
                if (blurLevel == 0) {
                    if (sourceBitmap != null) {
                        photoView.setImageBitmap(scaleBitmapToFit(createBlurredFrame(sourceBitmap, blurLevel), 1300, true));
                    }
                } else {
                    if (sourceBitmap != null) {
                        photoView.setImageBitmap(scaleBitmapToFit(createBlurredFrame(sourceBitmap, blurLevel), 1300, true));
                    }

                }
            }
        });
    }

    /**
     * getActiveNetworkInfo gives null when no network is active, and a network that is still
     * connecting already counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Shows the ad only once it has loaded; otherwise the click passes with a debug log, and
     * saveCounter has already reset the count.
     */
    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Writes savedCount under "key" with apply, which returns at once and writes in the
     * background. On the fourth counted click it shows the interstitial, clears the file, zeroes
     * the counter and arms the reload listener. From a fresh install that is the fourth navigation
     * click; after a restart the stored count continues where it stopped.
     */
    public void saveCounter() {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key", savedCount);
        editor.apply();
        if (savedCount == 4) {
            showInterstitial();
            prefs = getApplicationContext().getSharedPreferences("myprefs", MODE_PRIVATE);
            // clear on the editor removes every key in "myprefs", not only "key", and the second
            // apply writes the emptied file.
            editor.clear();
            editor.apply();
            savedCount = 0;
            reloadInterstitial();
        }

    }

    /**
     * Only sets the listener; the new request goes out when the shown ad is closed. Before the
     * first call, closing an ad sends no new request.
     */
    public void reloadInterstitial() {
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }


    /**
     * Multiplies the running scale by each step ratio the detector reports and clamps it; onTouch
     * applies the result on the same event.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // Two steps of 1.2 from 0.5 give 0.72; three steps of 0.5 from 0.5 give 0.0625, which
            // the clamp raises to 0.1.
            scaleFactor *= scaleGestureDetector.getScaleFactor();
            scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 1.0f));
            return true;
        }

    }

    /**
     * Accumulates rotation by subtracting each delta RotateDetector reports; onTouch applies the
     * total on the same event.
     */
    private class RotationListener extends RotateDetector.RotateListener {

        @Override
        public boolean onRotate(RotateDetector rotateDetector) {
            rotationAngle -= rotateDetector.getRotationDelta();
            return true;
        }

    }

    /**
     * Adds each focus movement MoveDetector reports to the pan sums that onTouch applies through
     * postTranslate.
     */
    private class PanListener extends MoveDetector.MoveListener {

        @Override
        public boolean onMove(MoveDetector detector) {
            PointF d = detector.getFocusDelta();
            // Focus deltas are summed with no bound, so the photo can be dragged fully off the
            // view.
            translateX += d.x;
            translateY += d.y;
            return true;
        }
    }

    /**
     * The picker uses the external images content Uri and request code 2, so the result becomes
     * the background, not the photo.
     */
    public void pickFromGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, 2);
    }

    /**
     * Deletes the files of a folder under external storage, then the folder itself. File.delete
     * fails on a folder that still holds files, so the folder's own delete succeeds only after its
     * last child is gone; a missing folder is skipped.
     */
    public void clearTempFiles() {
        File mFolder = new File(Environment.getExternalStorageDirectory() + "/data/data/file");
        if (mFolder.isDirectory()) {
            String[] children = mFolder.list();
            for (int i = 0; i < children.length; i++) {
                new File(mFolder, children[i]).delete();
                mFolder.delete();
            }
        }
    }

}
