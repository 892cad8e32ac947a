package atg.search.routing.command.indexing;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;

import java.beans.PropertyEditorManager;
import java.io.Serializable;

/**
 * The settings of indexing Options, each written as an attribute of the Options element when set,
 * and the enumerations of their values.
 */
public abstract class OptionsBase extends SearchXMLObject implements Serializable {
  private SpellChecker mSpellChecker;
  private IndexScheme mIndexScheme;
  private Index mIndex;
  private ExpandedStemmingType mExpandedStemming;
  private SpellSplitWords mSpellSplitWords;

  /**
   * Gets the spell checker used.
   * @return the value, or null when unset
   */
  public SpellChecker getSpellChecker() {
    return mSpellChecker;
  }

  /**
   * Sets the spell checker used.
   * @param pSpellChecker the value, or null to leave it to the engine
   */
  public void setSpellChecker(SpellChecker pSpellChecker) {
    mSpellChecker = pSpellChecker;
  }

  /**
   * Gets how the index is stored.
   * @return the value, or null when unset
   */
  public IndexScheme getIndexScheme() {
    return mIndexScheme;
  }

  /**
   * Sets how the index is stored.
   * @param pIndexScheme the value, or null to leave it to the engine
   */
  public void setIndexScheme(IndexScheme pIndexScheme) {
    mIndexScheme = pIndexScheme;
  }

  /**
   * Gets what is indexed.
   * @return the value, or null when unset
   */
  public Index getIndex() {
    return mIndex;
  }

  /**
   * Sets what is indexed.
   * @param pIndex the value, or null to leave it to the engine
   */
  public void setIndex(Index pIndex) {
    mIndex = pIndex;
  }

  /**
   * Gets which words are stemmed with expansion.
   * @return the value, or null when unset
   */
  public ExpandedStemmingType getExpandedStemming() {
    return mExpandedStemming;
  }

  /**
   * Sets which words are stemmed with expansion.
   * @param pExpandedStemming the value, or null to leave it to the engine
   */
  public void setExpandedStemming(ExpandedStemmingType pExpandedStemming) {
    mExpandedStemming = pExpandedStemming;
  }

  /**
   * Gets when words are split for spelling.
   * @return the value, or null when unset
   */
  public SpellSplitWords getSpellSplitWords() {
    return mSpellSplitWords;
  }

  /**
   * Sets when words are split for spelling.
   * @param pSpellSplitWords the value, or null to leave it to the engine
   */
  public void setSpellSplitWords(SpellSplitWords pSpellSplitWords) {
    mSpellSplitWords = pSpellSplitWords;
  }

  protected void getAttributeXML(StringBuilder pBuf) throws IncompleteCommandException {
    appendOptionalAttr(pBuf, "spellChecker", getSpellChecker());
    appendOptionalAttr(pBuf, "indexScheme", getIndexScheme());
    appendOptionalAttr(pBuf, "index", getIndex());
    appendOptionalAttr(pBuf, "expandedStemming", getExpandedStemming());
    appendOptionalAttr(pBuf, "spellSplitWords", getSpellSplitWords());
  }

  /**
   * Values of spellChecker.
   */
  public static class SpellChecker extends atg.core.util.Enum {

    private SpellChecker(String pName, int pOrdinal) {
      super(pName, pOrdinal);
    }

    public static final SpellChecker NONE = new SpellChecker("none", 0);
    public static final SpellChecker INTERNAL = new SpellChecker("internal", 1);

    static {
      PropertyEditorManager.registerEditor(SpellChecker.class, SpellCheckerEditor.class);
    }

    /**
     * The property editor of SpellChecker.
     */
    public static class SpellCheckerEditor extends atg.core.util.Enum.EnumEditor {
      public Class getEnumClass() {
        return SpellChecker.class;
      }
    }

    /**
     * Looks up a value by name.
     * @param pName the lower-case name
     * @return the value, or null
     */
    public static SpellChecker valueOf(String pName) {
      return (SpellChecker) lookup(SpellChecker.class, pName);
    }
  }

  /**
   * Values of indexScheme.
   */
  public static class IndexScheme extends atg.core.util.Enum {

    private IndexScheme(String pName, int pOrdinal) {
      super(pName, pOrdinal);
    }

    public static final IndexScheme COMPRESSED = new IndexScheme("compressed", 0);
    public static final IndexScheme UNCOMPRESSED = new IndexScheme("uncompressed", 1);

    static {
      PropertyEditorManager.registerEditor(IndexScheme.class, IndexSchemeEditor.class);
    }

    /**
     * The property editor of IndexScheme.
     */
    public static class IndexSchemeEditor extends atg.core.util.Enum.EnumEditor {
      public Class getEnumClass() {
        return IndexScheme.class;
      }
    }

    /**
     * Looks up a value by name.
     * @param pName the lower-case name
     * @return the value, or null
     */
    public static IndexScheme valueOf(String pName) {
      return (IndexScheme) lookup(IndexScheme.class, pName);
    }
  }

  /**
   * Values of index.
   */
  public static class Index extends atg.core.util.Enum {

    private Index(String pName, int pOrdinal) {
      super(pName, pOrdinal);
    }

    public static final Index DOCUMENT = new Index("document", 0);
    public static final Index SENTENCE = new Index("sentence", 1);

    static {
      PropertyEditorManager.registerEditor(Index.class, IndexEditor.class);
    }

    /**
     * The property editor of Index.
     */
    public static class IndexEditor extends atg.core.util.Enum.EnumEditor {
      public Class getEnumClass() {
        return Index.class;
      }
    }

    /**
     * Looks up a value by name.
     * @param pName the lower-case name
     * @return the value, or null
     */
    public static Index valueOf(String pName) {
      return (Index) lookup(Index.class, pName);
    }
  }

  /**
   * Values of expandedStemming.
   */
  public static class ExpandedStemmingType extends atg.core.util.Enum {

    private ExpandedStemmingType(String pName, int pOrdinal) {
      super(pName, pOrdinal);
    }

    public static final ExpandedStemmingType NONE = new ExpandedStemmingType("none", 0);
    public static final ExpandedStemmingType ALL = new ExpandedStemmingType("all", 1);

    static {
      PropertyEditorManager.registerEditor(ExpandedStemmingType.class, ExpandedStemmingTypeEditor.class);
    }

    /**
     * The property editor of ExpandedStemmingType.
     */
    public static class ExpandedStemmingTypeEditor extends atg.core.util.Enum.EnumEditor {
      public Class getEnumClass() {
        return ExpandedStemmingType.class;
      }
    }

    /**
     * Looks up a value by name.
     * @param pName the lower-case name
     * @return the value, or null
     */
    public static ExpandedStemmingType valueOf(String pName) {
      return (ExpandedStemmingType) lookup(ExpandedStemmingType.class, pName);
    }
  }

  /**
   * Values of spellSplitWords.
   */
  public static class SpellSplitWords extends atg.core.util.Enum {

    private SpellSplitWords(String pName, int pOrdinal) {
      super(pName, pOrdinal);
    }

    public static final SpellSplitWords NONE = new SpellSplitWords("none", 0);
    public static final SpellSplitWords BEFORE = new SpellSplitWords("before", 1);
    public static final SpellSplitWords AFTER = new SpellSplitWords("after", 2);

    static {
      PropertyEditorManager.registerEditor(SpellSplitWords.class, SpellSplitWordsEditor.class);
    }

    /**
     * The property editor of SpellSplitWords.
     */
    public static class SpellSplitWordsEditor extends atg.core.util.Enum.EnumEditor {
      public Class getEnumClass() {
        return SpellSplitWords.class;
      }
    }

    /**
     * Looks up a value by name.
     * @param pName the lower-case name
     * @return the value, or null
     */
    public static SpellSplitWords valueOf(String pName) {
      return (SpellSplitWords) lookup(SpellSplitWords.class, pName);
    }
  }
}
