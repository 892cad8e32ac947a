package atg.search.cache.droplet;

import atg.nucleus.naming.ParameterName;
import atg.search.cache.SearchQueryCache;
import atg.search.routing.command.search.Document;
import atg.search.routing.command.search.Result;
import atg.search.routing.command.search.SearchResponse;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 *  This droplet can be used as part of the search-driven product catalog feedback loop to associate a unique ID with a matching document or 
 *  a matching document fragment.  The unique ID, (click through id) , is generated so that it can be put in the link for an object and will 
 *  be passed back on the context of a click.  This provides the mechanism for a single click on one document returned by a search request to 
 *  be associated with the search that produced the result. 
 * 
 * 
 *  The droplets allows for parameterized input params.
 *  <DL>
 *   <DT>searchResultParameter</DT>
 *   <DD>the name of the parameter containing the document for wich the click-through id is to be generated.
 *    If the parameter is not available, output parameter will be serviced. If the parameter value is null,
 *    output parameter will be serviced. This parameter is optional, if not specified, value defaults to
 *    "result".</DD>
 *    <DT>searchClickIdParameter</DT>
 *    <DD>the name of the parameter that will be set.This parameter is optional, if not specified, the value defaults
 *    to "searchClickId".</DD>
 *    <DT>searchQueryCachePath</DT>
 *    <DD>nucleus path to the search query cache component. This parameter is required.</DD>
 *    <DT>searchClickIdDelimiter</DT>
 *    <DD>delimiter between Search Engine's request-chain-token and generated Document ID.  This parameter is optional, if not 
 *    specified, the value defaults to ",".</DD>
 *   </DL>
 */
public class GetClickThroughId extends DynamoServlet {
	/**
	 * Class version string
	 */

	public static String CLASS_VERSION = 
			"$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/cache/droplet/GetClickThroughId.java#2 $$Change: 651448 $";

	// default searchResultParameterName
	public static final String DEFAULT_SEARCH_RESULT_PARAM_NAME = "result";
	// default output parameter name
	public static final String DEFAULT_SEARCH_CLICK_ID_PARAM_NAME = "searchClickId";
	// output parameter
	public static final ParameterName OUTPUT = ParameterName.getParameterName("output");

	/**
	 * Holds value of property "searchResultParameterName" as ParameterName.
	 */
	ParameterName mSearchResultParameterName = ParameterName.getParameterName(DEFAULT_SEARCH_RESULT_PARAM_NAME);

	/**
	 * Holds value of property "searchResultParameterName".
	 */
	String mSearchResultParameter = DEFAULT_SEARCH_RESULT_PARAM_NAME;

	/**
	 * @param pSearchResultParameter
	 *          the name of the parameter to set
	 */
	public void setSearchResultParameter(String pSearchResultParameter) {
		// The string and the ParameterName are kept in step. The string appears only in log
		// messages, while the ParameterName drives the lookup in service.
		mSearchResultParameter = pSearchResultParameter;
		if (pSearchResultParameter != null) {
			mSearchResultParameterName = ParameterName.getParameterName(pSearchResultParameter);
		} else {
			// A null name leaves no ParameterName, so service then looks up the result with a null
			// name.
			mSearchResultParameterName = null;
		}
	}

	public String getSearchResultParameter() {
		return mSearchResultParameter;
	}

	/**
	 * Holds value of property "searchClickIdParameter".
	 */
	String mSearchClickIdParameter = DEFAULT_SEARCH_CLICK_ID_PARAM_NAME;

	/**
	 *  @param pSearchClickIdParameter
	 *          the name of the parameter to set
	 */
	public void setSearchClickIdParameter(String pSearchClickIdParameter) {
		// This is a plain string handed to setParameter, so unlike the result parameter no
		// ParameterName is kept for it.
		mSearchClickIdParameter = pSearchClickIdParameter;
	}

	/**
	 * @return String the name of the parameter
	 */
	public String getSearchClickIdParameter() {
		return mSearchClickIdParameter;
	}

	/**
	 * Holds value of property "searchQueryCachePath".
	 */
	String mSearchQueryCachePath;


	public String getSearchQueryCachePath() {
		return mSearchQueryCachePath;
	}

	/**
	 * @param pSearchQueryCachePath
	 *          nucleus path to search query cache component.
	 */
	public void setSearchQueryCachePath(String pSearchQueryCachePath) {
		mSearchQueryCachePath = pSearchQueryCachePath;
	}

	/**
	 * Holds value of property "searchClickIdDelimiter".
	 */
	String mSearchClickIdDelimiter = ",";

	/**
	 * Delimiter between Search Engine's request-chain-token and generated Document id.
	 * <br>Default: ","
	 */
	public String getSearchClickIdDelimiter() {
		return mSearchClickIdDelimiter;
	}

	public void setSearchClickIdDelimiter(String pSearchClickIdDelimiter) {
		// This goes between the request chain token and the cache's document id. A delimiter that
		// can also occur inside the token makes the click-through id impossible to split back
		// apart reliably.
		mSearchClickIdDelimiter = pSearchClickIdDelimiter;
	}

	/**
	 * Retrieve document from result object, put it into the search query cache
	 * under the request chain token and construct the click-through id from the
	 * request chain token and the generated document id. Provide this string back
	 * to caller via the searchClickId drop parameter if the document was stored
	 * into the cache.
	 * 
	 * @param pRequest -
	 *          Dynamo Server request
	 * @param pResponse -
	 *          Dynamo Server response
	 * 
	 * @exception ServletException
	 * @exception IOException
	 */
	public void service(DynamoHttpServletRequest pRequest,
			DynamoHttpServletResponse pResponse) throws ServletException,
			IOException {
		// Get result object property passed as parameter
		Result result = (Result) pRequest.getObjectParameter(mSearchResultParameterName);
		// Do nothing if result object is not available
		if (result != null) {
			// Both are needed: the response supplies the token and the document is what gets
			// cached. If either is null the output is rendered without a click id.
			SearchResponse response = result.getParentResponse();
			Document document = result.getDocument();
			// Do nothing if response or document object are not available
			if ((response != null) && (document != null)) {
				String requestChainToken = response.getRequestChainToken();
				// Do nothing if request chain token is not available
				if (requestChainToken != null) {
					// The token comes first, then the delimiter and document id. For example,
					// token "abc" and id "7" give "abc,7" with the default delimiter.
					StringBuilder searchClickId = new StringBuilder(requestChainToken);
					// Find search query cache
					SearchQueryCache queryCache = (SearchQueryCache) pRequest.resolveName(getSearchQueryCachePath(), true);
					if (queryCache == null) {
						if (isLoggingError()) {
							logError("Component " + getSearchQueryCachePath() + " can not be resolved.");
						}
					} else {
						// Put document into cache
						String docId = queryCache.putDocument(requestChainToken, document);
						// A null id means the cache did not store the document, so no
						// click-through id is published. Pages must cope with the parameter being
						// absent.
						if (docId != null) {
							// Add generated document id to search-click-id
							searchClickId.append(getSearchClickIdDelimiter()).append(docId);
							// Set new value of output parameter
							pRequest.setParameter(mSearchClickIdParameter, searchClickId.toString());
						} else {
							if (isLoggingDebug()) {
								logDebug("Document was not put into query cache. " 
										+ mSearchClickIdParameter + " parameter will not be set.");
							}
						}
					}

				} else {
					if (isLoggingDebug()) {
						logDebug("Result's requestChainToken property is set to null. " 
								+ mSearchClickIdParameter + " parameter will not be set.");
					}

				}
			} else {
				// Each missing object is logged on its own because either or both may be null.
				if (isLoggingDebug()) {
					if (response == null) {
						logDebug("Result does not reference search response."
								+ mSearchClickIdParameter + " parameter will not be set.");
					}
					if (document == null) {
						logDebug("Result does not reference document." 
								+ mSearchClickIdParameter + " parameter will not be set.");
					}
				}
			}
		} else {
			if (isLoggingDebug()) {
				logDebug("Parameter " + mSearchResultParameter + " is not available.");
			}
		}
		// The output is rendered on every path, including every early exit, whether or not the
		// click id was set.
		pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
	}

}
