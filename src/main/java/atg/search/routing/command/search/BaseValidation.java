/*
 * Shared base for validation entries, each holding a diagnostic status, an id, a value and a
 * correct string. Subclasses only choose the element name, through getRequestTag. fromXmlParser
 * fills an existing instance from a node. getAttributeXML and getBodyXML write id, value and
 * correct as attributes and the status as the required body.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

public abstract class BaseValidation extends SearchXMLObject implements
        Serializable {
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/BaseValidation.java#2 $$Change: 651448 $";

    private DiagnosticStatus mStatus;
    private int mId;
    private String mValue;
    private String mCorrect;

    private static final String ID = "id";

    private static final String VALUE = "value";

    private static final String CORRECT = "correct";

    @Override
    public boolean equals(Object pObject) {
        // The element type is not compared, so instances of two subclasses with the same four
        // fields count as equal.
        BaseValidation r = (BaseValidation) pObject;

        return (Diff.compare(getStatus(), r.getStatus()) &&
                Diff.compare(getId(), r.getId()) &&
                Diff.compare(getValue(), r.getValue()) &&
                Diff.compare(getCorrect(), r.getCorrect()));
    }

    /**
     * The type is the subclass's request tag, for example activeSentenceZones.
     */
    public String getType() {
        return getRequestTag();
    }

    public DiagnosticStatus getStatus() {
        return mStatus;
    }

    public void setStatus(DiagnosticStatus pStatus) {
        this.mStatus = pStatus;
    }

    public int getId() {
        return mId;
    }

    public void setId(int pId) {
        this.mId = pId;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String pValue) {
        this.mValue = pValue;
    }

    public String getCorrect() {
        return mCorrect;
    }

    public void setCorrect(String pCorrect) {
        this.mCorrect = pCorrect;
    }

    /**
     * Fills this instance in place rather than returning a new one. The status comes from the
     * node's body text and the other three fields from attributes.
     */
    protected void fromXmlParser(SearchMessageNode pXml) {
        setStatus(DiagnosticStatus.valueOf(pXml.getValue()));
        setId(pXml.getIntAttrVal(ID));
        setValue(pXml.getStringAttrVal(VALUE));
        setCorrect(pXml.getStringAttrVal(CORRECT));
    }

    @Override
    protected void getAttributeXML(StringBuilder sb)
            throws IncompleteCommandException {
        appendOptionalAttr(sb, ID, getId());
        appendOptionalAttr(sb, VALUE, getValue());
        appendOptionalAttr(sb, CORRECT, getCorrect());
    }

    @Override
    protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException {
        // The status is required in the body, while the three attributes are optional.
        appendRequiredValue(sb, getStatus());
    }
}
