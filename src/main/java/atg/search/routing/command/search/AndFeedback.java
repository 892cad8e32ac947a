/*
 * Holds the alternative queries offered as feedback under an andFeedback element. fromXmlParser
 * finds that element inside a parent node and turns each altQuery child into an AltQuery. merge
 * folds another instance's queries into this one, and getBodyXML writes each held query back out
 * as its own element.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.util.ArrayList;
import java.util.List;

public class AndFeedback extends SearchXMLObject {
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/AndFeedback.java#2 $$Change: 651448 $";

    private static final String AND_FEEDBACK = "andFeedback";
    private List<AltQuery> mAltQueries;
    private static final String ALT_QUERY = "altQuery";

    @Override
    public String getRequestTag() {
        return AND_FEEDBACK;
    }

    @Override
    public boolean equals(Object pObject) {
        AndFeedback qt = (AndFeedback) pObject;
        return Diff.compare(getAltQueries(), qt.getAltQueries());
    }

    /**
     * Takes the enclosing node, not the andFeedback node itself, and returns null when there is no
     * andFeedback child. A child with no altQuery elements gives an object whose list is still
     * null.
     */
    static AndFeedback fromXmlParser(SearchMessageNode pXml) {
        AndFeedback af = null;
        SearchMessageNode afNode = pXml.getChild(AND_FEEDBACK);
        if (afNode != null) {
            af = new AndFeedback();
            for (SearchMessageNode altQueryNode : afNode
                    .getChildren(ALT_QUERY))
                af.addAltQuery(AltQuery.fromXmlParser(altQueryNode));
        }

        return af;
    }

    private void addAltQuery(AltQuery pAltQuery) {
        if (getAltQueries() == null)
            setAltQueries(new ArrayList<AltQuery>());
        mAltQueries.add(pAltQuery);
    }

    public void setAltQueries(List<AltQuery> pAltQueries) {
        mAltQueries = pAltQueries;
    }

    public List<AltQuery> getAltQueries() {
        return mAltQueries;
    }

    /**
     * Queries are matched by exact, case-sensitive text, and only the first match is updated. For
     * example, holding "shoes" with 3 results and merging "shoes" with 5 leaves one entry with 8
     * results. A query whose text is not held is appended as the same object, not a copy.
     */
    public void merge(AndFeedback pAF) {
        for (AltQuery newAq : pAF.getAltQueries()) {
            boolean found = false;
            for (AltQuery aq : getAltQueries()) {
                if (aq.getText().equals(newAq.getText())) {
                    aq.setResults(aq.getResults() + newAq.getResults());
                    found = true;
                    break;
                }
            }
            if (!found)
                addAltQuery(newAq);
        }
    }

    @Override
    protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException {
        for (AltQuery aq : getAltQueries())
            appendOptionalElem(sb, aq.getRequestTag(), aq);
    }
}
