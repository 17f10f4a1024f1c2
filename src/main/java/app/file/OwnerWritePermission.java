/*
 * Supplies the owner-write POSIX permission for building permission sets.
 */
package app.file;

import java.nio.file.attribute.PosixFilePermission;

public abstract class OwnerWritePermission {
    public static PosixFilePermission get() {
        return PosixFilePermission.OWNER_WRITE;
    }
}
