// Stand-in for the host's service that finds the character set of an XML file.
package atg.service.charsettyper.scanner;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the encoding named by the XML declaration at the start of a stream.
 */
public class XmlCharSetScanner {

  /** Bytes read, at most, to find the end of the declaration. */
  private static final int MAX_HEADER = 1024;

  /** The declaration, after an optional UTF-8 byte order mark read as ISO-8859-1. */
  private static final Pattern DECLARATION =
    Pattern.compile("^(\u00EF\u00BB\u00BF)?<\\?xml\\s[^>]*?encoding\\s*=\\s*[\"']([^\"']+)[\"']");

  /**
   * Reads the start of the stream and returns the declaration's encoding, such as "UTF-8".
   *
   * @param pMimeType the type of the content, such as "text/xml"
   * @param pPath the file the stream reads, for messages
   * @return the encoding, or null when the stream has no declaration naming one
   */
  public String getCharSet(InputStream pIn, String pMimeType, String pPath) throws IOException {
    StringBuilder header = new StringBuilder();
    int b;
    while (header.length() < MAX_HEADER && (b = pIn.read()) != -1) {
      header.append((char) b);
      if (b == '>') {
        break;
      }
    }
    Matcher m = DECLARATION.matcher(header);
    return m.find() ? m.group(2) : null;
  }
}
