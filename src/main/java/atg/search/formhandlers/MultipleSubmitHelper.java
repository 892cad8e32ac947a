/*
 * Copies one submitted question into the QueryRequest of each configured QueryFormHandler, so that
 * one form submission sets the question for several query handlers at once. The two show flags are
 * simple boolean properties with no other logic.
 */
package atg.search.formhandlers;

import atg.droplet.DropletFormException;
import atg.droplet.GenericFormHandler;
import atg.search.routing.command.search.QueryRequest;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;

/**
 * <p>Helper class to allow multiple QueryRequests to be submitted in a single form submission.
 */
public class MultipleSubmitHelper
  extends GenericFormHandler
{
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/formhandlers/MultipleSubmitHelper.java#2 $"+
    "$Change: 651448 $";
  
  
  public QueryFormHandler[] getQueryFormhandlers() {
    return mQueryFormHandlers;
  }
  
  
  public void setQueryFormHandlers(QueryFormHandler[] pQueryFormHandlers) {
    mQueryFormHandlers = pQueryFormHandlers;
  }
  
  
  public String getQuestion() {
    return mQuestion;
  }
  
  
  public void setQuestion(String pQuestion) {
    mQuestion = pQuestion;
  }
  
  
  /**
   * Calls the superclass afterSet before copying the question. A null handler array skips the
   * copy, and a null question is copied as is. Each handler's search request must be a non-null
   * QueryRequest, or the cast or call fails. The method always returns true.
   */
  public boolean handleQuestion(DynamoHttpServletRequest pRequest, DynamoHttpServletResponse pResponse)
    throws DropletFormException
  {
    super.afterSet(pRequest, pResponse);
    
    QueryFormHandler[] qfhs = getQueryFormhandlers();
    if (qfhs != null)
    {
      for (int ii = 0; ii < qfhs.length; ii++) {
        ((QueryRequest)qfhs[ii].getSearchRequest()).setQuestion(getQuestion());
      }
    }
    return true;
  }
  
  
  public boolean isShowXml() { return mShowXml; }
  
  
  public void setShowXml(boolean pShowXml) {
    mShowXml = pShowXml;
  }
  
  
  public boolean isShowDetailedResults() { return mShowDetailedResults; }
  
  
  public void setShowDetailedResults(boolean pShowDetailedResults) {
    mShowDetailedResults = pShowDetailedResults;
  }
  
  
  private String mQuestion;
  private QueryFormHandler[] mQueryFormHandlers;
  private boolean mShowXml;
  private boolean mShowDetailedResults;
}
