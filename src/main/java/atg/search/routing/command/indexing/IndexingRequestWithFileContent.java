package atg.search.routing.command.indexing;

import atg.core.io.FileUtils;
import atg.nucleus.Nucleus;
import atg.search.routing.utils.XMLUtils;
import atg.service.charsettyper.scanner.XmlCharSetScanner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * IndexingRequestWithFileContent is an abstract class for all command requests that send File
 * Content. May be extended.
 * 
 */

public abstract class IndexingRequestWithFileContent extends IndexingRequest {

    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/IndexingRequestWithFileContent.java#2 $" + "$Change: 651448 $";

    /** Text of the file to go over the wire. */
    private String mFileContent;
    /** Path to the file that goes over the wire. */
    private String mFilePath;

    /**
     * Method getFileContent.
     * 
     * @return String
     */
    public String getFileContent() {
        return mFileContent;
    }

    /**
     * Method setFileContent.
     * 
     * @param fileContent The fileContent to set.
     */
    public void setFileContent(String fileContent) {
        // Content is stored with its XML header stripped, so it can sit inside the command XML.
        mFileContent = XMLUtils.stripXmlHeader(fileContent);
    }

    /**
     * Method getFilePath.
     * 
     * @return String
     */
    public String getFilePath() {
        return mFilePath;
    }

    /**
     * Method setFilePath.
     * 
     * @param filePath The filePath to set.
     */
    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    /**
     * If this has set the filePath, then internalize it -- that is to say,
     * read the file in and store it in fileContent, and set filePath to null.
     * If there is no filePath but file content is already set, it doesn't do anything.
     */
    public void internalize()
            throws IOException {
        String strPath = getFilePath();
        // Runs when a path is set or no content exists yet. With neither set, the stream is given
        // a null path and throws.
        if (strPath != null || getFileContent() == null) {
            FileInputStream fis = new FileInputStream(strPath);
            try {
                // The charset is detected from the stream first. It falls back to utf8 when the
                // scanner finds none.
                String strEncoding = getXmlCharSetScanner().getCharSet(fis, "text/xml", strPath);
                if (strEncoding == null) {
                    strEncoding = "utf8";
                }
                // The detection stream is closed here because the file is then read again from the
                // start. Closing it a second time in finally does no harm.
                fis.close();

                String strContents = FileUtils.readFileString(new File(strPath), strEncoding);
                setFileContent(strContents);
                // Clearing the path makes a later call a no-op, since content is now set.
                setFilePath(null);
            } finally {
                fis.close();
            }
        }
    }

    /** The path used to find the XmlCharSetScanner. */
    static final String XML_CHAR_SET_SCANNER_PATH = "/atg/dynamo/service/charsetscanners/XmlCharSetScanner";

    /** The cached reference to the XmlCharSetScanner service. */
    private static XmlCharSetScanner sXmlCharSetScanner;

    /**
     * Method getXmlCharSetScanner.
     * 
     * @return XmlCharSetScanner
     */
    protected static synchronized XmlCharSetScanner getXmlCharSetScanner() {
        if (sXmlCharSetScanner == null) {
            // The scanner is resolved lazily and cached. A null result is looked up again on the
            // next call.
            sXmlCharSetScanner = (XmlCharSetScanner) Nucleus.getGlobalNucleus().resolveName(XML_CHAR_SET_SCANNER_PATH);
        }
        return sXmlCharSetScanner;
    }

}
