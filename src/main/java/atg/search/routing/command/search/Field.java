package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 * A field comparison; holds the operators a field value is compared with.
 */
public class Field
{
  /**
   * Comparison operators for a field value. The names are those of NumOp and StringOp.
   */
  public static class Op extends atg.core.util.Enum
  {
    private Op(String pName, int pOrdinal)
    {
      super(pName, pOrdinal);
    }

    public static final Op EQUAL     = new Op("equal", 0);
    public static final Op GREATER   = new Op("greater", 1);
    public static final Op GREATEREQ = new Op("greatereq", 2);
    public static final Op LESS      = new Op("less", 3);
    public static final Op LESSEQ    = new Op("lesseq", 4);
    public static final Op BETWEEN   = new Op("between", 5);
    public static final Op WITHIN    = new Op("within", 6);

    static {
      PropertyEditorManager.registerEditor(Op.class, OpEditor.class);
    }

    /**
     * Edits properties of this type by constant name.
     */
    public static class OpEditor extends EnumEditor {
      /**
       * @return the enumeration class
       */
      public Class getEnumClass()
      {
        return Op.class;
      }
    }

    /**
     * Looks up a constant by its name, such as "between".
     * @param pName the name
     * @return the constant, or null for a null or unknown name
     */
    public static Op valueOf(String pName) {
      return (Op)lookup(Op.class, pName);
    }
  }
}
