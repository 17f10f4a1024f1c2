/*
 * Supplies the group-read POSIX permission for building permission sets.
 */
package app.file;

import java.nio.file.attribute.PosixFilePermission;

public abstract class GroupReadPermission {
    public static PosixFilePermission get() {
        return PosixFilePermission.GROUP_READ;
    }
}
