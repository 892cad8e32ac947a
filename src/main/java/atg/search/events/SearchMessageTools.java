package atg.search.events;

import atg.nucleus.GenericService;
import atg.service.datacollection.DataListener;

/**
 * Publishes search events. Each message is handed, on the calling thread, to every data listener
 * of this component, such as the query cache logger and the view-content log entry generator.
 */
public class SearchMessageTools extends GenericService {

  private DataListener[] mDataListeners = new DataListener[0];

  /**
   * Gets the listeners the messages are handed to.
   * @return the listeners
   */
  public DataListener[] getDataListeners() {
    return mDataListeners;
  }

  public void setDataListeners(DataListener[] pDataListeners) {
    mDataListeners = pDataListeners;
  }

  /**
   * Hands a message to each listener in turn.
   * @param pMessage the message
   */
  protected void sendMessage(BaseSearchMessage pMessage) {
    for (DataListener listener : mDataListeners) {
      listener.addDataItem(pMessage);
    }
  }

  public void sendSimpleSearchMessage(SimpleSearchMessage pMessage) {
    sendMessage(pMessage);
  }

  public void sendCategoryNavigationMessage(CategoryNavigationMessage pMessage) {
    sendMessage(pMessage);
  }

  public void sendTreeSearchMessage(TreeSearchMessage pMessage) {
    sendMessage(pMessage);
  }

  public void sendBrowseMessage(BrowseMessage pMessage) {
    sendMessage(pMessage);
  }

  public void sendCategorizeMessage(CategorizeMessage pMessage) {
    sendMessage(pMessage);
  }

  public void sendStructuredSearchMessage(StructuredSearchMessage pMessage) {
    sendMessage(pMessage);
  }

  public void sendSimilarDocsMessage(SimilarDocsMessage pMessage) {
    sendMessage(pMessage);
  }

  public void sendViewContentMessage(ViewContentMessage pMessage) {
    sendMessage(pMessage);
  }
}
