/*
 * Supplies REPLACE_EXISTING, which lets a move or copy overwrite an existing target.
 */
package app.file;

import java.nio.file.StandardCopyOption;

public abstract class ReplaceExistingOption {
    public static StandardCopyOption get() {
        return StandardCopyOption.REPLACE_EXISTING;
    }
}
