// Stand-in for a host repository item, held in memory by a MemoryRepository.
package atg.repository;

import java.util.HashMap;
import java.util.Map;

/**
 * An item of a MemoryRepository with settable property values.
 */
public class MemoryRepositoryItem implements RepositoryItem {

  private final MemoryRepository mRepository;

  private final String mRepositoryId;

  private final Map<String, Object> mProperties = new HashMap<String, Object>();

  MemoryRepositoryItem(MemoryRepository pRepository, String pRepositoryId) {
    mRepository = pRepository;
    mRepositoryId = pRepositoryId;
  }

  @Override
  public String getRepositoryId() {
    return mRepositoryId;
  }

  @Override
  public synchronized Object getPropertyValue(String pName) {
    return mProperties.get(pName);
  }

  /**
   * Sets the value of the property; another item as a value makes a reference to it.
   */
  public synchronized void setPropertyValue(String pName, Object pValue) {
    mProperties.put(pName, pValue);
  }

  @Override
  public Repository getRepository() {
    return mRepository;
  }
}
