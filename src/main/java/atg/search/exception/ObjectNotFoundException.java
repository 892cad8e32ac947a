package atg.search.exception;

/**
 * An exception signaling that requested object is not found.
 */

public class ObjectNotFoundException extends ObjectException {

	public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/exception/ObjectNotFoundException.java#2 $$Change: 651448 $";

	/**
	 * Constructor.
	 * 
	 * @param msg message describing the error
	 * @param cause underlying exception 
	 * @param pId id of the Object for which the error occurred. Can be NULL.
	 * @param pItemDescriptor the name of the ItemDescriptor of the Object for which the error occurred. Can be NULL.
	 */
	public ObjectNotFoundException(String msg, Throwable cause, String pId, String pItemDescriptor) {
		// All state is kept in ObjectException. Message formatting, including the default for a
		// blank message, is inherited unchanged.
		super(msg, cause, pId, pItemDescriptor);
	}

	/**
	 * Constructor.
	 * 
	 * @param msg message describing the error
	 * @param cause underlying exception 
	 */
	public ObjectNotFoundException(String msg, Throwable cause) {
		// Id and descriptor are passed as null.
		this(msg, cause, null, null);
	}

	/**
	 * Constructor.
	 * 
	 * @param cause underlying exception 
	 */
	public ObjectNotFoundException(Throwable cause) {
		// Id and descriptor stay null here.
		super(cause);
	} 	

	/**
	 * Constructor.
	 * 
	 * @param msg message describing the error
	 */
	public ObjectNotFoundException(String msg) {
		super(msg);
	}
	
}
