package atg.search.routing.command;

import atg.search.routing.RoutingException;

/**
 * A RoutingException that indicates a malformed <code>SearchEngineRequest</code>.
 *
 * @see atg.search.routing.command.SearchEngineRequest
 * @see atg.search.routing.command.SearchXMLObject
 */
public class IncompleteCommandException
  extends RoutingException
{
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/IncompleteCommandException.java#2 $$Change: 651448 $";
  //-----------------------------------
  /**
   * Constructs an <code>IncompleteCommandException</code>, given the tag
   * of the request, and the human readible tag for the missing field.
   */
  public IncompleteCommandException (String pRequestTag, String pFieldTag)
  {
    // Example: tags "query" and "question" give: Search Request 'query' is missing a required
    // argument: 'question'. A null tag shows as null in the message.
    super("Search Request '" + pRequestTag              +
          "' is missing a required argument: '"        +
          pFieldTag                              +
          "'");
  }

  //-----------------------------------
  /**
   * Constructs an <code>IncompleteCommandException</code> wrapping the given
   * <code>RoutingException</code>.
   */

  public IncompleteCommandException (RoutingException pCause)
  {
    // Lets a lower routing failure be rethrown as this type, so callers that catch
    // IncompleteCommandException still see it.
    super(pCause);
  }


  /**
   * Constructs an <code>IncompleteCommandException</code> with the given message.
   */

  public IncompleteCommandException (String pMessage)
  {
    super(pMessage);
  }  
  
} // end IncompleteCommandException
// ============================================================================
