package atg.search.routing.command.indexing;

import static org.junit.jupiter.api.Assertions.*;

import atg.search.routing.DeferredWork;
import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineResponse;
import atg.search.routing.utils.SearchMessageNode;
import atg.search.routing.utils.SearchMessageParser;

import org.junit.jupiter.api.Test;

public class IndexingCommandsTest {

  static SearchEngineResponse answer(String pXml) {
    SearchEngineResponse response = new SearchEngineResponse();
    response.setXmlResponse(pXml);
    return response;
  }

  static Metadata meta(String pName, String pContent) {
    Metadata meta = new Metadata();
    meta.setName(pName);
    meta.setContent(pContent);
    return meta;
  }

  @Test
  public void indexDocumentWritesItsCommand() throws Exception {
    IndexDocument doc = new IndexDocument();
    Options options = new Options();
    options.setSpellChecker(OptionsBase.SpellChecker.INTERNAL);
    doc.setOptions(options);
    doc.setWebsiteUrl("http://site");
    doc.setDocsetPath("/books");
    doc.setDocUrl("http://site/a&b.html");
    doc.setDocType(DocType.getDocTypeForName("html"));
    doc.setTimeoutMs(500);
    doc.addMetadata(meta("author", "Ann"));
    String xml = doc.toXML();
    SearchMessageNode root = SearchMessageParser.parseMessage(xml.toCharArray()).getRoot();
    assertEquals("IndexDocument", root.getName());
    assertEquals("500", root.getStringAttrVal("TimeoutMs"));
    assertEquals("internal", root.getChild("Options").getStringAttrVal("spellChecker"));
    assertEquals("/books", root.getStringElementVal("DocsetPath"));
    assertEquals("http://site/a&b.html", root.getStringElementVal("DocUrl"));
    assertEquals(DocType.getDocTypeForName("html").getOrdinalString(), root.getStringElementVal("DocType"));
    assertEquals("Ann", root.getChild("MetaData").getChild("meta").getStringAttrVal("content"));
    assertNull(root.getChild("DocTitle"));
  }

  @Test
  public void itemAndDocsetCommandsWriteTheirXml() throws Exception {
    InsertItem insert = new InsertItem();
    insert.setItemId("i1");
    insert.addMetadata(meta("title", "Tea"));
    SearchMessageNode contents = SearchMessageParser.parseMessage(insert.toXML().toCharArray()).getRoot().getChild("DocContents");
    assertEquals("Tea", contents.getChild("html").getChild("head").getChild("meta").getStringAttrVal("content"));

    DeleteItem delete = new DeleteItem();
    delete.setItemId("i1");
    assertEquals("<DeleteItem><ItemId>i1</ItemId></DeleteItem>", delete.toXML());

    AddDocset add = new AddDocset();
    add.setDocsetPath("/books");
    assertEquals("<AddDocset><DocsetPath>/books</DocsetPath></AddDocset>", add.toXML());
  }

  @Test
  public void missingRequiredFieldNamesIt() {
    IndexDocument doc = new IndexDocument();
    doc.setOptions(new Options());
    IncompleteCommandException e = assertThrows(IncompleteCommandException.class, doc::toXML);
    assertEquals("Search Request 'IndexDocument' is missing a required argument: 'WebsiteUrl'", e.getMessage());
    assertEquals(0, doc.getSizeInBytes());
  }

  @Test
  public void answersAreRead() throws Exception {
    assertEquals(42, ((IndexDocument.Response) new IndexDocument().processResponse(answer("<r><hdoc>42</hdoc></r>"))).getHdoc());
    assertEquals(7, ((DeleteItem.Response) new DeleteItem().processResponse(answer("<r><hdoc>7</hdoc></r>"))).getHdoc());

    GeneratePhysicalPartitionGUID guid = new GeneratePhysicalPartitionGUID();
    guid.setExistingGUID("old");
    assertEquals("<MemMapInfo><Command>generateId</Command><Arguments>old</Arguments></MemMapInfo>", guid.toXML());
    IndexingResponse response = guid.processResponse(answer("<MemMapInfo><ContentGUID>g-1</ContentGUID></MemMapInfo>"));
    assertEquals("g-1", ((GeneratePhysicalPartitionGUID.Response) response).getGuid());
    assertThrows(RoutingCommandException.class, () -> guid.processResponse(answer("<MemMapInfo/>")));
  }

  @Test
  public void deferredWorkIsReplayedUnderItsTag() throws Exception {
    DeferredWork work = new DeferredWork();
    work.setCommand("<DeleteItem><ItemId>i1</ItemId></DeleteItem>");
    work.setRequestCode(RequestTagType.DELETE_ITEM.getCode());
    work.setIndexingType(IndexingType.CONTENT);
    IndexingRequestDeferredWork replay = new IndexingRequestDeferredWork(work);
    assertEquals("DeleteItem", replay.getRequestTag());
    assertEquals(work.getCommand(), replay.toXML());
    assertEquals(IndexingLayer.PHYSICAL, replay.getIndexingLayer());
  }
}
