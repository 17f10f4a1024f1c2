/*
 * Stand-in for Firebase Storage's UploadTask (firebase-storage is not served here). Written from
 * AddLocationActivity: the task of putBytes, whose TaskSnapshot gives getBytesTransferred,
 * getTotalByteCount, getMetadata().getReference() and getStorage(). The bytes are written to the
 * stand-in storage folder in chunks on the main thread, after the caller's listeners are added;
 * each chunk reports progress, then the task succeeds (or fails with the I/O error).
 */
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    private static final int CHUNK = 256 * 1024;

    private final StorageReference reference;
    private final byte[] bytes;

    UploadTask(StorageReference reference, byte[] bytes) {
        this.reference = reference;
        this.bytes = bytes;
    }

    void schedule() {
        new Handler(Looper.getMainLooper()).post(this::run);
    }

    private void run() {
        try {
            File f = reference.storage.fileFor(reference.path);
            File parent = f.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new IOException("Cannot create " + parent);
            File part = new File(f.getPath() + ".part");
            try (OutputStream out = new FileOutputStream(part)) {
                int done = 0;
                do {
                    int n = Math.min(CHUNK, bytes.length - done);
                    out.write(bytes, done, n);
                    done += n;
                    fireProgress(new TaskSnapshot(done, null));
                } while (done < bytes.length);
            }
            if (f.exists() && !f.delete()) throw new IOException("Cannot replace " + f);
            if (!part.renameTo(f)) throw new IOException("Cannot store " + f);
            completion.setResult(new TaskSnapshot(bytes.length, new StorageMetadata(reference, bytes.length)));
        } catch (IOException e) {
            completion.setException(e);
        }
    }

    public class TaskSnapshot {
        private final long bytesTransferred;
        private final StorageMetadata metadata;

        TaskSnapshot(long bytesTransferred, StorageMetadata metadata) {
            this.bytesTransferred = bytesTransferred;
            this.metadata = metadata;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return bytes.length;
        }

        /** The stored object's metadata once the upload has finished, else null. */
        public StorageMetadata getMetadata() {
            return metadata;
        }

        /** The reference uploaded to. */
        public StorageReference getStorage() {
            return reference;
        }

        public UploadTask getTask() {
            return UploadTask.this;
        }
    }
}
