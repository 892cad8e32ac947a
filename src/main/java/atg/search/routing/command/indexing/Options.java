package atg.search.routing.command.indexing;

/**
 * The indexing options sent with a command, as its <code>Options</code> element.
 */
public class Options extends OptionsBase {

  private static final String OPTIONS = "Options";

  public String getRequestTag() {
    return OPTIONS;
  }

  /**
   * Makes a copy of these options that later changes to either one leave alone.
   * @return the copy
   */
  public Options cloneOptions() {
    Options options = new Options();
    options.setSpellChecker(getSpellChecker());
    options.setIndexScheme(getIndexScheme());
    options.setIndex(getIndex());
    options.setExpandedStemming(getExpandedStemming());
    options.setSpellSplitWords(getSpellSplitWords());
    return options;
  }
}
