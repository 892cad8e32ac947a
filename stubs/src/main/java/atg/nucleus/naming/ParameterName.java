// Stand-in for the host's interned names of page parameters.
package atg.nucleus.naming;

import java.util.HashMap;
import java.util.Map;

/**
 * The name of a page parameter; one instance per name.
 */
public class ParameterName {

  private static final Map<String, ParameterName> sNames = new HashMap<String, ParameterName>();

  private final String mName;

  private ParameterName(String pName) {
    mName = pName;
  }

  /**
   * @return the one ParameterName for the given name
   */
  public static synchronized ParameterName getParameterName(String pName) {
    ParameterName name = sNames.get(pName);
    if (name == null) {
      name = new ParameterName(pName);
      sNames.put(pName, name);
    }
    return name;
  }

  /**
   * @return the name
   */
  public String getName() {
    return mName;
  }

  /**
   * @return the name
   */
  @Override
  public String toString() {
    return mName;
  }
}
