/*
 * Represents one term of an alternative query. Its text is carried as the element body and its
 * exclude flag as an attribute. fromXmlParser reads both from a term node, and the two XML hooks
 * write them back in the same shape.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

public class AltQueryTerm extends SearchXMLObject {
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/AltQueryTerm.java#2 $$Change: 651448 $";

    private boolean mExclude;
    private String mTerm;

    private static final String TERM = "term";

    private static final String EXCLUDE = "exclude";

    @Override
    public boolean equals(Object pObject) {
        AltQueryTerm qt = (AltQueryTerm) pObject;
        // Two terms are equal when both the exclude flag and the term text match.
        return (Diff.compare(isExclude(), qt.isExclude()) && Diff.compare(
                getTerm(), qt.getTerm()));
    }

    public static AltQueryTerm fromXmlParser(SearchMessageNode pT) {
        // The node must be non-null, since its attribute and body are read without a check.
        AltQueryTerm t = new AltQueryTerm();
        t.setExclude(pT.getBoolAttrVal(EXCLUDE));
        t.setTerm(pT.getStringElementVal());
        return t;
    }

    public boolean isExclude() {
        return mExclude;
    }

    public void setExclude(boolean pExclude) {
        this.mExclude = pExclude;
    }

    public String getTerm() {
        return mTerm;
    }

    public void setTerm(String pTerm) {
        mTerm = pTerm;
    }

    @Override
    public String getRequestTag() {
        return "term";
    }

    @Override
    protected void getAttributeXML(StringBuilder sb)
            throws IncompleteCommandException {
        appendOptionalAttr(sb, EXCLUDE, isExclude());
    }

    @Override
    protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException {
        // The term text becomes the element's text content rather than an attribute.
        appendOptionalValue(sb, getTerm());
    }
}
