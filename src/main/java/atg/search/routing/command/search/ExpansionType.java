package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 * How a source term was expanded, as the "type" attribute of the from element of SourceTerm:
 * to an equal term, a broader one or a narrower one.
 */
public class ExpansionType extends atg.core.util.Enum
{
  private ExpansionType(String pName, int pOrdinal)
  {
    super(pName, pOrdinal);
  }

  public static final ExpansionType EQUAL    = new ExpansionType("equal", 0);
  public static final ExpansionType BROADER  = new ExpansionType("broader", 1);
  public static final ExpansionType NARROWER = new ExpansionType("narrower", 2);

  static {
    PropertyEditorManager.registerEditor(ExpansionType.class, ExpansionTypeEditor.class);
  }

  /**
   * Edits properties of this type by constant name.
   */
  public static class ExpansionTypeEditor extends EnumEditor {
    /**
     * @return the enumeration class
     */
    public Class getEnumClass()
    {
      return ExpansionType.class;
    }
  }

  /**
   * Looks up a constant by its name, such as "equal".
   * @param pName the name
   * @return the constant, or null for a null or unknown name
   */
  public static ExpansionType valueOf(String pName) {
    return (ExpansionType)lookup(ExpansionType.class, pName);
  }
}
