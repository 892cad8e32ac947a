package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 * Boolean modes a query's terms were read in, as the "mode" attribute of queryTerms. The
 * names are those of BooleanMode.
 */
public class QueryTermsMode extends atg.core.util.Enum
{
  private QueryTermsMode(String pName, int pOrdinal)
  {
    super(pName, pOrdinal);
  }

  public static final QueryTermsMode OR                = new QueryTermsMode("or", 0);
  public static final QueryTermsMode AND               = new QueryTermsMode("and", 1);
  public static final QueryTermsMode FULL_BOOLEAN_DOC  = new QueryTermsMode("fullBooleanDoc", 2);
  public static final QueryTermsMode FULL_BOOLEAN_STMT = new QueryTermsMode("fullBooleanStmt", 3);
  public static final QueryTermsMode SIMPLE_BOOLEAN    = new QueryTermsMode("simpleBoolean", 4);
  public static final QueryTermsMode IMPLICIT_ITEM_AND = new QueryTermsMode("implicitItemAnd", 5);

  static {
    PropertyEditorManager.registerEditor(QueryTermsMode.class, QueryTermsModeEditor.class);
  }

  /**
   * Edits properties of this type by constant name.
   */
  public static class QueryTermsModeEditor extends EnumEditor {
    /**
     * @return the enumeration class
     */
    public Class getEnumClass()
    {
      return QueryTermsMode.class;
    }
  }

  /**
   * Looks up a constant by its name, such as "or".
   * @param pName the name
   * @return the constant, or null for a null or unknown name
   */
  public static QueryTermsMode valueOf(String pName) {
    return (QueryTermsMode)lookup(QueryTermsMode.class, pName);
  }
}
