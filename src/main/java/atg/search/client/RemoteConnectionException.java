package atg.search.client;

import java.rmi.RemoteException;

/**
 * Exception thrown when a remote connection to the search server fails.
 *
 */
@SuppressWarnings("serial")
public class RemoteConnectionException
  extends    RemoteException {

  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/client/RemoteConnectionException.java#2 $$Change: 651448 $";

  /**
   * Constructor used when the connection exception occurs.
   * 
   * @param pMessage the message describing the exception.
   */
  public RemoteConnectionException(String pMessage) {
    super( pMessage );
  } // RemoteConnectionException()


  /**
   * Constructor used when the connection exception occurs.
   * 
   * @param pCause the cause of the exception.
   */
  public RemoteConnectionException(Throwable pCause) {
    // The message is empty rather than null. RemoteException.getMessage then shows only the nested
    // cause, appended after that empty text.
    super( "", pCause );
  } // RemoteConnectionException()
  
  /**
   * Constructor used when a connection exception occurs.
   * 
   * @param pMessage the message describing the exception.
   * @param pCause the cause of the exception.
   */
  public RemoteConnectionException(String pMessage, Throwable pCause) {
    super( pMessage, pCause );
  } // RemoteConnectionException()
} // end of class
