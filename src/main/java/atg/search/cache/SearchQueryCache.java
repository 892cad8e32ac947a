package atg.search.cache;

import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.search.routing.command.search.Document;

/**
 * The index of queries.
 */

public class SearchQueryCache extends GenericService {

  /**
   * class version string
   */
  @SuppressWarnings("hiding")
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/cache/SearchQueryCache.java#2 $$Change: 651448 $";

    //---------------------------------------------------------------------
    // member variables
    //---------------------------------------------------------------------

    /**
     * cache of {@link CacheElement}s
     */
    LRUCacheMap<String, CacheElement> mCacheElementMap;

    /**
     * Cache of documents per query
     */
    LRUCacheMap<String, LRUCacheMap<String, Document>> mCacheDocumentMap;

    /**
     * The maximum number of queries to save. The default is 10
     */
    int mQueryCount = 10;
    public int getQueryCount() { return mQueryCount; }
    public void setQueryCount(int pQueryCount) { mQueryCount = pQueryCount; }

    /**
     * The maximum number of documents to keep per query. The default is 1000
     */
    int mDocumentCount = 1000;
    public int getDocumentCount() { return mDocumentCount; }
    public void setDocumentCount(int pDocumentCount) { mDocumentCount = pDocumentCount; }

    /**
     * document cache used to store document data
     */
    SearchDocumentCache mDocumentCache;
    public SearchDocumentCache getDocumentCache() { return mDocumentCache; }
    public void setDocumentCache(SearchDocumentCache pDocumentCache) { mDocumentCache = pDocumentCache; }

    //---------------------------------------------------------------------
    // methods
    //---------------------------------------------------------------------

    /**
     * Inserts an entry in the cache.
     */
    public void put(String pQueryId, CacheElement pCacheElement) {
      // Replaces any document map for the same query id with an empty one.
      mCacheElementMap.put(pQueryId, pCacheElement);
      // Both maps get the same keys in the same order and size, so they evict the same query
      // together.
      mCacheDocumentMap.put(pQueryId, new LRUCacheMap<String, Document>(mDocumentCount));
    }

    /**
     * Returns a CacheElement with request-id pQueryId, or null if pQueryId is not in the cache.
     * @param pQueryId the request identifier to lookup in the cache. 
     * @return CacheElement with request-id pQueryId, or null if pQueryId is not in the cache.
     */
    public CacheElement get(String pQueryId) {

      // Null before doStartService runs; put and putDocument throw in that state.
      return mCacheElementMap.get(pQueryId);
    }
        
    /**
     * Add a {@link Document} to the cache
     *
     * @param pQueryId The associated request identifier
     * @param pDocument The document to add
     * @return The {@link Document} cache id, or null if the query is not cached
     */
    public String putDocument(String pQueryId, Document pDocument) {

      // Documents are accepted only for queries that are currently cached.
      LRUCacheMap<String, Document> documents = mCacheDocumentMap.get(pQueryId);
      if (documents == null)
        return null;

      String url = pDocument.getUrl();
      // The shared cache may already hold an instance for this URL; that instance is stored so all
      // queries share one object per URL.
      Document doc = mDocumentCache.update(url, pDocument);
      // re-insert so the document becomes the newest entry
      if (documents.containsKey(url)) {
        documents.remove(url);
      }
      documents.put(url, doc);
      return mDocumentCache.getId(url);
    }

    /**
     * returns a Document with URL pUrl, or null if pUrl is not in the cache.
     * @param pUrl the document URL to lookup in the cache. 
     * @return the document with URL pUrl, or null if pUrl is not in the cache.
     */
    public Document getDocument(String pUrl) {
      // Reads the weakly held shared cache. The per-query maps hold strong references that keep a
      // document alive until every query map has dropped it.
      return mDocumentCache.getByUrl(pUrl);
    }

    /**
     * returns a Document with cache id pId, or null if pId is not in the cache.
     * @param pId the document cache identifier to lookup in the cache. 
     * @return the document with cache id pId, or null if pId is not in the cache.
     */
    public Document getDocumentById(String pId) {
      return mDocumentCache.getById(pId);
    }

    //---------------------------------------------------------------------
    // lifecycle
    //---------------------------------------------------------------------

    /**
     * doStartService
     * @throws ServiceException
     */
    @Override
    public void doStartService() throws ServiceException {
        super.doStartService();

	// Sizes are read only at start, so a new queryCount takes effect on restart; a new
	// documentCount applies to maps created by later puts.
	mCacheElementMap = new LRUCacheMap<String, CacheElement>(mQueryCount);
	mCacheDocumentMap = new LRUCacheMap<String, LRUCacheMap<String, Document>>(mQueryCount);
    }
}
