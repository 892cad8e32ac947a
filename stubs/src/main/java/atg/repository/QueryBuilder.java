// Stand-in for the host repository's query builder.
package atg.repository;

/**
 * Builds queries and the expressions they compare.
 */
public interface QueryBuilder {

  /** The comparison operator for equal values. */
  int EQUALS = 0;

  /** @return an expression with a fixed value, such as a String or a Collection */
  QueryExpression createConstantQueryExpression(Object pValue) throws RepositoryException;

  /** @return an expression with the value of the named property of the item tested */
  QueryExpression createPropertyQueryExpression(String pPropertyName) throws RepositoryException;

  /**
   * @return a query matching when the two expressions share a value; a Collection counts as its
   *         elements and an item as its id
   */
  Query createIncludesQuery(QueryExpression pCollection, QueryExpression pValue) throws RepositoryException;

  /** @return a query matching when every one of the queries matches */
  Query createAndQuery(Query[] pQueries) throws RepositoryException;

  /**
   * @param pOperator the operator; only EQUALS is supported
   * @return a query comparing the two values, an item counting as its id
   */
  Query createComparisonQuery(QueryExpression pLeft, QueryExpression pRight, int pOperator)
    throws RepositoryException;

  /** @return a query matching every item */
  Query createUnconstrainedQuery() throws RepositoryException;
}
