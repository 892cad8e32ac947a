package atg.search.parsers;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

public class SearchAdminRuleSourceParserTest {

  @Test
  public void collectsPatternsAndActionsInOrder() throws Exception {
    List<String> patterns = new ArrayList<String>();
    List<String> actions = new ArrayList<String>();
    SAXParserFactory factory = SAXParserFactory.newInstance();
    factory.setNamespaceAware(true);
    factory.newSAXParser().parse(new InputSource(new StringReader(
      "<rules><rule><pattern>a*</pattern><action>x</action></rule><rule><pattern/><pattern>b</pattern><action>y</action></rule></rules>")),
      new SearchAdminRuleSourceParser(patterns, actions));
    assertEquals(Arrays.asList("a*", "b"), patterns);
    assertEquals(Arrays.asList("x", "y"), actions);
  }
}
