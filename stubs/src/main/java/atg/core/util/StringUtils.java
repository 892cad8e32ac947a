// Stand-in for the host's string helpers.
package atg.core.util;

/**
 * String tests and joining.
 */
public class StringUtils {

  /**
   * @return true for null or ""
   */
  public static boolean isEmpty(String pString) {
    return pString == null || pString.length() == 0;
  }

  /**
   * @return true for null, "" or whitespace only
   */
  public static boolean isBlank(String pString) {
    return pString == null || pString.trim().length() == 0;
  }

  /**
   * Joins the items with the separator, e.g. {"a","b"} and "," give "a,b".
   *
   * @return the joined string, or null for a null array
   */
  public static String makeList(String[] pItems, String pSeparator) {
    if (pItems == null) {
      return null;
    }
    StringBuilder buf = new StringBuilder();
    for (int i = 0; i < pItems.length; i++) {
      if (i > 0) {
        buf.append(pSeparator);
      }
      buf.append(pItems[i]);
    }
    return buf.toString();
  }
}
