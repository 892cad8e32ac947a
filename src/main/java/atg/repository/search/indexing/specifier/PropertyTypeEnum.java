package atg.repository.search.indexing.specifier;

import atg.beans.LocalePropertyEditorManager;

import java.beans.PropertyEditorManager;

/**
 * Enumerates the types of properties that can exist in a repository item. This
 * enumeration is used extensively in both the Repository indexing system as
 * well as in the repository mapping subsystem.
 */
public class PropertyTypeEnum extends atg.core.util.Enum {
    /**
     * The class version string
     */
    @SuppressWarnings("hiding")
    public static String CLASS_VERSION =
        "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/repository/search/indexing/specifier/PropertyTypeEnum.java#2 $$Change: 651448 $";

    /**
     * Lets a properties file set a PropertyTypeEnum by its name, such as "string".
     */
    public static class PropertyTypeEditor extends atg.core.util.Enum.EnumEditor {
        @SuppressWarnings("hiding")
        public static final String CLASS_VERSION =
            "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/repository/search/indexing/specifier/PropertyTypeEnum.java#2 $$Change: 651448 $";
        
        /**
         * Get the Class associated with this PropertyEditor
         */
      @SuppressWarnings("unchecked")
      @Override
      public Class getEnumClass() {
          return PropertyTypeEnum.class;
      }
    }

    /**
     * @return Our int value
     */
    public int getIntValue() {
        // The ordinal is -1 for UNKNOWN and 0 to 9 for the other types.
        return getOrdinal();
    }
    
    /**
     * Locale-aware counterpart of PropertyTypeEditor, registered with LocalePropertyEditorManager
     * below.
     */
    public static class LocalePropertyTypeEditor extends atg.core.util.Enum.LocaleEnumEditor {
        public static final String CLASS_VERSION =
            "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/repository/search/indexing/specifier/PropertyTypeEnum.java#2 $$Change: 651448 $";
        
      @SuppressWarnings("unchecked")
      @Override
      public Class getEnumClass() {
            return PropertyTypeEnum.class;
        }
    }

    /**
     * This static section registers an editor to handle PropertyType so that we
     * have the option of setting an PropertyType from a property file, via
     * PropertyEditor
     */
    static {
        // Static initializers run in textual order, so this runs before the constants below exist;
        // registration refers only to the editor classes, not to the constants.
        PropertyEditorManager.registerEditor(PropertyTypeEnum.class,
                                             PropertyTypeEditor.class);

        LocalePropertyEditorManager.registerEditor(PropertyTypeEnum.class,
                                                   LocalePropertyTypeEditor.class);
    }

    /**
     * Private, so the constants below are the only instances; name and ordinal are both used for
     * lookup and must stay unique.
     */
    private PropertyTypeEnum(String pName, int pOrdinal) {
        super(pName, pOrdinal);
    }

    /**
     * The unknown type
     */
    public static final PropertyTypeEnum UNKNOWN =
        new PropertyTypeEnum("unknown", -1);

    /**
     * A boolean(true/false) property type
     */
    public static final PropertyTypeEnum BOOLEAN =
        new PropertyTypeEnum("boolean", 0);

    /**
     * A date property type
     */
    public static final PropertyTypeEnum DATE = new PropertyTypeEnum("date", 1);

    /**
     * A enum property type
     */
    public static final PropertyTypeEnum ENUM = new PropertyTypeEnum("enum", 2);

    /**
     * A float property type
     */
    public static final PropertyTypeEnum FLOAT = new PropertyTypeEnum("float",
                                                                      3);

    /**
     * An integer property type
     */
    public static final PropertyTypeEnum INTEGER = new PropertyTypeEnum("integer",
                                                                    4);

    /**
     * A string property type
     */
    public static final PropertyTypeEnum STRING = new PropertyTypeEnum("string",
                                                                       5);

    /**
     * A text Property Type
     */
    public static final PropertyTypeEnum TEXT = new PropertyTypeEnum("text", 6);

    /**
     * An info property type
     */
    public static final PropertyTypeEnum INFO = new PropertyTypeEnum("info", 7);

    /**
     * An unspecified property type.
     */
    public static final PropertyTypeEnum UNSPECIFIED = new PropertyTypeEnum("unspecified",
                                                                          8);

    /**
     * An ignore property type
     */
    public static final PropertyTypeEnum IGNORE = new PropertyTypeEnum("ignore",
                                                                       9);

    /**
     * Returns the PropertyTypeEnum with the given name. "number" is treated
     * as "integer" and "bool" as "boolean".
     *
     * @param pString
     *            the name of the property type
     * @return the matching PropertyTypeEnum, or null if pString is null
     */
    public static PropertyTypeEnum getEnumFromString(String pString) {
        if (pString == null) {
            return null;
        }

        // Aliases are rewritten before lookup, so "number" yields INTEGER and "bool" yields
        // BOOLEAN.
        if (pString.equals("number")) {
            pString = "integer"; // so we can handle manual edits of mapping 
                                 // files trying to set a number as being an integer
        } else if (pString.equals("bool")) {
            pString = "boolean";
        }

        // Look up the PropertyTypeEnum by name
        return (PropertyTypeEnum)UNKNOWN.lookup(pString);
    }

    /**
     * Inverse of getIntValue; for example, 4 yields INTEGER.
     */
    public static PropertyTypeEnum getEnumFromInt(int pOrdinal) {
        // Look up the PropertyTypeEnum by ordinal
        return (PropertyTypeEnum)UNKNOWN.lookup(pOrdinal);
    }

    /**
     * Identity comparison holds because every instance is a constant. Every type other than
     * INTEGER, FLOAT and BOOLEAN, including DATE, ENUM and a null argument, maps to String.class.
     */
    public static Class getClassFromEnum(PropertyTypeEnum pEnum) {
      Class type = null;
      if(pEnum==INTEGER)
        type = Integer.class;
      else if(pEnum==FLOAT)
        type = Float.class;
      else if(pEnum==BOOLEAN)
        type = Boolean.class;
      else
        type = String.class;
      return type;
    }

}
