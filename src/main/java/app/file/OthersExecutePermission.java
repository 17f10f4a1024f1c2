/*
 * Supplies the others-execute POSIX permission for building permission sets.
 */
package app.file;

import java.nio.file.attribute.PosixFilePermission;

public abstract class OthersExecutePermission {
    public static PosixFilePermission get() {
        return PosixFilePermission.OTHERS_EXECUTE;
    }
}
