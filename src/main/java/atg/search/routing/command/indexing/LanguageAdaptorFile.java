package atg.search.routing.command.indexing;

import atg.search.routing.command.IncompleteCommandException;

/**
 * LanguageAdaptorFile is a wrapper class implements a LanguageAdaptorFile command.
 * 
 */
public class LanguageAdaptorFile extends IndexingRequestFragment {

    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/LanguageAdaptorFile.java#2 $" + "$Change: 651448 $";

    /** Name of the adaptor (corresponds to the lang) */
    private String mName;

    /** Path/filename of the file on the file system. */
    private String mFilePath;

    public LanguageAdaptorFile() {
        super();
    }

    /**
     * getName returns the language name for the adaptor file.
     */
    public String getName() {
        return mName;
    }

    /**
     * Method setName.
     * 
     * @param name
     *            to set.
     */
    public void setName(String name) {
        mName = name;
    }

    /**
     * getFilePath returns the path of the file being sent.
     */
    public String getFilePath() {
        return mFilePath;
    }

    /**
     * Method setFilePath.
     * 
     * @param filePath
     */
    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    protected void getAttributeXML(StringBuilder sb) throws IncompleteCommandException {
        // The adaptor name is written as the name attribute through appendRequiredAttr.
        appendRequiredAttr(sb, NAME, getName());
    }

    protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException {
        // The body is the path text itself, not the file contents. A null path appends the literal
        // text "null".
        sb.append(getFilePath());
    }

    /**
     * The adaptor-file tag identifies this command. Being a fragment, its indexing type is NONE.
     */
    public RequestTagType getRequestEnum() {
        return RequestTagType.ADAPTER_FILE;
    }

    private static final String NAME = "name";

}
