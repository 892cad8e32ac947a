// Stand-in for the host repository's item.
package atg.repository;

/**
 * An item with an id and named property values.
 */
public interface RepositoryItem {

  /** @return the item's id, unique within its item descriptor */
  String getRepositoryId();

  /** @return the value of the property, or null */
  Object getPropertyValue(String pName);

  /** @return the repository holding the item */
  Repository getRepository();
}
