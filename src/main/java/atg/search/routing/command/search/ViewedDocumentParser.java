/*
 * Parses document nodes into ViewedDocument objects. The factory override makes the base parser's
 * new document a ViewedDocument. getExtraAttributes then reads three attributes from the node.
 */
package atg.search.routing.command.search;

import atg.search.routing.utils.SearchMessageNode;

public class ViewedDocumentParser extends DocumentParser {
    public static String CLASS_VERSION =
        "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ViewedDocumentParser.java#2 $$Change: 651448 $";

    private static final String CONTENT_ID = "contentID";
    private static final String ANSWER_GROUP = "answerGroup";
    private static final String SORT_PROP = "sortProp";

    @Override
    protected Document getDocument() {
        return new ViewedDocument();
    }

    @Override
    protected void getExtraAttributes(SearchMessageNode cxml, Document doc) {
        // The cast holds because getDocument above always creates a ViewedDocument.
        ViewedDocument cdoc = (ViewedDocument)doc;
        cdoc.setContentId(cxml.getStringAttrVal(CONTENT_ID));
        // The answer group is read through getIntAttrVal and stored as an int.
        cdoc.setAnswerGroup(cxml.getIntAttrVal(ANSWER_GROUP));
        cdoc.setSortProp(cxml.getStringAttrVal(SORT_PROP));
    }
}
