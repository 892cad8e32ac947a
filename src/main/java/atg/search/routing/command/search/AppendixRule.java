/*
 * Describes a rule in the result appendix: its name, numeric id, path and an optional Source.
 * fromXmlParser reads the name, id and path attributes from a rule node and parses a source child
 * when one is present. getAttributeXML and getBodyXML write the same attributes and a source
 * element back out.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.io.Serializable;

public class AppendixRule extends SearchXMLObject implements Serializable {
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/AppendixRule.java#2 $$Change: 651448 $";

    private String mName;
    private int mId;
    private String mPath;
    private Source mSource;

    private static final String NAME = "name";

    private static final String ID = "id";

    private static final String PATH = "path";

    private static final String SOURCE = "source";

    private static final String RULE = "rule";

    @Override
    public boolean equals(Object pObject) {
        // Equality requires name, id, path and source to all match.
        AppendixRule r = (AppendixRule) pObject;

        return (Diff.compare(getName(), r.getName()) &&
                Diff.compare(getId(), r.getId()) &&
                Diff.compare(getPath(), r.getPath()) &&
                Diff.compare(getSource(), r.getSource()));
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String pPath) {
        this.mPath = pPath;
    }

    public String getName() {
        return mName;
    }

    public void setName(String pName) {
        this.mName = pName;
    }

    public int getId() {
        return mId;
    }

    public void setId(int pId) {
        this.mId = pId;
    }

    public Source getSource() {
        return mSource;
    }

    public void setSource(Source pSource) {
        mSource = pSource;
    }

    /**
     * Unlike the AltQuery and AndFeedback parsers, this one receives the rule node itself and
     * never returns null, so the node must be non-null.
     */
    protected static AppendixRule fromXmlParser(SearchMessageNode pXml) {
        AppendixRule ar = new AppendixRule();
        ar.setName(pXml.getStringAttrVal(NAME));
        ar.setId(pXml.getIntAttrVal(ID));
        ar.setPath(pXml.getStringAttrVal(PATH));
        SearchMessageNode sourceIdx = pXml.getChild(SOURCE);
        // Without a source child, the source stays null.
        if (sourceIdx != null)
            ar.setSource(Source.fromXmlParser(sourceIdx));
        return ar;
    }

    @Override
    public String getRequestTag() {
        return RULE;
    }

    @Override
    protected void getAttributeXML(StringBuilder sb)
            throws IncompleteCommandException {
        appendOptionalAttr(sb, NAME, getName());
        appendOptionalAttr(sb, ID, getId());
        appendOptionalAttr(sb, PATH, getPath());
    }

    @Override
    protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException {
        // The source goes in the body as a child element named source, which is the same child
        // that fromXmlParser reads.
        appendOptionalElem(sb, SOURCE, getSource());
    }
}
