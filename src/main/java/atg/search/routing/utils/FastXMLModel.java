package atg.search.routing.utils;

/**
 * A message parser that is made empty and filled later. Until parseXML is called it is the
 * empty model, whose root is null.
 */
public class FastXMLModel extends SearchMessageParser {

	/**
	 * Parses XML into this model, replacing what it held.
	 * @param pXml the XML text
	 * @return the root node, or null when the XML is unreadable
	 */
	public SearchMessageNode parseXML(char[] pXml) {
		parse(pXml);
		return getRoot();
	}
}
