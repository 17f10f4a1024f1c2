/*
 * Turns a java.io.File into its NIO Path through File.toPath.
 */
package app.file;

import java.io.File;
import java.nio.file.Path;

public abstract class FileToPath {
    public static Path toPath(File file) {
        return file.toPath();
    }
}
