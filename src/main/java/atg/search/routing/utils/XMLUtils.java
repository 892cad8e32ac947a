package atg.search.routing.utils;

/**
 * Converts between the decoded form of the engine's XML, which holds any Unicode character, and
 * its encoded form, which holds only ASCII and writes every other character as a numeric
 * character reference. Markup is the same in both forms, so either can be parsed as XML.
 */
public class XMLUtils {

	/**
	 * Encodes XML: each character above ASCII becomes a numeric character reference.
	 * @param pXml the decoded XML
	 * @return the encoded XML, or null for null
	 */
	public static String encodeXML(String pXml) {
		if (pXml == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(pXml.length());
		for (int i = 0; i < pXml.length(); ) {
			int c = pXml.codePointAt(i);
			if (c < 128) {
				sb.append((char) c);
			}
			else {
				sb.append("&#").append(c).append(';');
			}
			i += Character.charCount(c);
		}
		return sb.toString();
	}

	/**
	 * Decodes XML written by encodeXML: each numeric character reference above ASCII becomes
	 * its character again. References to ASCII characters stay, since they may escape markup.
	 * @param pXml the encoded XML
	 * @return the decoded XML, or null for null
	 */
	public static String decodeXML(String pXml) {
		if (pXml == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(pXml.length());
		int i = 0;
		while (i < pXml.length()) {
			int end = pXml.startsWith("&#", i) ? pXml.indexOf(';', i) : -1;
			int c = -1;
			if (end > i + 2) {
				String num = pXml.substring(i + 2, end);
				try {
					c = (num.charAt(0) == 'x') ? Integer.parseInt(num.substring(1), 16) : Integer.parseInt(num);
				}
				catch (NumberFormatException e) {
					c = -1;
				}
			}
			if (c >= 128 && Character.isValidCodePoint(c)) {
				sb.appendCodePoint(c);
				i = end + 1;
			}
			else {
				sb.append(pXml.charAt(i++));
			}
		}
		return sb.toString();
	}

	/**
	 * Removes a leading XML declaration, so that the content can sit inside another document.
	 * @param pXml the XML
	 * @return the XML without its declaration, or null for null
	 */
	public static String stripXmlHeader(String pXml) {
		if (pXml == null) {
			return null;
		}
		String xml = pXml.trim();
		if (xml.startsWith("<?xml")) {
			int end = xml.indexOf("?>");
			if (end >= 0) {
				return xml.substring(end + 2).trim();
			}
		}
		return pXml;
	}

	/**
	 * Escapes the characters that XML text and attribute values may not hold as they are.
	 * @param pText the text
	 * @return the escaped text
	 */
	public static String escape(String pText) {
		StringBuilder sb = new StringBuilder(pText.length());
		for (int i = 0; i < pText.length(); i++) {
			char c = pText.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '\'': sb.append("&apos;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
