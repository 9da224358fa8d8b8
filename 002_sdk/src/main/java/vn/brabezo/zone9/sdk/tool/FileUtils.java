/*
 * Writes a string to a file in one call, creating the file if needed, and reports through a
 * boolean whether the writer was opened and closed; IO errors are printed rather than thrown.
 */
package vn.brabezo.zone9.sdk.tool;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class FileUtils {
    public static boolean writeToFile(File file, String content, String encode) {
        boolean completed = false;
        String filename = file.getPath();
        if (filename != null) {
            Writer writer = null;
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                // FileWriter without an append flag truncates the file, so any earlier content is
                // replaced.
                writer = new FileWriter(filename);
                writer.write(content);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                        // Success is reported once the writer has been closed
                        return true;
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        // Reached with false when the writer was never opened or closing it failed.
        return completed;
    }
}
