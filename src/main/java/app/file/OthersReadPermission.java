/*
 * Supplies the others-read POSIX permission for building permission sets.
 */
package app.file;

import java.nio.file.attribute.PosixFilePermission;

public abstract class OthersReadPermission {
    public static PosixFilePermission get() {
        return PosixFilePermission.OTHERS_READ;
    }
}
