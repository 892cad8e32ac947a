package atg.search.formhandlers;

import atg.core.net.URLUtils;
import atg.core.util.StringUtils;
import atg.droplet.DropletException;
import atg.droplet.GenericFormHandler;
import atg.nucleus.Nucleus;
import atg.repository.RepositoryItem;
import atg.repository.search.testing.SearchAssetTools;
import atg.search.client.SearchClient;
import atg.search.client.SearchClientException;
import atg.search.client.SearchSession;
import atg.search.routing.SearchEnvironmentTarget;
import atg.search.routing.command.search.ResponseFormat;
import atg.search.routing.command.search.SearchRequest;
import atg.search.routing.command.search.SearchResponse;
import atg.search.routing.utils.FileUtils;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.ServletUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;

/**
 * This is the abstract base class for all generic Search form handlers. It provides the
 * following basic functionality:
 * <ul>
 * <li>get/setSearchContext -- The SearchContext instance for the SearchClient.
 * <li>get/setSearchRequest -- The current SearchRequest instance.
 * <li>get/setSearchResponse -- The current SearchResponse instance.
 * <li>getSearchException -- Whether any search exceptions have been recorded.
 * <li>get/setRequestFile -- The XML file name used to load the request. Used in handleLoad*.
 * <li>get/setClearFormURL -- The redirect URL used after this form is cleared..
 * <li>get/setErrorURL -- The redirect URL for after a SearchClientException occurs.
 * <li>get/setSuccessURL -- The redirect URL for after a successful search.
 * <li>get/setRedirectEnabled -- A boolean indicating whether redirects will be executed internally and immediately if a SearchRedirectProcessor returns true, or if the processor will 
 * return true and let the user decide whether or not to redirect.
 * <li>handleLoad -- Constructs a SearchRequest object from the RequestFile content.
 * <li>handleLoadAndSearch -- Constructs a SearchRequest object from the RequestFile contents and then executes the search.
 * <li>handleClearForm -- Clears the current SearchRequest from the form, clears the SearchResponse, and clears all open SearchSession instances.
 * <li>handleSearch --This will execute the search. It runs the SearchRequestProcessors on the SearchRequest, does the search, maps the SearchSession, and saves the request as needed.
 * After the search is executed it runs the SearchResponseProcessors and the SearchRedirectProcessors on the SearchResponse.
 * </ul>
 */
public abstract class BaseSearchFormHandler extends GenericFormHandler 
{
	/** Class version string **/
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/formhandlers/BaseSearchFormHandler.java#2 $$Change: 651448 $";

	// 
	// Private variables 
	//
	private String				mClearFormURL;
	private String				mErrorURL;
	private String				mSuccessURL;
	private String				mRequestFile;
	private SearchContext 		mSearchContext;
	private RepositoryItem 		mUserProfile;
	private Vector 				mSearchExceptions = new Vector();
	private SearchRequest 		mSearchRequest;
	private SearchResponse 		mSearchResponse;
	private ResultsFetchingProxy mResultsFetcher;
	private boolean				mRedirectEnabled = true;
	private boolean				mForceDeployedOnlyAssets = false;
	private List<String> 		mRedirects = null;
	private boolean 			mShowXml;
	private boolean 			mShowDetailedResults;
	private boolean 			mLoggingVerboseResponseXML;
	private boolean				mPageRequest;
	private SearchRequestProcessor[]  mSearchRequestProcessors;
	private SearchResponseProcessor[] mSearchResponseProcessors;
	private SearchRedirectProcessor[] mSearchRedirectProcessors;
	private SearchAssetTools   mSearchAssetTools;

	/**
	 * Returns if we have turned on or off verbose search response logging
	 */
	public boolean isLoggingVerboseResponseXML() 
	{
	  return mLoggingVerboseResponseXML;
	}

	/**
	 * Sets if we want verbose XML logging of requests and responses
	 */
	public void setLoggingVerboseResponseXML(boolean pLogging) 
	{
	  mLoggingVerboseResponseXML = pLogging;
	}

	/**
	 * Do we want to display the XML version of the SearchRequest/SearchResponse?
	 */
	public boolean isShowXml() 
	{
		return mShowXml;
	}

	/**
	 * Set this if we want to display the XML version
	 */
	public void setShowXml(boolean pShowXml) 
	{
		mShowXml = pShowXml;
		if (mSearchRequest != null)
		{
		    mSearchRequest.setKeepingXml(mShowXml);
		}
	}

	/**
	 * May be used to control the use of detailed results on a JSP.
	 */
	public boolean isShowDetailedResults() 
	{
		return mShowDetailedResults;
	}

	/**
	 * Use this to notifiy JSP that we want to see detailed results.
	 */
	public void setShowDetailedResults(boolean pShowDetailedResults) 
	{
		mShowDetailedResults = pShowDetailedResults;
	}
	
	/**
	 * Sets whether page requests are run.
   	 */
  	public void setPageRequest(boolean pPageRequest)
  	{
    	mPageRequest = pPageRequest;
  	}

	/**
	 * Returns true if page requests are run.
	 */
  	public boolean isPageRequest()
  	{
    	return mPageRequest;
  	}

	/**
	 * Sets the configured list of SearchRequestProcessors.
	 * 
	 */
	public void setSearchRequestProcessors(SearchRequestProcessor[] pSearchRequestProcessors)
	{
		mSearchRequestProcessors = pSearchRequestProcessors;
	}

	public SearchRequestProcessor[] getSearchRequestProcessors()
	{
		return mSearchRequestProcessors;
	}

	/**
	 * Sets the configured list of SearchResponseProcessors.
	 */
	public void setSearchResponseProcessors(SearchResponseProcessor[] pSearchResponseProcessors)
	{
		mSearchResponseProcessors = pSearchResponseProcessors;
	}

	public SearchResponseProcessor[] getSearchResponseProcessors()
	{
		return mSearchResponseProcessors;
	}

	/**
	 * Sets the configured list of SearchRedirectProcessors.
	 */
	public void setSearchRedirectProcessors(SearchRedirectProcessor[] pSearchRedirectProcessors)
	{
		mSearchRedirectProcessors = pSearchRedirectProcessors;
	}

	/**
	 * Returns the configured list of SearchRedirectProcessors.
	 */
	public SearchRedirectProcessor[] getSearchRedirectProcessors()
	{
		return mSearchRedirectProcessors;
	}

	/**
	 * Returns the SearchAssetTools object used for getting assets from CMS.
	 */
	public SearchAssetTools getSearchAssetTools()
	{
		if (mSearchAssetTools == null)
		{
			mSearchAssetTools = (SearchAssetTools)
			  Nucleus.getGlobalNucleus().resolveName("/atg/repository/search/testing/SearchAssetTools");
		}
		return mSearchAssetTools;
	}

	/**
	 * Sets the SearchAssetTools object used internally for getting SearchAssets/SearchConfig from CMS.
	 */
	public void setSearchAssetTools(SearchAssetTools pSearchAssetTools)
	{
		mSearchAssetTools = pSearchAssetTools;
	}

	/**
	 * This property indicates if only deployed SearchAssets/SearchConfig should be returned by a query to CMS. Default is false.
	 */
	public boolean isForceDeployedOnlyAssets()
	{
		return mForceDeployedOnlyAssets;
	}

	/**
	 * This property indicates if only deployed SearchAssets/SearchConfig should be returned by a query to CMS. Default is false.
	 */
	public void setForceDeployedOnlyAssets(boolean pForceDeployedOnlyAssets)
	{
		mForceDeployedOnlyAssets = pForceDeployedOnlyAssets;
	}

	/**
	 * This property indicates if redirections configured by SearchRedirectProcessors should be done automatically (true) or if return a URL to the page through a
 	 * SearchResponse (false). The page can be configured to ask the shopper for confirmation before redirecting if desired.
	 */
	public boolean isRedirectEnabled()
	{
		return mRedirectEnabled;
	}

	/**
	 * This property indicates if redirections configured by SearchRedirectProcessors should be done automatically (true) or if return a URL to the page through a
 	 * SearchResponse (false). The page can be configured to ask the shopper for confirmation before redirecting if desired.
	 */
	public void setRedirectEnabled(boolean pRedirectEnabled)
	{
		mRedirectEnabled = pRedirectEnabled;
	}

	/**
	 * If multiple searches return redirect urls from redirect processors, returns the first one. 
	 */
	public String getRedirect()
	{
		String url = null;
		if (mRedirects != null && mRedirects.size()>0){
			url = mRedirects.get(0);
		}
		return url;
	}
	
	/**
	 * If multiple searches return redirect urls from redirect processors, this will return all of them.
	 */
	public List<String> getRedirects()
	{
		return mRedirects;
	}
	/**
	 * Sets the ResultsFetchingProxy associated with this handler.
	 */
	public void setResultsFetcher(ResultsFetchingProxy pResultsFetcher)
	{
		mResultsFetcher = pResultsFetcher;
	}
	
	/**
	 * Returns the current ResultsFetchingProxy, if any.
	 */
	public ResultsFetchingProxy getResultsFetcher()
	{
		return mResultsFetcher;
	}
	/**
	 * Gets the current SearchRequest used by this handler.
	 */
	public SearchRequest getSearchRequest()
	{
		return mSearchRequest;
	}
	
	/**
	 * This method calls SearchClient.getSearchEnvironmentTargets and returns a list of the available environmentTargets on the search servers.
	 */
	public Collection getEnvironmentTargets()
	{
		Collection targets = new ArrayList();
		try{
			if (getSearchClient() != null){
				targets = getSearchClient().getSearchEnvironmentTargets();
			}
			else{
				addFormException(new DropletException("Unable to connect to SearchClient. Verify connection settings."));
			}
		}
		catch (SearchClientException e){
			addFormException(new DropletException("Unable to connect to SearchClient. Verify connection settings. Exception: " + e.getMessage()));
		}
		return targets;
	}
	
	/**
	 * This returns all logical partition names for the selected searchEnvironment name on the SearchRequest. It is basically a list of the available partitions in the
	 * current environment.
	 * */
	public Collection getLogicalPartitionNames()
	{
		Collection targets = getEnvironmentTargets();
		Iterator iterator = targets.iterator();
		SearchEnvironmentTarget target;
		while (iterator.hasNext()){
			target = (SearchEnvironmentTarget)iterator.next();
			if (getSearchRequest() != null && target.getEnvironmentName().equals(getSearchRequest().getSearchEnvironmentName())){
				return target.getLogicalPartitionNameList();
			}
		}
		return new ArrayList();
	}
	
	/**
	 * Sets the redirect URL used after a previous value of this form is cleared.
	 */
	public void setClearFormURL(String pClearFormURL)
	{
		mClearFormURL = pClearFormURL;
	}

	/** Gets the redirect URL used after a previous value of this form is cleared. */
	public String getClearFormURL()
	{
		return mClearFormURL;
	}


	/**
	 * Sets the redirect URL the user is sent to when a search operation fails.
	 */
	public void setErrorURL(String pErrorURL)
	{
		mErrorURL = pErrorURL;
	}

	/** Gets the redirect URL the user is sent to when a search operation fails. */
	public String getErrorURL()
	{
		return mErrorURL;
	}


	/** Sets the redirect URL a user is sent to when a search operation succeeds. */
	public void setSuccessURL(String pSuccessURL)
	{
		mSuccessURL = pSuccessURL;
	}

	/** Gets the redirect URL a user is sent to when a search operation succeeds. */
	public String getSuccessURL()
	{
		return mSuccessURL;
	}

	/**
	 * @beaninfo description: The SearchContext used by this handler.
	 */
	public void setSearchContext(SearchContext pSearchContext)
	{
		mSearchContext = pSearchContext;
	}
	
	/**
	 * The SearchContext used by this handler. This will contain all open searchSession objects.
	 */
	public SearchContext getSearchContext()
	{
		return mSearchContext;
	}

	/**
	 * Returns the current search session to use based on the given request chain token. If the search session does not exist it returns null. This assumes that the SearchContext has
	 * been assigned to this handler, otherwise it will log an error and return null.
	 */
	public SearchSession getSearchSession(String pRequestChainToken)
	{
		SearchSession session = null;
		SearchContext context = getSearchContext();
		if (context == null)
		{
			logError("no search context");
		}
		else
		{
			session = getSearchContext().getSearchSession(pRequestChainToken);
		}
		return session;
	}
	
	/**
	 * Calls the SearchClient beginSession() method to create a new SearchSession. It returns a new session which the caller
	 * is responsible for keeping track of. If there is an exception it will add a DropletException to getFormExceptions(),
	 * and return null.
	 */
	public SearchSession createSearchSession(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
	{
		SearchSession session = null;
		try 
		{
			session = getSearchClient().beginSession();		
		} 
		catch (SearchClientException e) 
		{
			addFormException(new DropletException(e.getMessage(), e));
		}		
		return session;
	}
	
	/** 
	 * Gets the SearchClient used by this handler. This assumes the SearchContext property has been set. 
	 */
	public SearchClient getSearchClient() throws SearchClientException 
	{
		return getSearchContext().getSearchClient();
	}
	
	/**
	 * Sets the user profile item
	 */
	public void setUserProfile(RepositoryItem pUserProfile)
	{
		mUserProfile = pUserProfile;
	}

	/**
	 * Gets the current user profile item, or the current profile item for
	 * the logged in user.
	 */
	public RepositoryItem getUserProfile()
	{
		RepositoryItem userProfile = mUserProfile;

    if ( userProfile == null )
    {
        // If we don't have a profile yet then fall back to the profile of the current request.
        userProfile = ServletUtil.getCurrentUserProfile();

    } // end if

    if ( isLoggingDebug() )
    {
       logDebug ( "getUserProfile() userProfile = " + userProfile );
   }

		return userProfile;
	}

	/**
	 * Sets the current SearchResponse.
	 */
	public void setSearchResponse(SearchResponse pResponse)
	{
		mSearchResponse = pResponse;
	}

	/**
	 * Gets the current SearchResponse.
	 */
	public SearchResponse getSearchResponse()
	{
		return mSearchResponse;
	}


	/**
	 * Gets the XML file path used to load the search request.
	 */
	public String getRequestFile()
	{
		return mRequestFile;
	}
	

	/**
	 * Sets the file name of the XML document this form loads.
	 */
	public void setRequestFile(String pFile)
	{
		mRequestFile = pFile;
	}


	/**
	 * If a SearchRequest is kept as a serialized string, it can be reconstructed into a SearchRequest object by this method.
	 */
	protected abstract SearchRequest stringToRequest(String pRequestText);

	/**
	 * Reads the search request from the RequestFile. It also checks to see if there is an active SearchSession to connect to. If not it will create one.
	 */
	public boolean handleLoad(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) throws IOException, ServletException
	{
		if (isLoggingDebug())
		{
			logDebug("handleLoad()");
		}
		
		SearchContext searchContext = getSearchContext();
		if (searchContext == null)
		{
			return handleErrorCondition(pRequest, pResponse, new ServletException("No SearchContext. Configure a SearchContext on the form handler."));
		}
		// See of this handler user has established a search session yet
		SearchSession searchSession = getSearchSession(null);		
		if (searchSession == null)
		{
			// See if we can establish one and save it
			searchSession = createSearchSession(pRequest, pResponse);
			searchContext.setSearchSession(searchSession);				
			if (searchSession == null)
			{
				return handleErrorCondition(pRequest, pResponse, new ServletException("Could not create SearchSession. See exceptions."));
			}
		}
		// Data for the form is found in the request file
		if (getRequestFile() == null || getRequestFile().length()==0)
		{
			return handleErrorCondition(pRequest, pResponse, new ServletException("You must specify the path to a request file."));
		}
		// Get the content of the request file and make it into a SearchRequest
		String request = FileUtils.fileToString(getRequestFile(), "UTF-8");
		setSearchRequest(stringToRequest(request));
		return true;
	}

	/**
	 * Reads the search request from the RequestFile and performs the search. This might be used
	 * to load a query created in CMS and trigger the search in one step. It also checks to see if there is an active SearchSession to connect to. If not it will create one.
	 */
	public boolean handleLoadAndSearch(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) throws IOException, ServletException
	{
		if (isLoggingDebug())
		{
			logDebug("handleLoadAndSearch()");
		}
		
		SearchContext searchContext = getSearchContext();
		if (searchContext == null)
		{
			return handleErrorCondition(pRequest, pResponse, new ServletException("No SearchContext. Configure a SearchContext on the form handler."));
		}
		// See of this handler user has established a search session yet
		SearchSession searchSession = getSearchSession(null);		
		if (searchSession == null)
		{
			// See if we can establish one and save it
			searchSession = createSearchSession(pRequest, pResponse);
			searchContext.setSearchSession(searchSession);				
			if (searchSession == null)
			{
				return handleErrorCondition(pRequest, pResponse, new ServletException("Could not create SearchSession. See exceptions."));
			}
		}		
		// Data for the form is found in the request file
		if (getRequestFile() == null || getRequestFile().length()==0)
		{
			return handleErrorCondition(pRequest, pResponse, new ServletException("You must specify the path to a request file."));
		}
		// Get the content of the request file and make it into a SearchRequest. Keep the current environment
		SearchRequest searchRequest = getSearchRequest();
		if (searchRequest == null)
		{
			return handleErrorCondition(pRequest, pResponse, new ServletException("No SearchRequest. Configure a SearchRequest on the form handler."));
		}
		String env = searchRequest.getSearchEnvironmentName();
		boolean keepXml = getSearchRequest().isKeepingXml();
		String request = FileUtils.fileToString(getRequestFile(), "UTF-8");		
		setSearchRequest(stringToRequest(request));
		getSearchRequest().setSearchEnvironmentName(env);
		getSearchRequest().setKeepingXml(keepXml);
		return handleSearch(pRequest, pResponse);
	}
	/**
	 * Tries to reconnect to the searchClient using the connection settings the SearchContext
	 * was configured with.
	 */
	public boolean handleConnect(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) throws IOException, ServletException
	{
		if (isLoggingDebug())
		{
			logDebug("handleConnect()");
		}
		
		SearchContext searchContext = getSearchContext();
		if (searchContext == null)
		{
			return handleErrorCondition(pRequest, pResponse, new ServletException("No SearchContext. Configure a SearchContext on the form handler."));
		}
		try
		{
			searchContext.reconnect();
		}
		catch (SearchClientException e)
		{
			return handleErrorCondition(pRequest, pResponse, e);
		}
		return true;
	}

	/**
	 * Executes the search. The action this method takes depends on the configuration of the SearchRequest instance. Please see the documentation on 
	 * the SearchRequest interface for information on how to configure a SearchRequest.
	 */
	public boolean handleSearch(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) throws IOException, ServletException
	{
		if (isLoggingDebug())
		{
			logDebug("handleSearch()");
		}
		SearchContext searchContext = getSearchContext();
		if (searchContext == null)
		{
			return handleErrorCondition(pRequest, pResponse, new ServletException("No SearchContext. Configure a SearchContext on the form handler."));
		}
		boolean result = true;
		SearchRequest searchRequest = getSearchRequest();
		if (searchRequest == null)
		{
			return handleErrorCondition(pRequest, pResponse, new ServletException("No SearchRequest. Configure a SearchRequest on the form handler."));
		}
		String requestChainToken = searchRequest.getRequestChainToken();
		vlogDebug("handleSearch() searchRequest.requestChainToken={0}", requestChainToken);
		// The session might only be assigned to the form for the duration of the request/processing. In other cases it might be user scoped.
		SearchSession searchSession = getSearchSession(requestChainToken);
		if (searchSession == null)
		{
			searchSession = createSearchSession(pRequest, pResponse);
			vlogDebug("Created new SearchSession {0}", searchSession);
			if (searchSession == null)
			{
				return handleErrorCondition(pRequest, pResponse, new ServletException("Could not create SearchSession. See exceptions."));
			}
			else
			{
				// Save it only if the request is not a multi-session type of request. Other code should do that.
				if (!searchRequest.isMultiSearchSession())
				{
					saveSingleSearchSession(searchContext, searchSession);
				}
			}
		}
		else
		{
			vlogDebug("Using SearchSession {0}", searchSession);
		}
		
		// Don't keep previous request if not required
		clearSavedRequest(searchRequest, searchSession);

		// Add the user agent of the requesting client
		setUserAgent(pRequest, searchRequest);

		// Setup query
		searchRequest = beforeSearch(searchRequest, searchSession);
		// Give it to your processors for further customizations
		searchRequest = runRequestProcessors(pRequest, searchRequest);
		boolean redirected = false;
		try 
		{
			// Do the search
			SearchResponse searchResponse = search(searchRequest, searchSession);

			if (isLoggingVerboseResponseXML() && isLoggingDebug())
			{
			  logDebug("Response:" + searchResponse);
			}

			// Customize response
			searchResponse = afterSearch(searchRequest, searchResponse, searchSession);

			if (isLoggingVerboseResponseXML() && isLoggingDebug())
			{
			  logDebug("Response after afterSearch():" + searchResponse);
			}

			// Give it to your processors for further customizations
			searchResponse = runResponseProcessors(pRequest, searchResponse);

			if (isLoggingVerboseResponseXML() && isLoggingDebug())
			{
			  logDebug("Response after runResponseProcessors():" + searchResponse);
			}

			// Keep mapping to the session. No need to do this if you are not a multi-request type of request
			mapSearchSession(searchContext, requestChainToken, searchRequest, searchResponse, searchSession);

			if (isLoggingVerboseResponseXML() && isLoggingDebug())
			{
			  logDebug("Respose after mapSearchSession()\n:" + searchResponse);
			}

			// Ditto for saving the request
			saveSearchRequest(searchRequest, searchSession);

			if (isLoggingVerboseResponseXML() && isLoggingDebug())
			{
			  logDebug("Response after saveSearchRequest():\n" + searchResponse);
			}

			// Run redirect processors as well
			redirected = runRedirectProcessors(pRequest, searchResponse);

			if (isLoggingDebug())
			{
			  logDebug("Response after runRedirectProcessors():\n" + searchResponse);
			}
			
			setSearchRequest(searchRequest);
			setSearchResponse(searchResponse);
		} 
		catch (SearchClientException se)
		{
		  return handleErrorCondition(pRequest, pResponse, se);
		}
		// Send user to success page
		if (result && !redirected && !StringUtils.isEmpty(getSuccessURL()))
		{
			pResponse.sendLocalRedirect(getSuccessURL(), pRequest);
			result = false;
		}		
		return result;
	}
	/**
	 * Removes the saved query as directed. 
	 */
	private void clearSavedRequest(SearchRequest pSearchRequest, SearchSession pSearchSession)
	{
		if (pSearchRequest.isSaveRequest() == false)
		{
			pSearchSession.setPreviousSearchRequest(null);
		}
	}
	/**
	 * Sets the user agent that originated the request.
	 */
	private void setUserAgent(DynamoHttpServletRequest pRequest, SearchRequest pSearchRequest)
	{
		/*
		 * If the userAgent has already been set by the client, we use that value 
		 * otherwise we'll set the SearchRequest property to the value of the User-Agent 
		 * header.*/
		if (pSearchRequest.getUserAgent() == null)
		{
			pSearchRequest.setUserAgent(pRequest.getHeader("USER-AGENT"));
		}
	}

	/**
	 * Saves the search session as a single session. This is a type of session that is just for the duration of this search request.
	 */
	private void saveSingleSearchSession(SearchContext pSearchContext, SearchSession pSearchSession) 
	{
		pSearchContext.setSearchSession(pSearchSession);
	}
	/**
	 * Clears the form and all open SearchSession objects.
	 */
	public boolean handleClearForm(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse) throws ServletException, IOException
	{
		mRequestFile = null;
		setSearchRequest(null);
		setSearchResponse(null);
		// Close all open search sessions. The SearchContext deals with that
		getSearchContext().clearSearchSessions();
		// Bye
		return checkFormRedirect(getClearFormURL(), null, pRequest, pResponse);
	}
	/**
	 * Gives the SearchRequest to all SearchRequestProcessors for final processing.
	 */
	private SearchRequest runRequestProcessors(DynamoHttpServletRequest pRequest, SearchRequest pSearchRequest) throws ServletException
	{
		SearchAssetTools tools = getSearchAssetTools();
		boolean usingDeployedAssets = false;
		try 
		{
			if (isForceDeployedOnlyAssets() && tools != null)
			{
				usingDeployedAssets = tools.useDeployedAssets(true);
			}

			if (getSearchRequestProcessors() != null)
			{
				SearchRequestProcessor[] requestProcessors = getSearchRequestProcessors();
				for (int i=0; i<requestProcessors.length; i++)
				{
					pSearchRequest = requestProcessors[i].processSearchRequest(pSearchRequest, pRequest, this);
				}
			}
		}
		catch (SearchClientException e) 
		{
			throw new ServletException(e);
		}
		finally
		{
			if (usingDeployedAssets)
			{
				tools.useDeployedAssets(false);			
			}
		}
		return pSearchRequest;
	}
	/**
	 * Gives the SearchResponse to all SearchResponseProcessors for final processing.
	 */
	private SearchResponse runResponseProcessors(DynamoHttpServletRequest pRequest, SearchResponse pSearchResponse) throws ServletException
	{
		SearchAssetTools tools = getSearchAssetTools();
		boolean usingDeployedAssets = false;
		try 
		{
			if (isForceDeployedOnlyAssets() && tools != null)
			{
				usingDeployedAssets = tools.useDeployedAssets(true);
			}

			if (getSearchResponseProcessors() != null)
			{
				SearchResponseProcessor[] responseProcessors = getSearchResponseProcessors();
				for (int i=0; i<responseProcessors.length; i++)
				{
					pSearchResponse = responseProcessors[i].processSearchResponse(pSearchResponse, pRequest, this);
				}
			}
		}
		catch (SearchClientException e) 
		{
			throw new ServletException(e);
		}
		finally
		{
			if (usingDeployedAssets)
			{
				tools.useDeployedAssets(false);			
			}
		}
		return pSearchResponse;
	}

	/**
	 * Gives the SearchResponse to all SearchRedirectProcessors. The first one that returns true halts processing and, if redirects are enabled,
	 * its redirect is performed.
	 */
	private boolean runRedirectProcessors(DynamoHttpServletRequest pRequest, SearchResponse pSearchResponse) throws ServletException
	{
	
		if (isLoggingDebug()){
			logDebug("Entered runRedirectProcessors()");
			logDebug("pRequest:" + pRequest);
			logDebug("pSearchResponse:" + pSearchResponse);

		}
		
		SearchAssetTools tools = getSearchAssetTools();
		boolean usingDeployedAssets = false;
		boolean redirected = false;
		try 
		{
			if (isForceDeployedOnlyAssets() && tools != null)
			{
				usingDeployedAssets = tools.useDeployedAssets(true);
			}

			if (getSearchRedirectProcessors() != null)
			{
				SearchRedirectProcessor[] redirectProcessors = getSearchRedirectProcessors();
				boolean haltProcessing = false;
				SearchRedirectProcessor currentProcessor = null;
				boolean redirectEnabled = isRedirectEnabled();
				if (isLoggingDebug()){
					logDebug("redirectEnabled:" + redirectEnabled);
				}
				
				List<String> redirects = new ArrayList<String>();
				
				for (int i=0; i<redirectProcessors.length; i++)
				{
					// Redirect processor fuses can be blown or not. If they are blown
					// then they return true and we stop since that redirect should be done.
					currentProcessor = redirectProcessors[i];
					if (isLoggingDebug()){
						logDebug("Calling redirect processor:"+ currentProcessor);
					}

					haltProcessing = currentProcessor.handleAutoRedirect(pSearchResponse, pRequest, this);
					if (isLoggingDebug()){
						logDebug("haltProcessing:"+haltProcessing);
					}

					if (haltProcessing)
					{
						if (redirectEnabled){
							break;//halt on the first redirect.
						}
						else{//save this redirect later
							redirects.add(currentProcessor.getRedirect(pSearchResponse));
						}
					}
				}

				// If we stopped then in you have configured the redirect to be done internally (default). Redirect is
				// done if you have halted processing AND enabled the redirect.
				if (redirectEnabled && haltProcessing && currentProcessor != null)
				{
					String url = currentProcessor.getRedirect(pSearchResponse);
				    if (url != null && url.length()>0)
				    {
				      try
				      {
				        // Do redirect
				        redirected = doRedirect(pRequest, url);
				      }
				      catch (IOException ioe)
				      {
				        if (isLoggingError())
				        {
				          logError("Failed to redirect to url:" + url, ioe);
				        }
				      }
				    }
				}
				else{// Otherwise we can let the end user do it, or not, but don't do it on their behalf.
					mRedirects = redirects;
					
				}
			}
		}
		catch (SearchClientException e) 
		{
			throw new ServletException(e);
		}
		finally
		{
			if (usingDeployedAssets)
			{
				tools.useDeployedAssets(false);			
			}
		}
	    return redirected;
	}
	
	  //-------------------------------------------
	  /**
	   * Do a redirect using the specified URL. Relative URLs are redirected or
	   * forwarded locally; absolute URLs are first run through the response's
	   * URL encoding so session information can be added.
	   *
	   * @param pRequest - The current request
	   * @return Whether this submitter did a redirect
	   */
	  protected boolean doRedirect ( DynamoHttpServletRequest pRequest, String pUrl )
	    throws IOException 
	  {
	    boolean redirected = false;

	    try
	    {
	      if ( isLoggingDebug() )
	      {
	        logDebug ( "redirect Url: " + pUrl );
	      }
	     
	      // If we have a relative URL then just do a local redirect or forward
	      if (URLUtils.isRelative(pUrl))
	      {
	        // Don't run URL rewriters (local redirect does that)
	        redirectOrForward(pRequest, pRequest.getResponse(), pUrl); 
	      }
	      else
	      {

	        // Otherwise we have an absolute URL (protocol, port, webDomain).
	        // Fix up the URL for any JSESSIONID information
	        String url = pRequest.getResponse().encodeRedirectURL(pUrl);
	        if (isLoggingDebug()){
	          logDebug("redirect URL after possible encoding: " + url);
	        }
		  
	        pRequest.getResponse().sendRedirect(url);
	      }
	      redirected = true;
	    }
	    catch ( ServletException se )
	    {
	      if ( isLoggingError() )
	      {
	        logError ( "Failed to redirect to: " + pUrl );
	      } // end if - logging error
	    } // end try-catch

	    return(redirected);
	    
	  } // end doRedirect();

	
	
	/**
	 * For a multi-session request without a request chain token, maps the request chain token returned in the
	 * SearchResponse to the SearchSession in the SearchContext, together with the request's previous request chain token.
	 */
	private void mapSearchSession(SearchContext pSearchContext, String pRequestChainToken, SearchRequest pSearchRequest, SearchResponse pSearchResponse, SearchSession pSearchSession) throws SearchClientException
	{
		// Information for multi-request processing exchanges
		if (pSearchRequest.isMultiSearchSession() && (pRequestChainToken == null || pRequestChainToken.length()==0))
		{
			pSearchContext.mapSearchSession(pSearchResponse.getRequestChainToken(), pSearchSession, pSearchRequest.getPreviousRequestChainToken());
		}
	}
	
	/**
	 * Saves the SearchRequest. Saving the request requires that a SearchSession be the current session.  
	 */
	private void saveSearchRequest(SearchRequest pSearchRequest, SearchSession pSearchSession)
	{
		if (pSearchRequest.isSaveRequest())
		{
			pSearchSession.setPreviousSearchRequest(pSearchRequest);
		}
	}
	
	/**
	 * Executes the SearchRequest and returns a SearchResponse. It uses either a ResultsFetchingProxy if set, or a SearchClient if not.
	 */
	protected SearchResponse search(SearchRequest pSearchRequest, SearchSession pSession) throws SearchClientException
	{
		// Get the results fetching job done
		if (getResultsFetcher() != null)
		{
			return getResultsFetcher().fetch(this, pSearchRequest, pSession);
		}
		else
		{
			// ...or not, in which case it just performs the search right here right now.
			return getSearchClient().search(pSearchRequest, pSession);
		}
	}
	
	
	  /**
	   * Common code for handling an error condition.
	   * 
	   * @param pRequest Dynamo HTTP servlet request object.
	   * @param pResponse Dynamo HTTP servlet response object.
	   * @param pException The exception that triggered this method.
	   * @returns False if a redirect to the error URL was sent, true otherwise.
	   * @throws IOException
	   * @throws ServletException
	   */
	  protected boolean handleErrorCondition(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse, Exception pException) throws IOException, ServletException
	  {
	    
		  if (isLoggingDebug())
		  {
			  logDebug("Error submitting query: " + getSearchRequest());
			  logDebug("  error = " + pException.getMessage());
			  logDebug("  errorURL: " + getErrorURL());
			  pException.printStackTrace();
		  }
		  // Save form exceptions and redirect as requested
		  addFormException(new DropletException(pException.getMessage(), pException));
		  if (StringUtils.isEmpty(getErrorURL()) == false)
		  {
			  pResponse.sendLocalRedirect(getErrorURL(), pRequest);
			  return false;
		  }
		  return true;
	  }
	  /**
	   * Gets if there is a SearchException.
	   */
	  public boolean getSearchException()
	  {
		  return !mSearchExceptions.isEmpty();
	  }

	  /**
	   * Gets any SearchException that was thrown.
	   */
	  public Vector getSearchExceptions()
	  {
		  return mSearchExceptions;
	  }

	  /**
	   * Sets any SearchException that might be thrown.
	   */
	  public void setSearchExceptions(Vector pSearchExceptions)
	  {
		  mSearchExceptions = pSearchExceptions;
	  }
	  
	  /**
	   * Sets the SearchRequest that this handler will use. Typically called by subclasses to store searches.
	   */
	  public void setSearchRequest(SearchRequest pRequest)
	  {
		  if (isLoggingDebug())
		  {
			  logDebug("setSearchRequest() ");
		  }
		  
		  mSearchRequest = pRequest;
	  }

  /**
	   * This is a hook specifically for doing customizations to the request before the search is run in
	   * the SearchClient. 
	   */
	protected SearchRequest beforeSearch(SearchRequest pRequest, SearchSession pSession)
	  {
		  //turn off merged debug if running composite responses 
		  if (pRequest.isLocalMergeDebugEnabled() && pRequest.getRespForm() != null && pRequest.getRespForm().equals(ResponseFormat.COMP))
		  {
			  pRequest.setRespForm(ResponseFormat.NORM);
		  }
		  return pRequest;  
	  }
	  
	/**
	 * This is a hook specifically for doing customizations to the response after the search is run in
	 * the SearchClient. This is called before the response processors run.
	 */
	protected SearchResponse afterSearch(SearchRequest pRequest, SearchResponse pResults, SearchSession pSession)
	{
		if (pRequest.isLocalMergeDebugEnabled())
		{
			//the first time the localmerge query runs, turn on local merge and save out LastResponse
			if (!pRequest.isLocalMergeEnabled())  
			{
				pRequest.setLastResponse(pResults);	
				pRequest.setLocalMergeEnabled(true);
				pRequest.setLocalMergeDebugReady(false);
			} 
			else if (pSession.getPreviousSearchRequest() != null && pRequest.isLocalMergeEnabled() && pRequest.getLastResponse() == null)
			{
				pRequest.setLocalMergeEnabled(false);
				pRequest.setLastResponse( pSession.getPreviousSearchRequest().getLastResponse());
				pRequest.setLocalMergeDebugReady(true);//set the flag here so that the response won't show up on the page
			}
		}
		return pResults;
	}

}
