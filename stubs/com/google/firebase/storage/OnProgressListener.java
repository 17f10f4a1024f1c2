/*
 * Stand-in for Firebase Storage's OnProgressListener (firebase-storage is not served here).
 * AddLocationActivity passes updateUploadProgress(UploadTask.TaskSnapshot).
 */
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
