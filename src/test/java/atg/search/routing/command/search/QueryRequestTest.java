package atg.search.routing.command.search;

import static org.junit.jupiter.api.Assertions.*;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchEngineResponse;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class QueryRequestTest {

  private static SearchEngineResponse answer(String pXml) {
    SearchEngineResponse r = new SearchEngineResponse();
    r.setXmlResponse(pXml);
    return r;
  }

  private static QueryRequest.Response queryAnswer(String pResults, String pRefinementValues) {
    return new QueryRequest.Response(answer("<queryResults pageNum='0' pageSize='10' groupCount='2' hasMore='true' chainToken='c1'>"
        + pResults + "<refinements name='facets'><string name='color'>" + pRefinementValues + "</string></refinements>"
        + "<spelling><term text='tee' offset='0' length='3'><suggestion freq='5'>tea</suggestion></term></spelling>"
        + "<diagnostics><searchInput>tee</searchInput></diagnostics></queryResults>"));
  }

  @Test
  void requestRoundTripsThroughXml() throws Exception {
    QueryRequest req = new QueryRequest();
    req.setQuestion("green tea");
    req.setStrategy(QueryRequest.Strategy.EVERYTHING);
    req.setMode(QueryRequest.Mode.AND);
    req.setSorting(QueryRequest.Sorting.PROPERTY);
    req.setSortProp("price");
    req.setRuleMode(QueryRequest.RuleMode.DISPLAY);
    req.setRequestMode(QueryRequest.RequestMode.DEBUG);
    req.setDocSort(DocSortCommon.NUMPROP);
    req.setDocSortOrder(QueryRequest.DocSortOrder.DESCENDING);
    req.setDocSetSort(QueryRequest.DocSetSort.FULLTREE);
    req.setPageNum(2);
    req.setPageSize(10);
    req.setPageOffsetInfo(PageOffsetInfo.valueOf("a:3;b:7"));
    req.setRefineConfig("colors");
    SetConstraint set = new SetConstraint();
    set.setPath("/docs");
    set.setRecurse(Boolean.TRUE);
    req.setDocumentSetConstraints(set);
    PropConstraint prop = new PropConstraint();
    prop.setName("color");
    prop.setValue("red");
    req.setRefineConstraints(prop);
    req.setRanking(Ranking.valueOf("<ranking><block></block></ranking>"));
    CustomReportData data = new CustomReportData();
    data.setTerm("tea");
    data.setContext("drink");
    req.getReportDataControl().getCustomData().add(data);
    Topic topic = new Topic();
    topic.setId("t1");
    topic.setPath("/drinks");
    req.getReportDataControl().getTopics().add(topic);
    req.getReportDataControl().setEnabled(false);
    QueryRequest current = new QueryRequest();
    current.setSearchEnvironmentName("env1");

    String xml = req.toXML();
    QueryRequest back = QueryRequest.valueOf(xml, current);
    assertEquals(xml, back.toXML());
    assertSame(QueryRequest.Strategy.EVERYTHING, back.getStrategy());
    assertEquals(Integer.valueOf(2), back.getPageNum());
    assertEquals(set, back.getDocumentSetConstraints());
    assertEquals(prop, back.getRefineConstraints());
    assertEquals(req.getReportDataControl(), back.getReportDataControl());
    assertEquals("env1", back.getSearchEnvironmentName());
    assertEquals(Boolean.FALSE, back.getFastPaging());

    assertThrows(IncompleteCommandException.class, () -> new QueryRequest().toXML());
  }

  @Test
  void answersAreParsedAndPartitionsMerge() throws Exception {
    QueryRequest.Response first = queryAnswer("<response id='1' score='0.9'/><response id='2' score='0.4'/>",
        "<value text='red' count='3'/>");
    assertEquals(2, first.getResults().size());
    assertEquals(10, first.getPageSize());
    assertEquals(2, first.getGroupCount());
    assertTrue(first.getHasMoreResults());
    assertEquals("c1", first.getRequestChainToken());
    assertEquals(3, first.getRefinements().getRefinements()[0].getRefinementValues().get(0).getCount());
    assertEquals("tea", first.getSpellingTerms().get(0).getSuggestions().get(0).getValue());
    assertEquals("tee", first.getDiagnostics().getSearchInput());

    QueryRequest.Response second = queryAnswer("<response id='3' score='0.7'/>",
        "<value text='red' count='4'/><value text='blue' count='1'/>");
    QueryRequest.Response merged = new QueryRequest.Response(new QueryRequest(), Arrays.<SearchResponse>asList(first, second));
    List<Result> results = merged.getResults();
    assertEquals(Arrays.asList(1, 3, 2), Arrays.asList(results.get(0).getId(), results.get(1).getId(), results.get(2).getId()));
    assertTrue(merged.isMultiPartitionSearch());
  }

  @Test
  void treeQueryAndTypeAheadAnswersAreParsed() throws Exception {
    TreeQueryRequest.Response tree = new TreeQueryRequest.Response(answer("<treeQueryResults pageNum='1' pageSize='5' groupCount='6'>"
        + "<response id='1' score='0.5'><document docset='/b'><title>B</title></document></response>"
        + "<response id='2' score='0.9'><document docset='/a'><title>A</title></document></response></treeQueryResults>"));
    assertEquals(1, tree.getPageNum());
    assertEquals(6, tree.getGroupCount());
    assertEquals("/a", ((Result) tree.getResults().get(1)).getDocument().getDocset());

    TypeAheadRequest.Response words = new TypeAheadRequest.Response(answer("<typeAheadResults>"
        + "<suggestion freq='2'>tea</suggestion><suggestion freq='4'>teapot</suggestion></typeAheadResults>"));
    assertEquals("teapot", words.getSuggestions().get(1).getValue());
    assertEquals(4, words.getSuggestions().get(1).getFreq());

    // partitions' suggestions of the same word add up, then sort by frequency
    TypeAheadRequest req = new TypeAheadRequest();
    req.setSortType(TypeAheadSortType.FREQUENCY);
    TypeAheadRequest.Response other = new TypeAheadRequest.Response(answer("<typeAheadResults><suggestion freq='3'>tea</suggestion></typeAheadResults>"));
    TypeAheadRequest.Response merged = new TypeAheadRequest.Response(req, Arrays.<SearchResponse>asList(words, other));
    assertEquals("tea", merged.getSuggestions().get(0).getValue());
    assertEquals(5, merged.getSuggestions().get(0).getFreq());
  }
}
