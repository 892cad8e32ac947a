/*
 * Defines the fixed set of numeric comparison operators as singleton instances of the enum base
 * class, each with a name and an ordinal from 0 to 10. valueOf resolves a name through the base
 * class lookup, and the static block registers an editor so bean tooling can convert these values.
 * isRangeOp splits the operators into those with one bound and those with two.
 */
package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 * Numeric comparison operations for a numeric property constraint.
 *
 * @version $Change: 651448 $$
 */

public class NumOp extends atg.core.util.Enum 
{
  /**
   * This field is resolved by cvs/perforce and is updated to include
   * latest version on check-in.
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/NumOp.java#2 $$Change: 651448 $";
  /**
   * Editor bound to NumOp by the static registration below; getEnumClass tells it which enum type
   * it converts.
   */
  public static class NumOpEditor extends EnumEditor {
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/NumOp.java#2 $$Change: 651448 $";
    public NumOpEditor() {}
    public Class getEnumClass() {
      return NumOp.class;
    }
  }
  
  /**
   * Private, so the constants below are the only instances and identity comparison with == works.
   */
  private NumOp(String enumName, int ordinalVal) {
    super(enumName, ordinalVal);
  }
  
  public static final NumOp EQUAL        = new NumOp("equal" , 0);
  public static final NumOp GREATER      = new NumOp("greater" , 1);
  public static final NumOp GREATEREQ    = new NumOp("greatereq" , 2);
  public static final NumOp LESS         = new NumOp("less" , 3);
  public static final NumOp LESSEQ       = new NumOp("lesseq" , 4);
  public static final NumOp BETWEEN      = new NumOp("between" , 5);
  public static final NumOp WITHIN       = new NumOp("within" , 6);
  public static final NumOp GREATER_LESS = new NumOp("greater-less" , 7);
  public static final NumOp GREATER_LESSEQ = new NumOp("greater-lesseq" , 8);
  public static final NumOp GREATEREQ_LESS = new NumOp("greatereq-less" , 9);
  public static final NumOp GREATEREQ_LESSEQ = new NumOp("greatereq-lesseq" , 10);
  
  public static NumOp valueOf(String pName)
  {
    return (NumOp)lookup(NumOp.class,pName);
  }
  
  static {
    // Register the enums PropertyEditor
    PropertyEditorManager.registerEditor(NumOp.class,
                                         NumOp.NumOpEditor.class);
  }
  

  /**
   * Returns true only for the six two-bound operators (BETWEEN, WITHIN and the four greater/less
   * pairs); EQUAL, GREATER, GREATEREQ, LESS, LESSEQ and null all give false.
   */
  public static boolean isRangeOp(NumOp opVal)
  {
    boolean range=false;
    if( (opVal==BETWEEN)||(opVal==WITHIN)||
        (opVal==GREATER_LESS)||(opVal==GREATER_LESSEQ)||(opVal==GREATEREQ_LESS)||
        (opVal==GREATEREQ_LESSEQ)) {
      range = true;
    }
    return(range);
  }
}
