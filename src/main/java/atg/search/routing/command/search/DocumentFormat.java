/*
 * Defines seven document format values on the Enum base, with uppercase names from HTML through
 * UNKNOWN at ordinals 0 to 6. The class offers lookup by name and registers a bean property
 * editor.
 */
package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/** This class supports the document format in a document.
 *
 */

public class DocumentFormat extends atg.core.util.Enum
{
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/DocumentFormat.java#2 $$Change: 651448 $";

  protected DocumentFormat(String enumName, int ordinalVal) {
    super(enumName, ordinalVal);
  }
  
  public static final DocumentFormat HTML = new DocumentFormat("HTML", 0);
  public static final DocumentFormat TEXT = new DocumentFormat("TEXT", 1);
  public static final DocumentFormat PDF = new DocumentFormat("PDF", 2);
  public static final DocumentFormat XHTML = new DocumentFormat("XHTML", 3);
  public static final DocumentFormat XML = new DocumentFormat("XML", 4);
  public static final DocumentFormat OTHER = new DocumentFormat("OTHER", 5); 
  public static final DocumentFormat UNKNOWN = new DocumentFormat("UNKNOWN", 6);

  /**
   * Names are the uppercase strings above, such as "PDF"; the base lookup result is cast to
   * DocumentFormat.
   */
  public static DocumentFormat valueOf(String pName) {
    return (DocumentFormat)lookup(DocumentFormat.class, pName);
  }  

  static {
    // Registration runs after the seven constants are created, since static initializers run in
    // textual order.
    PropertyEditorManager.registerEditor(DocumentFormat.class, DocumentFormatEditor.class);
  }

  public static class DocumentFormatEditor extends EnumEditor {
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/DocumentFormat.java#2 $$Change: 651448 $";

    /**
     * Tells the inherited EnumEditor which enum class to convert to.
     */
    public Class getEnumClass()
    {
      return DocumentFormat.class;
    }
  }
}
