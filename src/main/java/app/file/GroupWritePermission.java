/*
 * Supplies the group-write POSIX permission for building permission sets.
 */
package app.file;

import java.nio.file.attribute.PosixFilePermission;

public abstract class GroupWritePermission {
    public static PosixFilePermission get() {
        return PosixFilePermission.GROUP_WRITE;
    }
}
