/*
 * Stand-in for the search routing server and its search engines, which cannot be had. It keeps
 * each logical partition's documents in memory and answers every command from what was indexed,
 * by plain word matching. Commands are read through their XML form, as an engine reads them, and
 * answers are written as the engine's XML and turned into responses by the commands' own code.
 */
package atg.search.routing;

import atg.search.client.SearchClientException;
import atg.search.client.ServerConnection;
import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineRequestImpl;
import atg.search.routing.command.SearchEngineResponse;
import atg.search.routing.command.indexing.IndexingRequest;
import atg.search.routing.command.indexing.IndexingResponse;
import atg.search.routing.command.inspect.InspectRequest;
import atg.search.routing.command.search.BrowseRequest;
import atg.search.routing.command.search.CategorizeRequest;
import atg.search.routing.command.search.CategoryDocument;
import atg.search.routing.command.search.Document;
import atg.search.routing.command.search.DocumentFormat;
import atg.search.routing.command.search.PagedRequest;
import atg.search.routing.command.search.QueryRequest;
import atg.search.routing.command.search.SearchRequest;
import atg.search.routing.command.search.SearchResponse;
import atg.search.routing.command.search.SimilarDocsRequest;
import atg.search.routing.command.search.StructuredQueryRequest;
import atg.search.routing.command.search.TreeQueryRequest;
import atg.search.routing.command.search.TypeAheadRequest;
import atg.search.routing.command.search.ViewDocumentRequest;
import atg.search.routing.rmi.SearchService;
import atg.search.routing.utils.FileUtils;
import atg.search.routing.utils.XMLUtils;

import java.io.IOException;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The search routing server stand-in. It serves RMI clients when bound, and in-process clients as
 * a ServerConnection.
 */
public class SearchRoutingServer implements SearchService, ServerConnection {

  private static final int DEFAULT_PAGE_SIZE = 10;
  private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}]+");

  private Map<String, Environment> mEnvironments = new LinkedHashMap<String, Environment>();
  private int mNextHdoc = 1;
  private Registry mRegistry;
  private String mBoundName;

  /**
   * Creates the server with its environments.
   * @param pEnvironments each an environment name followed, after a colon, by its comma-separated
   *   logical partition names, e.g. "books:fiction,science"; with no colon the environment has
   *   one partition, "main"
   */
  public SearchRoutingServer(String... pEnvironments) {
    for (String spec : pEnvironments) {
      String[] parts = spec.split(":", 2);
      Environment env = new Environment(parts[0], "env" + mEnvironments.size());
      for (String name : (parts.length > 1 ? parts[1] : "main").split(",")) {
        env.mPartitions.put(name, new Partition(name, env.mId + "." + name));
      }
      mEnvironments.put(env.mName, env);
    }
  }

  /**
   * Starts a server from the command line: [port [name [environment...]]]. Prints its URL and
   * serves until the process ends.
   */
  public static void main(String[] pArgs) throws Exception {
    int port = pArgs.length > 0 ? Integer.parseInt(pArgs[0]) : 31099;
    String name = pArgs.length > 1 ? pArgs[1] : "SearchRouting";
    String[] environments = pArgs.length > 2 ? java.util.Arrays.copyOfRange(pArgs, 2, pArgs.length) : new String[] { "main" };
    System.out.println(new SearchRoutingServer(environments).bind(port, name));
  }

  /**
   * Exports this server over RMI and binds it in the registry on a port of this machine, creating
   * the registry when there is none.
   * @return the server's URL, rmi://localhost:PORT/NAME
   */
  public synchronized String bind(int pPort, String pName) throws RemoteException {
    try {
      mRegistry = LocateRegistry.createRegistry(pPort);
    }
    catch (RemoteException e) {
      mRegistry = LocateRegistry.getRegistry(pPort);
    }
    mRegistry.rebind(pName, UnicastRemoteObject.exportObject(this, 0));
    mBoundName = pName;
    return "rmi://localhost:" + pPort + "/" + pName;
  }

  /**
   * Unbinds and unexports this server.
   */
  public synchronized void unbind() throws Exception {
    mRegistry.unbind(mBoundName);
    UnicastRemoteObject.unexportObject(this, true);
  }

  public String getAppServerType() {
    return "local";
  }

  //-------------------------------------
  // Administration

  public Collection getSearchEnvironmentTargets() {
    List targets = new ArrayList();
    for (Environment env : mEnvironments.values()) {
      targets.add(new SearchEnvironmentTarget(env.mName, env.mPartitions.keySet()));
    }
    return targets;
  }

  public boolean isLiveIndexingSupported(String pEnvironmentName) throws SearchClientException {
    return environment(pEnvironmentName).mLiveIndexing;
  }

  public void setLiveIndexingSupported(String pEnvironmentName, boolean pLiveIndexingSupported) throws SearchClientException {
    environment(pEnvironmentName).mLiveIndexing = pLiveIndexingSupported;
  }

  public boolean isLiveSearchingSupported(String pEnvironmentName) throws SearchClientException {
    return environment(pEnvironmentName).mLiveSearching;
  }

  public void setLiveSearchingSupported(String pEnvironmentName, boolean pLiveSearchingSupported) throws SearchClientException {
    environment(pEnvironmentName).mLiveSearching = pLiveSearchingSupported;
  }

  /**
   * Starts a bulk indexing job: until it is finished, indexing goes to empty copies of the
   * environment's partitions, which then replace them.
   */
  public synchronized String prepareBulkIndexing(String pEnvironmentName) throws SearchClientException {
    Environment env = environment(pEnvironmentName);
    env.mBulk = new LinkedHashMap<String, Partition>();
    for (Partition part : env.mPartitions.values()) {
      env.mBulk.put(part.mName, new Partition(part.mName, part.mId));
    }
    return UUID.randomUUID().toString();
  }

  public synchronized void cancelBulkIndexing(String pEnvironmentName) throws SearchClientException {
    bulk(pEnvironmentName).mBulk = null;
  }

  public synchronized void finishBulkIndexing(String pEnvironmentName) throws SearchClientException {
    Environment env = bulk(pEnvironmentName);
    env.mPartitions = env.mBulk;
    env.mBulk = null;
  }

  private Environment bulk(String pEnvironmentName) throws SearchClientException {
    Environment env = environment(pEnvironmentName);
    if (env.mBulk == null) {
      throw new SearchClientException("No bulk indexing in progress in " + pEnvironmentName);
    }
    return env;
  }

  private Environment environment(String pName) throws SearchClientException {
    if (pName == null || pName.length() == 0) {
      return mEnvironments.values().iterator().next();
    }
    Environment env = mEnvironments.get(pName);
    if (env == null) {
      throw new SearchClientException("Unknown search environment: " + pName);
    }
    return env;
  }

  //-------------------------------------
  // Indexing

  /**
   * Runs an indexing command against a logical partition (the first when none is named).
   */
  public synchronized IndexingResponse index(IndexingRequest pRequest, String pEnvironmentName, String pLogicalPartitionName) throws SearchClientException {
    Environment env = environment(pEnvironmentName);
    if (!env.mLiveIndexing && env.mBulk == null) {
      throw new SearchClientException("Live indexing is off in " + env.mName);
    }
    Map<String, Partition> partitions = (env.mBulk != null) ? env.mBulk : env.mPartitions;
    Partition part = (pLogicalPartitionName == null) ? partitions.values().iterator().next() : partitions.get(pLogicalPartitionName);
    if (part == null) {
      throw new SearchClientException("Unknown logical partition: " + pLogicalPartitionName);
    }
    Element cmd = parse(pRequest);
    String tag = cmd.getTagName();
    StringBuilder answer = new StringBuilder("<").append(tag).append('>');
    if (tag.equals("IndexDocument") || tag.equals("InsertItem")) {
      answer.append("<hdoc>").append(part.add(indexedDoc(cmd, tag.equals("InsertItem"))).mHdoc).append("</hdoc>");
    }
    else if (tag.equals("DeleteItem") || tag.equals("DeleteDocument")) {
      Doc doc = part.mDocs.remove(text(cmd, tag.equals("DeleteItem") ? "ItemId" : "WebsiteUrl"));
      answer.append("<hdoc>").append(doc == null ? 0 : doc.mHdoc).append("</hdoc>");
    }
    else if (tag.equals("AddDocset")) {
      part.mDocsets.add(text(cmd, "DocsetPath"));
    }
    else if (tag.equals("DeleteDocset")) {
      String path = text(cmd, "DocsetPath");
      part.mDocsets.remove(path);
      for (Doc doc : new ArrayList<Doc>(part.mDocs.values())) {
        if (under(doc.mDocset, path, true)) {
          part.mDocs.remove(doc.mUrl);
        }
      }
    }
    else if (tag.equals("ConvertText")) {
      String converted = text(cmd, "text");
      if (converted == null) {
        try {
          converted = FileUtils.fileToString(text(cmd, "file"), "UTF-8");
        }
        catch (IOException e) {
          throw new SearchClientException("Cannot read " + text(cmd, "file"), e);
        }
      }
      // Conversion here only reads the file as UTF-8 and strips markup tags, so binary formats
      // such as PDF give no usable text, unlike the real engine's document conversion.
      answer.append("<text>").append(XMLUtils.escape(stripTags(converted))).append("</text>");
    }
    else if (tag.equals("MemMapInfo")) {
      answer.append("<ContentGUID>").append(UUID.randomUUID()).append("</ContentGUID>");
    }
    else if (!tag.equals("AuxiliaryDataLoad") && !tag.equals("FAQNormalize") && !tag.equals("FAQCompact")) {
      throw new SearchClientException("Unknown indexing command: " + tag);
    }
    answer.append("</").append(tag).append('>');
    return (IndexingResponse) respond(pRequest, answer.toString());
  }

  /**
   * Reads the document of an IndexDocument or InsertItem command: metadata become properties.
   */
  private Doc indexedDoc(Element pCmd, boolean pItem) throws SearchClientException {
    Doc doc = new Doc();
    doc.mUrl = text(pCmd, pItem ? "ItemId" : "WebsiteUrl");
    doc.mDocset = pItem ? "/" : text(pCmd, "DocsetPath");
    doc.mTitle = text(pCmd, "DocTitle");
    doc.mText = text(pCmd, "DocText");
    Element contents = child(pCmd, "DocContents");
    if (doc.mText == null && contents != null) {
      doc.mText = stripTags(contents.getTextContent());
    }
    for (Node meta = pCmd.getElementsByTagName("meta").item(0); meta != null; meta = meta.getNextSibling()) {
      if (meta instanceof Element) {
        doc.mProperties.put(((Element) meta).getAttribute("name"), ((Element) meta).getAttribute("content"));
      }
    }
    if (doc.mTitle == null) {
      doc.mTitle = doc.mProperties.get("title");
    }
    doc.mType = (pItem || "1".equals(text(pCmd, "DocType"))) ? DocumentFormat.TEXT : DocumentFormat.HTML;
    if (doc.mUrl == null) {
      throw new SearchClientException("A document needs an id");
    }
    return doc;
  }

  //-------------------------------------
  // Searching

  public QueryRequest.Response search(QueryRequest pRequest) throws SearchClientException {
    return (QueryRequest.Response) route(pRequest);
  }

  public TreeQueryRequest.Response search(TreeQueryRequest pRequest) throws SearchClientException {
    return (TreeQueryRequest.Response) route(pRequest);
  }

  public TypeAheadRequest.Response search(TypeAheadRequest pRequest) throws SearchClientException {
    return (TypeAheadRequest.Response) route(pRequest);
  }

  public BrowseRequest.Response search(BrowseRequest pRequest) throws SearchClientException {
    return (BrowseRequest.Response) route(pRequest);
  }

  public CategorizeRequest.Response search(CategorizeRequest pRequest) throws SearchClientException {
    return (CategorizeRequest.Response) route(pRequest);
  }

  public SimilarDocsRequest.Response search(SimilarDocsRequest pRequest) throws SearchClientException {
    return (SimilarDocsRequest.Response) route(pRequest);
  }

  public StructuredQueryRequest.Response search(StructuredQueryRequest pRequest) throws SearchClientException {
    return (StructuredQueryRequest.Response) route(pRequest);
  }

  public ViewDocumentRequest.Response search(ViewDocumentRequest pRequest) throws SearchClientException {
    return (ViewDocumentRequest.Response) route(pRequest);
  }

  public SearchResponse search(InspectRequest pRequest) throws SearchClientException {
    return route(pRequest);
  }

  /**
   * Routes a search to the logical partitions its targets name (all when none), has each
   * partition's engine answer it, and merges the answers with the request's own code. A view
   * document request goes only to the partitions that hold the document.
   */
  private synchronized SearchResponse route(SearchRequest pRequest) throws SearchClientException {
    Environment env = environment(pRequest.getSearchEnvironmentName());
    if (!env.mLiveSearching) {
      throw new SearchClientException("Live searching is off in " + env.mName);
    }
    SearchTargetNames requested = pRequest.getSearchTargetNames();
    SearchTargetNames targets = new SearchTargetNames();
    targets.setSearchEnvironmentName(env.mName);
    targets.setSearchEnvironmentId(env.mId);
    targets.setSiteId(requested.getSiteId());
    targets.setAssociatedRequestIdentifier(requested.getAssociatedRequestIdentifier());
    targets.setRequestIdentifier(UUID.randomUUID().toString());
    List ids = new ArrayList();
    List<Partition> partitions = new ArrayList<Partition>();
    for (Object name : requested.getLogicalPartitionNames()) {
      if (!env.mPartitions.containsKey(name)) {
        throw new SearchClientException("Unknown logical partition: " + name);
      }
    }
    for (Partition part : env.mPartitions.values()) {
      List names = requested.getLogicalPartitionNames();
      List excluded = requested.getExcludeLogicalPartitionNames();
      if ((names == null || names.isEmpty() || names.contains(part.mName)) && (excluded == null || !excluded.contains(part.mName))) {
        partitions.add(part);
        targets.getLogicalPartitionNames().add(part.mName);
        ids.add(part.mId);
      }
    }
    targets.setLogicalPartitionIds(ids);
    String token = pRequest.getRequestChainToken();
    Element request = parse(pRequest);
    request.setAttribute("chainToken", (token == null || token.length() == 0) ? targets.getRequestIdentifier() : token);
    int size = request.hasAttribute(PagedRequest.PAGE_SIZE) ? Integer.parseInt(request.getAttribute(PagedRequest.PAGE_SIZE)) : DEFAULT_PAGE_SIZE;
    int page = request.hasAttribute(PagedRequest.PAGE_NUM) ? Integer.parseInt(request.getAttribute(PagedRequest.PAGE_NUM)) : 0;
    if (pRequest instanceof PagedRequest && partitions.size() > 1 && page >= 0 && size >= 0) {
      // each partition answers its best results up to the end of the page; the merge picks the page
      request.setAttribute(PagedRequest.ORIG_PAGE_SIZE, String.valueOf(size));
      request.setAttribute(PagedRequest.PAGE_SIZE, String.valueOf((page + 1) * size));
      request.removeAttribute(PagedRequest.PAGE_OFFSET_INFO);
    }
    List<SearchResponse> answers = new ArrayList<SearchResponse>();
    for (Partition part : partitions) {
      String answer = new Engine(part, request).answer();
      if (answer != null) {
        SearchResponse response = (SearchResponse) respond(pRequest, answer);
        response.setSearchTargetNames(targets);
        answers.add(response);
        if (pRequest instanceof ViewDocumentRequest) {
          break;
        }
      }
    }
    if (answers.isEmpty()) {
      throw new SearchClientException("No partition of " + env.mName + " holds the document");
    }
    if (answers.size() == 1) {
      return answers.get(0);
    }
    try {
      for (Class nested : pRequest.getClass().getClasses()) {
        if (nested.getSimpleName().equals("Response")) {
          SearchResponse merged = (SearchResponse) nested.getConstructor(pRequest.getClass(), List.class).newInstance(pRequest, answers);
          merged.setSearchTargetNames(targets);
          return merged;
        }
      }
    }
    catch (Exception e) {
      throw new SearchClientException("Cannot merge the partitions' answers", e);
    }
    throw new SearchClientException("No response type for " + pRequest.getClass().getName());
  }

  /**
   * Wraps an answer as the engine sends it and turns it into the command's response.
   */
  private static Object respond(SearchEngineRequestImpl pRequest, String pAnswer) throws SearchClientException {
    SearchEngineResponse response = new SearchEngineResponse();
    response.setXmlResponse(XMLUtils.encodeXML(pAnswer));
    try {
      return pRequest.processResponse(response);
    }
    catch (RoutingCommandException e) {
      throw new SearchClientException(e);
    }
  }

  /**
   * Reads a command through its XML form, with a standard XML parser.
   */
  private static Element parse(SearchEngineRequestImpl pRequest) throws SearchClientException {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setExpandEntityReferences(false);
      return factory.newDocumentBuilder().parse(new InputSource(new StringReader(pRequest.toXML()))).getDocumentElement();
    }
    catch (IncompleteCommandException e) {
      throw new SearchClientException(e.getMessage(), e);
    }
    catch (Exception e) {
      throw new SearchClientException("Unreadable command", e);
    }
  }

  //-------------------------------------
  // The engine of one partition

  /**
   * Answers one search command over one partition's documents.
   */
  private class Engine {
    private Partition mPart;
    private Element mCmd;
    private StringBuilder mOut = new StringBuilder();

    Engine(Partition pPart, Element pCmd) {
      mPart = pPart;
      mCmd = pCmd;
    }

    /**
     * The answer, or null when a view document or inspect command names no document here.
     */
    String answer() {
      String tag = mCmd.getTagName();
      String root = tag.equals("viewDocument") ? "viewInContextResults" : tag + "Results";
      mOut.append('<').append(root).append(" chainToken='").append(XMLUtils.escape(mCmd.getAttribute("chainToken"))).append('\'');
      if (tag.equals("query") || tag.equals("treeQuery")) {
        List<String> words = words(text(mCmd, "question"));
        boolean all = tag.equals("query") && "and".equals(attr(mCmd, "mode"));
        Map<Doc, Integer> scores = new LinkedHashMap<Doc, Integer>();
        for (Doc doc : constrained()) {
          int score = doc.score(words, all, null);
          if (score > 0) {
            scores.put(doc, score);
          }
        }
        List<Doc> found = byScore(scores);
        if (tag.equals("treeQuery")) {
          final boolean descending = "descending".equals(attr(mCmd, "docSortOrder"));
          Collections.sort(found, new Comparator<Doc>() {
            public int compare(Doc pFirst, Doc pSecond) {
              return (descending ? -1 : 1) * pFirst.mDocset.compareTo(pSecond.mDocset);
            }
          });
        }
        results(found, scores);
        refinements(found);
      }
      else if (tag.equals("structuredQuery")) {
        structured();
      }
      else if (tag.equals("browse")) {
        browse();
      }
      else if (tag.equals("similarDocs")) {
        similar();
      }
      else if (tag.equals("categorize")) {
        categorize();
      }
      else if (tag.equals("typeAhead")) {
        typeAhead();
      }
      else if (tag.equals("viewDocument")) {
        return viewDocument(root);
      }
      else if (tag.equals("inspect")) {
        mOut.append('>');
        for (Element url : children(mCmd, "url")) {
          Doc doc = mPart.mDocs.get(url.getTextContent());
          if (doc != null) {
            doc.item(mOut);
          }
        }
      }
      return mOut.append("</").append(root).append('>').toString();
    }

    /**
     * The documents the request's document-set constraint lets through: those in or under the
     * named sets.
     */
    private List<Doc> constrained() {
      Element sets = child(mCmd, "documentSets");
      List<Doc> docs = new ArrayList<Doc>();
      for (Doc doc : mPart.mDocs.values()) {
        boolean in = (sets == null);
        for (Element set : children(sets, "set")) {
          in |= under(doc.mDocset, set.getTextContent(), "true".equals(set.getAttribute("subdirs")));
        }
        if (in) {
          docs.add(doc);
        }
      }
      return docs;
    }

    /**
     * Writes the paging attributes and one page of results, which starts at the fast-paging offset
     * when the request carries one. With an original page size, the results run from the first
     * to the end of the page asked for; a page number or size of -1 means every result.
     */
    private void results(List<Doc> pDocs, Map<Doc, Integer> pScores) {
      String offsets = attr(mCmd, PagedRequest.PAGE_OFFSET_INFO);
      String origSize = attr(mCmd, PagedRequest.ORIG_PAGE_SIZE);
      int size = attr(mCmd, PagedRequest.PAGE_SIZE) == null ? DEFAULT_PAGE_SIZE : Integer.parseInt(attr(mCmd, PagedRequest.PAGE_SIZE));
      int page = attr(mCmd, PagedRequest.PAGE_NUM) == null ? 0 : Integer.parseInt(attr(mCmd, PagedRequest.PAGE_NUM));
      boolean paged = page >= 0 && size >= 0;
      int start = (!paged || origSize != null) ? 0 : (offsets != null) ? Integer.parseInt(offsets.substring(offsets.lastIndexOf(':') + 1)) : page * size;
      int end = paged ? Math.min(pDocs.size(), start + size) : pDocs.size();
      mOut.append(" pageNum='").append(page).append("' pageSize='").append(origSize != null ? origSize : String.valueOf(size)).append("' groupCount='").append(pDocs.size())
        .append("' hasMore='").append(end < pDocs.size()).append('\'');
      if (end > start) {
        mOut.append(" pageOffsetInfo='").append(pDocs.get(end - 1).mHdoc).append(':').append(end).append('\'');
      }
      mOut.append('>');
      for (int i = start; i < end; i++) {
        Doc doc = pDocs.get(i);
        mOut.append("<response id='").append(i + 1).append("' score='").append(pScores == null ? 1 : pScores.get(doc)).append("'>");
        mOut.append(xml(doc.document(new Document()))).append("</response>");
      }
    }

    /**
     * Counts the values of the property the request asks refinements of, over the matches.
     */
    private void refinements(List<Doc> pDocs) {
      String property = text(mCmd, "refineConfig");
      if (property != null) {
        Map<String, Integer> counts = new TreeMap<String, Integer>();
        for (Doc doc : pDocs) {
          String value = doc.mProperties.get(property);
          if (value != null) {
            counts.put(value, counts.containsKey(value) ? counts.get(value) + 1 : 1);
          }
        }
        String name = XMLUtils.escape(property);
        mOut.append("<refinements name='").append(name).append("'><string name='").append(name).append("' total='").append(counts.size()).append("'>");
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
          mOut.append("<value text='").append(XMLUtils.escape(count.getKey())).append("' count='").append(count.getValue()).append("'/>");
        }
        mOut.append("</string></refinements>");
      }
    }

    /**
     * Each statement matches its text against the property it names, or the whole document: a
     * required statement must match, a negative one must not, and every match adds to the score.
     */
    private void structured() {
      Map<Doc, Integer> scores = new LinkedHashMap<Doc, Integer>();
      for (Doc doc : constrained()) {
        int score = 0;
        boolean keep = true;
        for (Element statement : children(mCmd, "statement")) {
          String mode = attr(statement, "mode");
          int matched = doc.score(words(statement.getTextContent()), "and".equals(mode) || "all".equals(mode), attr(statement, "name"));
          String op = attr(statement, "op");
          keep &= "negative".equals(op) ? matched == 0 : !"required".equals(op) || matched > 0;
          score += "negative".equals(op) ? 0 : matched;
        }
        if (keep && score > 0) {
          scores.put(doc, score);
        }
      }
      List<Doc> found = byScore(scores);
      results(found, scores);
    }

    /**
     * Lists the sets under the browsed set and the documents in it.
     */
    private void browse() {
      String path = text(mCmd, "docset");
      boolean all = "all".equals(attr(mCmd, "ancestry"));
      String recurse = attr(mCmd, "recurseDocuments");
      List<Doc> direct = new ArrayList<Doc>();
      List<Doc> below = new ArrayList<Doc>();
      for (Doc doc : mPart.mDocs.values()) {
        if (doc.mDocset.equals(path)) {
          direct.add(doc);
        }
        else if (under(doc.mDocset, path, true)) {
          below.add(doc);
        }
      }
      if ("all".equals(recurse) || ("empty".equals(recurse) && direct.isEmpty())) {
        direct.addAll(below);
      }
      final String sortProp = "property".equals(attr(mCmd, "sorting")) ? attr(mCmd, "sortProp") : null;
      if (sortProp != null) {
        Collections.sort(direct, new Comparator<Doc>() {
          public int compare(Doc pFirst, Doc pSecond) {
            return String.valueOf(pFirst.mProperties.get(sortProp)).compareTo(String.valueOf(pSecond.mProperties.get(sortProp)));
          }
        });
      }
      StringBuilder sets = new StringBuilder("<docsets>");
      int id = 0;
      for (String set : mPart.docsets()) {
        String rest = set.startsWith(path.endsWith("/") ? path : path + "/") ? set.substring(path.length()) : null;
        if (rest != null && rest.length() > 1 && (all || rest.indexOf('/', 1) < 0)) {
          int count = 0;
          for (Doc doc : mPart.mDocs.values()) {
            count += under(doc.mDocset, set, true) ? 1 : 0;
          }
          sets.append("<set id='").append(++id).append("' count='").append(count).append("' type='").append(all ? "all" : "direct")
            .append("'>").append(XMLUtils.escape(set)).append("</set>");
        }
      }
      results(direct, null);
      mOut.append(sets).append("</docsets>");
    }

    /**
     * Finds the documents sharing the most words with the given document or text.
     */
    private void similar() {
      String mode = attr(mCmd, "mode");
      Doc given = null;
      List<String> words;
      if ("hdoc".equals(mode)) {
        given = byHdoc(Integer.parseInt(text(mCmd, "hdoc").trim()));
        words = given == null ? new ArrayList<String>() : given.words(null);
      }
      else if ("url".equals(mode)) {
        given = byUrl(text(mCmd, "input"));
        words = given == null ? new ArrayList<String>() : given.words(null);
      }
      else {
        words = words(text(mCmd, "input"));
      }
      Map<Doc, Integer> scores = new LinkedHashMap<Doc, Integer>();
      for (Doc doc : constrained()) {
        TreeSet<String> shared = new TreeSet<String>(doc.words(null));
        shared.retainAll(words);
        if (doc != given && !shared.isEmpty()) {
          scores.put(doc, shared.size());
        }
      }
      results(byScore(scores), scores);
    }

    /**
     * Suggests the document sets of the documents that match the text, scored by their matches.
     */
    private void categorize() {
      String input = text(mCmd, "input");
      Doc given = "document".equals(attr(mCmd, "inputMode")) ? byUrl(input) : null;
      List<String> words = (given != null) ? given.words(null) : words(input);
      Map<String, Integer> categories = new TreeMap<String, Integer>();
      StringBuilder docs = new StringBuilder();
      for (Doc doc : mPart.mDocs.values()) {
        int score = (doc == given) ? 0 : doc.score(words, false, null);
        if (score > 0) {
          categories.put(doc.mDocset, score + (categories.containsKey(doc.mDocset) ? categories.get(doc.mDocset) : 0));
          CategoryDocument category = (CategoryDocument) doc.document(new CategoryDocument());
          category.setScore(score);
          docs.append(xml(category));
        }
      }
      mOut.append("><categories>");
      int id = 0;
      for (Map.Entry<String, Integer> category : categories.entrySet()) {
        String path = XMLUtils.escape(category.getKey());
        mOut.append("<category _path='").append(path).append("' id='").append(++id).append("' bLabel='")
          .append(path.substring(path.lastIndexOf('/') + 1)).append("' cScore='").append(category.getValue()).append("'/>");
      }
      mOut.append("</categories>").append(docs);
    }

    /**
     * Lists the indexed words that start with the prefix, with their frequencies.
     */
    private void typeAhead() {
      String prefix = text(mCmd, "prefix").toLowerCase();
      final Map<String, Integer> freqs = new TreeMap<String, Integer>();
      for (Doc doc : mPart.mDocs.values()) {
        for (String word : doc.words(null)) {
          if (word.startsWith(prefix)) {
            freqs.put(word, freqs.containsKey(word) ? freqs.get(word) + 1 : 1);
          }
        }
      }
      List<String> words = new ArrayList<String>(freqs.keySet());
      if ("frequency".equals(attr(mCmd, "sort"))) {
        Collections.sort(words, new Comparator<String>() {
          public int compare(String pFirst, String pSecond) {
            return freqs.get(pSecond) - freqs.get(pFirst);
          }
        });
      }
      mOut.append('>');
      for (String word : words) {
        mOut.append("<suggestion freq='").append(freqs.get(word)).append("'>").append(XMLUtils.escape(word)).append("</suggestion>");
      }
    }

    /**
     * Answers a view document command: the stored text with the words of the input marked, or the
     * document's information, the offsets of those words, or the inspected item.
     */
    private String viewDocument(String pRoot) {
      String url = text(mCmd, "url") != null ? text(mCmd, "url") : text(mCmd, "docContextID");
      Doc doc = byUrl(url);
      if (doc == null && text(mCmd, "property") != null) {
        for (Doc candidate : mPart.mDocs.values()) {
          doc = text(mCmd, "value").equals(candidate.mProperties.get(text(mCmd, "property"))) ? candidate : doc;
        }
      }
      if (doc == null) {
        return null;
      }
      String type = attr(mCmd, "return");
      List<String> marked = words(text(mCmd, "input"));
      if (type == null || type.equals("document")) {
        Matcher words = WORD.matcher(doc.mText == null ? "" : doc.mText);
        StringBuffer text = new StringBuffer();
        while (words.find()) {
          words.appendReplacement(text, marked.contains(words.group().toLowerCase()) ? "<b>$0</b>" : "$0");
        }
        return words.appendTail(text).toString();
      }
      mOut.append(" return='").append(type).append("'>");
      if (type.equals("inspect")) {
        doc.item(mOut);
      }
      else if (!type.equals("logonly")) {
        String escaped = XMLUtils.escape(doc.mUrl);
        mOut.append("<url>").append(escaped).append("</url><docContextID>").append(escaped).append("</docContextID><highlightInfo>");
        Matcher words = WORD.matcher(doc.mText == null ? "" : doc.mText);
        String separator = "";
        while (words.find()) {
          if (marked.contains(words.group().toLowerCase())) {
            mOut.append(separator).append(words.start()).append(':').append(words.group().length());
            separator = ",";
          }
        }
        mOut.append("</highlightInfo>");
        if (type.equals("information")) {
          mOut.append(xml(doc.document(new Document())));
        }
      }
      return mOut.append("</").append(pRoot).append('>').toString();
    }

    private Doc byUrl(String pUrl) {
      return pUrl == null ? null : mPart.mDocs.get(pUrl);
    }

    private Doc byHdoc(int pHdoc) {
      for (Environment env : mEnvironments.values()) {
        for (Partition part : env.mPartitions.values()) {
          for (Doc doc : part.mDocs.values()) {
            if (doc.mHdoc == pHdoc) {
              return doc;
            }
          }
        }
      }
      return null;
    }
  }

  /**
   * Orders documents by score, highest first; equal scores keep their indexing order.
   */
  private static List<Doc> byScore(final Map<Doc, Integer> pScores) {
    List<Doc> docs = new ArrayList<Doc>(pScores.keySet());
    Collections.sort(docs, new Comparator<Doc>() {
      public int compare(Doc pFirst, Doc pSecond) {
        return pScores.get(pSecond) - pScores.get(pFirst);
      }
    });
    return docs;
  }

  //-------------------------------------
  // XML and text helpers

  /**
   * Writes a part of an answer through its own XML.
   */
  private static String xml(Document pDoc) {
    try {
      return pDoc.toXML();
    }
    catch (IncompleteCommandException e) {
      throw new IllegalStateException(e);
    }
  }

  private static Element child(Element pParent, String pName) {
    List<Element> children = children(pParent, pName);
    return children.isEmpty() ? null : children.get(0);
  }

  private static List<Element> children(Element pParent, String pName) {
    List<Element> children = new ArrayList<Element>();
    for (Node node = (pParent == null) ? null : pParent.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node instanceof Element && ((Element) node).getTagName().equals(pName)) {
        children.add((Element) node);
      }
    }
    return children;
  }

  private static String text(Element pParent, String pName) {
    Element child = child(pParent, pName);
    return child == null ? null : child.getTextContent();
  }

  private static String attr(Element pElement, String pName) {
    return pElement.hasAttribute(pName) ? pElement.getAttribute(pName) : null;
  }

  private static List<String> words(String pText) {
    List<String> words = new ArrayList<String>();
    Matcher matcher = WORD.matcher(pText == null ? "" : pText);
    while (matcher.find()) {
      words.add(matcher.group().toLowerCase());
    }
    return words;
  }

  private static String stripTags(String pText) {
    return pText.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
  }

  /**
   * Whether a document set is the given set or, with pBelow, one under it.
   */
  private static boolean under(String pSet, String pPath, boolean pBelow) {
    return pSet.equals(pPath) || (pBelow && pSet.startsWith(pPath.endsWith("/") ? pPath : pPath + "/"));
  }

  //-------------------------------------
  // The stores

  private static class Environment {
    String mName;
    String mId;
    Map<String, Partition> mPartitions = new LinkedHashMap<String, Partition>();
    Map<String, Partition> mBulk;
    boolean mLiveIndexing = true;
    boolean mLiveSearching = true;

    Environment(String pName, String pId) {
      mName = pName;
      mId = pId;
    }
  }

  private class Partition {
    String mName;
    String mId;
    Map<String, Doc> mDocs = new LinkedHashMap<String, Doc>();
    TreeSet<String> mDocsets = new TreeSet<String>();

    Partition(String pName, String pId) {
      mName = pName;
      mId = pId;
    }

    /**
     * Adds or replaces a document; a replaced document keeps its number.
     */
    Doc add(Doc pDoc) {
      Doc old = mDocs.remove(pDoc.mUrl);
      pDoc.mHdoc = (old != null) ? old.mHdoc : mNextHdoc++;
      mDocs.put(pDoc.mUrl, pDoc);
      return pDoc;
    }

    /**
     * The added sets and those of the documents, with every set above them.
     */
    TreeSet<String> docsets() {
      TreeSet<String> sets = new TreeSet<String>(mDocsets);
      for (Doc doc : mDocs.values()) {
        sets.add(doc.mDocset);
      }
      for (String set : new ArrayList<String>(sets)) {
        for (int slash = set.indexOf('/', 1); slash > 0; slash = set.indexOf('/', slash + 1)) {
          sets.add(set.substring(0, slash));
        }
      }
      return sets;
    }
  }

  private static class Doc {
    int mHdoc;
    String mUrl;
    String mTitle;
    String mText;
    String mDocset;
    DocumentFormat mType;
    Map<String, String> mProperties = new LinkedHashMap<String, String>();

    /**
     * The words of the named property, or of the title, text and properties when none is named
     * or the document has no such property.
     */
    List<String> words(String pProperty) {
      if (pProperty != null && mProperties.containsKey(pProperty)) {
        return SearchRoutingServer.words(mProperties.get(pProperty));
      }
      List<String> words = SearchRoutingServer.words(mTitle);
      words.addAll(SearchRoutingServer.words(mText));
      for (String value : mProperties.values()) {
        words.addAll(SearchRoutingServer.words(value));
      }
      return words;
    }

    /**
     * Counts the occurrences of the query words; with pAll, a document missing any word scores 0.
     */
    int score(List<String> pWords, boolean pAll, String pProperty) {
      List<String> words = words(pProperty);
      int score = 0;
      for (String word : new TreeSet<String>(pWords)) {
        int count = Collections.frequency(words, word);
        if (count == 0 && pAll) {
          return 0;
        }
        score += count;
      }
      return score;
    }

    /**
     * Fills a document bean, whose own XML is what the answers carry.
     */
    Document document(Document pDoc) {
      pDoc.setHdoc(mHdoc);
      pDoc.setUrl(mUrl);
      pDoc.setTitle(mTitle);
      pDoc.setDocset(mDocset);
      pDoc.setType(mType);
      pDoc.setSizeBytes(mText == null ? 0 : mText.length());
      pDoc.setProperties(new LinkedHashMap(mProperties));
      return pDoc;
    }

    /**
     * Writes the document as an inspected item.
     */
    void item(StringBuilder pOut) {
      pOut.append("<item url='").append(XMLUtils.escape(mUrl)).append("' id='").append(mHdoc).append("'><properties>");
      for (Map.Entry<String, String> property : mProperties.entrySet()) {
        pOut.append("<property name='").append(XMLUtils.escape(property.getKey())).append("'>").append(XMLUtils.escape(property.getValue())).append("</property>");
      }
      pOut.append("</properties></item>");
    }
  }
}
