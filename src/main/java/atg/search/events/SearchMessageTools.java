package atg.search.events;

import atg.nucleus.GenericService;
import atg.service.datacollection.DataListener;

/**
 * Publishes search events. Each message is handed, on the calling thread, to the data listeners
 * of this component: every message to the data listeners, query messages also to the query
 * listeners (such as the query cache logger) and view-content messages also to the view-content
 * listeners (such as the view-content log entry generator).
 */
public class SearchMessageTools extends GenericService {

  private DataListener[] mDataListeners = new DataListener[0];
  private DataListener[] mQueryListeners = new DataListener[0];
  private DataListener[] mViewContentListeners = new DataListener[0];

  /**
   * Gets the listeners every message is handed to.
   * @return the listeners
   */
  public DataListener[] getDataListeners() {
    return mDataListeners;
  }

  public void setDataListeners(DataListener[] pDataListeners) {
    mDataListeners = pDataListeners;
  }

  /**
   * Gets the listeners query messages are handed to.
   * @return the listeners
   */
  public DataListener[] getQueryListeners() {
    return mQueryListeners;
  }

  public void setQueryListeners(DataListener[] pQueryListeners) {
    mQueryListeners = pQueryListeners;
  }

  /**
   * Gets the listeners view-content messages are handed to.
   * @return the listeners
   */
  public DataListener[] getViewContentListeners() {
    return mViewContentListeners;
  }

  public void setViewContentListeners(DataListener[] pViewContentListeners) {
    mViewContentListeners = pViewContentListeners;
  }

  /**
   * Hands a message to each data listener, then to each of the given listeners.
   * @param pMessage the message
   * @param pListeners the listeners of the message's kind
   */
  protected void sendMessage(BaseSearchMessage pMessage, DataListener[] pListeners) {
    for (DataListener listener : mDataListeners) {
      listener.addDataItem(pMessage);
    }
    for (DataListener listener : pListeners) {
      listener.addDataItem(pMessage);
    }
  }

  /**
   * Hands a message to each data listener.
   * @param pMessage the message
   */
  protected void sendMessage(BaseSearchMessage pMessage) {
    sendMessage(pMessage, new DataListener[0]);
  }

  /** Hands a query message to each data listener and each query listener. */
  public void sendSimpleSearchMessage(SimpleSearchMessage pMessage) {
    sendMessage(pMessage, mQueryListeners);
  }

  /** Hands a category navigation message to each data listener and each query listener. */
  public void sendCategoryNavigationMessage(CategoryNavigationMessage pMessage) {
    sendMessage(pMessage, mQueryListeners);
  }

  /** Hands a tree query message to each data listener. */
  public void sendTreeSearchMessage(TreeSearchMessage pMessage) {
    sendMessage(pMessage);
  }

  /** Hands a browse message to each data listener. */
  public void sendBrowseMessage(BrowseMessage pMessage) {
    sendMessage(pMessage);
  }

  /** Hands a categorize message to each data listener. */
  public void sendCategorizeMessage(CategorizeMessage pMessage) {
    sendMessage(pMessage);
  }

  /** Hands a structured query message to each data listener. */
  public void sendStructuredSearchMessage(StructuredSearchMessage pMessage) {
    sendMessage(pMessage);
  }

  /** Hands a similar documents message to each data listener. */
  public void sendSimilarDocsMessage(SimilarDocsMessage pMessage) {
    sendMessage(pMessage);
  }

  /** Hands a view-content message to each data listener and each view-content listener. */
  public void sendViewContentMessage(ViewContentMessage pMessage) {
    sendMessage(pMessage, mViewContentListeners);
  }
}
