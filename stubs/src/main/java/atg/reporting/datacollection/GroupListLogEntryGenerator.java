// Stand-in for the host's base of reporting log entry generators.
package atg.reporting.datacollection;

import atg.nucleus.GenericService;
import atg.service.datacollection.DataListener;

/**
 * Turns data items into log entries and hands them to its own data listeners. Here there is no
 * group list manager, so the entries carry no profile groups.
 */
public abstract class GroupListLogEntryGenerator extends GenericService implements DataListener {

  private boolean mEnabled = true;

  private DataListener[] mDataListeners;

  /** @return whether data items are turned into entries (default true) */
  public boolean isEnabled() {
    return mEnabled;
  }

  /** @param pEnabled whether data items are turned into entries */
  public void setEnabled(boolean pEnabled) {
    mEnabled = pEnabled;
  }

  /** @param pDataListeners the listeners the entries go to */
  public void setDataListeners(DataListener[] pDataListeners) {
    mDataListeners = pDataListeners;
  }

  /** @return the manager that names the groups of a profile; none here */
  public RepositoryGroupListManager getRepositoryGroupListManager() {
    return null;
  }

  /** @return the groups recorded in the entries; none here */
  public String[] getRepositoryGroupLists() {
    return null;
  }

  /**
   * Hands the entry to every data listener.
   */
  protected void sendDataItem(Object pEntry) {
    if (mDataListeners != null) {
      for (DataListener listener : mDataListeners) {
        listener.addDataItem(pEntry);
      }
    }
  }
}
