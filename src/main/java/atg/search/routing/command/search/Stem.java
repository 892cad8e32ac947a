package atg.search.routing.command.search;

import atg.core.util.StringUtils;
import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.Language;

import java.io.Serializable;

/** <b>PUBLIC API</b>
 * Serializable object containing the stem information.
 */
public class Stem extends SearchXMLObject implements Serializable {
  /**
   * Version stamp string; nothing in this class reads it.
   */
  public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/Stem.java#2 $$Change: 651448 $";

  /** this is the stem value */
  private String stem;
  /** the language of this stem */
  private Language lang;
  /** the source engines responsible for contributing this value, may be null */
  private String[] mSource = new String[]{};

  static final String STEM    = "stem";
  static final String LANG    = "lang";
  static final String SOURCE  = "source";
  
  /**
   * Equality comparison
   *
   * @param  pObject  the object to compare to
   * @return true if the fields are equal
   */
  public boolean equals(Object pObject) {
    Stem s = (Stem)pObject;
    // Equal when the stem, language and source arrays all match under Diff.compare.
    return
      Diff.compare(getStem(), s.getStem())
      && Diff.compare(getLang(), s.getLang())
      && Diff.compare(getSource(), s.getSource());
  }

  //=====================================================================
  // basic property get/set methods
  //=====================================================================

  /**
   * Produces the source engine responsible for contributing this stem
   *
   * @return an array of a Source engine
   */
  public String[] getSource() {
    return mSource;
  } // getSource()

  public String getSourceString() {
    // Joins the sources with commas. For example, {"a","b"} gives "a,b", and this string is
    // written as the source attribute.
    return StringUtils.makeList(getSource(), ",");
  } // getSourceString()


  /**
   * Specify a source engine, may be null if responsible for contributing this stem.
   *
   * @param pSource a String value
   */
  public void setSource(String[] pSource) {
    mSource = pSource;
  } // setSource()


  /**
   * the stem value
   *
   * @return a String value
   */
  public String getStem() {
    return stem;
  } // getStem()


  /**
   * Specify the stem value
   *
   * @param stem a String value
   */
  public void setStem(String stem) {
    this.stem = stem;
  } // setStem()


  /**
   * the language of this stem value
   *
   * @return a Language value
   */
  public Language getLang() {
    return lang;
  } // getLang()


  /**
   * Specify the language of this stem value
   *
   * @param lang a Language value
   */
  public void setLang(Language lang) {
    this.lang = lang;
  } // setLang()

  public String getRequestTag()
  {
    // Each call yields a distinct String equal to "stem", so callers must compare with equals, not
    // ==.
    return new String (STEM);
  }
  
  /**
   * Writes the lang and comma-separated source attributes of the
   * &lt;stem&gt; element.
   */
  protected void getAttributeXML(StringBuilder sb)
    throws IncompleteCommandException
  {
    // Both attributes are optional. Source is written in its joined, comma-separated form.
    appendOptionalAttr(sb,LANG,getLang());
    appendOptionalAttr(sb,SOURCE,getSourceString());
  } // getAttributeXML()

  protected void getBodyXML(StringBuilder sb)
    throws IncompleteCommandException
  {
    // The stem value is required because it is the whole body of the element.
    appendRequiredValue(sb,getStem());
  }

} // class Stem
