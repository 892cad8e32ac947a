package atg.search.client;

import atg.nucleus.GenericService;

/**
 * Class used to supply configuration for search client information.
 *
 */
public class SearchClientConfiguration
  extends GenericService {
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/client/SearchClientConfiguration.java#2 $$Change: 651448 $";

  /**
   * No validation or default is applied, so this stays null until configured.
   */
  private String mSearchEnvironmentName;
  /**
   * This holds a single partition name, whereas requests and sessions carry lists of partition
   * names.
   */
  private String mLogicalPartitionName;
  /**
   * Constructor for creation of a SearchClientConfiguration.
   */
  public SearchClientConfiguration() {
  } // SearchClientConfiguration()

  /**
   * Retrieves the currently configured search environment name.
   * 
   * @return Returns the SearchEnvironmentName.
   */
  public String getSearchEnvironmentName() {
    return mSearchEnvironmentName;
  }

  /**
   * Sets the search environment name to be used when searching.
   * 
   * @param pSearchEnvironmentName The SearchEnvironmentName to set.
   */
  public void setSearchEnvironmentName(String pSearchEnvironmentName) {
    mSearchEnvironmentName = pSearchEnvironmentName;
  }

  /**
   *	@return the configured logical partition name
   */
  public String getLogicalPartitionName() {
    return mLogicalPartitionName;
  }

  /**
   *
   * @param pLogicalPartitionName the logical partition name to set
   */
  public void setLogicalPartitionName(String pLogicalPartitionName) {
    mLogicalPartitionName = pLogicalPartitionName;
  }
} // end of class SearchClientConfiguration
