/*
 * Defines six diagnostic status values on the shared Enum base. Each has a lowercase name and an
 * ordinal from 0 to 5, and the class registers a bean property editor so the type can be converted
 * through java.beans.
 */
package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

public class DiagnosticStatus extends atg.core.util.Enum
{
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/DiagnosticStatus.java#2 $$Change: 651448 $";

  /**
   * Protected, so only this class and its subclasses can create further values.
   */
  protected DiagnosticStatus(String enumName, int ordinalVal)
  {
    super(enumName, ordinalVal);
  }

  public static final DiagnosticStatus NONE = new DiagnosticStatus("none", 0);
  public static final DiagnosticStatus FAIL = new DiagnosticStatus("fail", 1);
  public static final DiagnosticStatus SUCCEED = new DiagnosticStatus("succeed", 2);
  public static final DiagnosticStatus IGNORE = new DiagnosticStatus("ignore", 3);
  public static final DiagnosticStatus FIELD = new DiagnosticStatus("field", 4);
  public static final DiagnosticStatus SKIP = new DiagnosticStatus("skip", 5);

  static {
    // Runs after the constants above are built, because static initializers run in textual order.
    PropertyEditorManager.registerEditor(DiagnosticStatus.class, DiagnosticStatusEditor.class);
  }
  
  public static class DiagnosticStatusEditor extends EnumEditor {
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/DiagnosticStatus.java#2 $$Change: 651448 $";
    
    public Class getEnumClass()
    {
      return DiagnosticStatus.class;
    }
  }

  
  public static DiagnosticStatus valueOf(String pName) {
    return (DiagnosticStatus)lookup(DiagnosticStatus.class, pName);
  }  
}
