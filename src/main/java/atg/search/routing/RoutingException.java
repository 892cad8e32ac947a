package atg.search.routing;

/**
 * The checked exception at the root of the routing and search client exceptions. It is
 * serializable, so it can cross RMI from the search routing server to the client.
 */
public class RoutingException extends Exception {

	/**
	 * Constructor.
	 * @param pMessage the message
	 */
	public RoutingException(String pMessage) {
		super(pMessage);
	}

	/**
	 * Constructor.
	 * @param pCause the underlying failure
	 */
	public RoutingException(Throwable pCause) {
		super(pCause);
	}

	/**
	 * Constructor.
	 * @param pMessage the message
	 * @param pCause the underlying failure
	 */
	public RoutingException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
}
