package atg.search.routing.command.search;

import atg.search.routing.utils.Language;
import atg.search.routing.utils.SearchMessageNode;
import atg.search.routing.utils.XMLUtils;

import java.io.Serializable;

/**
 * This class represents the property tag found in an item tag in a search
 * index response
 * 
 */

public class IndexedItemProperty
    implements Serializable
  {
    //-------------------------------------
    /** Class version string */
    public static String  CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/IndexedItemProperty.java#2 $$Change: 651448 $";
    
    //-------------------------------------
    // Properties
    
    //---------------------------------------------
    /**
     * Value property
     */
    private String mValue;
    
    /**
     * Returns the Value property
     */
    public String getValue()
    {
      return mValue;
    }
    
    /**
     * Sets the Value property
     */
    public void setValue( String pValue)
    {
      mValue = pValue;
    }
    
    //---------------------------------------------
    /**
     * Lang property
     */
    private Language mLang;
    
    /**
     * Returns the mLang property
     */
    public Language getLang()
    {
      return mLang;
    }
    
    /**
     * Sets the mLang property
     */
    public void setLang(Language pLang)
    {
      mLang = pLang;
    }
    
    // -------------------------------------
    // Constants
    // -------------------------------------
    private static final String PROPERTY_OPEN = "<property";
    private static final String LANG = " lang='";
    private static final String PROPERTY_CLOSE = "</property>";
    /**
     * Attribute name used when parsing. LANG above is the same attribute written with its leading
     * space and opening quote.
     */
    private static final String LANG_ATTR = "lang";

    // -------------------------------------
    // Producing XML for this object
    // -------------------------------------

    public void toXML( StringBuilder sb)
    {
      // The lang attribute is written only when a language is set. Its text is the language's
      // string form. The value is escaped, and a null value is written as the text "null".
      sb.append(PROPERTY_OPEN);
      if ( mLang != null)
        sb.append(LANG).append(mLang).append('\'');
      sb.append(">");
      sb.append(XMLUtils.escape(String.valueOf(mValue)));
      sb.append(PROPERTY_CLOSE);
    }

    // -------------------------------------
    // Populating data for this object from XML
    // -------------------------------------
    
    protected static IndexedItemProperty fromXmlParser(SearchMessageNode xml)
    {
      // Parses the given node itself, not a child of it, and builds a new object on each call.
      IndexedItemProperty prop = new IndexedItemProperty();
      // The language comes from the lang attribute through Language.valueOf, and the body text
      // becomes the value.
      prop.setLang(Language.valueOf(xml.getStringAttrVal( LANG_ATTR)));
      prop.setValue(xml.getValue());
      return prop;
    }
    

  }
