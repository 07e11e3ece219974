/*
 * Stand-in for Firebase Storage (see FirebaseStorage): a reference is a file under the storage
 * folder, its download URL a file: Uri.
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

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(new File(file, pathString));
    }

    /**
     * Stores the bytes on the main thread's next turn; a store that fails fails the task.
     */
    public UploadTask putBytes(byte[] bytes) {
        return new UploadTask(Tasks.call(() -> {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
            return new UploadTask.TaskSnapshot();
        }));
    }

    public Task<Uri> getDownloadUrl() {
        return Tasks.call(() -> {
            if (!file.isFile()) {
                throw new FileNotFoundException(file.getPath());
            }
            return Uri.fromFile(file);
        });
    }
}
