/*
 * Models one alternative query suggestion with a size, a result count, a text and an optional list
 * of terms. fromXmlParser builds it from a parsed altQuery node: it reads the three attributes and
 * turns each term child into an AltQueryTerm. getAttributeXML and getBodyXML write the same
 * attributes and term elements back out. The term list is created lazily, so it stays null until a
 * term is added.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.util.ArrayList;
import java.util.List;

public class AltQuery extends SearchXMLObject {
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/AltQuery.java#2 $$Change: 651448 $";

    private static final String ALT_QUERY = "altQuery";

    private int mSize;
    private int mResults;
    private String mText;
    /**
     * Null until the first addTerm or setTerms call, so an altQuery node with no term children
     * leaves it null.
     */
    private List<AltQueryTerm> mTerms;
    private static final String TERM = "term";

    private static final String TEXT = "text";

    private static final String RESULTS = "results";

    private static final String SIZE = "size";

    @Override
    public String getRequestTag() {
        return ALT_QUERY;
    }

    @Override
    public boolean equals(Object pObject) {
        // Compares size, results, text and the two term lists field by field, and is true only if
        // all four match.
        AltQuery r = (AltQuery) pObject;

        return (Diff.compare(getSize(), r.getSize()) &&
                Diff.compare(getResults(), r.getResults()) &&
                Diff.compare(getText(), r.getText()) &&
                Diff.compare(getTerms(), r.getTerms()));
    }

    public static AltQuery fromXmlParser(SearchMessageNode pAltQueryNode) {
        AltQuery aq = null;
        // A null node yields null rather than an empty object, so callers must check the result.
        if (pAltQueryNode != null) {
            aq = new AltQuery();
            aq.setSize(pAltQueryNode.getIntAttrVal(SIZE));
            aq.setResults(pAltQueryNode.getIntAttrVal(RESULTS));
            aq.setText(pAltQueryNode.getStringAttrVal(TEXT));

            // Each term child is parsed and appended to the term list in the order getChildren
            // returns them.
            for (SearchMessageNode t : pAltQueryNode.getChildren(TERM))
                aq.addTerm(AltQueryTerm.fromXmlParser(t));
        }
        return aq;
    }

    private void addTerm(AltQueryTerm pAltQueryTerm) {
        // Creates the list on first use, so every later call appends to that same list.
        if (getTerms() == null)
            setTerms(new ArrayList<AltQueryTerm>());
        mTerms.add(pAltQueryTerm);
    }

    public List<AltQueryTerm> getTerms() {
        return mTerms;
    }

    public void setTerms(List<AltQueryTerm> pTerms) {
        this.mTerms = pTerms;
    }

    public void setSize(int pSize) {
        mSize = pSize;
    }

    public int getSize() {
        return mSize;
    }

    public void setResults(int pResults) {
        mResults = pResults;
    }

    public int getResults() {
        return mResults;
    }

    public void setText(String pText) {
        mText = pText;
    }

    public String getText() {
        return mText;
    }

    @Override
    protected void getAttributeXML(StringBuilder sb)
            throws IncompleteCommandException {
        appendOptionalAttr(sb, SIZE, getSize());
        appendOptionalAttr(sb, RESULTS, getResults());
        appendOptionalAttr(sb, TEXT, getText());
    }

    @Override
    protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException {
        // Writes one element per term, named by that term's own request tag.
        for (AltQueryTerm t : getTerms()) {
            appendOptionalElem(sb, t.getRequestTag(), t);
        }
    }
}
