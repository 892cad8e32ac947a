/*
 * Defines the spelling engine choices as named constants with integer values, and registers a
 * JavaBeans property editor for them. The static block runs when the class is initialized, so
 * PropertyEditorManager can find SpellingTypeEditor for SpellingType properties. valueOf resolves
 * a name, such as "internal", through the inherited lookup.
 */
package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

public class SpellingType extends atg.core.util.Enum {
  public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/SpellingType.java#2 $$Change: 651448 $";

  protected SpellingType(String pType, int pValue) {
    super(pType, pValue);
  } // Constructor()

  static {
    PropertyEditorManager.registerEditor(SpellingType.class,
                                         SpellingTypeEditor.class);
  } // static initializer

  public static final SpellingType INTERNAL =
      new SpellingType("internal", 0);

  /**
   * Returns the constant whose name matches pName, such as "wintertree" for WINTERTREE.
   */
  public static SpellingType valueOf(String pName) {
    return (SpellingType) lookup(SpellingType.class, pName);
  } // valueOf()

  public static final SpellingType WINTERTREE =
      new SpellingType("wintertree", 1);

  public static class SpellingTypeEditor extends EnumEditor {
    public static final String CLASS_VERSION =
        "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/SpellingType.java#2 $$Change: 651448 $";

    /**
     * Supplies this enum class to the inherited EnumEditor.
     */
    public Class getEnumClass() { return SpellingType.class; }
  } // class SpellingTypeEditor
} // class SpellingType
