/*
 * Lists thirteen document sort criteria as Enum values with lowercase names and ordinals 0 to 12.
 * The class offers lookup by name and iteration over all values, and registers a bean property
 * editor for the type.
 */
package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;
import java.util.Iterator;

/**
 * The <code>DocSortCommon</code> enum extends <code>atg.core.util.Enum</code>.
 * The <code>DocSortCommon</code> 
 * enum defines document sort criteria to apply to each result set sorted.
 */
public class DocSortCommon extends atg.core.util.Enum
{
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/DocSortCommon.java#2 $$Change: 651448 $";

  /**
   * Protected, so subclasses may define further criteria beyond these thirteen.
   */
  protected DocSortCommon(String enumName, int ordinalVal)
  {
    super(enumName, ordinalVal);
  }

  public static final DocSortCommon RELEVANCE = new DocSortCommon("relevance", 0);
  public static final DocSortCommon ALPHA = new DocSortCommon("alpha", 1);
  public static final DocSortCommon ADDRESS = new DocSortCommon("address", 2);
  public static final DocSortCommon URL = new DocSortCommon("url", 3);
  public static final DocSortCommon DATE = new DocSortCommon("date", 4);
  public static final DocSortCommon STRPROP = new DocSortCommon("strprop", 5);
  public static final DocSortCommon NUMPROP = new DocSortCommon("numprop", 6);
  public static final DocSortCommon TITLE = new DocSortCommon("title", 7);
  public static final DocSortCommon TYPE = new DocSortCommon("type", 8);
  public static final DocSortCommon DOCSET = new DocSortCommon("docset", 9);
  public static final DocSortCommon PREDICATE = new DocSortCommon("predicate", 10);
  public static final DocSortCommon INTPROP = new DocSortCommon("intprop", 11);
  public static final DocSortCommon FLOATPROP = new DocSortCommon("floatprop", 12);

  /**
   * Looks the name up among this class's values and casts the result; names are the lowercase
   * strings above, such as "numprop".
   */
  public static DocSortCommon valueOf(String pName) {
    return (DocSortCommon)lookup(DocSortCommon.class, pName);
  }

  /**
   * Returns a raw Iterator from the base class over the values registered for this class.
   */
  public static Iterator getIterator() {
    return iterator(DocSortCommon.class);
  }

  static {
    // Registers DocSortEditor after all the constants above exist, since static initializers run
    // in textual order.
    PropertyEditorManager.registerEditor(DocSortCommon.class, DocSortEditor.class);
  }

  public static class DocSortEditor extends EnumEditor {
    public Class getEnumClass()
    {
      return DocSortCommon.class;
    }
  }
}
