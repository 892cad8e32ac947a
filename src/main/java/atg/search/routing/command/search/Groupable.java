package atg.search.routing.command.search;

/**
 * A member of an answer group: a query result or a categorized document. The answer group classes
 * cast it to their own kind.
 */
public interface Groupable {
}
