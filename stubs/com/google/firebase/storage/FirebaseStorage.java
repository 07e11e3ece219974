/*
 * Stand-in for Firebase Storage, which no registry here serves: only the members that
 * BitmapCreatorActivity calls. Objects are stored as files under one folder of this machine, the
 * system property firebase.storage.dir, by default firebase-storage in the temporary folder.
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage(new File(System.getProperty("firebase.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath())));
    }

    public StorageReference getReference(String location) {
        return new StorageReference(new File(root, location));
    }
}
