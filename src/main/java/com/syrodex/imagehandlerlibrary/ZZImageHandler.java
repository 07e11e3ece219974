package com.syrodex.imagehandlerlibrary;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Lets the user pick an image or take a photo. The photo goes into the cache folder images/, which
 * the app shares through its file provider of authority "<package>.fileprovider".
 */
public class ZZImageHandler {
    private static final int REQUEST_CAMERA_PERMISSION = 7001;
    private static final int REQUEST_IMAGE = 7002;

    private final Activity activity;
    private Uri photoUri;

    public ZZImageHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks for the camera permission where it is not granted yet, else opens the chooser.
     */
    public void startImageChooser() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            openChooser();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openChooser();
        }
    }

    /**
     * The picked image's Uri, or the photo's when the result carries none.
     *
     * @throws IOException when the result is not of the chooser, nothing was chosen, or the photo's
     *                     Uri was lost with an earlier handler
     */
    public Uri getImageUri(int requestCode, int resultCode, Intent data) throws IOException {
        if (requestCode != REQUEST_IMAGE || resultCode != Activity.RESULT_OK) {
            throw new IOException("No image was chosen");
        }
        if (data != null && data.getData() != null) {
            return data.getData();
        }
        if (photoUri == null) {
            throw new IOException("The photo was lost when the screen was recreated");
        }
        return photoUri;
    }

    private void openChooser() {
        File folder = new File(activity.getCacheDir(), "images");
        folder.mkdirs();
        // A new name for each photo, so that a cached load of an earlier one is not shown again.
        File photo = new File(folder, System.currentTimeMillis() + ".jpg");
        photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(pick, null)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        activity.startActivityForResult(chooser, REQUEST_IMAGE);
    }
}
