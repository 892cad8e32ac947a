/*
 * Wraps an arbitrary XML fragment as a document set constraint by parsing it once and keeping its
 * root node. Equality, the request tag and toXML all come from that node. getAttributeXML and
 * getBodyXML copy the root's attributes and the serialized children into a builder.
 * createFromParser re-serializes a node and parses it again.
 */
package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.FastXMLModel;
import atg.search.routing.utils.SearchMessageNode;

import java.util.List;
import java.util.Map;

/**
 * Encapsulates XML that represents a document set constraint.
 */
public class XmlDocumentSetConstraint extends BaseConstraint {

    public static String CLASS_VERSION =
        "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/XmlDocumentSetConstraint.java#2 $$Change: 651448 $";


    public XmlDocumentSetConstraint() {
        setXmlConstraint("");
    }

    /**
     * The argument must not be null: setXmlConstraint calls toCharArray on it.
     */
    public XmlDocumentSetConstraint(String pXmlConstraint) {
        setXmlConstraint(pXmlConstraint);
    }


    /**
     * Two constraints are equal when Diff.compare accepts their serialized XML. Any other type
     * compares unequal.
     */
    public boolean equals(Object pObject) {
        if (pObject instanceof XmlDocumentSetConstraint) {
            XmlDocumentSetConstraint r = (XmlDocumentSetConstraint)pObject;
            return (Diff.compare(getXmlConstraint(), r.getXmlConstraint()));
        }
        return false;
    }

    public String getXmlConstraint() {
        return mRoot == null ? null : mRoot.getXML();
    }

    /**
     * Each call replaces the root with a freshly parsed tree.
     */
    public void setXmlConstraint(String pXmlConstraint) {
        // parse the constraint and keep its root node
        FastXMLModel parser = new FastXMLModel();
        parser.parseXML(pXmlConstraint.toCharArray());        
        mRoot = parser.getRoot();
    }
    
   public String toXml() {
        return getXmlConstraint();
    }

    // protected

    protected void getAttributeXML(StringBuilder sb) throws IncompleteCommandException {
        // Copies every attribute of the root element. The output order follows the map that
        // getAttributes returns.
        if (mRoot != null) {
            Map<String, String> attributes = mRoot.getAttributes();
            if(attributes != null) {
                for (Map.Entry<String,String> entry  : attributes.entrySet() ) {
                    appendOptionalAttr(sb, entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * Requires a parsed root, because mRoot is used without a null check. Each child's text goes
     * to appendComplexXml with a null tag name.
     */
    protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException {
        List<SearchMessageNode> childNodes = mRoot.getChildren();
        for (SearchMessageNode childNode : childNodes) {
            String bodyXml = childNode.toString();
            appendComplexXml(sb, null, bodyXml);
        }
        
    }
    
    protected DocumentSetConstraint createFromParser(SearchMessageNode pRoot) {
        // The node is serialized and parsed again, so the new constraint holds its own tree,
        // separate from pRoot.
        return new XmlDocumentSetConstraint(pRoot.getXML());
    }
    
    private SearchMessageNode mRoot = null;

    @Override
    public String getRequestTag() {
        // The tag is the root element's own name, so it changes with whatever XML was set.
        return  mRoot == null ? null : mRoot.getName()  ;
    }

    @Override
    public String toXML() throws IncompleteCommandException {
        // Returns the stored XML, not output built from getAttributeXML and getBodyXML.
        return toXml();
    }



}
