package atg.search.routing.command.indexing;

/**
 * IndexingRequestFragment is an abstract baseclass for a class of indexing request that does
 * 'indexing-related but non-document-specific' work - things that configure or fine-tune indexing
 * but don't actually add/modify a document in the index.
 * 
 */

public abstract class IndexingRequestFragment extends IndexingRequest {

  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/IndexingRequestFragment.java#2 $" + "$Change: 651448 $";

    /*
     * (non-Javadoc)
     * @see atg.search.routing.command.indexing.IndexingRequest#getIndexingType()
     */
    public IndexingType getIndexingType() {
        // Fragments tune indexing without touching a document, so they always report NONE.
        return IndexingType.NONE;
    }
}
