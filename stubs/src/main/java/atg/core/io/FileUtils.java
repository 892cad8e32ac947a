// Stand-in for the host's file helpers.
package atg.core.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads files.
 */
public class FileUtils {

  /**
   * Reads the whole file as text in the given character set, such as "utf8".
   *
   * @throws IOException when the file cannot be read or the character set is unknown
   */
  public static String readFileString(File pFile, String pCharset) throws IOException {
    return new String(Files.readAllBytes(pFile.toPath()), pCharset);
  }
}
