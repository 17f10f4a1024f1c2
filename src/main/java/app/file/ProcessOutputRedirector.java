/*
 * Sends a process builder's standard output to a file and returns that same builder for chaining.
 */
package app.file;

import java.io.File;

public abstract class ProcessOutputRedirector {
    public static ProcessBuilder redirectOutput(ProcessBuilder processBuilder, File outputFile) {
        return processBuilder.redirectOutput(outputFile);
    }
}
