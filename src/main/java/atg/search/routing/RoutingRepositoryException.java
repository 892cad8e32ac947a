package atg.search.routing;

/**
 * 
 * This class extends RoutingException for issues relating to Routing within 
 * the Search administration API.  
 *  
 */
public class RoutingRepositoryException extends RoutingException {

	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/RoutingRepositoryException.java#2 $$Change: 651448 $";

	/**
	 * Constructor.
	 */
	public RoutingRepositoryException(String pMessage) {
		// Message-only form for repository problems, with no underlying cause attached here.
		super(pMessage);
	}
	
	/**
	 * Constructor.
	 */
	public RoutingRepositoryException(Throwable pCause) {
		// Passes the cause up to RoutingException so the original repository failure is kept with
		// this exception.
		super(pCause);
	}
	
	/**
	 * Constructor.
	 */
	public RoutingRepositoryException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
	
}
