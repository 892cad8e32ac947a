package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 * GroupingMode represents all possible values for mode attribute of grouping tag
 *
 * 
 **/
public class GroupingMode extends atg.core.util.Enum
{
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/GroupingMode.java#2 $$Change: 651448 $";

  /** Static initializer - makes Enum callable by bean shell */
  static {
    // Runs once when the class is initialized. It lets bean properties of this type be set from
    // their string names.
    PropertyEditorManager.registerEditor(GroupingMode.class,
        GroupingModeEditor.class);
  }

  //---------------------------------------------------------

  /** Constructs a GroupingMode
   * @param enumName name of GroupingMode 
   * @param ordinalVal ordinal value of GroupingMode 
   */
  protected GroupingMode(String enumName, int ordinalVal)
  {
    super(enumName, ordinalVal);
  }

  //---------------------------------------------------------

  /** Group content by text */
  public static final GroupingMode TEXT       = new GroupingMode("text", 0);
  /** Group content by document */
  public static final GroupingMode DOCUMENT   = new GroupingMode("document", 1);
  /** Group content by field */
  public static final GroupingMode FIELD      = new GroupingMode("field", 2);
  /** Group content by property */
  public static final GroupingMode PROPERTY   = new GroupingMode("property", 3);


  //--------------------------------------------------

    /** Return the GroupingMode that matches a given name
   * @param pName name of the GroupingMode
   * @return GroupingMode
   */
  public static GroupingMode valueOf(String pName)
  {
    // Matches against the names given to the constants below, which are the values of the mode
    // attribute on a grouping tag. The cast narrows the base Enum result.
    return (GroupingMode) lookup(GroupingMode.class, pName);
  }


  /**
   * GroupingModeEditor allows a bean shell to use GroupingMode to set bean properties
   */
  public static class GroupingModeEditor extends atg.core.util.Enum.EnumEditor
  {
    /** Class version string */
    public static final String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/GroupingMode.java#2 $$Change: 651448 $";

    /** Return GroupingMode class */
    public Class getEnumClass()
    {
      // Tells the shared editor which enumeration to resolve names against.
      return GroupingMode.class;
    }
  }

}
