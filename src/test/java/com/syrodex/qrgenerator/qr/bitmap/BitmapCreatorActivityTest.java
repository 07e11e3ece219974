/*
 * Drives the image screen from the choose tap to a shown QR code. It grants the camera permission,
 * writes a red JPEG where the chooser's camera intent asks, and returns a result with no data, so
 * the screen must fall back to the photo's Uri. After the upload, the QR text must name a stored
 * file under Images/year/month whose bytes are JPEG data. A last step recreates the screen while
 * the chooser is open, then cancels.
 */
package com.syrodex.qrgenerator.qr.bitmap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.syrodex.qrgenerator.AppHost;
import com.syrodex.qrgenerator.R;
import com.syrodex.qrgenerator.utils.UtilsAll;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BitmapCreatorActivityTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void photoIsUploadedAsJpegAndItsUrlShownAsQrCode() throws Exception {
        // Sends uploads to this test's temporary folder, where FirebaseStorage writes each object
        // as a file; it is set before any upload reads it.
        System.setProperty("firebase.storage.dir", storage.getRoot().getPath());
        Activity main = AppHost.start();
        main.findViewById(R.id.bitmapTextView).performClick();
        ActivityController<BitmapCreatorActivity> controller = Robolectric.buildActivity(BitmapCreatorActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        BitmapCreatorActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.chooseBtn).performClick();
        // The click only asked for the permission. Granting it and passing the request's own code
        // back makes the screen open the chooser.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        // The camera writes its photo where the chooser's camera intent says, and hands back no data.
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The output Uri belongs to the file provider that AppHost.start created, so the content
        // resolver can open it for writing.
        try (OutputStream out = activity.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(chooser, Activity.RESULT_OK, null);
        // Just after the result the upload button is still off; waitFor advances the main looper
        // until it turns on.
        assertFalse(activity.findViewById(R.id.uploadBtn).isEnabled());
        ImageView preview = activity.findViewById(R.id.imageToUploadView);
        assertTrue(AppHost.waitFor(() -> activity.findViewById(R.id.uploadBtn).isEnabled()));
        // A width of 64 matches the red photo, so the preview shows the picture the camera wrote.
        assertEquals(64, preview.getDrawable().getIntrinsicWidth());

        activity.findViewById(R.id.uploadBtn).performClick();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        File stored = new File(Uri.parse(AppHost.decodeShownQrCode()).getPath());
        // The QR text is the stored object's file: Uri, and its folder uses getMonth's two digits,
        // so March gives Images/<year>/03.
        assertEquals(new File(storage.getRoot(), "Images/" + UtilsAll.getYear() + "/" + UtilsAll.getMonth()), stored.getParentFile());
        // 0xFF 0xD8 begins every JPEG stream, so the stored bytes are JPEG data.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(Files.readAllBytes(stored.toPath()), 2));
        assertFalse(activity.findViewById(R.id.uploadBtn).isEnabled());

        // The screen may be recreated while the chooser is open; the result then reaches the new one.
        activity.findViewById(R.id.chooseBtn).performClick();
        chooser = shadow.getNextStartedActivityForResult().intent;
        // recreate builds a new activity, and the cancelled result must reach it without an error
        // and leave its upload button off.
        BitmapCreatorActivity recreated = controller.recreate().get();
        shadowOf(recreated).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertFalse(recreated.findViewById(R.id.uploadBtn).isEnabled());
    }
}
