/*
 * Builds the XML for a request to view one document and parses that XML back, and turns the search
 * engine's reply into a Response. Callers fill the request through setters. getAttributeXML and
 * getBodyXML then write the return mode, the sections and the child elements. getBodyXML may first
 * copy a context ID or URL from an attached Document into the request. The static valueOf and
 * fromXml read the same tags in the other direction. processSearchResponse hands each engine reply
 * to the Response constructor, which takes either raw document text or parsed XML fields.
 */
package atg.search.routing.command.search;

import atg.search.routing.MergeException;
import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineResponse;
import atg.search.routing.utils.SearchMessageNode;
import atg.search.routing.utils.SearchMessageParser;

import java.beans.PropertyEditorManager;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Drives a view document request to the back end search engine. It responds to that request
 * with an instance of {@link Response} having parsed the XML returned by the back end.
 */
public class ViewDocumentRequest extends SearchRequest {
    public static String CLASS_VERSION =
        "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ViewDocumentRequest.java#2 $$Change: 651448 $";

    // XML tag names
    private static final String RETURN = "return";
    private static final String SECTIONS = "sections";
    private static final String DOC_CONTEXT_ID = "docContextID";
    private static final String URL = "url";
    private static final String PROPERTY = "property";
    private static final String VALUE = "value";
    private static final String INPUT = "input";
    private static final String PARSER_OPTIONS = "parserOptions";
    private static final String DOCUMENT_SETS = "documentSets";
    private static final String REFINE_CONSTRAINT = "refineConstraint";


    public ViewDocumentRequest() {
    }

    public void setKeepingXml(boolean pKeepingXml) {
        // ignore value since we must retain XML for viewDocument
    }

    /**
     * Always true, whatever setKeepingXml was given, so callers cannot switch off XML retention
     * for this request.
     */
    public boolean isKeepingXml() {
        return true;
    }

    public Document getDocument() {
        return mDocument;
    }

    public void setDocument(Document document) {
        mDocument = document;
    }

    public String getInput() {
        return mInput;
    }

    public void setInput(String input) {
        mInput = input;
    }

    /**
     * The parser options are written as a child element and read back by fromXml through
     * ParserOptions.fromXmlParser.
     */
    public ParserOptions getParserOptions() {
        return mParserOptions;
    }


    public String getDocContextId() {
        return mDocContextId;
    }

    public void setDocContextId(String docContextId) {
        mDocContextId = docContextId;
    }

    public String getURL() {
        return mURL;
    }

    public void setURL(String URL) {
        mURL = URL;
    }

    public String getProperty() {
        return mProperty;
    }

    public void setProperty(String property) {
        mProperty = property;
    }

    public String getPropertyValue() {
        return mPropertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        mPropertyValue = propertyValue;
    }

    public Return getReturn() {
        return mReturn;
    }

    public void setReturn(Return pReturn) {
        mReturn = pReturn;
    }

    public List getSections() {
        return mSections;
    }

    /**
     * The list must not be null: addSection and getAttributeXML use it directly with no null
     * check.
     */
    public void setSections(List sections) {
        mSections = sections;
    }
    
    /**
     * Appends to the current list, so sections added before a setSections call are lost when that
     * call replaces the list.
     */
    public void addSection(Section section) {
        mSections.add(section);
    }

    public void setParserOptions(ParserOptions parserOptions) {
        mParserOptions = parserOptions;
    }

    public DocumentSetConstraint getDocumentSetConstraints() {
        return mDocumentSetConstraints;
    }

    public void setDocumentSetConstraints(DocumentSetConstraint documentSetConstraints) {
        mDocumentSetConstraints = documentSetConstraints;
    }

    
    public DocumentSetConstraint getRefineConstraints() {
        return mRefineConstraints;
    }

    public void setRefineConstraints(DocumentSetConstraint pRefineConstraints) {
        mRefineConstraints = pRefineConstraints;
    }
    
    /**
     * Writes the return mode and a comma-joined sections attribute. secs stays null when the list
     * is empty, so appendOptionalAttr gets null rather than an empty builder. Two sections give
     * the toString of each joined as "a,b". fromXml splits on the same comma, so a section whose
     * string held a comma would not read back as one value.
     */
    protected void getAttributeXML(StringBuilder buf) throws IncompleteCommandException {
        appendOptionalAttr(buf, RETURN, getReturn());
        Collection sections = getSections();
        StringBuilder secs = null;
        for (Iterator iterator = sections.iterator(); iterator.hasNext();) {
            if (secs == null) {
                secs = new StringBuilder(128);
            }
            if (secs.length() > 0) {
                secs.append(",");
            }
            secs.append(iterator.next().toString());
        }
        appendOptionalAttr(buf, SECTIONS, secs);
    }


    /**
     * When no property and value pair is set and a Document is attached, one identifier is copied
     * from it. The context info is preferred, and the URL is used only when the context info is
     * null. Either is copied only if neither docContextId nor URL is already set. For example, a
     * document with context info "c" and URL "u" sets docContextId to "c" and leaves URL null. The
     * setters change this request, so later calls see the copied value.
     */
    protected void getBodyXML(StringBuilder buf) throws IncompleteCommandException {  
        if (getProperty() == null && getPropertyValue() == null && getDocument() != null) {
            if (getURL() == null && getDocContextId() == null && getDocument().getContextInfo() != null)
                setDocContextId(getDocument().getContextInfo());
            else if (getURL() == null && getDocContextId() == null && getDocument().getUrl() != null) {
                setURL(getDocument().getUrl());
            }
        }
        // Elements are written in a fixed order: context ID, URL, property, value, input and
        // parser options, then the two constraint blocks.
        appendOptionalElem(buf, DOC_CONTEXT_ID, getDocContextId());
        appendOptionalElem(buf, URL, getURL());
        appendOptionalElem(buf, PROPERTY, getProperty());
        appendOptionalElem(buf, VALUE, getPropertyValue());
        appendOptionalElem(buf, INPUT, getInput());
        appendOptionalElem(buf, PARSER_OPTIONS, getParserOptions());
        // Each constraint block is written only when set. Its content comes from toXML, which may
        // throw IncompleteCommandException.
        if (getDocumentSetConstraints() != null)
            appendComplexXml(buf, DOCUMENT_SETS, getDocumentSetConstraints().toXML());
        if (getRefineConstraints() != null)
            appendComplexXml(buf, REFINE_CONSTRAINT, getRefineConstraints().toXML());
    }



    // private
    /**
     * url --OR--- docContextId.
     */
    private String mDocContextId;
    private String mURL;

    /**
     * property --AND-- value.
     */
    private String mProperty;
    private String mPropertyValue;

    private String mInput;
    private ParserOptions mParserOptions;
    private Return mReturn;
    /**
     * Starts as an empty list so that addSection works without a prior setSections call.
     */
    private List mSections = new ArrayList();
    private DocumentSetConstraint mDocumentSetConstraints;
    private DocumentSetConstraint mRefineConstraints;
    private Document mDocument;

    /**
     * A closed set of return modes, each with a name and an ordinal from 0 to 5. The name is what
     * valueOf looks up, and it is the value read from the "return" attribute.
     */
    public static class Return extends atg.core.util.Enum {

        public static final String CLASS_VERSION =
            "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ViewDocumentRequest.java#2 $$Change: 651448 $";

        private Return(String enumName, int ordinalVal) {
            super(enumName, ordinalVal);
        }

        public static Return valueOf(String pName) {
            return (Return)lookup(Return.class, pName);
        }

        /**
         * DOCUMENT makes isDecodeOnly return true, and the Response uses it for replies that are
         * not view-in-context XML.
         */
        public final static Return DOCUMENT = new Return("document", 0);
        public final static Return OFFSET = new Return("offset", 1);
        public final static Return FIELDOFFSET = new Return("fieldoffset", 2);
        public final static Return INFORMATION = new Return("information", 3);
        public final static Return LOGONLY = new Return("logonly", 4);
        /**
         * INSPECT makes the Response read only the "item" child into an ItemInspect.
         */
        public final static Return INSPECT = new Return("inspect", 5);

        public static class ReturnEditor extends atg.core.util.Enum.EnumEditor {

            public Class getEnumClass() {
                return Return.class;
            }

            public static final String CLASS_VERSION =
                "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ViewDocumentRequest.java#2 $$Change: 651448 $";
        }

        static {
            // The editor is registered when the class is initialised, so bean property code can
            // turn text into a Return.
            PropertyEditorManager.registerEditor(Return.class, ReturnEditor.class);
        }
    }

    /**
     * Section names from HEAD to ALL, with ordinals from 0 to 3. getAttributeXML writes them
     * comma-separated and fromXml reads them back with valueOf.
     */
    public static class Section extends atg.core.util.Enum {

        public static final String CLASS_VERSION =
            "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ViewDocumentRequest.java#2 $$Change: 651448 $";

        private Section(String enumName, int ordinalVal) {
            super(enumName, ordinalVal);
        }

        public final static Section HEAD = new Section("HEAD", 0);
        public final static Section BODY = new Section("BODY", 1);
        public final static Section FOOT = new Section("FOOT", 2);
        public final static Section ALL = new Section("ALL", 3);

        public static class SectionEditor extends atg.core.util.Enum.EnumEditor {

            public Class getEnumClass() {
                return Section.class;
            }

            public static final String CLASS_VERSION =
                "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ViewDocumentRequest.java#2 $$Change: 651448 $";
        }

        static {
            // The editor is registered when Section is initialised, so bean property text can be
            // converted into a Section.
            PropertyEditorManager.registerEditor(Section.class, SectionEditor.class);
        }

        public static Section valueOf(String pName) {
            return (Section)lookup(Section.class, pName);
        }

    }

    /**
     * Null or empty input returns null instead of an empty request. Otherwise the whole string is
     * parsed, and fromXml builds the request.
     */
    public static ViewDocumentRequest valueOf(String pRequestXml) {
        if (pRequestXml != null && pRequestXml.length() > 0) {
            SearchMessageParser xml = SearchMessageParser.parseMessage(pRequestXml.toCharArray());
            return fromXml(xml);
        }
        return null;
    }

    /**
     * Always returns a request. If the parsed message has no root, the request keeps its defaults
     * and no fields are set.
     */
    protected static ViewDocumentRequest fromXml(SearchMessageParser xml) {
        ViewDocumentRequest request = new ViewDocumentRequest();
        SearchMessageNode rootIdx = xml.getRoot();
        if (rootIdx != null) {
            // The inherited fromXml runs first, and the fields below are then set from the same
            // root node.
            request.fromXml(rootIdx);

            // obtain attributes
            request.setReturn(Return.valueOf(rootIdx.getStringAttrVal(RETURN)));

            String secs = rootIdx.getStringAttrVal(SECTIONS);
            if (secs != null) {
                // Each comma-separated piece goes through Section.valueOf as written, with no
                // trimming, so "HEAD,BODY" adds two sections.
                String[] secStrs = secs.split(",");
                for (String s : secStrs) {
                    request.addSection(Section.valueOf(s));
                }
            }
            // obtain elements
            request.setInput(rootIdx.getStringElementVal(INPUT));
            request.setURL(rootIdx.getStringElementVal(URL));
            request.setProperty(rootIdx.getStringElementVal(PROPERTY));
            request.setPropertyValue(rootIdx.getStringElementVal(VALUE));
            request.setParserOptions(ParserOptions.fromXmlParser(rootIdx));

            // investigate the complex types documentSets and refineConstraints
            request.setDocumentSetConstraints(DocumentSetConstraint.createFromXML(rootIdx.getChild(DOCUMENT_SETS)));
            request.setRefineConstraints(DocumentSetConstraint.createFromXML(rootIdx.getChild(REFINE_CONSTRAINT)));

            String cid = rootIdx.getStringElementVal(DOC_CONTEXT_ID);
            // The context ID is set only when the element is present, so a value set earlier is
            // kept when the tag is missing.
            if (cid != null)
                request.setDocContextId(cid);
        }

        return request;
    }

    /**
     * Response - object encapsulates the results of parsing the XML returned by the back end when this
     * search results view is executed.
     */
    public static class Response extends SearchResponse {
        public static final String CLASS_VERSION =
            "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ViewDocumentRequest.java#2 $$Change: 651448 $";

        private static final String RETURN = "return";

        private String mDocumentText;
        private Return mReturn;
        private String mInput;
        private ParserOptions mParserOptions;
        private String mURL;
        private String mHighlightInfo;
        private String mDocContextId;
        private ViewedDocument mDocument;
        private ItemInspect mItemInspect;

        private static final String HIGHLIGHT_INFO = "highlightInfo";
        private static final String DOCUMENT = "document";
        private static final String VIEW_IN_CONTEXT_RESULTS = "<viewInContextResults";
        private static final String ITEM = "item";

        /**
         * Empty body, so handleMerge in the list constructor takes no action here for this
         * response type.
         */
        protected void merge(SearchRequest pRequest, List<SearchResponse> pParsedResponses) throws MergeException {
        }

        /**
         * Instantiates a new Response. Essentially, it encapsulates the XML returned by the back end.
         * 
         * @param pRequest original request
         * @param pParsedResponses list of parsed XML responses
         */
        public Response(ViewDocumentRequest pRequest, List<SearchResponse> pParsedResponses) throws MergeException {
            handleMerge(pRequest, pParsedResponses);
        }

        /**
         * Looks for the view-in-context root tag only in the first 100 characters of the decoded
         * reply. A non-empty reply without that tag there is stored whole as document text, with
         * return mode DOCUMENT. For example, a 5000-character page whose opening text lacks the
         * tag ends up in documentText. A null or empty reply, or one with the tag, is parsed as
         * XML.
         */
        public Response(SearchEngineResponse response) {
            super(response);
            String decodedResponse = response.getXmlResponseDecoded();
            if (decodedResponse != null
                && decodedResponse.length() > 0
                && decodedResponse.substring(0, Math.min(decodedResponse.length(), 100))
                    .indexOf(VIEW_IN_CONTEXT_RESULTS) == -1) {
                // We seem to have something other than XML in the response
                setReturn(Return.DOCUMENT);
                setDocumentText(decodedResponse);
            } else {
                SearchMessageParser xml = getNonSAXParser();
                SearchMessageNode rootIdx = xml.getRoot();
                // With no root, or with a return attribute that yields null, no element is read,
                // and every field except any set by the superclass stays null.
                if (rootIdx != null) {
                    // obtain attributes
                    setReturn(Return.valueOf(rootIdx.getStringAttrVal(RETURN)));

                    if (getReturn() != null) {

                        // An inspect reply fills only itemInspect. Input, context ID, highlight
                        // info, URL, parser options and document stay null.
                        if (getReturn().equals(Return.INSPECT)) {

                            SearchMessageNode inspectIdx = rootIdx.getChild(ITEM);
                            if (inspectIdx != null) setItemInspect(ItemInspect.fromXmlParser(inspectIdx));

                        } else {
                            // obtain elements
                            setInput(rootIdx.getStringElementVal(INPUT));
                            setDocContextId(rootIdx.getStringElementVal(DOC_CONTEXT_ID));
                            setHighlightInfo(rootIdx.getStringElementVal(HIGHLIGHT_INFO));
                            setURL(rootIdx.getStringElementVal(URL));

                            // sections are not populated
                            parseParserOptions(rootIdx);
                            // parseParserOptions and parseDocument read separate parts of the
                            // root, so their order does not matter.
                            parseDocument(rootIdx);
                        }
                    }
                }
            }
        }

        /**
         * The response's allowListProperties flag is passed to the parser before parsing. The cast
         * relies on ViewedDocumentParser creating ViewedDocument instances. The document stays
         * null when no "document" child exists.
         */
        private void parseDocument(SearchMessageNode xml) {
            SearchMessageNode docIdx = xml.getChild(DOCUMENT);
            if (docIdx != null) {
                ViewedDocumentParser parser = new ViewedDocumentParser();
                parser.setAllowListProperties(isAllowListProperties());
                setDocument((ViewedDocument)parser.getDocument(docIdx));
            }
        }

        private void parseParserOptions(SearchMessageNode pXml) {
            setParserOptions(ParserOptions.fromXmlParser(pXml));
        }


        public String getDocumentText() {
            return mDocumentText;
        }


        public void setDocumentText(String documentText) {
            mDocumentText = documentText;
        }

        public String getInput() {
            return mInput;
        }


        public void setInput(String input) {
            mInput = input;
        }


        public Return getReturn() {
            return mReturn;
        }


        public void setReturn(Return aReturn) {
            mReturn = aReturn;
        }


        public String getURL() {
            return mURL;
        }


        public void setURL(String URL) {
            mURL = URL;
        }


        public String getHighlightInfo() {
            return mHighlightInfo;
        }


        public void setHighlightInfo(String highlightInfo) {
            mHighlightInfo = highlightInfo;
        }


        public String getDocContextId() {
            return mDocContextId;
        }


        public void setDocContextId(String docContextId) {
            mDocContextId = docContextId;
        }


        public ViewedDocument getDocument() {
            return mDocument;
        }


        public void setDocument(ViewedDocument document) {
            mDocument = document;
        }


        public ItemInspect getItemInspect() {
            return mItemInspect;
        }

        public void setItemInspect(ItemInspect pItem) {
            mItemInspect = pItem;
        }

        public ParserOptions getParserOptions() {
            return mParserOptions;
        }

        public void setParserOptions(ParserOptions parserOptions) {
            mParserOptions = parserOptions;
        }

    }

    @Override
    public boolean isDecodeOnly() {
        // True when no return mode is set or when it is DOCUMENT. For any other mode the
        // superclass decides.
        return mReturn != null ? (mReturn == Return.DOCUMENT ? true : super.isDecodeOnly()) : true;
    }

    @Override
    protected SearchResponse processSearchResponse(SearchEngineResponse response) throws RoutingCommandException {
        // Each engine reply is turned into a Response through the constructor above, which chooses
        // between raw text and XML parsing.
        return new Response(response);
    }

    @Override
    public int getRequestId() {
        return 3;
    }
}
