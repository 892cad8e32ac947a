package atg.search.routing.command.deploy;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.RoutingCommandException;
import atg.search.routing.command.SearchEngineCommandResponse;
import atg.search.routing.command.SearchEngineRequestImpl;
import atg.search.routing.command.SearchEngineResponse;

/**
 * Backup a single physical partition.
 */
public class BackupPhysicalPartition extends SearchEngineRequestImpl {

  /**
   * Class version string
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/deploy/BackupPhysicalPartition.java#2 $$Change: 651448 $";

  /**
   * Share path.
   */
  private String mDeploymentShare;

  /**
   * Index file extension.
   */
  private String mIndexExtension = ".idx";

  /**
   * Storage file extension.
   */
  private String mStorageExtension = ".stg";

  /**
   * Search project id for target partition.
   */
  private String mSearchProjectId;

  /**
   * Search project name for target partition.
   */
  private String mSearchProjectName;
  
  /**
   * The name of the logical partition housing the target physical partition.
   */
  private String mLogicalPartitionName;

  /**
   * The id of the target physical partition.
   */
  private String mPhysicalPartitionId;

  /**
   * Name of the index file of the backup.
   */
  private String mPhysicalPartitionIndexFileName;

  /**
   * Name of the storage file of the backup.
   */
  private String mPhysicalPartitionStorageFileName;

  /**
   * {@code "<datadirectory>"} tag.
   */
  private final static String DATADIRECTORY = "datadirectory";

  /**
   * The request tag sent to the engine is "BackupIdeaMap", not the class name. Anything that
   * matches on the tag has to use this value.
   */
  private final static String COMMAND_NAME = "BackupIdeaMap";

  /**
   * @return the index file extension
   */
  public String getIndexExtension() {
    return mIndexExtension;
  }

  /**
   * Specifies the extension used on the index half of the partition backup.
   * 
   * @param pIndexExtension the index file extension
   */
  public void setIndexExtension(String pIndexExtension) {
    mIndexExtension = pIndexExtension;
  }

  /**
   * @return the storage file extension
   */
  public String getStorageExtension() {
    return mStorageExtension;
  }

  /**
   * Specifies the extension used on the storage half of the partition backup.
   * 
   * @param pStorageExtension the storage file extension
   */
  public void setStorageExtension(String pStorageExtension) {
    mStorageExtension = pStorageExtension;
  }

  /**
   * Specifies a reference to the location of the actual data directory that the engine can access, relative to the engine process.
   * 
   * @return path to the search engine datadirectory share
   */
  public String getDeploymentShare() {
    return mDeploymentShare;
  }

  /**
   * Sets path to the search engine datadirectory share.
   * 
   * @param pDeployPath path to the search engine datadirectory share
   */
  public void setDeploymentShare(String pDeployPath) {
    mDeploymentShare = pDeployPath;
  }

  /**
   * Returns the common filename prefix to use for the index and storage files.
   * 
   * @return The filename to use for backup or load.
   * @throws IncompleteCommandException If the logicalPartitionName or
   *         physicalPartitionId fields have not been set.
   */
  private String getFileName() throws IncompleteCommandException {
    // The logicalPartitionName and physicalPartitionId must be specified.
    if ((getLogicalPartitionName() == null) || (getLogicalPartitionName().length() == 0)) {
      // The logical partition name and physical partition id are both required, and null or ""
      // fails the same way. The logical name is checked first, so if both are missing the
      // exception names logicalPartitionName.
      throw new IncompleteCommandException(getRequestTag(), "logicalPartitionName");
    }
    if ((getPhysicalPartitionId() == null) || (getPhysicalPartitionId().length() == 0)) {
      throw new IncompleteCommandException(getRequestTag(), "physicalPartitionId");
    }

    StringBuilder fileName = new StringBuilder();
    // Used when no project id is set. A project name given without an id is ignored.
    String projectNamePart = "unattached";
    // Get the projectId and projectName.
    if ((getSearchProjectId() != null) && (getSearchProjectId().length() > 0)) {
      // Once an id is present the name is always prefixed: "UnnamedProject" stands in when no name
      // is given.
      projectNamePart = getSearchProjectId();
      if ((getSearchProjectName() != null) && (getSearchProjectName().length() > 0)) {
        projectNamePart = getSearchProjectName() + "." + projectNamePart;
      } else {
        projectNamePart = "UnnamedProject." + projectNamePart;
      }
    }
    // Example: project id "42", name "Books", logical "main", physical "p1" gives
    // "Books.42.main.p1". With id but no name it gives "UnnamedProject.42.main.p1", and with no id
    // "unattached.main.p1". Characters outside letters, digits, underscore, period and dash are
    // then stripped from the whole string, so "My Books" becomes "MyBooks" while the joining
    // periods stay.
    fileName.append(projectNamePart).append(".").append(getLogicalPartitionName()).append(".").append(getPhysicalPartitionId());
    // Strip out anything other than alphanumerics, dashes, underscores, and periods.
    return fileName.toString().replaceAll("[^\\w\\.\\-]", "");
  }

  /**
   * @return the target index filename.
   */
  private String getPhysicalPartitionIndexFileName() throws IncompleteCommandException {
    if (mPhysicalPartitionIndexFileName == null) {
      // Computed once and cached. Changing the project, partition or extension values after the
      // first call does not change the returned name.
      mPhysicalPartitionIndexFileName = getFileName() + getIndexExtension();
    }
    return mPhysicalPartitionIndexFileName;
  }

  /**
   * @return the target storage filename.
   */
  private String getPhysicalPartitionStorageFileName() throws IncompleteCommandException {
    if (mPhysicalPartitionStorageFileName == null) {
      // Cached in the same way as the index file name. Both names share one prefix and differ only
      // by extension, e.g. "Books.42.main.p1.stg".
      mPhysicalPartitionStorageFileName = getFileName() + getStorageExtension();
    }
    return mPhysicalPartitionStorageFileName;
  }

  /**
   * Returns the target index filename.
   * 
   * @return the (target) name of the file to hold the index
   */
  public String getIdeaMapFilename() throws IncompleteCommandException {
    // The engine calls the index half of the backup the ideamap, so this returns the index file
    // name.
    return getPhysicalPartitionIndexFileName();
  }

  /**
   * Returns the target storage filename.
   * 
   * @return the (target) name of the file to hold the storage
   */
  public String getStorageFilename() throws IncompleteCommandException {
    return getPhysicalPartitionStorageFileName();
  }

  /*
   * (non-Javadoc)
   * 
   * @see atg.search.routing.command.SearchEngineRequest#getRequestTag()
   */
  @Override
  public String getRequestTag() {
    return COMMAND_NAME;
  }

  /*
   * (non-Javadoc)
   * 
   * @see atg.search.routing.command.SearchEngineRequestImpl#getBodyXML(java.lang.StringBuilder)
   */
  @Override
  protected void getBodyXML(StringBuilder pBuf) throws IncompleteCommandException {
    // The body holds the data directory, then the ideamap file, then the storage file. Building it
    // can throw IncompleteCommandException when the share or the partition names are unset.
    appendRequiredElem(pBuf, DATADIRECTORY, getDeploymentShare());
    pBuf.append("<").append("file type='ideamap'>").append(getIdeaMapFilename()).append("</").append("file>");
    pBuf.append("<").append("file type='storage'>").append(getStorageFilename()).append("</").append("file>");
  }

  /**
   * Set search project Id
   * 
   * @param pSearchProjectId search project Id
   */
  public void setSearchProjectId(String pSearchProjectId) {
    mSearchProjectId = pSearchProjectId;
  }

  /**
   * Set search project name
   * 
   * @param pSearchProjectName search project name
   */
  public void setSearchProjectName(String pSearchProjectName) {
    mSearchProjectName = pSearchProjectName;
  }

  /**
   * Set logical partition name
   * 
   * @param pLogicalPartitionName logical partition name
   */
  public void setLogicalPartitionName(String pLogicalPartitionName) {
    mLogicalPartitionName = pLogicalPartitionName;
  }

  /**
   * Set physical partition identifier.
   * 
   * @param pPhysicalPartitionId physical partition identifier
   */
  public void setPhysicalPartitionId(String pPhysicalPartitionId) {
    this.mPhysicalPartitionId = pPhysicalPartitionId;
  }

  /**
   * Get search project id.
   * 
   * @return search project id.
   */
  public String getSearchProjectId() {
    return mSearchProjectId;
  }

  /**
   * Get search project name.
   * 
   * @return search project name.
   */
  public String getSearchProjectName() {
    return mSearchProjectName;
  }

  /**
   * Get logical partition name.
   * 
   * @return logical partition name.
   */
  public String getLogicalPartitionName() {
    return mLogicalPartitionName;
  }

  /**
   * Get physical partition identifier.
   * 
   * @return physical partition identifier.
   */
  public String getPhysicalPartitionId() {
    return mPhysicalPartitionId;
  }  
  
  /**
   * Wraps a {@link SearchEngineResponse} to return elements for fields specific
   * to this {@link BackupPhysicalPartition} command.
   */
  public static class Response extends SearchEngineCommandResponse {
    /**
     * Class version string
     */
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/deploy/BackupPhysicalPartition.java#2 $$Change: 651448 $";

    /**
     * Creates a new BackupPhysicalPartition.Response from a SearchEngineResponse.
     * 
     * @param pResponse The SearchEngineResponse to wrap.
     */
    public Response(SearchEngineResponse pResponse) {
      super(pResponse);
    }

  }

  /*
   * (non-Javadoc)
   * 
   * @see atg.search.routing.command.SearchEngineRequest#processResponse(atg.search.routing.command.SearchEngineResponse)
   */
  @Override
  public SearchEngineCommandResponse processResponse(SearchEngineResponse pResponse) throws RoutingCommandException {
    // The response is only wrapped; this command defines no extra fields to parse from it.
    return new Response(pResponse);
  }
}
