package atg.search.routing.command.indexing;

import java.beans.PropertyEditorManager;

/**
 * The indexing commands. Each name is the command's XML tag; each ordinal is the numeric request
 * code that DeferredWork stores and lookupTag maps back.
 */
public class RequestTagType extends atg.core.util.Enum {

  private RequestTagType(String pTag, int pCode) {
    super(pTag, pCode);
  }

  public static final RequestTagType ADAPTER_FILE = new RequestTagType("AdapterFile", 0);
  public static final RequestTagType ADD_DOCSET = new RequestTagType("AddDocset", 1);
  public static final RequestTagType AUXILIARY_DATA_LOAD = new RequestTagType("AuxiliaryDataLoad", 2);
  public static final RequestTagType BRIDGE_FILE = new RequestTagType("BridgeFile", 3);
  public static final RequestTagType CONVERT_TEXT = new RequestTagType("ConvertText", 4);
  public static final RequestTagType DELETE_DOCSET = new RequestTagType("DeleteDocset", 5);
  public static final RequestTagType DELETE_DOCUMENT = new RequestTagType("DeleteDocument", 6);
  public static final RequestTagType DELETE_ITEM = new RequestTagType("DeleteItem", 7);
  public static final RequestTagType FAQ_COMPACT = new RequestTagType("FAQCompact", 8);
  public static final RequestTagType FAQ_NORMALIZE = new RequestTagType("FAQNormalize", 9);
  public static final RequestTagType INDEX_DOCUMENT = new RequestTagType("IndexDocument", 10);
  public static final RequestTagType INSERT_ITEM = new RequestTagType("InsertItem", 11);
  public static final RequestTagType MEMMAP_INFO = new RequestTagType("MemMapInfo", 12);

  static {
    PropertyEditorManager.registerEditor(RequestTagType.class, RequestTagTypeEditor.class);
  }

  /**
   * The property editor of RequestTagType.
   */
  public static class RequestTagTypeEditor extends atg.core.util.Enum.EnumEditor {
    public Class getEnumClass() {
      return RequestTagType.class;
    }
  }

  /**
   * Gets the numeric request code.
   * @return the code
   */
  public int getCode() {
    return getOrdinal();
  }

  /**
   * Maps a numeric request code back to its command.
   * @param pCode the code
   * @return the command, or null for an unknown code
   */
  public static RequestTagType lookupTag(int pCode) {
    return (RequestTagType) lookup(RequestTagType.class, pCode);
  }
}
