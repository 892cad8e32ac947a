package atg.search.routing;

/**
 * 
 * This class extends RoutingException for issues relating to Routing within 
 * the Search administration API.  
 *  
 */
public class RoutingSearchException extends RoutingException {

	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/RoutingSearchException.java#2 $$Change: 651448 $";

	/**
	 * Constructor.
	 */
	public RoutingSearchException(String pMessage) {
		// Message-only form for search problems, with no underlying cause attached here.
		super(pMessage);
	}
	
	/**
	 * Constructor.
	 */
	public RoutingSearchException(Throwable pCause) {
		// Passes the cause up to RoutingException so the original search failure is kept with this
		// exception.
		super(pCause);
	}
	
	/**
	 * Constructor.
	 */
	public RoutingSearchException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
	
}
