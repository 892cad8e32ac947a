package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 * Type-safe enumeration of input types.
 */
public class InputType extends atg.core.util.Enum
{
  //-------------------------------------
  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/InputType.java#2 $$Change: 651448 $";

  //-------------------------------------
  /**
   * Constructs a InputType
   *
   * @param enumName    name of the input type
   * @param ordinalVal  ordinal value of the input type
   */
  private InputType(String enumName, int ordinalVal){
      // Private, so the six constants below are the only instances.
      super(enumName, ordinalVal);
    }

  //-------------------------------------

  public static final InputType POS        = new InputType("POS", 0);
  /**
   * Ordinals follow declaration order, 0 to 5. POS is spelled in capitals, unlike the other names,
   * and valueOf is given these exact strings.
   */
  public static final InputType LITERAL    = new InputType("literal", 1);
  public static final InputType STEM       = new InputType("stem", 2);
  public static final InputType EXPANSION  = new InputType("expansion", 3);
  public static final InputType CASE       = new InputType("case", 4);
  public static final InputType FEATURE    = new InputType("feature", 5);

  //-------------------------------------
  /**
   * Static initializer - makes Enum callable by bean shell
   */
  static
  {
    // Lets bean properties of this type be set from their string names.
    PropertyEditorManager.registerEditor(InputType.class,
                                         InputTypeEditor.class);
  }

  //-------------------------------------
  /**
   * InputTypeEditor allows a bean shell to use InputType to set bean properties
   */
  public static class InputTypeEditor extends atg.core.util.Enum.EnumEditor
  {
    /** Class version string */
    public static final String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/InputType.java#2 $$Change: 651448 $";

    /**
     * Return InputType class
     */
    public Class getEnumClass()
    {
      // Tells the shared editor which enumeration to resolve names against.
      return InputType.class;
    }
  }

  //--------------------------------------------------

    /** Return the InputType that matches a given name
   * @param pName name of the InputType
   * @return InputType
   */
  public static InputType valueOf(String pName)
  {
    // Resolves one of the names declared above. The cast narrows the base Enum result.
    return (InputType) lookup(InputType.class, pName);
  }
}
