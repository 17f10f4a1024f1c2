/*
 * Supplies the group-execute POSIX permission for building permission sets.
 */
package app.file;

import java.nio.file.attribute.PosixFilePermission;

public abstract class GroupExecutePermission {
    public static PosixFilePermission get() {
        return PosixFilePermission.GROUP_EXECUTE;
    }
}
