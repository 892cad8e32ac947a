package atg.search.routing.command.search;

import static org.junit.jupiter.api.Assertions.*;

import atg.search.routing.utils.SearchMessageParser;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class DocumentSetConstraintTest {

  private static DocumentSetConstraint read(String pXml) {
    return DocumentSetConstraint.createFromXML(SearchMessageParser.parseMessage(pXml.toCharArray()).getRoot());
  }

  @ParameterizedTest
  @CsvSource(delimiter = ';', value = {
    "PropConstraint        ; <prop name='color' op='between' type='string'>a|c</prop>",
    "StringConstraint      ; <strprop name='title' op='starts' case='false'>Intro</strprop>",
    "NumericConstraint     ; <numprop name='price' op='less' weight='2.0'>9.5</numprop>",
    "DateConstraint        ; <date op='between'>20200101-20210101</date>",
    "SetConstraint         ; <set subdirs='true'>/docs/faq</set>",
    "CollectionConstraint  ; <collection>news</collection>",
    "ItemFormatConstraint  ; <format>pdf</format>",
    "ConstraintsGroup      ; <or name='g'><set subdirs='false'>/a</set><not><format>html</format></not></or>",
    "MultisiteConstraint   ; <siteConstraint><and><prop name='site'>s1</prop></and></siteConstraint>",
    "XmlDocumentSetConstraint ; <custom kind='x'><inner>y</inner></custom>"
  })
  void everyKindReadsBackWhatItWrites(String pType, String pXml) throws Exception {
    DocumentSetConstraint c = read(pXml);
    assertEquals(pType, c.getClass().getSimpleName());
    assertEquals(pXml, c.toXML());
    assertEquals(c, read(c.toXML()));
  }

  @Test
  void wrappersAndNullAndRanking() {
    assertEquals(CollectionConstraint.class, read("<documentSets><collection>news</collection></documentSets>").getClass());
    assertNull(DocumentSetConstraint.createFromXML(null));
    assertNull(DocumentSetConstraint.getParser("<unclosed>"));

    Ranking ranking = new Ranking(Arrays.asList(new RankingGroupIfElse(
        new RankingExpressionGroupProp("color", "string", "red"),
        new RankingGroupOp(OpType.ADD, "2"), new RankingGroupOp(OpType.MULTIPLY, "0.5"))));
    assertEquals("<ranking><if><prop  type='string' name='color'>red</prop><add>2</add><multiply>0.5</multiply></if></ranking>",
        ranking.toXML());
  }

  @Test
  void equalsTellsPropertiesAndModesApartAndOtherKindsFalse() {
    assertNotEquals(read("<prop name='color'>red</prop>"), read("<prop name='size'>red</prop>"));
    assertNotEquals(read("<strprop name='title'>a</strprop>"), read("<strprop name='body'>a</strprop>"));
    StructuredStatement and = new StructuredStatement();
    and.setMode(StructuredStatement.Mode.AND);
    assertNotEquals(and, new StructuredStatement());

    DocumentSetConstraint news = read("<collection>news</collection>");
    assertFalse(news.equals(null));
    assertFalse(news.equals(read("<format>news</format>")));
  }
}
