package atg.search.routing.command.indexing;

/**
 * An indexing command that carries indexing Options.
 */
public interface Optionable {

  /**
   * Gets the options.
   * @return the options
   */
  Options getOptions();

  /**
   * Sets the options.
   * @param pOptions the options
   */
  void setOptions(Options pOptions);
}
