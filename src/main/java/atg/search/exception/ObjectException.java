package atg.search.exception;

import atg.core.exception.ContainerException;
import atg.core.util.StringUtils;

/**
 * An exception signaling that an error occurred when trying to perform operation on an object.
 */

public class ObjectException extends ContainerException {

	public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/exception/ObjectException.java#2 $$Change: 651448 $";

	/**
	 * the id of the object for which the error occurred. Can be NULL.
	 */
	private String mId;

	/**
	 * the name of the object descriptor for the object for which the error occurred; can be NULL
	 */
	private String mItemDescriptor;

	/**
	 * Constructor.
	 * 
	 * @param msg message describing the error
	 * @param cause underlying exception 
	 * @param pId id of the Object for which the error occurred. Can be NULL.
	 * @param pItemDescriptor the name of the ItemDescriptor of the Object for which the error occurred. Can be NULL.
	 */
	public ObjectException(String msg, Throwable cause, String pId, String pItemDescriptor) {
		// Id and descriptor go through the setters, so both can still be changed after
		// construction.
		super(msg, cause);
		setId(pId);
		setItemDescriptor(pItemDescriptor);
	}

	/**
	 * Constructor.
	 * 
	 * @param msg message describing the error
	 * @param cause underlying exception 
	 */
	public ObjectException(String msg, Throwable cause) {
		// Delegating passes null for both id and descriptor.
		this(msg, cause, null, null);
	}

	/**
	 * Constructor.
	 * 
	 * @param cause underlying exception 
	 */
	public ObjectException(Throwable cause) {
		// Id and descriptor stay null here.
		super(cause);
	} 	

	/**
	 * Constructor.
	 * 
	 * @param msg message describing the error
	 */
	public ObjectException(String msg) {
		super(msg);
	}

	/**
	 * @return Returns the id of the Object for which the error occurred. 
	 *         Can be NULL.
	 */
	public String getId() {
		return mId;
	}

	/**
	 * @param pId The object id to set.
	 */
	public void setId(String pId) {
		mId = pId;
	}

	/**
	 * @return Returns the name of the ItemDescriptor for which the error occurred. 
	 *         Can be NULL.
	 */
	public String getItemDescriptor() {
		return mItemDescriptor;
	}

	/**
	 * @param pItemDescriptor The item descriptor name to set.
	 */
	public void setItemDescriptor(String pItemDescriptor) {
		mItemDescriptor = pItemDescriptor;
	}

	/**
	 * @see java.lang.Throwable#getMessage()
	 */
	public String getMessage() {
		// Id and descriptor are always appended, even when null. For example, "save failed" with
		// no id gives "save failed. id=null, ..." followed by the descriptor. A blank message gets
		// the "Object not found" text, for this class and for every subclass.
		String msg = super.getMessage();
		if (StringUtils.isBlank(msg)) {
			return "Object not found. id=" + getId() + ", item-desciptor=" + getItemDescriptor();
		}
		return msg + ". id=" + getId() + ", item-desciptor=" + getItemDescriptor();
	}
	
}
