/*
 * Lets the user pick an image through ZZImageHandler and shows it with rounded corners through
 * Picasso. The shown bitmap is then uploaded as JPEG to Firebase Storage, and the object's
 * download URL is encoded as a QR code in a dialog. The steps must run in order: pick, then load
 * in onActivityResult, which enables the upload button, then upload. The button is disabled again
 * after a successful upload. The progress bar spans the upload and the download URL lookup.
 */
package com.syrodex.qrgenerator.qr.bitmap;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.syrodex.imagehandlerlibrary.RadiusRectangleTransform;
import com.syrodex.imagehandlerlibrary.ZZImageHandler;
import com.syrodex.qrgenerator.R;
import com.syrodex.qrgenerator.qr.QRGenrator;
import com.syrodex.qrgenerator.utils.UtilsAll;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapCreatorActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private FirebaseStorage firebaseStorage;
    /**
     * Folder for uploads, built once in onCreate, so an activity left open keeps the year and
     * month it started with.
     */
    private StorageReference storageReference;
    private Button chooseBtn;
    private Button uploadBtn;
    /**
     * Download URL of the last successful upload, set only in the completion callback.
     */
    private String link;
    private UploadTask uploadTask;
    private ImageView imageToUploadView;
    private Uri capturedImageUri;
    private ZZImageHandler imageHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bitmap_creator);
        progressBar = findViewById(R.id.progressBar);
        firebaseStorage = FirebaseStorage.getInstance();
        // The path is "Images/" followed by the year, a slash and the month, as strings from
        // UtilsAll; each upload becomes a child of this folder.
        storageReference = firebaseStorage.getReference("Images/".concat(UtilsAll.getYear().concat("/").concat(UtilsAll.getMonth())));
        imageToUploadView = findViewById(R.id.imageToUploadView);
        chooseBtn = findViewById(R.id.chooseBtn);
        uploadBtn = findViewById(R.id.uploadBtn);
        imageHandler = new ZZImageHandler(this);

        chooseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCapture(view);
            }
        });

        uploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown here and hidden in the onComplete callback, which runs on both success and
                // failure, so the bar never stays visible after the task ends.
                progressBar.setVisibility(View.VISIBLE);
                imageToUploadView.setDrawingCacheEnabled(true);
                imageToUploadView.buildDrawingCache();
                // Uploads the bitmap as displayed, after the corner transform, not the original
                // picked file.
                Bitmap bitmap = ((BitmapDrawable) imageToUploadView.getDrawable()).getBitmap();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 100 keeps the JPEG as close to the shown bitmap as the format allows;
                // the resulting bytes are sent in one putBytes call.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] data = baos.toByteArray();
                // A millisecond timestamp as the object name keeps repeated uploads from
                // overwriting each other. The continuation below reads this reference for the
                // download URL.
                final StorageReference imageReference = storageReference.child(String.valueOf(System.currentTimeMillis()));
                uploadTask = imageReference.putBytes(data);
                // Disabling the button on success stops the same image from being uploaded twice;
                // a new pick re-enables it once it loads.
                uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                        Toast.makeText(BitmapCreatorActivity.this, "Upload success.", Toast.LENGTH_SHORT).show();
                        uploadBtn.setEnabled(false);
                    }
                }).addOnFailureListener(BitmapCreatorActivity.this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        Toast.makeText(BitmapCreatorActivity.this, "Upload failure.", Toast.LENGTH_SHORT).show();
                        uploadBtn.setEnabled(true);
                    }
                });

                // Chains a download URL request onto the upload, so uriTask resolves to a URL for
                // the object just written.
                Task<Uri> uriTask = uploadTask.continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                    @Override
                    public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                        if (!task.isSuccessful() && task.getException() != null) {
                            // Rethrowing makes uriTask fail with the upload's own exception, so no
                            // URL is requested for an object that was never stored.
                            throw task.getException();
                        }
                        return imageReference.getDownloadUrl();
                    }
                });

                uriTask.addOnCompleteListener(new OnCompleteListener<Uri>() {
                    @Override
                    public void onComplete(@NonNull Task<Uri> task) {
                        progressBar.setVisibility(View.INVISIBLE);
                        // Only a successful, non-null result leads to a QR code; on failure the
                        // user sees just the toast from the failure listener.
                        if (task.isSuccessful() && task.getResult() != null) {
                            link = task.getResult().toString();
                            // The URL is encoded as plain text at a size from UtilsAll.getDimen,
                            // then shown through UtilsAll's dialog.
                            UtilsAll.showQRCodeDialog(BitmapCreatorActivity.this, new QRGenrator().getQrBitmap(link, UtilsAll.getDimen(BitmapCreatorActivity.this), "TEXT_TYPE"));
                        }
                    }
                });
            }
        });
    }

    /**
     * A new handler is made for each pick; the permission and result callbacks below rely on it,
     * and use the one that onCreate makes after the activity is recreated.
     */
    public void startCapture(View view) {
        imageHandler = new ZZImageHandler(this);
        imageHandler.startImageChooser();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result goes to the current handler so that it can act on the request it
        // made.
        imageHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // getImageUri may throw IOException; the catch below then shows the message and leaves
            // the image view and button as they were.
            capturedImageUri = imageHandler.getImageUri(requestCode, resultCode, data);
            // Corner radius 4 is applied before display; upload is enabled once the image is shown.
            uploadBtn.setEnabled(false);
            Picasso.get().load(capturedImageUri).transform(new RadiusRectangleTransform(4)).into(imageToUploadView, new Callback() {
                @Override
                public void onSuccess() {
                    uploadBtn.setEnabled(true);
                }

                @Override
                public void onError(Exception e) {
                    Toast.makeText(BitmapCreatorActivity.this, "Image could not be read.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
