// Stand-in for the host repository's query.
package atg.repository;

/**
 * A condition on an item, built by a QueryBuilder.
 */
public interface Query {

  /** @return whether the item meets the condition */
  boolean matches(RepositoryItem pItem);
}
