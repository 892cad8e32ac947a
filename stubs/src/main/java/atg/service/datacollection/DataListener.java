// Stand-in for the host's receiver of collected data items.
package atg.service.datacollection;

/**
 * Receives data items, such as log entries or event messages.
 */
public interface DataListener {

  /**
   * Receives one data item.
   */
  void addDataItem(Object pDataItem);
}
