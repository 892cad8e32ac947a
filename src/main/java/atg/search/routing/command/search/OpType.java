package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 * This enumeration defines the possible operations on a property.
 *
 * @version $Change: 651448 $
 */
public class OpType extends atg.core.util.Enum 
{
  /**
   * This field is resolved by cvs/perforce and is updated to include
   * latest version on check-in.
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/OpType.java#2 $$Change: 651448 $";
  /**
   * Property editor that converts between OpType and its name string.
   */
  public static class OpTypeEditor extends EnumEditor {
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/OpType.java#2 $$Change: 651448 $";
    public OpTypeEditor() {}
    public Class getEnumClass() {
      return OpType.class;
    }
  }
  
  private OpType(String enumName, int ordinalVal) {
    super(enumName, ordinalVal);
  }

  /**
   * The names are what valueOf matches. The ordinals run 0 to 4.
   */
  public static final OpType ASSIGN   = new OpType("assign" , 0);
  public static final OpType ADD      = new OpType("add" , 1);
  public static final OpType SUBTRACT = new OpType("subtract" , 2);
  public static final OpType MULTIPLY = new OpType("multiply" , 3);
  public static final OpType DIVIDE   = new OpType("divide" , 4);

  public static OpType valueOf(String pName)
  {
    return (OpType)lookup(OpType.class,pName);
  }
  
  static {
    // Register the enums PropertyEditor
    PropertyEditorManager.registerEditor(OpType.class,
                                         OpType.OpTypeEditor.class);
  }

}
