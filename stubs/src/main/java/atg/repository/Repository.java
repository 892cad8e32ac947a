// Stand-in for the host's repository of items, grouped by item descriptor.
package atg.repository;

/**
 * Items grouped by item descriptor name, found by id or through views.
 */
public interface Repository {

  /** @return the name of the repository */
  String getRepositoryName();

  /**
   * @return the view over the items of the item descriptor
   * @throws RepositoryException when the repository has no such item descriptor
   */
  RepositoryView getView(String pItemDescriptorName) throws RepositoryException;

  /**
   * @return the item of the item descriptor with the id, or null
   * @throws RepositoryException when the repository has no such item descriptor
   */
  RepositoryItem getItem(String pId, String pItemDescriptorName) throws RepositoryException;
}
