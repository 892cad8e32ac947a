/*
 * Carries one view-content event: the document request, its response, and repository identifiers
 * for the viewed item, on top of the shared fields of BaseSearchMessage. The three-argument
 * constructor copies the search environment id from the target names and passes the request to the
 * inherited site-information setter. setQuery repeats that call, so site data follows whichever
 * request was set last. isRepositoryItemFlag tells repository items from crawled web items by
 * checking whether all three repository strings are filled in.
 */
package atg.search.events;

import atg.core.util.StringUtils;
import atg.search.routing.SearchTargetNames;
import atg.search.routing.command.search.ViewDocumentRequest;

//-------------------------------------------------
// Defines the messages produced by the NG instrumentation engine
// that track the VIEW_CONTENT request and responses.
//-------------------------------------------------
public class ViewContentMessage extends BaseSearchMessage {
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/events/ViewContentMessage.java#2 $$Change: 651448 $";

	//-------------------------------------
	// Convenience variables (since we might not be sure this has a Request value available)

	private String mQueryId;

	//-------------------------------------
	// Requests and Responses

	private ViewDocumentRequest mQuery;
	private ViewDocumentRequest.Response mResult;


	//-------------------------------------
	/**
	 * Constructor for ViewContentMessage.
	 */
	public ViewContentMessage() {
		super();
	}

	/**
	 * pTargets must not be null, because its environment id is read here. mQuery is assigned
	 * before setSiteInformation runs, so the inherited setter sees the same request that getQuery
	 * later returns.
	 */
	public ViewContentMessage(ViewDocumentRequest pRequest, SearchTargetNames pTargets, ViewDocumentRequest.Response pResult) {
		super();
		mQuery = pRequest;
		mResult = pResult;
		setSearchEnvironmentId(pTargets.getSearchEnvironmentId());
		setSiteInformation(mQuery);
	}

	//-------------------------------------
	/**
	 * toString method
	 */
	public String toString() {
		StringBuilder buf = new StringBuilder(super.toString());
		// Without a request, only the inherited description is returned, because the environment
		// name and the associated request identifier can come only from the request.
		if (getQuery() != null) {
			buf.append(", Environment Name: ").append(getQuery().getSearchEnvironmentName()).append(", ");
			buf.append("Associated Request Identifier: ").append(getQuery().getAssociatedRequestIdentifier()).append(", ");
		}
		return buf.toString();
	}

	public String getQueryId(){ return mQueryId; }

	public void setQueryId(String pQueryId){
		mQueryId = pQueryId;
	}

	public ViewDocumentRequest.Response getResult() {
		return mResult;
	}

	public void setResult(ViewDocumentRequest.Response pResult) {
		mResult = pResult;
	}


	private String mItemDescName;

	private String mRepositoryPath;

	private String mRepositoryId;
	
	public String getItemDescName() {
		return mItemDescName;
	}

	public void setItemDescName(String pItemDescName) {
		this.mItemDescName = pItemDescName;
	}

	public String getRepositoryPath() {
		return mRepositoryPath;
	}

	public void setRepositoryPath(String pRepositoryPath) {
		this.mRepositoryPath = pRepositoryPath;
	}

	public String getRepositoryId() {
		return mRepositoryId;
	}

	public void setRepositoryId(String pRepositoryId) {
		this.mRepositoryId = pRepositoryId;
	}
	
	/**
	 * Returns true only when the repository id, the repository path and the item descriptor name
	 * are all non-empty. If any one is null or empty, for example an id and a path with no
	 * descriptor name, the item counts as a crawled web item and false is returned.
	 */
	public Boolean isRepositoryItemFlag() {
		if (!StringUtils.isEmpty(getRepositoryId())
				&& !StringUtils.isEmpty(getRepositoryPath())
				&& !StringUtils.isEmpty(getItemDescName())) {
			return true; // implies ItemIn Repository
		}
		return false;// web CrawlItem
	}
	
	
	public ViewDocumentRequest getQuery() {
		return mQuery;
	}

	public void setQuery(ViewDocumentRequest pQuery) {
		mQuery = pQuery;
		// Matches the constructor, so site information is refreshed whenever the request is
		// replaced.
		setSiteInformation(mQuery);
	}

	/**
	 * Alias for getQuery, so both names expose the same stored request.
	 */
	public ViewDocumentRequest getRequest() {
		return getQuery();
	}

	public String getReturn() {
		if (getRequest() == null) return "";
		return "";
	}

	public String getDocContextId() {
		return "";
	}

	public String getInput() {
		return "";
	}

	public String getUrl() {
		return "";
	}

	public String getProperty() { return ""; }
	
	public String getValue() { return ""; }


}
