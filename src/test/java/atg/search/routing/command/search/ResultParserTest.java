package atg.search.routing.command.search;

import static org.junit.jupiter.api.Assertions.*;

import atg.search.routing.utils.SearchMessageParser;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ResultParserTest {

  @Test
  void resultsAreParsedAndGrouped() {
    String xml = "<results><response id='1' answerGroup='1' score='0.75' contentID='k1'>"
        + "<rankConfig name='r' total='2.5'><property name='price' type='float'>1.5</property></rankConfig>"
        + "<document hdoc='1'><title>One</title><properties><property name='color'>red</property>"
        + "<property name='color'>blue</property><property name='size'>L</property></properties></document>"
        + "<text name='body' score='0.5' goto='3'>a match</text><debug>why</debug></response>"
        + "<response id='2' answerGroup='1'/><response id='3' answerGroup='2'/><response id='4' answerGroup='1'/></results>";
    ResultParser parser = new ResultParser();
    parser.setAllowListProperties(true);
    List<Result> results = parser.getResults(SearchMessageParser.parseMessage(xml.toCharArray()).getRoot());

    assertEquals(4, results.size());
    Result first = results.get(0);
    assertEquals(0.75f, first.getScore());
    assertEquals("why", first.getDebugInfo());
    assertEquals(2.5f, first.getRankConfig().getTotal());
    assertEquals(1, first.getRankConfig().getProperties().size());
    Document doc = first.getDocument();
    assertEquals("One", doc.getTitle());
    assertEquals("k1", doc.getContentId());
    assertEquals(Arrays.asList("red", "blue"), doc.getProperties().get("color"));
    assertEquals("L", doc.getProperties().get("size"));
    TextMatch match = first.getTextMatches().get(0);
    assertEquals("a match", match.getText());
    assertEquals(3, match.getGoTo());

    List<AnswerGroup> groups = AnswerGroup.group(results);
    assertEquals(3, groups.size());
    assertEquals(2, groups.get(0).getResults().size());
    assertEquals(2, groups.get(1).getId());
    assertEquals(4, groups.get(2).getResult().getId());
  }
}
