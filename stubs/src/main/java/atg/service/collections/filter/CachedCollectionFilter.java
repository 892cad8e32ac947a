// Stand-in for the host's collection filter that caches its results.
package atg.service.collections.filter;

import atg.nucleus.GenericService;
import atg.repository.RepositoryItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the items of a collection that pass accept, in order. Results are cached under the
 * cache key together with the profile and the items filtered, so a hit never answers for other
 * items.
 */
public abstract class CachedCollectionFilter extends GenericService {

  private final Map<List<Object>, Collection> mCache = new HashMap<List<Object>, Collection>();

  /**
   * @param pKey the cache key; null means no caching
   * @param pProfile the user the items are filtered for, or null
   * @param pUseCache whether a cached result may be returned
   * @param pUpdateCache whether the result is stored in the cache
   * @return the items that pass
   */
  public Collection filterCollection(Collection pItems, String pKey, RepositoryItem pProfile, boolean pUseCache,
                                     boolean pUpdateCache) throws FilterException {
    List<Object> cacheKey = Arrays.<Object>asList(pKey, pProfile, new ArrayList<Object>((Collection<?>) pItems));
    if (pUseCache && pKey != null) {
      synchronized (mCache) {
        Collection cached = mCache.get(cacheKey);
        if (cached != null) {
          return cached;
        }
      }
    }
    List<Object> passed = new ArrayList<Object>();
    for (Object item : pItems) {
      if (accept(item, pProfile)) {
        passed.add(item);
      }
    }
    if (pUpdateCache && pKey != null) {
      synchronized (mCache) {
        mCache.put(cacheKey, passed);
      }
    }
    return passed;
  }

  /**
   * @return whether the item passes the filter for the profile
   */
  protected abstract boolean accept(Object pItem, RepositoryItem pProfile) throws FilterException;
}
