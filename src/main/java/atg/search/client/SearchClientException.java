package atg.search.client;

import atg.search.routing.RoutingException;

/**
 * Exception thrown when an error occurs in the search client while
 * processing against the search server.
 *
 */
public class SearchClientException
  extends    RoutingException {

  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/client/SearchClientException.java#2 $$Change: 651448 $";
  /**
   * Constructor used when a search client exception occurs.
   * 
   * @param pMessage the message describing the exception.
   */
  public SearchClientException(String pMessage) {
    super( pMessage );
  } // SearchClientException()

  /**
   * Constructor used when a search client exception occurs.
   * 
   * @param pCause the cause of the exception.
   */
  public SearchClientException(Throwable pCause) {
    super(  pCause );
  } // SearchClientException()

  /**
   * Constructor used when a search client exception occurs.
   * 
   * @param pMessage the message describing the exception.
   * @param pCause the cause of the exception.
   */
  public SearchClientException(String pMessage, Throwable pCause) {
    super( pMessage, pCause );
  } // SearchClientException()

} // end of class SearchClientException
