/*
 * Stand-in for Firebase Storage's FirebaseStorage (firebase-storage is not served here). Written
 * from AddLocationActivity: getInstance().getReference(). The objects are kept as files in a
 * temporary folder of this process (made on first use, removed at exit).
 */
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FirebaseStorage {

    private static FirebaseStorage instance;
    private File folder;

    FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage();
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** The file that holds the object at the path (path segments joined by '/'). */
    synchronized File fileFor(String path) throws IOException {
        if (folder == null) {
            folder = Files.createTempDirectory("storage-stand-in").toFile();
            final File f = folder;
            Runtime.getRuntime().addShutdownHook(new Thread(() -> delete(f)));
        }
        return new File(folder, path);
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        //noinspection ResultOfMethodCallIgnored
        f.delete();
    }
}
