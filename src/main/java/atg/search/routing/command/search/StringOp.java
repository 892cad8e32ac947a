/*
 * Defines the fixed set of string comparison operations as named singletons of the atg Enum type,
 * each with its wire name and ordinal. valueOf looks an operation up by name. The static block
 * registers StringOpEditor with the JavaBeans PropertyEditorManager, so StringOp properties get
 * that editor. isRangeOp marks the operations whose constraint carries two values.
 */
package atg.search.routing.command.search;

import atg.core.util.Enum;

import java.beans.PropertyEditorManager;

public class StringOp
  extends Enum
{
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/StringOp.java#2 $$Change: 651448 $";

  private StringOp(String enumName, int ordinalVal)
  {
    super(enumName, ordinalVal);
  }

  public static final StringOp EQUAL = new StringOp("equal", 0);

  public static final StringOp GREATER = new StringOp("greater", 1);
  public static final StringOp GREATEREQ = new StringOp("greatereq", 2);
  public static final StringOp LESS = new StringOp("less", 3);
  public static final StringOp LESSEQ = new StringOp("lesseq", 4);
  public static final StringOp BETWEEN = new StringOp("between", 5);
  public static final StringOp WITHIN = new StringOp("within", 6);
  public static final StringOp CONTAINS = new StringOp("contains", 7);
  public static final StringOp STARTS = new StringOp("starts", 8);
  public static final StringOp ENDS = new StringOp("ends", 9);

  public static final StringOp GREATER_LESS = new StringOp("greater-less", 10);
  public static final StringOp GREATER_LESSEQ = new StringOp("greater-lesseq", 11);
  public static final StringOp GREATEREQ_LESS = new StringOp("greatereq-less", 12);
  public static final StringOp GREATEREQ_LESSEQ = new StringOp("greatereq-lesseq", 13);

  static {
    PropertyEditorManager.registerEditor(StringOp.class, StringOpEditor.class);
  }

  public static class StringOpEditor extends Enum.EnumEditor
  {
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/StringOp.java#2 $$Change: 651448 $";

    public Class getEnumClass()
    {
      return StringOp.class;
    }
  }

  /**
   * Resolves a wire name such as "between" to its constant through the base Enum lookup.
   */
  public static StringOp valueOf(String pName) {
    return (StringOp)lookup(StringOp.class, pName);
  }

  /**
   * True for exactly BETWEEN, WITHIN and the four combined greater/less operations. Comparing by
   * identity works because each operation is one shared instance. For example, GREATER gives false
   * and GREATEREQ_LESS gives true.
   */
  public static boolean isRangeOp(StringOp opVal) {
    boolean range = false;

    if ((opVal == BETWEEN) || (opVal == WITHIN) ||
      (opVal == GREATER_LESS) || (opVal == GREATER_LESSEQ) ||
      (opVal == GREATEREQ_LESS) || (opVal == GREATEREQ_LESSEQ))
    {
      range = true;
    }

    return range;
  }
}
