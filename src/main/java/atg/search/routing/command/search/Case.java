package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 * Letter case a match requires: any case, lower case or upper case.
 */
public class Case extends atg.core.util.Enum
{
  private Case(String pName, int pOrdinal)
  {
    super(pName, pOrdinal);
  }

  public static final Case ANY   = new Case("any", 0);
  public static final Case LOWER = new Case("lower", 1);
  public static final Case UPPER = new Case("upper", 2);

  static {
    PropertyEditorManager.registerEditor(Case.class, CaseEditor.class);
  }

  /**
   * Edits properties of this type by constant name.
   */
  public static class CaseEditor extends EnumEditor {
    /**
     * @return the enumeration class
     */
    public Class getEnumClass()
    {
      return Case.class;
    }
  }

  /**
   * Looks up a constant by its name, such as "any".
   * @param pName the name
   * @return the constant, or null for a null or unknown name
   */
  public static Case valueOf(String pName) {
    return (Case)lookup(Case.class, pName);
  }
}
