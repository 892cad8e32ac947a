// Stand-in for the host repository's view over the items of one item descriptor.
package atg.repository;

/**
 * Runs queries over the items of one item descriptor.
 */
public interface RepositoryView {

  /** @return the builder of queries for this view */
  QueryBuilder getQueryBuilder();

  /**
   * @return the items the query matches, or null when it matches none
   */
  RepositoryItem[] executeQuery(Query pQuery) throws RepositoryException;
}
