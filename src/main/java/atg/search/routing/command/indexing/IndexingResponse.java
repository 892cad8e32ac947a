package atg.search.routing.command.indexing;

import atg.search.routing.command.SearchEngineCommandResponse;
import atg.search.routing.command.SearchEngineResponse;

/**
 * Represents responses related to updating indexing state on the Content Routing Box or cluster
 * 
 */

public abstract class IndexingResponse extends SearchEngineCommandResponse {

    /**
     * These stay false and 0.0 until set.
     */
    boolean mDeletedExisting;
    double mDeletedTimeMs;

    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/IndexingResponse.java#2 $" + "$Change: 651448 $";

    /**
     * Creates a new, empty {@link IndexingResponse}.
     */
    protected IndexingResponse() {
    }

    /**
     * Create a new {@link IndexingResponse} for the given raw response from FAS.
     * 
     * @param response the response
     */
    protected IndexingResponse(SearchEngineResponse response) {
        super(response);
    }

    /**
     * Return the raw XML from the corresponding {@link SearchEngineResponse}.
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Returns the decoded raw XML, or "" when there is no underlying response.
        return (getSearchEngineResponse() != null) ? getSearchEngineResponse().getXmlResponseDecoded() : "";
    }

    public boolean isDeletedExisting () {
        return mDeletedExisting;
    }

    public void setDeletedExisting (boolean pDeletedExisting) {
        mDeletedExisting = pDeletedExisting;
    }

    public double getDeletedTimeMs () {
        return mDeletedTimeMs;
    }

    public void setDeletedTimeMs (double pDeletedTimeMs) {
        mDeletedTimeMs = pDeletedTimeMs;
    }
}
