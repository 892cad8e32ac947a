package atg.search.routing.command.deploy;

import atg.search.routing.command.SearchEngineRequestImpl;

/**
 * Root class for all search engine requests that have the deploy namespace.
 */
public abstract class SearchEngineDeployRequest extends SearchEngineRequestImpl {

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/deploy/SearchEngineDeployRequest.java#2 $$Change: 651448 $";

}
