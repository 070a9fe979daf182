package com.melrotro.viper.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import com.melrotro.viper.R;
import com.melrotro.viper.utils.image.Images;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

/**
 * Takes a vehicle photo from the camera or the gallery, shows it, and on save writes it upright,
 * square and at most MAX_IMAGE_SIZE pixels wide as fileName.jpg in the app's files. The file's
 * Uri is the result.
 */
public class ImageCropActivity extends AbstractSmartstartActivity {

    public enum Source {
        CAMERA,
        GALLERY
    }

    private static final int MAX_IMAGE_SIZE = 1024;
    private static final int REQUEST_IMAGE = 1;
    private static final String STATE_IMAGE_DATA = "imageData";

    String fileName;

    Source source;

    private Bitmap image;
    private ImageView imageView;
    private Intent imageData;

    @Override
    protected int getContentView() {
        return R.layout.activity_image_crop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = findViewById(R.id.image_crop_image_view);

        if (savedInstanceState == null) {
            final Intent intent = source == Source.CAMERA
                    ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(intent, REQUEST_IMAGE);
        } else {
            imageData = savedInstanceState.getParcelable(STATE_IMAGE_DATA);
            if (imageData != null) {
                showImage(imageData);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_IMAGE_DATA, imageData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE) {
            return;
        }
        // Leaving the camera or the gallery without a picture leaves this screen too.
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }

        imageData = data;
        showImage(data);
    }

    /**
     * Shows the picked image squared; leaves this screen when it can't be read.
     */
    private void showImage(Intent data) {
        image = source == Source.CAMERA ? data.getParcelableExtra("data") : loadImage(data.getData());
        if (image == null) {
            Toast.makeText(this, R.string.error_loading_vehicle_image, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        image = squared(image);
        imageView.setImageBitmap(image);
    }

    /**
     * Reads the picked image turned upright by its EXIF orientation; null when it can't be read.
     */
    private Bitmap loadImage(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            int rotation = Images.getRotation(this, uri);
            if (bitmap == null || rotation == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException | SecurityException e) {
            Timber.e(e, "Error reading image [%s]", uri);
            return null;
        }
    }

    /**
     * The centre square of the image, e.g. 400x300 gives the 300x300 middle.
     */
    private static Bitmap squared(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int x = (bitmap.getWidth() - size) / 2;
        int y = (bitmap.getHeight() - size) / 2;
        return Bitmap.createBitmap(bitmap, x, y, size, size);
    }

    public void save() {
        if (image == null) {
            return;
        }
        File file = new File(getFilesDir(), fileName + ".jpg");
        try {
            Bitmap bitmap = image.getWidth() > MAX_IMAGE_SIZE ? Images.resize(image, MAX_IMAGE_SIZE) : image;
            Images.save(bitmap, file);
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            Timber.e(e, "Error saving image [%s]", file);
            Toast.makeText(this, R.string.error_uploading_vehicle_image, Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
