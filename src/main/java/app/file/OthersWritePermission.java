/*
 * Supplies the others-write POSIX permission for building permission sets.
 */
package app.file;

import java.nio.file.attribute.PosixFilePermission;

public abstract class OthersWritePermission {
    public static PosixFilePermission get() {
        return PosixFilePermission.OTHERS_WRITE;
    }
}
