package atg.search.routing.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class SearchMessageParserTest {

  @Test
  public void readsAttributesChildrenAndText() {
    SearchMessageNode root = SearchMessageParser.parseMessage(
      "<results count='2' score='1.5' more='true'><doc id='1'>T&amp;C</doc><doc id='2'/><total>9</total></results>".toCharArray()).getRoot();
    assertEquals("results", root.getName());
    assertEquals(2, root.getIntAttrVal("count"));
    assertEquals(1.5f, root.getFloatAttrVal("score"));
    assertTrue(root.getBoolAttrVal("more"));
    assertNull(root.getIntegerAttrVal("absent"));
    assertEquals(3, root.getChildCount());
    assertEquals(2, root.getChildren("doc").size());
    assertEquals("T&C", root.getChild("doc").getValue());
    assertEquals("9", root.getStringElementVal("total"));
    assertNull(root.getStringElementVal("absent"));
    assertEquals("<doc id='1'>T&amp;C</doc>", root.getChild("doc").getXML());
  }

  @Test
  public void unreadableInputHasNoRoot() {
    assertNull(SearchMessageParser.parseMessage("<open><unclosed></open>".toCharArray()).getRoot());
    assertNull(SearchMessageParser.parseMessage("plain text".toCharArray()).getRoot());
  }

  @Test
  public void encodedXmlDecodesToTheSameText() {
    String xml = "<t>caf\u00e9 &#60; \u4e2d</t>";
    String encoded = XMLUtils.encodeXML(xml);
    assertEquals("<t>caf&#233; &#60; &#20013;</t>", encoded);
    assertEquals(xml, XMLUtils.decodeXML(encoded));
  }
}
