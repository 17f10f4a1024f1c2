/*
 * Stand-in for Firebase Storage's StorageMetadata (firebase-storage is not served here).
 * AddLocationActivity reads getReference() (null check) from an upload snapshot.
 */
package com.google.firebase.storage;

public class StorageMetadata {
    private final StorageReference reference;
    private final long sizeBytes;

    StorageMetadata(StorageReference reference, long sizeBytes) {
        this.reference = reference;
        this.sizeBytes = sizeBytes;
    }

    public StorageReference getReference() {
        return reference;
    }

    public String getName() {
        return reference.getName();
    }

    public String getPath() {
        return reference.getPath();
    }

    public long getSizeBytes() {
        return sizeBytes;
    }
}
