package atg.search.routing.command.indexing;

import atg.search.routing.command.IncompleteCommandException;

/**
 * This command constructs a bridging dictionary between from a language to a language. This gives
 * the ability to equate one language with another language for querying. For example, if the query
 * comes in as a English term, it will translate that term as a Spanish term for the query
 * processing.
 */

public class LanguageBridgeFile extends IndexingRequestFragment {

  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/LanguageBridgeFile.java#2 $" + "$Change: 651448 $";

  private String mTargetLanguageName;
	private String mFilePath;

	public LanguageBridgeFile() {
		super();
	}
	
	/**
	 * Method getTargetLanguageName.
	 * @return String
	 */
	public String getTargetLanguageName() {
		return mTargetLanguageName;
	}

	/**
	 * Method setTargetLanguageName.
	 * @param targetLanguageName to set
	 */
	public void setTargetLanguageName(String targetLanguageName) {
		mTargetLanguageName = targetLanguageName;
	}


	/**
	 * Method getFilePath.
	 * @return String
	 */
	public String getFilePath() {
		return mFilePath;
	}

	/**
	 * Method setFilePath.
	 * @param filePath
	 */
	public void setFilePath(String filePath) {
		mFilePath = filePath;
	}

	/** The XML attribute holding the target language name. */
	private static final String TARGET = "target";

	protected void getAttributeXML(StringBuilder buf) throws IncompleteCommandException {
		// The target language is written as the target attribute through appendRequiredAttr.
		appendRequiredAttr(buf, TARGET, getTargetLanguageName());
	}
	
	protected void getBodyXML(StringBuilder buf) throws IncompleteCommandException {
		
		// The body is the path text itself, not the file contents. A null path appends the literal
		// text "null".
		buf.append(getFilePath());
	}

    public RequestTagType getRequestEnum() {
        // The bridge-file tag identifies this command. Being a fragment, its indexing type is
        // NONE.
        return RequestTagType.BRIDGE_FILE;
    }

}
