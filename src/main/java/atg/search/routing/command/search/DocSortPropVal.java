/*
 * Defines four values on the Enum base: first, last, high and low, at ordinals 0 to 3. The class
 * offers lookup by name, iteration over all values and a registered bean property editor.
 */
package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;
import java.util.Iterator;

/**
 * The <code>DocSortPropVal</code> class extends <code>atg.core.util.Enum</code>.
 * The <code>DocSortPropVal</code> 
 * enum describes the context of how a property is to be sorted.
 */
public class DocSortPropVal extends atg.core.util.Enum
{
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/DocSortPropVal.java#2 $$Change: 651448 $";

  /**
   * Private, so these four constants are the only instances that can exist.
   */
  private DocSortPropVal(String enumName, int ordinalVal)
  {
    super(enumName, ordinalVal);
  }

  public static final DocSortPropVal FIRST = new DocSortPropVal("first", 0);
  public static final DocSortPropVal LAST = new DocSortPropVal("last", 1);
  public static final DocSortPropVal HIGH = new DocSortPropVal("high", 2);
  public static final DocSortPropVal LOW = new DocSortPropVal("low", 3);

  static {
    PropertyEditorManager.registerEditor(DocSortPropVal.class,
                                         DocSortPropValEditor.class);
  }

  public static class DocSortPropValEditor extends EnumEditor {
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/DocSortPropVal.java#2 $$Change: 651448 $";

    /**
     * Tells the inherited EnumEditor which enum class its values come from.
     */
    public Class getEnumClass()
    {
      return DocSortPropVal.class;
    }
  }

  public static Iterator getIterator() {
    return iterator(DocSortPropVal.class);
  }

  /**
   * Accepts the lowercase names above, for example "high", and casts the base lookup result.
   */
  public static DocSortPropVal valueOf(String pName) {
    return (DocSortPropVal)lookup(DocSortPropVal.class, pName);
  }

}
