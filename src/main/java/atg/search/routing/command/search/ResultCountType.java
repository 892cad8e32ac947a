package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 * Result count can be either an integer literal which represents the number
 * of results to return, or one of the special types as represented here.
 * 
 * 
 */
@SuppressWarnings("unchecked")
public class ResultCountType extends atg.core.util.Enum {
  
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ResultCountType.java#2 $$Change: 651448 $";

  /**
   * Instantiates a new result count type.
   * 
   * @param pName
   *          the name
   * @param pOrdinal
   *          the ordinal
   */
  private ResultCountType(String pName, int pOrdinal) {
    // The constructor is private, so STATEMENT (0), ITEM (1) and GROUP (2) are the only instances
    // and can be compared by identity.
    super(pName, pOrdinal);
  }

  /** The statement. */
  public static final ResultCountType STATEMENT = new ResultCountType("statement", 0);

  /** The item. */
  public static final ResultCountType ITEM = new ResultCountType("item", 1);

  /** The group. */
  public static final ResultCountType GROUP = new ResultCountType("group", 2);

  static {
    // Runs when the class is first loaded. After that, JavaBeans property editors can convert
    // between the names "statement", "item" and "group" and these constants.
    PropertyEditorManager.registerEditor(ResultCountType.class,
        ResultCountTypeEditor.class);
  }

  /**
   * The Class ResultCountTypeEditor.
   * 
   * 
   */
  public static class ResultCountTypeEditor extends atg.core.util.Enum.EnumEditor {
    
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ResultCountType.java#2 $$Change: 651448 $";

    
    /* (non-Javadoc)
     * @see atg.core.util.Enum.EnumEditor#getEnumClass()
     */
    @Override
    public Class getEnumClass() {
      // Tells the base editor which Enum class supplies the allowed values.
      return ResultCountType.class;
    }
  }

  /**
   * Looks up a ResultCountType instance by name. Used to support allowable
   * value lists with JavaBeans properties editors.
   * 
   * @param pName
   *          the name of the instance to find.
   * @return the instance of ResultCountType whose name matches the pName
   *         argument.
   */
  public static ResultCountType valueOf(String pName) {
    // Returns the constant with the given name, so "group" gives GROUP. Unknown names are handled
    // however Enum.lookup handles them.
    return (ResultCountType) lookup(ResultCountType.class, pName);
  }
}
