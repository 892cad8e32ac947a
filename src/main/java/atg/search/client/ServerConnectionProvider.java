package atg.search.client;

/**
 * Visible only inside this package; implementors hold a ServerConnection through this getter and
 * setter.
 */
interface ServerConnectionProvider {
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/client/ServerConnectionProvider.java#2 $$Change: 651448 $";

  /**
   * Returns the serverConnection.
   *
   * @return ServerConnection
   */
  ServerConnection getServerConnection();

  /**
   * Sets the serverConnection.
   *
   * @pParam pServerConnection The serverConnection to set
   */
  void setServerConnection(ServerConnection pServerConnection);

}
