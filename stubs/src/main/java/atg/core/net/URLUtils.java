// Stand-in for the host's URL helpers.
package atg.core.net;

import java.util.regex.Pattern;

/**
 * URL tests.
 */
public class URLUtils {

  /** A scheme such as "http:" at the start, or "//" naming a host. */
  private static final Pattern ABSOLUTE = Pattern.compile("^([A-Za-z][A-Za-z0-9+.-]*:|//)");

  /**
   * Tells a URL on this server ("results.jsp", "/search/results.jsp") from one naming its
   * scheme or host ("http://host/x").
   *
   * @return true when the URL names neither scheme nor host
   */
  public static boolean isRelative(String pURL) {
    return !ABSOLUTE.matcher(pURL).find();
  }
}
