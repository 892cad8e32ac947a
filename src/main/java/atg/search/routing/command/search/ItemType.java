package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 * Kinds of indexed item: a preferred answer or a plain document.
 */
public class ItemType extends atg.core.util.Enum
{
  private ItemType(String pName, int pOrdinal)
  {
    super(pName, pOrdinal);
  }

  public static final ItemType PREF_ANSWER = new ItemType("prefAnswer", 0);
  public static final ItemType DOCUMENT    = new ItemType("document", 1);

  static {
    PropertyEditorManager.registerEditor(ItemType.class, ItemTypeEditor.class);
  }

  /**
   * Edits properties of this type by constant name.
   */
  public static class ItemTypeEditor extends EnumEditor {
    /**
     * @return the enumeration class
     */
    public Class getEnumClass()
    {
      return ItemType.class;
    }
  }

  /**
   * Looks up a constant by its name, such as "prefAnswer".
   * @param pName the name
   * @return the constant, or null for a null or unknown name
   */
  public static ItemType valueOf(String pName) {
    return (ItemType)lookup(ItemType.class, pName);
  }
}
