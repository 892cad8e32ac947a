// Stand-in for the host collection filter's checked exception.
package atg.service.collections.filter;

/**
 * A failure to filter a collection.
 */
public class FilterException extends Exception {

  private static final long serialVersionUID = 1L;
}
