/*
 * Stand-in for Firebase Storage (see FirebaseStorage): a reference is a path under the storage
 * folder. Its object is the file of that path plus ".object", so that a path can name an object and
 * a folder of objects at once, as in Firebase; the download URL is that file's file: Uri.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

public class StorageReference {
    private final File file;
    private final File object;

    StorageReference(File file) {
        this.file = file;
        this.object = new File(file.getPath() + ".object");
    }

    public StorageReference child(String pathString) {
        return new StorageReference(new File(file, pathString));
    }

    /**
     * Stores the bytes on the main thread's next turn; a store that fails fails the task.
     */
    public UploadTask putBytes(byte[] bytes) {
        return new UploadTask(Tasks.call(() -> {
            object.getParentFile().mkdirs();
            Files.write(object.toPath(), bytes);
            return new UploadTask.TaskSnapshot();
        }));
    }

    public Task<Uri> getDownloadUrl() {
        return Tasks.call(() -> {
            if (!object.isFile()) {
                throw new FileNotFoundException(object.getPath());
            }
            return Uri.fromFile(object);
        });
    }
}
