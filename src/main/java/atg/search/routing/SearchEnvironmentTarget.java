package atg.search.routing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A search environment the search routing server offers, with the names of its logical
 * partitions.
 */
public class SearchEnvironmentTarget implements Serializable {

  private String mEnvironmentName;
  private List mLogicalPartitionNameList;

  /**
   * Constructor.
   * @param pEnvironmentName the environment's name
   * @param pLogicalPartitionNames the names of its logical partitions
   */
  public SearchEnvironmentTarget(String pEnvironmentName, Collection pLogicalPartitionNames) {
    mEnvironmentName = pEnvironmentName;
    mLogicalPartitionNameList = new ArrayList(pLogicalPartitionNames);
  }

  /**
   * Gets the environment's name.
   * @return the name
   */
  public String getEnvironmentName() {
    return mEnvironmentName;
  }

  /**
   * Gets the names of the environment's logical partitions.
   * @return the names
   */
  public Collection getLogicalPartitionNameList() {
    return mLogicalPartitionNameList;
  }

  public String toString() {
    return mEnvironmentName + mLogicalPartitionNameList;
  }
}
