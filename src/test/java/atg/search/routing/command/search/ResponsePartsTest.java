package atg.search.routing.command.search;

import static org.junit.jupiter.api.Assertions.*;

import atg.search.routing.utils.SearchMessageNode;
import atg.search.routing.utils.SearchMessageParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

public class ResponsePartsTest {

  static SearchMessageNode root(String pXml) {
    return SearchMessageParser.parseMessage(pXml.toCharArray()).getRoot();
  }

  static Refinements refinements(int pTotal, String pMapping, String pValues) {
    return RefinementsParser.getRefinements(root("<r><refinements name='facets'>"
        + "<source application='app' id='s1'>catalog</source>"
        + "<selectConfig total='" + pTotal + "'><mapping>" + pMapping + "</mapping></selectConfig>"
        + "<string name='color' sort='count'>" + pValues + "</string></refinements></r>"));
  }

  static List<SpellingTerm> spelling(String pSuggestions) {
    return new ArrayList<SpellingTerm>(Arrays.asList(
        SpellingTerm.fromXmlParser(root("<term text='colr' offset='0' length='4'>" + pSuggestions + "</term>"))));
  }

  @Test
  public void refinementsFromPartitionsMerge() {
    Refinements merged = refinements(40, "color", "<value text='red' count='3'/>");
    assertEquals("catalog", merged.getSource().getSource());
    merged.mergeRefinements(refinements(25, "size", "<value text='red' count='4'/><value text='blue' count='2'/>"), 0, 0);
    assertEquals(65, merged.getSelectConfig().getTotal());
    assertEquals(Arrays.asList("color", "size"), merged.getSelectConfig().getMappings());
    List<RefinementValue> values = merged.getRefinements()[0].getRefinementValues();
    assertEquals(7, values.get(0).getCount());
    assertEquals("blue", values.get(1).getValue());
  }

  @Test
  public void spellingSuggestionsMerge() throws Exception {
    List<SpellingTerm> terms = spelling("<suggestion freq='3'>color</suggestion>");
    SpellingTerms.merge(terms, spelling("<suggestion freq='2'>color</suggestion><suggestion freq='1'>colour</suggestion>"));
    List<Suggestion> suggestions = terms.get(0).getSuggestions();
    assertEquals(5, suggestions.get(0).getFreq());
    assertEquals("colour", suggestions.get(1).getValue());

    // an unknown-word flag gives way to real suggestions
    terms = spelling("<suggestion freq='0'>_unk_</suggestion>");
    SpellingTerms.merge(terms, spelling("<suggestion freq='2'>color</suggestion>"));
    assertEquals("color", terms.get(0).getSuggestions().get(0).getValue());
  }

  static Diagnostics diagnostics(String pLabel, String pTraceUrl) {
    return Diagnostics.fromXmlParser(root("<r><diagnostics>"
        + "<queryTerms mode='and'><term id='1' label='" + pLabel + "' op='required' status='succeed'/></queryTerms>"
        + "<inspect><item url='http://a' id='d1'><properties><property name='color'>red</property></properties></item>"
        + "<item url='http://b' id='d2'/></inspect>"
        + "<trace><item url='" + pTraceUrl + "'>matched tea</item><item url='http://c'>no match</item></trace>"
        + "</diagnostics></r>"));
  }

  @Test
  public void diagnosticsLinkTraceAndInspectByUrl() {
    Diagnostics d = diagnostics("tea", "http://a");
    ItemTrace traced = d.getTrace().getItems().get(0);
    ItemInspect inspected = d.getInspect().getItems().get(0);
    assertSame(inspected, traced.getLinkedItemInspect());
    assertSame(traced, inspected.getLinkedItemTrace());
    assertEquals("red", inspected.getProperties().get("color"));
    assertNull(d.getTrace().getItems().get(1).getLinkedItemInspect());
    assertNull(d.getInspect().getItems().get(1).getLinkedItemTrace());
    assertEquals(QueryTermsMode.AND, d.getQueryTerms().getMode());

    // query terms of another query cannot merge: these are kept, while the trace still merges
    QueryTerms before = d.getQueryTerms();
    d.merge(diagnostics("coffee", "http://b"));
    assertSame(before, d.getQueryTerms());
    assertEquals("tea", d.getQueryTerms().getTerms().get(0).getLabel());
    assertEquals(4, d.getTrace().getItems().size());
    assertEquals("http://b", d.getTrace().getUrlToTraceMap().get("http://b").getUrl());
  }

  @Test
  public void shortActionsLoneExprAndMarkupReadBack() throws Exception {
    QueryActionItem boost = new QueryActionItem();
    boost.setAction("boost");
    boost.setActionArgs(new ArrayList<String>());
    QueryAction action = new QueryAction();
    action.setActions(Arrays.asList(boost));
    assertEquals(action, QueryAction.fromXmlParser(root("<d>" + action.toXML() + "</d>")));

    QueryRuleOperation expr = new QueryRuleOperation();
    expr.setItems(Arrays.asList("expr"));
    QueryRule rule = new QueryRule();
    rule.setOperations(Arrays.asList(expr));
    assertEquals(rule, QueryRule.fromXmlParser(root("<d>" + rule.toXML() + "</d>")));

    IndexedItemProperty property = new IndexedItemProperty();
    property.setValue("Fish & <Chips>");
    StringBuilder sb = new StringBuilder();
    property.toXML(sb);
    assertEquals("Fish & <Chips>", IndexedItemProperty.fromXmlParser(root(sb.toString())).getValue());
  }
}
