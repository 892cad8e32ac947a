// Stand-in for the host component framework's registry of components by path.
package atg.nucleus;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds components by their path, such as "/atg/search/SearchClient". There is no configuration
 * layer, so only registered components are found.
 */
public class Nucleus extends GenericService {

  private static Nucleus sGlobalNucleus;

  private final Map<String, Object> mComponents = new HashMap<String, Object>();

  /**
   * @return the nucleus the start made global, or null
   */
  public static Nucleus getGlobalNucleus() {
    return sGlobalNucleus;
  }

  /**
   * @param pNucleus the nucleus that getGlobalNucleus returns
   */
  public static void setGlobalNucleus(Nucleus pNucleus) {
    sGlobalNucleus = pNucleus;
  }

  /**
   * Registers a component under a path. A GenericService gets this nucleus and the path as its
   * absolute name.
   */
  public synchronized void addComponent(String pPath, Object pComponent) {
    if (pComponent instanceof GenericService) {
      ((GenericService) pComponent).setNucleus(this);
      ((GenericService) pComponent).setAbsoluteName(pPath);
    }
    mComponents.put(pPath, pComponent);
  }

  /**
   * @return the component registered under the path, or null
   */
  public synchronized Object resolveName(String pPath) {
    return mComponents.get(pPath);
  }

  /**
   * @param pCreate whether a missing component may be created; nothing can be created without
   *        configuration, so a missing component is null either way
   * @return the component registered under the path, or null
   */
  public Object resolveName(String pPath, boolean pCreate) {
    return resolveName(pPath);
  }
}
