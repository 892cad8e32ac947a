package atg.search.cache;

import atg.nucleus.GenericService;
import atg.search.routing.command.search.Document;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The index of Documents.
 */
public class SearchDocumentCache extends GenericService {

  /**
   * class version string.
   */
  @SuppressWarnings("hiding")
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/cache/SearchDocumentCache.java#2 $$Change: 651448 $";

    /**
     * Receives the references whose documents have been garbage collected; put drains it.
     */
    ReferenceQueue<Document> mQueue;
    
    Map<String, String> mIdToUrl;
    Map<String, String> mUrlToId;
    Map<String, DocWeakReference> mDocuments;

    /**
     * Shared by all instances, so ids are unique across caches and never reused.
     */
    static long sDocId = 0;

    private static class DocWeakReference extends WeakReference<Document> {

      /**
       * class version string
       */
      @SuppressWarnings("hiding")
      public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/cache/SearchDocumentCache.java#2 $$Change: 651448 $";

      /**
       * The document's URL
       */
      private String mUrl;
      public String getUrl() { return mUrl; }

      /**
       * The cache identifier
       */
      private String mId;
      public String getId() { return mId; }
      
      public DocWeakReference(Document referent, ReferenceQueue<? super Document> q, 
                              String pUrl, String pId) {
        super(referent, q);
        mUrl = pUrl;
        mId = pId;
      }
    }

    public SearchDocumentCache() {
      mQueue = new ReferenceQueue<Document>();
      mIdToUrl = new HashMap<String, String>();
      mUrlToId = new HashMap<String, String>();
      mDocuments = new HashMap<String, DocWeakReference>();
    }

   /**
    * Inserts an document in the document cache.
    */
    public synchronized String put(String pUrl, Document pDocument) {

      // Clean up old references
      DocWeakReference ref;
      // Skips a URL that has since been put again with a still-live document, so the newer entry
      // is kept.
      while ((ref = (DocWeakReference)mQueue.poll()) != null) {
        DocWeakReference r = mDocuments.get(ref.getUrl());
        if (r == null)
          continue;
        if (r.get() != null)
          continue;
        mDocuments.remove(ref.getUrl());
        mIdToUrl.remove(ref.getId());
        mUrlToId.remove(ref.getUrl());
      }
      
      // Putting a URL again gives it a new id; the previous id stays in mIdToUrl, still pointing
      // at the same URL.
      String id = String.valueOf(++sDocId);

      mDocuments.put(pUrl, new DocWeakReference(pDocument, mQueue, pUrl, id));
      mIdToUrl.put(id, pUrl);
      mUrlToId.put(pUrl, id);

      return id;
    }

   /**
    * Returns a document with a given URL.
    *
    * @param pUrl The document's URL.
    * @return Document
    */
    public synchronized Document getByUrl(String pUrl) {
      DocWeakReference ref = mDocuments.get(pUrl);
      Document doc = null;
      if (ref != null) {
        doc = ref.get();
        // Removal of a cleared entry happens here lazily; mUrlToId keeps the URL, so getId can
        // still return the id of a collected document.
        if (doc == null) {
          mDocuments.remove(pUrl);
          mIdToUrl.remove(ref.getId());
        }
      }
      return doc;
    }

   /**
    * Returns an document with a given cache identifier.
    *
    * @param pId The cache identifier.
    * @return Document
    */
    public synchronized Document getById(String pId) {
      String url = mIdToUrl.get(pId);
      return getByUrl(url);
    }

   /**
    * Returns an cache identifier for a document with a given URL.
    *
    * @param pUrl The document's URL.
    * @return String The cache identifier.
    */
    public synchronized String getId(String pUrl) {
      return mUrlToId.get(pUrl);
    }

   /**
    * Returns an the document URL of a document with a given cache 
    * identifier.
    *
    * @param pId The cache identifier.
    * @return String The document's URL.
    */
    public synchronized String getUrl(String pId) {
      return mIdToUrl.get(pId);
    }

    /** 
     * Returns the cached Document for the URL, caching the given Document
     * if none is cached.
     */
    public synchronized Document update(String pUrl, Document pDocument) {
      // The first live document for a URL wins; callers must use the returned document, not their
      // own.
      Document doc = getByUrl(pUrl);
      if (doc == null) {
        doc = pDocument;
        this.put(pUrl, doc);
      }
      return doc;
    }

}
