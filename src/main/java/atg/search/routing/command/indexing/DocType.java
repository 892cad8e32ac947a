package atg.search.routing.command.indexing;

/**
 * Enumeration to define document types.
 */
public class DocType extends atg.core.util.Enum
{
  //-------------------------------------
  // Package Members
  //-------------------------------------

  /**
   * This class's version
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/DocType.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Constructor
  //-------------------------------------

  /**
   * Creates a new doctype with the ordinal and enum name.
   * Instances of this class defined as constants
   * @param pEnumName the enum name.
   * @param pOrdinal the enum ordinal.
   */
  private DocType (String pEnumName, int pOrdinal)
  {
    // The ordinal is what IndexDocument sends on the wire, so changing one changes the request
    // sent for that type.
    super (pEnumName, pOrdinal);
  }

  //-------------------------------------
  // Constants
  //-------------------------------------

  public static final DocType UNKNOWN = new DocType ("unknown", 0);
  /**
   * Ordinals run from 0 (UNKNOWN) to 6 with no gaps or repeats.
   */
  public static final DocType TEXTDOC = new DocType ("text", 1);
  public static final DocType HTMLDOC = new DocType ("html", 2);
  public static final DocType INSODOC = new DocType ("inso", 3);
  public static final DocType PDFDOC = new DocType ("pdf", 4);
  public static final DocType XHTMLDOC = new DocType ("xhtml", 5);
  public static final DocType XMLDOC = new DocType ("xml", 6);

  //-------------------------------------
  // Class methods
  //-------------------------------------

  /**
   * Helper function to find and return the instance of the doc type class
   * that associated with an enum name.
   * @param pName the doc type name defined as constant.
   * @return an instance of the doc type class whose enum name matches pName.
   */
  public static final DocType getDocTypeForName (String pName)
  {
    // Looks up by the enum name, not the ordinal. For example, "pdf" gives PDFDOC, whose
    // getOrdinalString() is "4".
    return (DocType)lookup(DocType.class, pName);
  }

  //-------------------------------------
  // Property methods
  //-------------------------------------

  public String getOrdinalString()
  {
    // For example, XMLDOC gives "6".
    return Integer.toString(getOrdinal());
  }

}
