// Stand-in for the host repository's query expression.
package atg.repository;

/**
 * A value in a query: a constant or a property of the item tested.
 */
public interface QueryExpression {

  /** @return the expression's value for the item */
  Object getValue(RepositoryItem pItem);
}
