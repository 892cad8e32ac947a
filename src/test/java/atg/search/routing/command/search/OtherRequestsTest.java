package atg.search.routing.command.search;

import static org.junit.jupiter.api.Assertions.*;

import atg.search.routing.SearchPropertyEditors;
import atg.search.routing.command.SearchEngineResponse;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class OtherRequestsTest {

  private static SearchEngineResponse answer(String pXml) {
    SearchEngineResponse r = new SearchEngineResponse();
    r.setXmlResponse(pXml);
    return r;
  }

  private static StructuredStatement statement(String pName, String pText) {
    StructuredStatement s = new StructuredStatement();
    s.setName(pName);
    s.setQueryText(pText);
    return s;
  }

  @Test
  void requestsRoundTripThroughXml() throws Exception {
    ViewDocumentRequest current = new ViewDocumentRequest();
    current.setSearchEnvironmentName("env1");

    BrowseRequest browse = new BrowseRequest();
    browse.setDocSetPath("/books");
    browse.setPageNum(2);
    browse.setSorting(BrowseRequest.Sorting.PROPERTY);
    browse.setSortProp("title");
    browse.setAncestry(BrowseRequest.AncestryType.ALL);
    BrowseRequest browseBack = BrowseRequest.valueOf(browse.toXML(), current);
    assertEquals(browse.toXML(), browseBack.toXML());
    assertEquals("env1", browseBack.getSearchEnvironmentName());

    StructuredQueryRequest sq = new StructuredQueryRequest();
    sq.addStatement(statement("s1", "green tea"));
    sq.addStatement(statement("s2", "coffee"));
    sq.setDocSortOrder(StructuredQueryRequest.DocSortOrder.DESCENDING);
    SetConstraint set = new SetConstraint();
    set.setPath("/drinks");
    set.setRecurse(Boolean.TRUE);
    sq.setDocumentSetConstraints(set);
    StructuredQueryRequest sqBack = StructuredQueryRequest.valueOf(sq.toXML(), null);
    assertEquals(2, sq.toXML().split("<statement ").length - 1);
    assertEquals(sq.getStatements(), sqBack.getStatements());
    assertEquals(set, sqBack.getDocumentSetConstraints());
    assertEquals(sq.toXML(), sqBack.toXML());

    SimilarDocsRequest similar = new SimilarDocsRequest();
    similar.setMode(SimilarDocsRequest.Mode.HDOC);
    HDoc hdoc = new HDoc();
    hdoc.setHDoc(7);
    hdoc.setContentId("k7");
    similar.setHDoc(hdoc);
    similar.setDocSetSort(SimilarDocsRequest.DocSetSort.FULLTREE);
    assertEquals(similar.toXML(), SimilarDocsRequest.valueOf(similar.toXML(), null).toXML());

    CategorizeRequest categorize = new CategorizeRequest();
    categorize.setInputMode(CategorizeRequest.CategorizeInputMode.TEXT);
    categorize.setInput("a cup of tea");
    assertEquals(categorize.toXML(), CategorizeRequest.valueOf(categorize.toXML(), null).toXML());
  }

  @Test
  void browseAndSimilarDocsAnswersParseWithPaging() throws Exception {
    BrowseRequest.Response browse = new BrowseRequest.Response(answer(
        "<browseResults pageNum='1' pageSize='2' groupCount='5' hasMore='true'>"
        + "<docsets><set id='3' count='4' type='direct'>/books/fiction</set><set count='1'>/books/poems</set></docsets>"
        + "<response id='1' score='1.0'><document hdoc='7'><_url>http://h/a</_url></document></response></browseResults>"));
    assertEquals(1, browse.getPageNum());
    assertEquals(5, browse.getGroupCount());
    assertTrue(browse.getHasMoreResults());
    assertEquals("http://h/a", ((Result) browse.getResults().get(0)).getDocument().getUrl());
    assertEquals("/books/fiction", browse.getDocSets().get(0).getPath());

    // partitions listing the same set add up their counts; COUNT puts the fullest set first
    BrowseRequest.Response other = new BrowseRequest.Response(answer(
        "<browseResults><docsets><set count='6'>/books/poems</set></docsets></browseResults>"));
    BrowseRequest request = new BrowseRequest();
    request.setSetSort(BrowseRequest.SetSort.COUNT);
    List<RelatedDocset> sets = new BrowseRequest.Response(request, Arrays.<SearchResponse>asList(browse, other)).getDocSets();
    assertEquals("/books/poems", sets.get(0).getPath());
    assertEquals(7, sets.get(0).getNumResultsInSet());

    SimilarDocsRequest.Response similar = (SimilarDocsRequest.Response) new SimilarDocsRequest().processResponse(answer(
        "<similarDocsResults pageNum='0' pageSize='10' groupCount='1' pageOffsetInfo='k1:3'>"
        + "<response score='0.8' contentID='k1'><document><_url>http://h/b</_url></document></response></similarDocsResults>"));
    assertEquals(10, similar.getPageSize());
    assertEquals("k1:3", similar.getPageOffsetInfo().toString());
    assertEquals(0.8f, ((Result) similar.getResults().get(0)).getScore());
  }

  @Test
  void categorizeAnswersParseAndMergeByDocument() throws Exception {
    CategorizeRequest.Response first = new CategorizeRequest.Response(answer("<categorizeResults>"
        + "<categories><category _path='/tea' id='2' bLabel='Tea' cScore='80'/></categories>"
        + "<document score='0.9'><_url>cat:tea</_url><match _id='r1' bStart='0' bEnd='3' bPattern='tea*' cWeight='5'>tea</match></document>"
        + "</categorizeResults>"));
    assertEquals("Tea", first.getCategories().get(0).getLabel());
    CategoryRuleMatch match = first.getDocuments().get(0).getMatches().get(0);
    assertEquals("tea*", match.getPattern());
    assertEquals(3, match.getEnd());

    CategorizeRequest.Response second = new CategorizeRequest.Response(answer("<categorizeResults>"
        + "<categories><category _path='/tea' cScore='60'/></categories>"
        + "<document score='0.95'><_url>cat:coffee</_url></document>"
        + "<document score='0.5'><_url>cat:tea</_url><match _id='r1' bPattern='tea*' cWeight='9'>tea</match>"
        + "<match _id='r2' bPattern='cup' cWeight='1'>cup</match></document></categorizeResults>"));
    CategorizeRequest.Response merged = new CategorizeRequest.Response(new CategorizeRequest(),
        Arrays.<SearchResponse>asList(first, second));
    assertEquals(1, merged.getCategories().size());
    assertEquals(80, merged.getCategories().get(0).getScore());
    assertEquals("cat:coffee", merged.getDocuments().get(0).getUrl());
    CategoryDocument tea = merged.getDocuments().get(1);
    assertEquals(0.9f, tea.getScore());
    assertEquals(9, tea.getMatches().get(0).getWeight());
    assertEquals("r2", tea.getMatches().get(1).getId());
  }

  @Test
  void propertyEditorsSetEnumerationsByName() throws Exception {
    new SearchPropertyEditors().doStartService();
    PropertyEditor editor = PropertyEditorManager.findEditor(QueryRequest.Mode.class);
    editor.setAsText("and");
    assertSame(QueryRequest.Mode.AND, editor.getValue());
  }
}
