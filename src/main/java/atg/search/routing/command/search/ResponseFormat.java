package atg.search.routing.command.search;

import java.beans.PropertyEditorManager;

/**
 * The format the engine answers a search in: compact or normal. It is the respForm attribute of a
 * search command.
 */
public class ResponseFormat extends atg.core.util.Enum {

  private ResponseFormat(String pName, int pOrdinal) {
    super(pName, pOrdinal);
  }

  public static final ResponseFormat COMP = new ResponseFormat("comp", 0);
  public static final ResponseFormat NORM = new ResponseFormat("norm", 1);

  static {
    PropertyEditorManager.registerEditor(ResponseFormat.class, ResponseFormatEditor.class);
  }

  /**
   * The property editor of ResponseFormat.
   */
  public static class ResponseFormatEditor extends atg.core.util.Enum.EnumEditor {
    public Class getEnumClass() {
      return ResponseFormat.class;
    }
  }

  /**
   * Looks up a format by name.
   * @param pName "comp" or "norm"
   * @return the format, or null for null or an unknown name
   */
  public static ResponseFormat valueOf(String pName) {
    return (ResponseFormat) lookup(ResponseFormat.class, pName);
  }
}
