/*
 * Moves a file by handing source, target and the option array to Files.move, returning the
 * resulting path and passing any IOException up to the caller.
 */
package app.file;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;

public abstract class FileMover {
    public static Path move(Path source, Path target, CopyOption[] options) throws IOException {
        return Files.move(source, target, options);
    }
}
