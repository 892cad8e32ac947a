package atg.search.multisite.droplets;

import atg.core.util.StringUtils;
import atg.nucleus.naming.ParameterName;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.search.multisite.SiteIndexInfoService;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;

import javax.servlet.ServletException;

/**
 * The FindSiteAssociationsDroplet is used to find the sites that content
 * is indexed to or associated with.
 * <p>
 * <h3>Parameters</h3>
 * <ul>
 * 
 * <li>splitRegex - an optional parameter for determining how to separate 
 *                  a string that contains multiple contentIds or contentLabels.
 * </li>
 * 
 * <li>contentIds - a parameter containing one or more content ids for which 
 *                  this droplet will find the associations between content ids ---> 
 *                  sites
 * </li>
 * 
 * <li>contentLabels - a parameter containing one or more content labels for which 
 *                     this droplet will find the associations between content labels ---> 
 *                     sites
 * </li>
 * 
 * </ul>
 * 
 * <p>
 * <h3>Output parameters</h3>
 * <ul>
 * 
 * <li>sites - the list of site items that are associated with the set of content ids and labels 
 *             passed to this droplet
 * </li>
 * 
 * <li>output - this parameter will be skipped if the droplet throws an exception
 * </li>
 * 
 * </ul>
 *  
 */

public class FindSiteAssociationsDroplet extends DynamoServlet {

	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/multisite/droplets/FindSiteAssociationsDroplet.java#2 $$Change: 651448 $";

	public final static String SITES = "sites";
	
	public final static ParameterName SPLIT_REGEX = ParameterName.getParameterName("splitRegex");
	
	public final static ParameterName CONTENT_IDS = ParameterName.getParameterName("contentIds");
	
	public final static ParameterName CONTENT_LABELS = ParameterName.getParameterName("contentLabels");
	
	public final static ParameterName OUTPUT = ParameterName.getParameterName("output");
	
	private SiteIndexInfoService mSiteIndexInfoService;
	
	/**
	 * Property to hold the SiteIndexInfoService, the service can provide methods
	 * to return site associations based on different types of search hits.
	 *
	 * @param pService
	 *            the new SiteIndexInfoService
	 */
	public void setSiteIndexInfoService(SiteIndexInfoService pService) {
		mSiteIndexInfoService = pService;
	}

	/**
	 * Return the SiteIndexInfoService
	 *
	 * @return the SiteIndexInfoService to be used
	 */
	public SiteIndexInfoService getSiteIndexInfoService() {
		return mSiteIndexInfoService;
	}	
	
	/**
	 * Service method for this droplet.
	 * 
	 * @param pRequest
	 *            DynamoHttpServletRequest object
	 * @param pResponse
	 *            DynamoHttpServletResponse object
	 * @exception ServletException
	 *                if there was an error while executing the code
	 * @exception IOException
	 *                if there was an error with servicing the request
	 */
	public void service(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
			throws ServletException, IOException {

		vlogDebug("siteIndexInfoService: {0.absoluteName}", getSiteIndexInfoService());
	
		Object splitObj = pRequest.getObjectParameter(SPLIT_REGEX);
		
		String splitRegex = null;
		
		if(splitObj != null)
			splitRegex = (String) splitObj;
		
		// Null means the parameter was absent, and the branches below rely on that. A parameter
		// that is present but splits to nothing gives an empty, non-null set.
		Collection<String> contentIdsParam = getContentParams(pRequest, FindSiteAssociationsDroplet.CONTENT_IDS, splitRegex);
		
		Collection<String> contentLabelsParam = getContentParams(pRequest, FindSiteAssociationsDroplet.CONTENT_LABELS, splitRegex);
		
		// A set, so a site reached through several ids or labels is listed once. It stays empty
		// when neither parameter is given.
		Collection<RepositoryItem> siteItems = new HashSet<>();
		
		try{
			
			// With both kinds present a single combined lookup is made. With only one, the
			// matching single-kind lookup is made, and with neither no lookup happens.
			if(contentIdsParam != null && contentLabelsParam != null) {
				
				siteItems.addAll(getSiteIndexInfoService().getSitesAssociatedWithContentIdsAndLabels(contentIdsParam, contentLabelsParam));
			}
			else if(contentIdsParam != null) {
				
				siteItems.addAll(getSiteIndexInfoService().getSitesAssociatedWithContentIds(contentIdsParam));
			}
			else if(contentLabelsParam != null) {
				
				siteItems.addAll(getSiteIndexInfoService().getSitesAssociatedWithContentLabels(contentLabelsParam));
			}
			
		}catch(RepositoryException re){
			
			// The failure is logged, not rethrown, so output still renders, with an empty sites
			// set.
			vlogError(re, "Error retrieving site assocations for contentIds {0} and contentLabels: {1}", contentIdsParam, contentLabelsParam);
			
		}
		
		vlogDebug("sites: {0}", siteItems);
		
		// This must be set before output is serviced so the open parameter can read it.
		pRequest.setParameter(SITES, siteItems);
		
		pRequest.serviceLocalParameter(OUTPUT, pRequest, pResponse);
		
	}
	
	/**
	 * Builds a collection of Strings that can be treated as either contentIds or
	 * contentLabels for evaluating site associations
	 * 
	 * @param pParamName
	 *            ParameterName
	 * @param pSplitRegex
	 *            String
	 * @param pRequest
	 *            DynamoHttpServletRequest
	 * @return {@code Collection<String>}
	 */
	protected Collection<String> getContentParams(DynamoHttpServletRequest pRequest, ParameterName pParamName, String pSplitRegex) {
		
		// Null when the request does not carry this parameter.
		Object paramObjs = pRequest.getObjectParameter(pParamName);
		
		vlogDebug("{0} parameters are: {1}", pParamName, paramObjs);
		
		Collection<String> parameterValues = null;
		
		if (paramObjs != null) {
			
			parameterValues = getParameterAsCollection(paramObjs, pSplitRegex);
			
		}
		
		vlogDebug("  parameters as collection are: {0}", parameterValues);
		
		return parameterValues;
		
	}
	
	/**
	 * Splits up a string into fragments using a delimiter, this is used in the 
	 * event that the requesting droplet provided a list of content ids or 
	 * content labels in a delimited string instead of another collection 
	 * 
	 * @param pResult
	 *            {@code Collection<String>}
	 * @param pValue
	 *            String
	 * @param pRegex
	 *            String
	 */
	protected void splitAndAddValues(Collection<String> pResult, String pValue, String pRegex) {
		
		// pRegex is a Java regular expression, so characters such as '|' or '.' need escaping to
		// split on them literally. For example, "a, b,,c" split on "," gives "a", " b", "", "c",
		// and this adds "a", "b" and "c".
		String[] vals = pValue.split(pRegex);
		
		if (vals != null) {
			
			for (String sv: vals) {
				
				// Blank fragments are dropped and the rest are trimmed, so stray or trailing
				// delimiters never add empty values.
				if (!StringUtils.isBlank(sv)) {

					pResult.add(sv.trim());
				}
			}
		} 
	}
	
	/**
	 * Given a collection of values representing parameters that were being passed
	 * to the original dimension droplet  search hit method of this droplet,
	 * extract parameter values as a collection of strings.  It is possible that
	 * the original droplet used a list of contentIds or contentLabels
	 * 
	 * @param pObj
	 *            Object
	 * @param pSplitRegex
	 *            String
	 * @return {@code Collection<String>}
	 */
	@SuppressWarnings("unchecked")
	protected Collection<String> getParameterAsCollection(Object pObj, String pSplitRegex) {
		
		// A HashSet collapses duplicate values and does not keep their order. An unsupported type
		// leaves the set empty rather than returning null.
		Collection<String> result = new HashSet<>();
		
		if (pObj != null) {
			
			if (pObj instanceof String) {
				
				// Without a split regex the string is kept whole and untrimmed, even when it is
				// blank.
				if (!StringUtils.isBlank(pSplitRegex)) {
					splitAndAddValues(result, (String) pObj, pSplitRegex);
				} else {
					result.add((String) pObj);
				}
				
			} else if (pObj instanceof Object[]) {
				
				// Array elements are converted with toString and null elements are skipped, the
				// same as for collections below.
				for (Object ss : (Object[]) pObj) {
					
					if (ss != null) {
						
						String str = ss.toString();
						if (!StringUtils.isBlank(pSplitRegex)) {
							splitAndAddValues(result, str, pSplitRegex);
						} else {
							result.add(str);
						}
					}
				}
			} else if (pObj instanceof Collection<?>) {
				try {

					for (Object obj : (Collection<Object>) pObj) {

						if (obj != null) {
							if (!StringUtils.isBlank(pSplitRegex)) {
								splitAndAddValues(result, obj.toString(), pSplitRegex);
							} else {
								result.add(obj.toString());
							}
						}
					}
				} catch (ClassCastException cce) {
					
					vlogError(cce, "Can't convert collection type");
				}
			} else {
				vlogError("getParameterAsCollection() can't convert type:", pObj);
			}
		}
		
		return result;
		
	}
				
}
