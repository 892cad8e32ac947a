package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 * Type-safe enumeration of input positions.
 */
public class InputPositionType extends atg.core.util.Enum
{
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/InputPositionType.java#2 $$Change: 651448 $";

  //-------------------------------------
  /**
   * Constructs an InputPositionType
   *
   * @param enumName    name of the input position
   * @param ordinalVal  ordinal value of the input position
   */
  private InputPositionType(String enumName, int ordinalVal){
      // Private, so these five constants are the only instances.
      super(enumName, ordinalVal);
    }

  //-------------------------------------
  public static final InputPositionType FIRST   = new InputPositionType("first", 0);
  /**
   * Ordinals run 0 to 4 in position order. LAST is simply the fifth constant, not a count of
   * positions.
   */
  public static final InputPositionType SECOND  = new InputPositionType("second", 1);
  public static final InputPositionType THIRD   = new InputPositionType("third", 2);
  public static final InputPositionType FOURTH  = new InputPositionType("fourth", 3);
  public static final InputPositionType LAST    = new InputPositionType("last", 4);

  //-------------------------------------
  /**
   * Static initializer - makes Enum callable by bean shell
   */
  static
  {
    // Runs after the constants above are created. It lets bean properties of this type be set from
    // their string names.
    PropertyEditorManager.registerEditor(InputPositionType.class,
                                         InputPositionTypeEditor.class);
  }

  //-------------------------------------
  /**
   * InputPositionTypeEditor allows a bean shell to use InputPositionType to set bean properties
   */
  public static class InputPositionTypeEditor extends atg.core.util.Enum.EnumEditor
  {
    /** Class version string */
    public static final String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/InputPositionType.java#2 $$Change: 651448 $";

    /**
     * Return InputPositionType class
     */
    public Class getEnumClass()
    {
      // Tells the shared editor which enumeration to resolve names against.
      return InputPositionType.class;
    }
  }

  //--------------------------------------------------

    /** Return the InputPositionType that matches a given name
   * @param pName name of the InputPositionType
   * @return InputPositionType
   */
  public static InputPositionType valueOf(String pName)
  {
    // Matches against the names given above, first through last. The cast narrows the base Enum
    // result.
    return (InputPositionType) lookup(InputPositionType.class, pName);
  }
}
