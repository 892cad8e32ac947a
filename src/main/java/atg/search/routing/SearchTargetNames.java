package atg.search.routing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * A class that allows an instance of a SearchRepository to be targeted by name
 * rather than by id.  This allows the SearchRepository ids to remain hidden
 * from client applications.
 */
public class SearchTargetNames implements Serializable {
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/SearchTargetNames.java#2 $$Change: 651448 $";

  /**
   * Constructor for SearchTargetNames.
   */
  public SearchTargetNames ()
  {
    // no args
  } // end of constructor


  /**
   * the SearchEnvironment name associated with a SearchRepository.
   */
  String mSearchEnvironmentName = null;
  /**
   * The get method for the SearchEnvironment name associated with a SearchRepository.
   */
  public String getSearchEnvironmentName() { return mSearchEnvironmentName; }
  /**
   * The set method for the SearchEnvironment name associated with a SearchRepository.
   */
  public void setSearchEnvironmentName(String pSearchEnvironmentName) { 
    mSearchEnvironmentName = pSearchEnvironmentName;
  } 


  /**
   * the SearchEnvironment id associated with a SearchRepository.
   */
  String mSearchEnvironmentId = null;
  /**
   * The get method for the SearchEnvironment id associated with a SearchRepository.
   */
  public String getSearchEnvironmentId() { 
    return mSearchEnvironmentId; 
  }
  /**
   * The set method for the SearchEnvironment id associated with a SearchRepository.
   */
  void setSearchEnvironmentId(String pSearchEnvironmentId) {
    // The setter is package-private while the getter is public, so only code in this package fills
    // in the id. Clients supply the environment name instead.
    mSearchEnvironmentId = pSearchEnvironmentId;
  } 


  /**
   * One of the names for a Logical Partition associated with a SearchRepository.
   */
  List mLogicalPartitionNames = new ArrayList();
  /**
   * One of the names for a Logical Partition associated with a SearchRepository.
   */
  public List getLogicalPartitionNames() { return mLogicalPartitionNames;} 
  /**
   * One of the names for a Logical Partition associated with a SearchRepository.
   */
  public void setLogicalPartitionNames(List pLogicalPartitionNames) { 
    // The list is kept by reference, not copied, so later changes by the caller show up here and
    // in getCacheKeyValue. A null list is accepted and appears as "null" in the cache key.
    mLogicalPartitionNames = pLogicalPartitionNames; 
  } 


  /**
   * The names for a Logical Partitions to be excluded when determing which SearchRepository.
   */
  List mExcludeLogicalPartitionNames = new ArrayList();
  /**
   * The names for a Logical Partitions to be excluded when determing which SearchRepository.
   */
  public List getExcludeLogicalPartitionNames() { return mExcludeLogicalPartitionNames;} 
  /**
   * The names for a Logical Partitions to be excluded when determing which SearchRepository.
   */
  public void setExcludeLogicalPartitionNames(List pExcludeLogicalPartitionNames) { 
    mExcludeLogicalPartitionNames = pExcludeLogicalPartitionNames; 
  } 


  /**
   * One of the ids for a Logical Partition associated with a SearchRepository.
   */
  List mLogicalPartitionIds = new ArrayList();
  /**
   * One of the ids for a Logical Partition associated with a SearchRepository.
   */
  List getLogicalPartitionIds() { return mLogicalPartitionIds;} 
  /**
   * One of the ids for a Logical Partition associated with a SearchRepository.
   */
  void setLogicalPartitionIds(List pLogicalPartitionIds) { 
    // Package-private like the environment id: the id lists are filled in within this package,
    // while clients supply partition names.
    mLogicalPartitionIds = pLogicalPartitionIds; 
  } 


  /**
   * The ids for a Logical Partitions to be excluded when determing which SearchRepository.
   */
  List mExcludeLogicalPartitionIds = new ArrayList();
  /**
   * The ids for a Logical Partitions to be excluded when determing which SearchRepository.
   */
  List getExcludeLogicalPartitionIds() { return mExcludeLogicalPartitionIds; } 
  /**
   * The ids for a Logical Partitions to be excluded when determing which SearchRepository.
   */
  void setExcludeLogicalPartitionIds(List pExcludeLogicalPartitionIds) { 
    mExcludeLogicalPartitionIds = pExcludeLogicalPartitionIds; 
  } 


  /**
   * an id associated with a PhysicalPartition associated with a SearchRepository.
   */
  String mPhysicalPartitionId = null;
  /**
   * The get method for an id associated with a PhysicalPartition associated with a SearchRepository.
   */
  public String getPhysicalPartitionId() { return mPhysicalPartitionId; } 
  /**
   * The set method for an id associated with a PhysicalPartition associated with a SearchRepository.
   */
  public void setPhysicalPartitionId(String pPhysicalPartitionId) { 
    mPhysicalPartitionId = pPhysicalPartitionId; 
  } 


  /**
   * an arbitrary request identifier associated with a SearchRepository.
   */
  private String mRequestIdentifier;

  /**
   * an arbitrary request identifier associated with a SearchRepository.
   */
  String mAssociatedRequestIdentifier = null;
  /**
   * an arbitrary request identifier associated with a SearchRepository.
   */
  public String getAssociatedRequestIdentifier() { return mAssociatedRequestIdentifier; } 
  /**
   * an arbitrary request identifier associated with a SearchRepository.
   */
  public void setAssociatedRequestIdentifier(String pAssociatedRequestIdentifier) { 
    mAssociatedRequestIdentifier = pAssociatedRequestIdentifier; 
  } 


  /**
   * A Site Id associated with the search target.
   */
  String mSiteId = null;
  /**
   * A Site Id associated with the search target.
   */
  public String getSiteId() { return mSiteId; } 
  /**
   * A Site Id associated with the search target.
   */
  public void setSiteId(String pSiteId) { 
    mSiteId = pSiteId; 
  } 


  /**
   * an arbitrary request identifier associated with a SearchRepository.
   */
  public void setRequestIdentifier(String pRequestIdentifier) {
    // This is a separate field from mAssociatedRequestIdentifier; setting one leaves the other
    // unchanged.
    mRequestIdentifier = pRequestIdentifier;
  }
  /**
   * an arbitrary request identifier associated with a SearchRepository.
   */
  public String getRequestIdentifier() { return mRequestIdentifier; }


  /**
   * Whether a single randomly chosen physical partition should be used.
   */
  boolean mUseOneRandomPhysicalPartition = false;
  /**
   * Whether a single randomly chosen physical partition should be used.
   */
  boolean isUseOneRandomPhysicalPartition() { return mUseOneRandomPhysicalPartition;} 
  /**
   * Whether a single randomly chosen physical partition should be used.
   */
  void setUseOneRandomPhysicalPartition(boolean pUseOneRandomPhysicalPartition) { 
    mUseOneRandomPhysicalPartition = pUseOneRandomPhysicalPartition; 
  } 

  /**
   * <p>
   * a String representing a value associated with an instance of searchRepository.
   *
   * @return a String representing a value associated with an instance of searchRepository.
   */
  public String getCacheKeyValue() {
     // Builds the key from the environment name, the environment id and the four partition lists,
     // in that order, separated by colons. Site id, physical partition id, the request identifiers
     // and the random-partition flag do not affect the key, so targets that differ only in those
     // share a key.
     StringBuilder sb = new StringBuilder();
     // A null name or id leaves its segment empty, but the colon after it is still written, so
     // every key has the same number of segments.
     if (getSearchEnvironmentName() != null) {
       sb.append(getSearchEnvironmentName());
     }
     sb.append(":");
     if (getSearchEnvironmentId() != null) {
       sb.append(getSearchEnvironmentId());
     }
     sb.append(":");
     // Lists are appended through their toString, e.g. [p1, p2], and a null list appends "null".
     // Example: name "main", id null, names [p1] and the other lists empty give
     // "main::[p1]:[]:[]:[]". Element order counts, so the same names in another order make a
     // different key.
     sb.append(getLogicalPartitionNames());
     sb.append(":");
     sb.append(getLogicalPartitionIds());
     sb.append(":");
     sb.append(getExcludeLogicalPartitionNames());
     sb.append(":");
     sb.append(getExcludeLogicalPartitionIds());
     return sb.toString();
  }


}
// end of class
