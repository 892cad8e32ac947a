package atg.search.routing.utils;

import java.io.CharArrayReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an XML message into a tree of {@link SearchMessageNode}s. Input that is not well-formed
 * XML gives a parser with no root rather than an exception.
 */
public class SearchMessageParser implements Serializable {

	/** The document element, or null when nothing could be read. */
	private SearchMessageNode mRoot;

	/**
	 * Parses a message.
	 * @param pXml the XML text
	 * @return a parser holding the message's tree; never null
	 */
	public static SearchMessageParser parseMessage(char[] pXml) {
		SearchMessageParser parser = new SearchMessageParser();
		parser.parse(pXml);
		return parser;
	}

	/**
	 * Gets the document element.
	 * @return the root node, or null when there is none or the XML is unreadable
	 */
	public SearchMessageNode getRoot() {
		return mRoot;
	}

	/**
	 * Parses the XML text, replacing any root read before.
	 * @param pXml the XML text
	 */
	protected void parse(char[] pXml) {
		mRoot = null;
		if (pXml == null || pXml.length == 0) {
			return;
		}
		TreeBuilder builder = new TreeBuilder();
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.newSAXParser().parse(new InputSource(new CharArrayReader(pXml)), builder);
			mRoot = builder.mRoot;
		}
		catch (Exception e) {
			mRoot = null;
		}
	}

	/**
	 * Builds the node tree from SAX events.
	 */
	private static class TreeBuilder extends DefaultHandler {
		SearchMessageNode mRoot;
		List<SearchMessageNode> mOpen = new ArrayList<SearchMessageNode>();

		public void startElement(String pUri, String pLocalName, String pQName, Attributes pAttributes) {
			SearchMessageNode node = new SearchMessageNode(pQName);
			for (int i = 0; i < pAttributes.getLength(); i++) {
				node.setAttribute(pAttributes.getQName(i), pAttributes.getValue(i));
			}
			if (mOpen.isEmpty()) {
				mRoot = node;
			}
			else {
				mOpen.get(mOpen.size() - 1).addContent(node);
			}
			mOpen.add(node);
		}

		public void endElement(String pUri, String pLocalName, String pQName) {
			mOpen.remove(mOpen.size() - 1);
		}

		public void characters(char[] pChars, int pStart, int pLength) {
			if (!mOpen.isEmpty()) {
				mOpen.get(mOpen.size() - 1).addContent(new String(pChars, pStart, pLength));
			}
		}
	}
}
