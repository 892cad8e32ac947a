package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 * Orders for type-ahead suggestions: alphabetically or by how often the word occurs.
 */
public class TypeAheadSortType extends atg.core.util.Enum
{
  private TypeAheadSortType(String pName, int pOrdinal)
  {
    super(pName, pOrdinal);
  }

  public static final TypeAheadSortType ALPHA     = new TypeAheadSortType("alpha", 0);
  public static final TypeAheadSortType FREQUENCY = new TypeAheadSortType("frequency", 1);

  static {
    PropertyEditorManager.registerEditor(TypeAheadSortType.class, TypeAheadSortTypeEditor.class);
  }

  /**
   * Edits properties of this type by constant name.
   */
  public static class TypeAheadSortTypeEditor extends EnumEditor {
    /**
     * @return the enumeration class
     */
    public Class getEnumClass()
    {
      return TypeAheadSortType.class;
    }
  }

  /**
   * Looks up a constant by its name, such as "alpha".
   * @param pName the name
   * @return the constant, or null for a null or unknown name
   */
  public static TypeAheadSortType valueOf(String pName) {
    return (TypeAheadSortType)lookup(TypeAheadSortType.class, pName);
  }
}
