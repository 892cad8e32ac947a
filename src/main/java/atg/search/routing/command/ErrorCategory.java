package atg.search.routing.command;

import java.beans.PropertyEditorManager;

/**
 * An enumeration class representing the possible error categories for command
 * processing (fatality levels).
 */

public class ErrorCategory
  extends atg.core.util.Enum 
{
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/ErrorCategory.java#2 $$Change: 651448 $";


  /**
   * Private, so the constants below are the only instances; comparing with equals against them, as
   * shown above, is the intended check.
   */
  private ErrorCategory ( String pEnumName, int pOrd  ) {
    // Ordinals run 0 to 9 in declaration order. The names are the lowercase strings, and valueOf
    // and the editor use these, not the field names.
    super( pEnumName, pOrd );
  }


  // Users of this class should be able to do things like:
  // if( exception.getErrorCategory().equals( ErrorCategory.DATA_FAILURE ) ) ...


  /**
   * The error is fatal to the application. */
  public static final ErrorCategory FATAL =
      new ErrorCategory("fatal", 0);
  
  /**
   * An unexpected error was encountered within the data access layer of the engine. */
  public static final ErrorCategory DATA_FAILURE =
      new ErrorCategory("data_failure", 1);
  
  /**
   * An error was encountered while ingesting documents. */
  public static final ErrorCategory CONTENT_FAILURE =
      new ErrorCategory("content_failure", 2);
  
  /**
   * An error was encountered in a deployment configuration or other deployment process. */
  public static final ErrorCategory DEPLOY_FAILURE =
      new ErrorCategory("deploy_failure", 3);
  
  /**
   * An error was encountered while processing a query or a related activity
      such as parsing or the like. */
  public static final ErrorCategory QUERY_FAILURE =
      new ErrorCategory("query_failure", 4);
  
  /**
   * A non-fatal error was encountered in a piece of the system other than
   * the normal services */
  public static final ErrorCategory AUX_FAILURE =
      new ErrorCategory("aux_failure", 5);
  
  /**
   * An error occurred in the storage system. */
  public static final ErrorCategory STORAGE_FAILURE =
      new ErrorCategory("storage_failure", 6);
  
  /**
   * An error occurred relating to the threading model (queue
   * overflow or the like). */
  public static final ErrorCategory THREAD_FAILURE =
      new ErrorCategory("thread_failure", 7);
  
  /**
   * An error occurred during a collection merger. */
  public static final ErrorCategory MERGE_FAILURE =
      new ErrorCategory("merge_failure", 8);

  /**
   * A non-fatal error occured during customization processing. */
  public static final ErrorCategory CUSTOMIZATION_NOT_FATAL =
      new ErrorCategory("customization_non_fatal", 9);
  




  static {
    // This block comes after the constants in the source, so it runs after they exist, when the
    // class is first initialized. SearchPropertyEditors touches AUX_FAILURE to make that happen at
    // startup.
    PropertyEditorManager.registerEditor( ErrorCategory.class,
                                          ErrorCategoryEditor.class );
  }
  
  /**
   * Looks up by the string name, e.g. "data_failure". CUSTOMIZATION_NOT_FATAL is named
   * "customization_non_fatal".
   */
  public static ErrorCategory valueOf(String pName) {
    return (ErrorCategory) lookup(ErrorCategory.class, pName);
  }

  // ---------------------------------------------------------------------------
  /**
   * The property editor for error categories.  Objects of this class should simply
   * be able to convert an error category from a String to an ErrorCategory and vice versa
   * for the setting and getting of bean properties of this type.  */
  public static class ErrorCategoryEditor
       extends  atg.core.util.Enum.EnumEditor {
    public static final String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/ErrorCategory.java#2 $$Change: 651448 $";
             
    /**
     * Tells the shared editor base class which enumeration's names to convert.
     */
    public Class getEnumClass() { return ErrorCategory.class; }
  }
  // ---------------------------------------------------------------------------
  


} // end ErrorCategory
// ============================================================================
