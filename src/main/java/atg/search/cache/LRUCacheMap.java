package atg.search.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A Least-Recently Used Cache.  A LinkedHashMap that removes the eldest
 * entry when the number of entries grows greater than the initial cache
 * size. A cache size of -1 means unlimited.
 */
public class LRUCacheMap<K, V> extends LinkedHashMap<K, V> {

  /**
   * class version string
   */
  @SuppressWarnings("hiding")
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/cache/LRUCacheMap.java#2 $$Change: 651448 $";

  /**
   * The maximum number of entries
   */
  private int mCacheSize;

  public int getCacheSize() { return mCacheSize; }

  /**
   * Constructor
   */
  public LRUCacheMap(int pCacheSize) {
    // -1 would be an illegal initial capacity, so unlimited starts at 16; any other negative size
    // throws here.
    super(pCacheSize == -1 ? 16 : pCacheSize);

    mCacheSize = pCacheSize;
  } 

  // Override LinkedHashMap.removeEldestEntry
  @Override
  protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
    // The map is insertion-ordered, so the eldest entry is the first one inserted, and a get does
    // not refresh it. For example, with size 2, a third put removes the first key.
    return mCacheSize != -1 && size() > mCacheSize;
  }
       


}
