package atg.search.routing.command;

/**
 * A piece of a search request that is written into the request's XML, such as one statement of a
 * structured query.
 */
public abstract class SearchRequestFragment extends SearchXMLObject {
}
