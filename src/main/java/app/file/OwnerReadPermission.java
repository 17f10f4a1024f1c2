/*
 * Supplies the owner-read POSIX permission for building permission sets.
 */
package app.file;

import java.nio.file.attribute.PosixFilePermission;

public abstract class OwnerReadPermission {
    public static PosixFilePermission get() {
        return PosixFilePermission.OWNER_READ;
    }
}
