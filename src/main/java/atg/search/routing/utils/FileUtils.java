package atg.search.routing.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * File helpers.
 */
public class FileUtils {

	/**
	 * Reads a whole file into a string.
	 * @param pPath the path of the file
	 * @param pCharset the name of the character set the file is written in
	 * @return the file's text
	 * @throws IOException if the file cannot be read
	 */
	public static String fileToString(String pPath, String pCharset) throws IOException {
		return new String(Files.readAllBytes(new File(pPath).toPath()), pCharset);
	}
}
