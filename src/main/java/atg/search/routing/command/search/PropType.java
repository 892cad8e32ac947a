package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 * Describes the type of data in a single property.
 * 
 */
public class PropType extends atg.core.util.Enum {

  /** Class version string */
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/PropType.java#2 $$Change: 651448 $";

  /**
   * The constructor is private, so the seven constants below are the only instances.
   */
  private PropType(String enumName, int ordinal) {
    super(enumName, ordinal);
  }

  /** Enum - Enumerated data */
  public static final PropType ENUM = new PropType ("enum", 0);
  
  /** String type */
  public static final PropType STRING =  new PropType("string", 1);
  /** Integer - whole numbers, positive or negative */
  public static final PropType INTEGER =  new PropType("integer", 2);
  /** Float - fractional numbers, positive or negative */
  public static final PropType FLOAT =  new PropType("float", 3);
  /** Date - gregorian calendar type */
  public static final PropType DATE =  new PropType("date", 4);
  /** Boolean - true/false */
  public static final PropType BOOLEAN =  new PropType("boolean", 5);
  /** Info type. */
  public static final PropType INFO =  new PropType("info", 6);

  static {
    // Registers the editor so JavaBeans property editing can convert between text and PropType.
    PropertyEditorManager.registerEditor(PropType.class, PropTypeEditor.class);
  }

  /**
   * EnumEditor for PropType.
   */
  public static class PropTypeEditor extends atg.core.util.Enum.EnumEditor {

    /** Class version */
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/PropType.java#2 $$Change: 651448 $";

    public
    Class getEnumClass () {
      return PropType.class;
    }
  }

  /**
   * Look up a property type by name.
   */
  public static PropType valueOf (String pName) {
    // Looks up a constant by the name given to its constructor, e.g. "integer" gives INTEGER.
    return (PropType) lookup(PropType.class, pName);
  }

}
