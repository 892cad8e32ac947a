/*
 * Carries the diagnostic result of boolean query handling: a status, an optional mode, an optional
 * quote status and an optional expression string. fromXmlParser finds a booleanLogic child under a
 * given node and fills all four fields from it, taking the status from its body text and the rest
 * from attributes. getAttributeXML and getBodyXML write the same element back out, and equals
 * compares all four fields.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

public class BooleanLogic extends SearchXMLObject implements Serializable {
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/BooleanLogic.java#2 $$Change: 651448 $";

    private BooleanMode mMode;
    private BooleanQuoteStatus mQuoted;
    private String mExpr;

    private DiagnosticStatus mStatus;

    private static final String BOOLEAN_LOGIC = "booleanLogic";

    private static final String MODE = "mode";

    private static final String QUOTED = "quoted";

    private static final String EXPR = "expr";

    @Override
    public boolean equals(final Object pObject) {
        final BooleanLogic r = (BooleanLogic) pObject;

        return Diff.compare(getMode(), r.getMode())
        && Diff.compare(getQuoted(), r.getQuoted())
        && Diff.compare(getExpr(), r.getExpr())
        && Diff.compare(getStatus(), r.getStatus());
    }

    public BooleanQuoteStatus getQuoted() {
        return mQuoted;
    }

    /**
     * Quote status, written as the optional "quoted" attribute.
     * @enum-values none ignore fail succeed
     */
    public void setQuoted(BooleanQuoteStatus pQuoted) {
        this.mQuoted = pQuoted;
    }

    public BooleanMode getMode() {
        return mMode;
    }

    /**
     * Boolean mode, written as the optional "mode" attribute.
     * @enum-values or and fullBooleanDoc fullBooleanStmt simpleBoolean implicitItemAnd
     */
    public void setMode(BooleanMode pMode) {
        this.mMode = pMode;
    }

    /**
     * Boolean expression, written as the optional "expr" attribute.
     */
    public String getExpr() {
        return mExpr;
    }

    public void setExpr(String pExpr) {
        this.mExpr = pExpr;
    }

    protected static BooleanLogic fromXmlParser(SearchMessageNode pXml) {
        BooleanLogic bl = null;
        // Takes the enclosing node and returns null when it has no booleanLogic child.
        final SearchMessageNode logicIdx = pXml.getChild(BOOLEAN_LOGIC);
        if (logicIdx != null) {
            bl = new BooleanLogic();
            // The status text and the mode and quoted values are all looked up by name. The node's
            // strings must therefore match names of those value classes, such as "and" for mode or
            // "none" for quoted.
            bl.setStatus(DiagnosticStatus.valueOf(logicIdx.getValue()));
            bl.setMode(BooleanMode.valueOf(logicIdx.getStringAttrVal(MODE)));
            bl.setQuoted(BooleanQuoteStatus.valueOf(logicIdx
                    .getStringAttrVal(QUOTED)));
            bl.setExpr(logicIdx.getStringAttrVal(EXPR));
        }
        return bl;
    }

    public DiagnosticStatus getStatus() {
        return mStatus;
    }

    /**
     * Diagnostic status, written as the required element body.
     */
    public void setStatus(final DiagnosticStatus pStatus) {
        mStatus = pStatus;
    }

    @Override
    public String getRequestTag() {
        return BOOLEAN_LOGIC;
    }

    @Override
    protected void getAttributeXML(final StringBuilder sb)
    throws IncompleteCommandException {
        // Attributes are written in the order mode, quoted, expr.
        appendOptionalAttr(sb, MODE, getMode());
        appendOptionalAttr(sb, QUOTED, getQuoted());
        appendOptionalAttr(sb, EXPR, getExpr());
    }

    @Override
    protected void getBodyXML(final StringBuilder sb) throws IncompleteCommandException {
        // Only the status goes through the required-value path; the three attributes all use the
        // optional one.
        appendRequiredValue(sb, getStatus());
    }

}
