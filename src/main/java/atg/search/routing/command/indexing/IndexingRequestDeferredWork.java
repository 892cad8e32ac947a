package atg.search.routing.command.indexing;

import atg.search.routing.DeferredWork;
import atg.search.routing.command.IncompleteCommandException;

/**
 * IndexingRequestDeferredWork is a class which is used to wrap a DeferredWork object as a
 * IndexingRequest, in order to send to CAS
 * 
 */

public class IndexingRequestDeferredWork extends IndexingRequest {

    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/IndexingRequestDeferredWork.java#2 $" + "$Change: 651448 $";

    private DeferredWork mDeferredWork;

    /**
     * Constructor, takes a DeferredWork object which is to be launched to CAS as an
     * IndexingRequest.
     * 
     * @param work
     */
    public IndexingRequestDeferredWork(DeferredWork work) {
        // Every override below reads from this wrapped work, so it must not be null.
        mDeferredWork = work;
    }

    /*
     * (non-Javadoc)
     * @see atg.search.routing.command.SearchEngineRequest#getLongHash()
     */
    @Override
    public long getLongHash() {
        // The hash comes from the wrapped work. The base class rule of hashing the last 64
        // characters is bypassed.
        return mDeferredWork.getHash();
    }

    /*
     * (non-Javadoc)
     * @see atg.search.routing.command.indexing.IndexingRequest#getIndexingLayer()
     */
    @Override
    public IndexingLayer getIndexingLayer() {
        // Only CONTENT work goes to the physical layer. PRE, POST, UTIL and NONE work goes to the
        // logical layer.
        return (getIndexingType() == IndexingType.CONTENT) ? IndexingLayer.PHYSICAL : IndexingLayer.LOGICAL;
    }

    /*
     * (non-Javadoc)
     * @see atg.search.routing.command.indexing.IndexingRequest#getIndexingType()
     */
    @Override
    public IndexingType getIndexingType() {
        return mDeferredWork.getIndexingType();
    }

    /*
     * (non-Javadoc)
     * @see atg.search.routing.command.SearchEngineRequest#getRequestEnum()
     */
    @Override
    public RequestTagType getRequestEnum() {
        // The numeric request code of the work is mapped back to its tag.
        return RequestTagType.lookupTag(mDeferredWork.getRequestCode());
    }

    /*
     * (non-Javadoc)
     * @see atg.search.routing.command.indexing.IndexingRequest#getContentBytes()
     */
    @Override
    public long getContentBytes() {
        return mDeferredWork.getContentBytes();
    }

    /*
     * (non-Javadoc)
     * @see atg.search.routing.command.SearchEngineRequest#toXML()
     */
    @Override
    public String toXML() throws IncompleteCommandException {
        // This returns the XML needed to do the deferred work command
        return mDeferredWork.getCommand();
    }

    /*
     * (non-Javadoc)
     * @see atg.search.routing.command.indexing.IndexingRequest#getItemDescription()
     */
    @Override
    public String getItemDescription() {
        return mDeferredWork.getItemDescription();
    }

    /**
     * The key always comes from the wrapped work, so the inherited setter has no effect on what is
     * returned here.
     */
    @Override
    public String getSubscriptionKey() {
        return mDeferredWork.getSubscriptionKey();
    }
}
