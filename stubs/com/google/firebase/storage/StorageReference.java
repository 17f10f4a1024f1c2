/*
 * Stand-in for Firebase Storage's StorageReference (firebase-storage is not served here). Written
 * from AddLocationActivity: getReference().child("location_images/<file>").putBytes(bytes), and
 * (from the upload snapshot) getDownloadUrl(), which gives a file:// Uri of the stored copy.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;

public class StorageReference {
    final FirebaseStorage storage;
    /** Segments joined by '/', no leading or trailing '/'; "" is the root. */
    final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        if (pathString == null || pathString.isEmpty()) throw new IllegalArgumentException("childName cannot be null or empty");
        StringBuilder sb = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) continue;
            if (segment.equals("..") || segment.equals(".")) throw new IllegalArgumentException("Invalid path segment: " + segment);
            if (sb.length() > 0) sb.append('/');
            sb.append(segment);
        }
        return new StorageReference(storage, sb.toString());
    }

    /** "/" followed by the path. */
    public String getPath() {
        return "/" + path;
    }

    /** The last path segment ("" for the root). */
    public String getName() {
        int i = path.lastIndexOf('/');
        return i < 0 ? path : path.substring(i + 1);
    }

    /** Uploads a copy of the bytes; the upload runs on the main thread once the caller has added its listeners. */
    public UploadTask putBytes(byte[] bytes) {
        if (bytes == null) throw new IllegalArgumentException("bytes cannot be null");
        if (path.isEmpty()) throw new IllegalArgumentException("Cannot upload to the root reference");
        UploadTask task = new UploadTask(this, bytes.clone());
        task.schedule();
        return task;
    }

    /** A file:// Uri of the stored object, or a failed task when nothing was uploaded here. */
    public Task<Uri> getDownloadUrl() {
        try {
            File f = storage.fileFor(path);
            if (!f.isFile()) return Tasks.forException(new IOException("Object does not exist at location " + getPath()));
            return Tasks.forResult(Uri.fromFile(f));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public String toString() {
        return "gs://stand-in/" + path;
    }
}
