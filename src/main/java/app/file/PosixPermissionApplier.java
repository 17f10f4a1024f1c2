/*
 * Replaces every POSIX permission on a path with exactly the given set through
 * Files.setPosixFilePermissions and returns the same path. File systems without POSIX attributes
 * throw instead.
 */
package app.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

public abstract class PosixPermissionApplier {
    public static Path applyPermissions(Path path, Set<PosixFilePermission> permissions) throws IOException {
        return Files.setPosixFilePermissions(path, permissions);
    }
}
