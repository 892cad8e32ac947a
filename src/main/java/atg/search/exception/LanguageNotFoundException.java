package atg.search.exception;

import atg.core.exception.ContainerException;
import atg.core.util.StringUtils;

/**
 * Signals that a particular language is not found in a given SearchEnvironment.
 */

public class LanguageNotFoundException extends ContainerException {

	public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/exception/LanguageNotFoundException.java#2 $$Change: 651448 $";

	/**
	 * name of the language that could't be found
	 */
	private String mLanguageName;
	
	/**
	 * Constructor.
	 * 
	 * @param msg message describing the error
	 * @param cause underlying exception 
	 * @param pLanguageName name of the language that could't be found
	 */
	public LanguageNotFoundException(String msg, Throwable cause, String pLanguageName) {
		super(msg, cause);
		// Only this constructor records a language name. With the others it stays null until
		// setLanguageName is called.
		setLanguageName(pLanguageName);
	}

	/**
	 * Constructor.
	 * 
	 * @param msg message describing the error
	 * @param cause underlying exception 
	 */
	public LanguageNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}

	/**
	 * Constructor.
	 * 
	 * @param cause underlying exception 
	 */
	public LanguageNotFoundException(Throwable cause) {
		super(cause);
	}

	/**
	 * Constructor.
	 * 
	 * @param msg message describing the error
	 */
	public LanguageNotFoundException(String msg) {
		super(msg);
	}

	/**
	 * @return Returns the name of language that could't be found
	 */
	public String getLanguageName() {
		return mLanguageName;
	}

	/**
	 * @param pLanguageName The language name to set.
	 */
	public void setLanguageName(String pLanguageName) {
		mLanguageName = pLanguageName;
	}

	public String getMessage() {
		// A blank message is replaced by a default sentence built from the language name.
		// Otherwise the name is appended, so "lookup failed" with "fr" gives "lookup failed.
		// languageName=fr". An unset name prints as "null".
		String msg = super.getMessage();
		if (StringUtils.isBlank(msg)) {
			return "Language '" + getLanguageName() + "' not found";
		}
		return msg + ". languageName=" + getLanguageName();
	}
	
}
