package atg.search.routing.command.search;

import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchXMLObject;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.Language;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The <code>Document</code> class contains document content-specific information. Each
 * individual document item in an answer, recall, or suggestion. Contains content specific
 * document fields. 
 */

public class Document extends SearchXMLObject implements Serializable
{
  public static String CLASS_VERSION =
    "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/Document.java#2 $$Change: 651448 $";
  
  private boolean mListPropertiesAllowed = false;  // by default list properties not allowed
  private String mContentId;         /* contentID */
  private String mContextInfo;       /* contextID */
  private int mHdoc;                 /* hdoc */
  private int mGoto;                 /* goto */
  private long mSizeBytes;          /* size */
  private String mDocset;            /* docset */
  private DocumentFormat mType;      /* type */
  private Language mLanguage;        /* lang */
  private String mTitle;             /* title: The title of the document */
  private String mSummary;           /* summary */
  private String mUrl;               /* _url */
  private long mTimestamp;          /* timestamp */
  private String mPaQuestionText;    /* question */
  private String mPaAnswerText;      /* answer */
  /**
   * Starts as an empty map, so no properties element is written until entries are added. A map set
   * to null is also skipped.
   */
  private Map mProperties = new HashMap();            /* properties */
  private List<RelatedDocset> mRelatedDocsets; /* document sets */
  /**
   * Address and file name are derived only in setUrl, or set directly through their own setters.
   * They are not written to XML and not compared in equals.
   */
  private String mFileName;           /* not in XML: the file name portion of the url */
  private String mAddress;            /* not in XML: the address portion of the url */
  
  // xml keys
  private static final String DOCUMENT = "document";
  private static final String CONTEXT_ID = "contextID";
  private static final String CONTENT_ID = "contentID";
  private static final String GOTO = "goto";
  private static final String HDOC = "hdoc";
  private static final String SIZE = "size";
  private static final String DOCSET = "docset";
  private static final String TYPE = "type";
  private static final String LANG = "lang";
  private static final String TITLE = "title";
  private static final String SUMMARY = "summary";
  private static final String URL = "_url";
  private static final String TIMESTAMP = "timestamp";
  private static final String QUESTION = "question";
  private static final String ANSWER = "answer";
  private static final String PROPERTIES = "properties";
  private static final String DOCUMENT_SETS = "documentSets";
  private static final String SET = "set";

  public Document()
  {
  }  

  /** Compare request tag and attribute values of documents */
  public boolean equals(Object pObject)
  {
    // The argument must be a Document. Content id, file name and address are not compared;
    // listPropertiesAllowed is.
    Document r = (Document)pObject;
    return isListPropertiesAllowed() == r.isListPropertiesAllowed() &&
           Diff.compare(getContextInfo(), r.getContextInfo()) &&
           Diff.compare(getHdoc(), r.getHdoc()) &&
           Diff.compare(getGoto(), r.getGoto()) &&
           Diff.compare(getSizeBytes(), r.getSizeBytes()) &&
           Diff.compare(getDocset(), r.getDocset()) &&
           Diff.compare(getType(), r.getType()) &&
           Diff.compare(getLanguage(), r.getLanguage()) &&
           Diff.compare(getTitle(), r.getTitle()) &&
           Diff.compare(getSummary(), r.getSummary()) &&
           Diff.compare(getUrl(), r.getUrl()) &&
           Diff.compare(getTimestamp(), r.getTimestamp()) &&
           Diff.compare(getPaAnswerText(), r.getPaAnswerText()) &&
           Diff.compare(getPaQuestionText(), r.getPaQuestionText()) &&
           Diff.compare(getProperties(), r.getProperties()) &&
           Diff.compare(getRelatedDocsets(), r.getRelatedDocsets());
  }

  /** Hashes the hdoc and the URL, which equals compares, so equal documents hash alike. */
  public int hashCode()
  {
    return 31 * getHdoc() + (getUrl() == null ? 0 : getUrl().hashCode());
  }

  /**
   * Returns whether the list property type is allowed 
   * @return Whether the list property type is allowed.
   * @beaninfo
   * description: Whether the list property type is allowed
   */
  public boolean isListPropertiesAllowed()
  {
    return mListPropertiesAllowed;
  }

 /**
   * Sets whether the list property type is allowed 
   * @param listPropertiesAllowed The listPropertiesAllowed to set.
   * @beaninfo
   * description: Whether the list property type is allowed
   */
  public void setListPropertiesAllowed(boolean listPropertiesAllowed)
  {
    mListPropertiesAllowed = listPropertiesAllowed;
  }

  public String getContentId()
  {
    return mContentId;
  }

  public void setContentId(String contentId)
  {
    mContentId = contentId;
  }

  public String getContextInfo()
  {
    return mContextInfo;
  }

  public void setContextInfo(String contextInfo)
  {
    mContextInfo = contextInfo;
  }

  public int getHdoc()
  {
    return mHdoc;
  }

  public void setHdoc(int hdoc)
  {
    mHdoc = hdoc;
  }

  /**
   * Same field as getGoto.
   */
  public int getGotoLink()
  {
    return mGoto;
  }
  public int getGoto()
  {
    return mGoto;
  }

  public void setGoto(int pGoto)
  {
    mGoto = pGoto;
  }

  /**
   * Returns the document size in bytes.
   * @return Document size in bytes
   * @beaninfo
   * description: Document size in bytes
   */
  public long getSizeBytes()
  {
    return mSizeBytes;
  }

  /**
   * Sets the document size in bytes.
   * @param sizeBytes the sizeBytes to set
   * @beaninfo
   * description: Document size in bytes
   */
  public void setSizeBytes(long sizeBytes)
  {
    mSizeBytes = sizeBytes;
  }

  /**
   * Returns the document set.
   * @return the document set
   * @beaninfo
   * description: Document set.
   */
  public String getDocset()
  {
    return mDocset;
  }

  /**
   * Document set
   * @param docset the docset to set
   * @beaninfo
   * description: Document set.
   */
  public void setDocset(String docset)
  {
    mDocset = docset;
  }
  
  /**
   * Returns the document format.
   * @return the document type, <code>null</code> if not set
   * @beaninfo
   * description: the document type
   */
  public DocumentFormat getType()
  {
    // Null until setType is called; equals compares it with Diff.compare.
    return mType;
  }

  /**
   * Sets the document type
   * @param type Set the document content type
   * @beaninfo
   * description: Sets the document type.
   */
  public void setType(DocumentFormat type)
  {
    this.mType = type;
  }


  /**
   * @return the document language.
   */
  public Language getLanguage()
  {
    return mLanguage;
  }

  /**
   * Set the document language
   * @param language the language to set
   * @beaninfo
   * description: Set the document language.
   */
  public void setLanguage(Language language)
  {
    mLanguage = language;
  }

  /**
   * @return the document title.
   */
  public String getTitle()
  {
    return mTitle;
  }

  /**
   * Set the document title.
   * @param title The title to set
   * @beaninfo
   * description: Set the document title.
   */
  public void setTitle(String title)
  {
    mTitle = title;
  }

  /**
   * @return the document summary.
   */
  public String getSummary()
  {
    return mSummary;
  }

  /**
   * Sets the document summary.
   * @param summary The summary to set
   * @beaninfo
   * description: Sets the document summary.
   */
  public void setSummary(String summary)
  {
    mSummary = summary;
  }

  /**
   * @return the document url.
   */
  public String getUrl() {
    return mUrl;
  }

  /**
   * @return the document url with each backslash doubled.
   */
  public String getEscapedUrl()
  {
    // replaceAll takes a regex and a replacement string, so "\\\\" matches one backslash and
    // "\\\\\\\\" writes two. "C:\docs\f.txt" becomes "C:\\docs\\f.txt". The url must be set first.
    return mUrl.replaceAll("\\\\", "\\\\\\\\");
  }

  /**
   * Sets the document URL and derives the address and file name portions from it.
   * 
   * @param pUrl the url to set.
   */
  public void setUrl(String pUrl) {

    mUrl = pUrl;
    // A null url leaves address and file name holding whatever values they had before.
    if (pUrl != null) {
      int idx = pUrl.indexOf("//");
      int start;
      // If "//" ends the string, or there is none and the url has at most one character, searching
      // starts at 0 instead. This keeps start within the string.
      if ((start = idx + 2) >= pUrl.length()) {
        start = 0;
      }
      idx = pUrl.indexOf('/', start);
      // A backslash is used only when no forward slash follows start. For "C:\docs\f.txt" the
      // address is "C:". With neither separator, the whole url becomes the address.
      if (idx == -1) {
        idx = pUrl.indexOf('\\', start);
        if (idx == -1) {
          setAddress(pUrl);
        }
        else
          setAddress(pUrl.substring(0, idx));
      }
      else {
        setAddress(pUrl.substring(0, idx));
      }
      idx = pUrl.lastIndexOf('/');
      if (idx == -1) {
        idx = pUrl.lastIndexOf('\\');
        if (idx == -1)
          setFileName(pUrl);
        else if (idx + 1 >= pUrl.length()) {
          setFileName(pUrl);
        } else
          setFileName(pUrl.substring(idx + 1));
      }
      else {
        if (idx + 1 >= pUrl.length()) {
          setFileName(pUrl);
        } else
          setFileName(pUrl.substring(idx + 1));
      }
    }
  }
  /**
   * Returns the document timestamp.
   * @return Get the document timestamp.
   * @beaninfo
   * description: Get the document timestamp.
   */
  public long getTimestamp()
  {
    return mTimestamp;
  }

  /**
   * Set the document timestamp.
   * @param timestamp the timestamp to set
   * @beaninfo
   * description: Set the document timestamp.
   */
  public void setTimestamp(long timestamp)
  {
    this.mTimestamp = timestamp;
  }

  /**
   * Return the related entity question text.
   * @return The "novichat" Q&A question text corresponding to this document 
   * answer
   */
  public String getPaQuestionText()
  {
    return mPaQuestionText;
  }

  /**
   * The related entity question text.
   * The question element accepts a valid 
   * <code>String</code> corresponding to a related-entity (Novichat) question.
   * @param paQuestionText Automatic question and answer processing (AQAP) 
   * question text to set.
   * @beaninfo
   * description: Automatic question and answer processing (AQAP) question 
   * text.
   */
  public void setPaQuestionText(String paQuestionText)
  {
    this.mPaQuestionText = paQuestionText;
  }

  //Automatic question and answer processing (AQAP)
 
  /**
   * Return the related entity answer text.
   * @return The Novichat Q&A answer text corresponding to this document 
   * answer
   */
  public String getPaAnswerText()
  {
    return mPaAnswerText;
  }

  /**
   * Set the related entity answer text.
   * The answer element accepts a valid 
   * <code>String</code> corresponding to a related-entity (Novichat) 
   * answer.
   * @param paAnswerText answer text to set
   * @beaninfo
   * description: Set automatic question and answer processing (AQAP) answer
   * text.
   */
  public void setPaAnswerText(String paAnswerText)
  {
    this.mPaAnswerText = paAnswerText;
  }

  //document properties
  
  /**
   * Return document properties.
   * @return Property name-value pairs associated with this document.
   */
  public Map getProperties()
  {
    return mProperties;
  }

  /**
   * Set document properties.
   * Properties relevant to this document
   * @param properties the properties to set
   * @beaninfo
   * description: Set properties relevant to this document
   */
  public void setProperties(Map properties)
  {
    this.mProperties = properties;
  }

  /**
   * Return the related document sets. The list may be empty
   *
   * @return List of the <code>documentset</code> items. This list may be
   * empty.
   */
  public List<RelatedDocset> getRelatedDocsets()
  {
    return mRelatedDocsets;
  }

  /**
   * Set the related document sets. The list may be empty
   *
   * @param relatedDocsets Set the related document sets. The list may be empty
   * @beaninfo
   * description: Set the related document sets. The list may be empty
   */
  public void setRelatedDocsets(List<RelatedDocset> relatedDocsets)
  {
    this.mRelatedDocsets = relatedDocsets;
  }

  public void setFileName(String pFileName)
  {
    mFileName = pFileName;
  }

  public String getFileName()
  {
    return mFileName;
  }

  public String getAddress()
  {
    return mAddress;
  }

  public void setAddress(String pAddress)
  {
    mAddress = pAddress;
  }    

  public String getRequestTag()
  {
    return new String(DOCUMENT);
  }
 
  /* (non-Javadoc)
   * @see atg.search.routing.command.SearchXMLObject#getAttributeXML()
   */
  protected void getAttributeXML(StringBuilder sb) throws IncompleteCommandException
  {
    appendOptionalAttr(sb, CONTEXT_ID, getContextInfo());
    appendOptionalAttr(sb, CONTENT_ID, getContentId());
    appendOptionalAttr(sb, GOTO, getGoto());
    appendOptionalAttr(sb, HDOC, getHdoc());
    appendOptionalAttr(sb, SIZE, getSizeBytes());
    appendOptionalAttr(sb, DOCSET, getDocset());
    appendOptionalAttr(sb, TYPE, getType());
    appendOptionalAttr(sb, LANG, getLanguage());
  }

  /* (non-Javadoc)
   * @see atg.search.routing.command.SearchXMLObject#getBodyXML()
   */
  protected void getBodyXML(StringBuilder sb) throws IncompleteCommandException
  {
    appendOptionalElem(sb, TITLE, getTitle());
    appendOptionalElem(sb, SUMMARY, getSummary());
    appendOptionalElem(sb, URL, getUrl());
    appendOptionalElem(sb, TIMESTAMP, getTimestamp());
    appendOptionalElem(sb, QUESTION, getPaQuestionText());
    appendOptionalElem(sb, ANSWER, getPaAnswerText()); 
    // The map is wrapped in a DocumentProperties only for output, and only when it has entries.
    if (getProperties() != null && !getProperties().isEmpty()) {
      DocumentProperties dp = new DocumentProperties();
      dp.setProperties(getProperties());
      appendOptionalElem(sb, PROPERTIES, dp);
    }

    // Related docsets are written inside a documentSets element, one set element each.
    appendOptionalElem(sb, DOCUMENT_SETS, SET, getRelatedDocsets());
  }
}
