package atg.search.routing.command.indexing;

import atg.search.routing.command.IncompleteCommandException;

import java.beans.PropertyEditorManager;

/**
 * A utility command that asks a physical partition about its memory-mapped index, for example to
 * generate the partition's content GUID.
 */
public class MemMapInfo extends IndexingRequest {

  private static final String COMMAND = "Command";
  private static final String ARGUMENTS = "Arguments";

  private CommandType mCommand;
  private String mArguments;

  /**
   * Constructor.
   */
  public MemMapInfo() {
  }

  /**
   * Gets the operation to run.
   * @return the operation
   */
  public CommandType getCommand() {
    return mCommand;
  }

  /**
   * Sets the operation to run.
   * @param pCommand the operation
   */
  public void setCommand(CommandType pCommand) {
    mCommand = pCommand;
  }

  /**
   * Gets the arguments of the operation.
   * @return the arguments, or null for none
   */
  public String getArguments() {
    return mArguments;
  }

  /**
   * Sets the arguments of the operation.
   * @param pArguments the arguments, or null for none
   */
  public void setArguments(String pArguments) {
    mArguments = pArguments;
  }

  public RequestTagType getRequestEnum() {
    return RequestTagType.MEMMAP_INFO;
  }

  public IndexingType getIndexingType() {
    return IndexingType.UTIL;
  }

  protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
    appendRequiredElem(pBuf, COMMAND, getCommand() == null ? null : getCommand().toString());
    appendOptionalElem(pBuf, ARGUMENTS, getArguments());
  }

  /**
   * The operations of MemMapInfo.
   */
  public static class CommandType extends atg.core.util.Enum {

    private CommandType(String pName, int pOrdinal) {
      super(pName, pOrdinal);
    }

    public static final CommandType GENERATE_ID = new CommandType("generateId", 0);

    static {
      PropertyEditorManager.registerEditor(CommandType.class, CommandTypeEditor.class);
    }

    /**
     * The property editor of CommandType.
     */
    public static class CommandTypeEditor extends atg.core.util.Enum.EnumEditor {
      public Class getEnumClass() {
        return CommandType.class;
      }
    }

    /**
     * Looks up an operation by name.
     * @param pName the name
     * @return the operation, or null
     */
    public static CommandType valueOf(String pName) {
      return (CommandType) lookup(CommandType.class, pName);
    }
  }
}
