// Stand-in for the host's registry of locale-aware property editors.
package atg.beans;

import java.util.HashMap;
import java.util.Map;

/**
 * Records which locale-aware editor class edits which type.
 */
public class LocalePropertyEditorManager {

  private static final Map<Class, Class> sEditors = new HashMap<Class, Class>();

  /**
   * Registers the editor class for the type.
   */
  public static synchronized void registerEditor(Class pType, Class pEditorClass) {
    sEditors.put(pType, pEditorClass);
  }
}
