package atg.search.routing.command.search;

import static org.junit.jupiter.api.Assertions.*;

import atg.search.routing.MergeException;
import atg.search.routing.SearchTargetNames;
import atg.search.routing.command.SearchEngineResponse;
import atg.search.routing.utils.Language;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ViewDocumentRequestTest {

  private static ViewDocumentRequest.Response answer(String pXml) {
    SearchEngineResponse r = new SearchEngineResponse();
    r.setXmlResponse(pXml);
    return new ViewDocumentRequest.Response(r);
  }

  @Test
  void requestRoundTripsThroughXml() throws Exception {
    ViewDocumentRequest req = new ViewDocumentRequest();
    req.setRequestChainToken("t1");
    req.setReturn(ViewDocumentRequest.Return.INFORMATION);
    req.addSection(ViewDocumentRequest.Section.HEAD);
    req.addSection(ViewDocumentRequest.Section.BODY);
    req.setURL("http://h/a.txt");
    ParserOptions po = new ParserOptions();
    po.setLanguage(Language.ENGLISH);
    req.setParserOptions(po);
    SetConstraint set = new SetConstraint();
    set.setPath("/docs");
    set.setRecurse(Boolean.TRUE);
    PropConstraint prop = new PropConstraint();
    prop.setName("author");
    prop.setValue("Ann");
    req.setDocumentSetConstraints(new ConstraintsGroup(new DocumentSetConstraint[] { set, prop }, BooleanExpressionType.OR));
    CollectionConstraint coll = new CollectionConstraint();
    coll.setPath("news");
    req.setRefineConstraints(coll);

    String xml = req.toXML();
    ViewDocumentRequest back = ViewDocumentRequest.valueOf(xml);
    assertEquals(xml, back.toXML());
    assertEquals("t1", back.getRequestChainToken());
    assertEquals(req.getSections(), back.getSections());
    assertEquals(Language.ENGLISH, back.getParserOptions().getLanguage());
    assertEquals(req.getDocumentSetConstraints(), back.getDocumentSetConstraints());
    assertEquals(coll, back.getRefineConstraints());
  }

  @Test
  void responseReadsPlainTextInformationAndInspect() {
    ViewDocumentRequest.Response plain = answer("Plain text, <b>no</b> results element");
    assertEquals(ViewDocumentRequest.Return.DOCUMENT, plain.getReturn());
    assertEquals("Plain text, <b>no</b> results element", plain.getDocumentText());

    ViewDocumentRequest.Response info = answer("<viewInContextResults return='information' chainToken='c9'>"
        + "<url>http://h/a.txt</url><parserOptions><language>french</language></parserOptions>"
        + "<document contentID='k1' hdoc='4' size='12' type='TEXT' answerGroup='2'><title>A</title><_url>http://h/a.txt</_url>"
        + "<properties><property name='author'>Ann</property></properties></document></viewInContextResults>");
    assertEquals("c9", info.getRequestChainToken());
    assertEquals(Language.FRENCH, info.getParserOptions().getLanguage());
    ViewedDocument doc = info.getDocument();
    assertEquals("A", doc.getTitle());
    assertEquals(4, doc.getHdoc());
    assertEquals(12L, doc.getSizeBytes());
    assertEquals(DocumentFormat.TEXT, doc.getType());
    assertEquals(2, doc.getAnswerGroup());
    assertEquals("Ann", doc.getProperties().get("author"));

    ViewDocumentRequest.Response inspect = answer("<viewInContextResults return='inspect'>"
        + "<item url='http://h/a.txt' id='7'><properties><property name='author'>Ann</property></properties></item>"
        + "</viewInContextResults>");
    assertEquals("http://h/a.txt", inspect.getItemInspect().getUrl());
    assertEquals("7", inspect.getItemInspect().getId());
    assertEquals("Ann", inspect.getItemInspect().getProperties().get("author"));
  }

  @Test
  void partitionResponsesMerge() throws Exception {
    ViewDocumentRequest.Response first = answer("<viewInContextResults return='information' chainToken='p1'/>");
    SearchTargetNames targets = new SearchTargetNames();
    first.setSearchTargetNames(targets);
    ViewDocumentRequest.Response second = answer("<viewInContextResults return='information' chainToken='p2'/>");
    ViewDocumentRequest req = new ViewDocumentRequest();

    ViewDocumentRequest.Response merged = new ViewDocumentRequest.Response(req, Arrays.<SearchResponse>asList(first, second));
    assertEquals("p1", merged.getRequestChainToken());
    assertSame(targets, merged.getSearchTargetNames());
    assertTrue(merged.isMultiPartitionSearch());
    assertThrows(MergeException.class, () -> new ViewDocumentRequest.Response(req, new ArrayList<SearchResponse>()));
  }
}
