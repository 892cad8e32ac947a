package atg.search.routing;

/**
 * 
 * This class extends RoutingException for issues relating to Routing within 
 * the Search administration API.  
 *  
 */
public class MergeException extends RoutingException {

	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/MergeException.java#2 $$Change: 651448 $";

	/**
	 * Constructor.
	 */
	public MergeException(String pMessage) {
		// Message-only form, with no underlying cause attached here.
		super(pMessage);
	}
	
	/**
	 * Constructor.
	 */
	public MergeException(Throwable pCause) {
		// Passes the cause up to RoutingException so the underlying failure travels with this
		// exception.
		super(pCause);
	}
	
	/**
	 * Constructor.
	 */
	public MergeException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
	
}
