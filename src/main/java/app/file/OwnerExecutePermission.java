/*
 * Supplies the owner-execute POSIX permission for building permission sets.
 */
package app.file;

import java.nio.file.attribute.PosixFilePermission;

public abstract class OwnerExecutePermission {
    public static PosixFilePermission get() {
        return PosixFilePermission.OWNER_EXECUTE;
    }
}
