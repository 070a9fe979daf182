/*
 * Static helpers around Picasso and EXIF. They build fit-and-center-inside load requests for a
 * Uri, File or drawable resource, and rotate Uri and File images by their EXIF orientation. They
 * also invalidate cached entries and shrink and save bitmaps as JPEG. Each loader checks its
 * arguments through Preconditions first; the void variants then load the request into the given
 * ImageView.
 */
package com.melrotro.viper.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.media.ExifInterface;
import android.widget.ImageView;

import com.melrotro.viper.utils.Preconditions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class Images {

    // Force non-instantiable object.
    private Images() {
    }

    public static void fitCenterInside(Context context, Uri uri, ImageView target) {
        Preconditions.checkNotNull(target, "Target must be set.");
        // Get request creator and into.
        fitCenterInsideRequest(context, uri).into(target);
    }

    /**
     * A Uri without a scheme is treated as a plain file path and sent to the File overload, which
     * reads EXIF through a file Uri.
     */
    public static RequestCreator fitCenterInsideRequest(Context context, Uri uri) {
        // Check arguments.
        checkFitArguments(context, uri);

        // If the Uri doesn't have a scheme, it's a file.
        if (StringUtils.isBlank(uri.getScheme())) {
            return fitCenterInsideRequest(context, new File(uri.toString()));
        }

        // No placeholder is shown while loading; fit waits for the ImageView to be measured and
        // scales to its size, and centerInside keeps the whole image within it.
        return Picasso.get()
                .load(uri)
                .noPlaceholder()
                .fit()
                .centerInside()
                .rotate(getRotation(context, uri));
    }

    private static void checkFitArguments(Context context, Uri uri) {
        checkFitArguments(context);
        // Bail if the Uri is null.
        Preconditions.checkNotNull(uri, "Uri must be set.");
    }

    private static RequestCreator fitCenterInsideRequest(Context context, File file) {
        checkFitArguments(context, file);

        return Picasso.get()
                .load(file)
                .noPlaceholder()
                .fit()
                .centerInside()
                .rotate(getRotation(context, file));
    }


    private static void checkFitArguments(Context context) {
        // Bail if the Context is null.
        Preconditions.checkNotNull(context, "Context must be set.");
    }
    private static void checkFitArguments(Context context, File file) {
        checkFitArguments(context);
        Preconditions.checkNotNull(file, "File must be set.");
    }

    public static void fitCenterInside(Context context, File file, ImageView target) {
        Preconditions.checkNotNull(target, "Target must be set.");
        // Get request creator and into.
        fitCenterInsideRequest(context, file).into(target);
    }

    public static void fitCenterInside(Context context, int imageResId, ImageView target) {
        Preconditions.checkNotNull(target, "Target must be set.");
        fitCenterInsideRequest(context, imageResId).into(target);
    }

    /**
     * Resource images get no rotation, since EXIF is read only from content and file Uris.
     */
    public static RequestCreator fitCenterInsideRequest(Context context, int imageResId) {
        checkFitArguments(context, imageResId);

        return Picasso.get()
                .load(imageResId)
                .noPlaceholder()
                .fit()
                .centerInside();
    }

    private static void checkFitArguments(Context context, int imageResId) {
        checkFitArguments(context);
        // 0 is never a valid resource id, so it is rejected up front.
        Preconditions.checkArgument(imageResId != 0, "Resource id must not be 0.");
    }

    public static void invalidate(Uri uri) {
        Picasso.get().invalidate(uri);
    }

    public static void invalidate(File file) {
        Picasso.get().invalidate(file);
    }

    public static void invalidate(String path) {
        Picasso.get().invalidate(path);
    }

    public static int getRotation(Context context, File file) {
        return getRotation(context, Uri.fromFile(file));
    }

    /**
     * Maps the EXIF orientation tag to degrees for Picasso's rotate: 90, 180 or 270 for the
     * matching rotation values. Mirrored orientations, a missing tag (read as 1, normal) and an
     * unreadable image all give 0.
     */
    public static int getRotation(Context context, Uri uri) {
        ExifInterface exifInterface = getExifInterface(context, uri);
        int rotation = 0;
        if (exifInterface != null) {
            switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        }
        return rotation;
    }


    private static ExifInterface getExifInterface(Context context, Uri uri) {
        ExifInterface exifInterface;
        // Only content and file schemes are opened through the ContentResolver; a null Uri or any
        // other scheme gives null and so no rotation.
        if (uri != null && ("content".equals(uri.getScheme()) || "file".equals(uri.getScheme()))) {
            InputStream inputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                exifInterface = new ExifInterface(inputStream);
            } catch (SecurityException | IOException ex) {
                Timber.e(ex, "Error trying to load Exif information");
                return null;
            } finally {
                // The stream is closed on both paths; a failed close is only logged.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ex) {
                        Timber.e(ex, "Error closing input stream");
                    }
                }
            }
        } else {
            return null;
        }
        return exifInterface;
    }

    /**
     * Keeps the aspect ratio and makes the longer side maxSize, e.g. 4000x3000 with maxSize 1000
     * gives 1000x750, and a square gets maxSize on both sides. Integer division rounds the shorter
     * side down. The input may be recycled, as scale notes.
     */
    public static Bitmap resize(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        int newWidth;
        int newHeight;
        if (width > height) {
            newWidth = maxSize;
            newHeight = height * maxSize / width;
        } else {
            newWidth = width * maxSize / height;
            newHeight = maxSize;
        }
        return scale(image, newWidth, newHeight);
    }

    /**
     * Recycles the input bitmap unless it is returned, so callers must not use it afterwards.
     */
    private static Bitmap scale(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // With filter set to false, pixels are sampled without bilinear smoothing.
        Bitmap scaledBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        // createBitmap can return the source itself, so the source is recycled only when a new
        // bitmap was made.
        if (scaledBitmap != bm) {
            bm.recycle();
        }

        return scaledBitmap;
    }

    public static void save(Bitmap bitmap, File file) throws IOException {
        // Writes only when the file exists or can be created; if createNewFile returns false,
        // nothing is written and no error is raised.
        if (file.exists() || file.createNewFile()) {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Always JPEG at quality 90, whatever the file's extension.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                // Closed in finally so the descriptor is released even when compress or flush
                // throws.
                fileOutputStream.close();
            }
        }
    }
}
