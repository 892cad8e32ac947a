package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 * How keywords must match: all of them or any of them.
 */
public class KeywordType extends atg.core.util.Enum
{
  private KeywordType(String pName, int pOrdinal)
  {
    super(pName, pOrdinal);
  }

  public static final KeywordType ALL = new KeywordType("all", 0);
  public static final KeywordType ANY = new KeywordType("any", 1);

  static {
    PropertyEditorManager.registerEditor(KeywordType.class, KeywordTypeEditor.class);
  }

  /**
   * Edits properties of this type by constant name.
   */
  public static class KeywordTypeEditor extends EnumEditor {
    /**
     * @return the enumeration class
     */
    public Class getEnumClass()
    {
      return KeywordType.class;
    }
  }

  /**
   * Looks up a constant by its name, such as "all".
   * @param pName the name
   * @return the constant, or null for a null or unknown name
   */
  public static KeywordType valueOf(String pName) {
    return (KeywordType)lookup(KeywordType.class, pName);
  }
}
