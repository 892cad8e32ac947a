package atg.search.routing.command.indexing;

/**
 * Common properties of a document content command.
 */
public interface DocumentCommandProperties
{
  /**
   * This class's version
   */
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/indexing/DocumentCommandProperties.java#2 $$Change: 651448 $";

  /** Document's original URL. */
  void setDocUrl(String pDocUrl);
  String getDocUrl();

  /** URL of the website this document came from. */
  void setWebsiteUrl(String pWebsiteUrl);
  String getWebsiteUrl();

  /** String to use for calculating hash value. */
  void setStringForHash(String pStringForHash);
  /**
   * IndexDocument returns the website URL when this value is blank.
   */
  String getStringForHash();

  /** Path of the docset to which this document belongs. */
  void setDocsetPath(String pDocsetPath);
  String getDocsetPath();

  /** Document type */
  void setDocType(DocType pDocType);
  /**
   * IndexDocument sends the type's ordinal as a string, not its name.
   */
  DocType getDocType();

  String getDocTitle();
  void setDocTitle(String pDocTitle);

  /** Character set identifying the document's encoding. */
  String getCharSet();
  void setCharSet(String pCharSet);

  /** Contents of the document as a String. */
  void setDocContents(String pDocContents);
  String getDocContents();

  /** Size of the document contents. */
  long getContentBytes();
  /**
   * IndexDocument treats 0 as unset and derives a size from the contents or the document URL.
   */
  void setContentBytes(long pContentBytes);

  /** Checksum that identifies the contents. */
  Integer getChecksum();
  /**
   * A null Integer leaves the Checksum element out of the request.
   */
  void setChecksum(Integer pChecksum);

  /** Directory where converted files are output. */
  String getRichOutputDirectory();
  void setRichOutputDirectory(String pRichOutputDirectory);
  /** URL prefix for the rich output. */
  String getRichUrlPrefix();
  void setRichUrlPrefix(String pRichUrlPrefix);
  String getItemDescription();
  void setItemDescription(String pItemDescription);
}
