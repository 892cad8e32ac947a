package atg.search.routing.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An element of a parsed XML message: its name, attributes in document order, and content (text
 * and child elements) in document order.
 */
public class SearchMessageNode implements Serializable {

	private String mName;
	private Map<String, String> mAttributes = new LinkedHashMap<String, String>();
	/** Strings and SearchMessageNodes, in document order. */
	private List<Object> mContent = new ArrayList<Object>();

	/**
	 * Constructor.
	 * @param pName the element name
	 */
	public SearchMessageNode(String pName) {
		mName = pName;
	}

	/**
	 * Gets the element name.
	 * @return the name
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Gets the attributes.
	 * @return the attributes by name, in document order
	 */
	public Map<String, String> getAttributes() {
		return mAttributes;
	}

	/* package */ void setAttribute(String pName, String pValue) {
		mAttributes.put(pName, pValue);
	}

	/* package */ void addContent(Object pContent) {
		int last = mContent.size() - 1;
		if (pContent instanceof String && last >= 0 && mContent.get(last) instanceof String) {
			mContent.set(last, mContent.get(last) + (String) pContent);
		}
		else {
			mContent.add(pContent);
		}
	}

	/**
	 * Gets an attribute.
	 * @param pName the attribute name
	 * @return its value, or null when absent
	 */
	public String getStringAttrVal(String pName) {
		return mAttributes.get(pName);
	}

	/**
	 * Gets an attribute as an int.
	 * @param pName the attribute name
	 * @return its value, or 0 when absent
	 */
	public int getIntAttrVal(String pName) {
		Integer value = getIntegerAttrVal(pName);
		return value == null ? 0 : value.intValue();
	}

	/**
	 * Gets an attribute as an Integer.
	 * @param pName the attribute name
	 * @return its value, or null when absent
	 */
	public Integer getIntegerAttrVal(String pName) {
		String value = getStringAttrVal(pName);
		return value == null ? null : Integer.valueOf(value.trim());
	}

	/**
	 * Gets an attribute as a float.
	 * @param pName the attribute name
	 * @return its value, or 0 when absent
	 */
	public float getFloatAttrVal(String pName) {
		Float value = getNullableFloatAttrVal(pName);
		return value == null ? 0f : value.floatValue();
	}

	/**
	 * Gets an attribute as a Float.
	 * @param pName the attribute name
	 * @return its value, or null when absent
	 */
	public Float getNullableFloatAttrVal(String pName) {
		String value = getStringAttrVal(pName);
		return value == null ? null : Float.valueOf(value.trim());
	}

	/**
	 * Gets an attribute as a boolean: "true" and "1" are true.
	 * @param pName the attribute name
	 * @return its value, or false when absent
	 */
	public boolean getBoolAttrVal(String pName) {
		return getBoolAttrVal(pName, false);
	}

	/**
	 * Gets an attribute as a boolean: "true" and "1" are true.
	 * @param pName the attribute name
	 * @param pDefault the value when absent
	 * @return the value
	 */
	public boolean getBoolAttrVal(String pName, boolean pDefault) {
		Boolean value = getBooleanAttrVal(pName);
		return value == null ? pDefault : value.booleanValue();
	}

	/**
	 * Gets an attribute as a Boolean: "true" and "1" are true.
	 * @param pName the attribute name
	 * @return its value, or null when absent
	 */
	public Boolean getBooleanAttrVal(String pName) {
		String value = getStringAttrVal(pName);
		if (value == null) {
			return null;
		}
		value = value.trim();
		return Boolean.valueOf("true".equalsIgnoreCase(value) || "1".equals(value));
	}

	/**
	 * Gets the first direct child element with a name.
	 * @param pName the element name
	 * @return the child, or null if there is none
	 */
	public SearchMessageNode getChild(String pName) {
		for (Object content : mContent) {
			if (content instanceof SearchMessageNode && ((SearchMessageNode) content).getName().equals(pName)) {
				return (SearchMessageNode) content;
			}
		}
		return null;
	}

	/**
	 * Gets the direct child elements with a name.
	 * @param pName the element name
	 * @return the children in document order; never null
	 */
	public List<SearchMessageNode> getChildren(String pName) {
		List<SearchMessageNode> children = new ArrayList<SearchMessageNode>();
		for (SearchMessageNode child : getChildren()) {
			if (child.getName().equals(pName)) {
				children.add(child);
			}
		}
		return children;
	}

	/**
	 * Gets all direct child elements.
	 * @return the children in document order; never null
	 */
	public List<SearchMessageNode> getChildren() {
		List<SearchMessageNode> children = new ArrayList<SearchMessageNode>();
		for (Object content : mContent) {
			if (content instanceof SearchMessageNode) {
				children.add((SearchMessageNode) content);
			}
		}
		return children;
	}

	/**
	 * Counts the direct child elements.
	 * @return the count
	 */
	public int getChildCount() {
		return getChildren().size();
	}

	/**
	 * Gets the element's own text, without the text of its children.
	 * @return the text; empty when there is none
	 */
	public String getValue() {
		StringBuilder sb = new StringBuilder();
		for (Object content : mContent) {
			if (content instanceof String) {
				sb.append((String) content);
			}
		}
		return sb.toString();
	}

	/**
	 * Gets the element's own text.
	 * @return the text
	 */
	public String getStringElementVal() {
		return getValue();
	}

	/**
	 * Gets the text of the first child element with a name.
	 * @param pName the element name
	 * @return the text, or null when there is no such child
	 */
	public String getStringElementVal(String pName) {
		SearchMessageNode child = getChild(pName);
		return child == null ? null : child.getValue();
	}

	/**
	 * Gets the element's own text as a float.
	 * @return the value
	 */
	public float getFloatElementVal() {
		return Float.parseFloat(getValue().trim());
	}

	/**
	 * Writes the element, with its tag, attributes and content, as XML.
	 * @return the XML
	 */
	public String getXML() {
		StringBuilder sb = new StringBuilder();
		appendXML(sb);
		return sb.toString();
	}

	private void appendXML(StringBuilder pBuf) {
		pBuf.append('<').append(mName);
		for (Map.Entry<String, String> attribute : mAttributes.entrySet()) {
			pBuf.append(' ').append(attribute.getKey()).append("='").append(XMLUtils.escape(attribute.getValue())).append('\'');
		}
		pBuf.append('>');
		for (Object content : mContent) {
			if (content instanceof SearchMessageNode) {
				((SearchMessageNode) content).appendXML(pBuf);
			}
			else {
				pBuf.append(XMLUtils.escape((String) content));
			}
		}
		pBuf.append("</").append(mName).append('>');
	}

	/**
	 * The node's XML.
	 */
	public String toString() {
		return getXML();
	}
}
