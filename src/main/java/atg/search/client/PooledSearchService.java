package atg.search.client;

import atg.search.routing.rmi.SearchService;

import java.util.HashMap;
import java.util.Map;

/**
 * The object used as the resource to be pooled by the resource pool manager.
 * It holds SearchService instances keyed by their connection path.
 * @see RMIRoutingSearchService
 * @see SearchClientException
 */

public class PooledSearchService
{
  //-------------------------------------
  /** Class version string **/
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/client/PooledSearchService.java#2 $$Change: 651448 $";

  //-------------------------------------
  /** 
   * This is a Map which will be keyed by path, and the values will be SearchServices
   */
  private Map mServices = new HashMap();

  //-------------------------------------
  public void putService(String pPath, SearchService pService)
  {
    // One pooled resource holds a remote stub per connection path. Putting the same path again
    // replaces the earlier stub.
    mServices.put(pPath, pService);
  }

  //-------------------------------------
  public void removeService(String pPath)
  {
    // After removal, the next connect for this path does a fresh registry lookup.
    mServices.remove(pPath);
  }

  //-------------------------------------
  public SearchService getService(String pPath)
  {
    return (SearchService) mServices.get(pPath);
  }
}
