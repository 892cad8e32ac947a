package atg.search.routing.utils;

import java.beans.PropertyEditorManager;

/**
 * The languages of indexed content and queries. Names are the lower-case strings read and written
 * in XML; each language also carries its two-letter ISO 639 code.
 */
public class Language extends atg.core.util.Enum {

	/** The two-letter language code. */
	private String mCode;

	private Language(String pName, int pOrdinal, String pCode) {
		super(pName, pOrdinal);
		mCode = pCode;
	}

	public static final Language ALL = new Language("all", 0, null);
	public static final Language ENGLISH = new Language("english", 1, "en");
	public static final Language FRENCH = new Language("french", 2, "fr");
	public static final Language GERMAN = new Language("german", 3, "de");
	public static final Language SPANISH = new Language("spanish", 4, "es");
	public static final Language ITALIAN = new Language("italian", 5, "it");
	public static final Language PORTUGUESE = new Language("portuguese", 6, "pt");
	public static final Language DUTCH = new Language("dutch", 7, "nl");
	public static final Language SWEDISH = new Language("swedish", 8, "sv");
	public static final Language DANISH = new Language("danish", 9, "da");
	public static final Language NORWEGIAN = new Language("norwegian", 10, "no");
	public static final Language FINNISH = new Language("finnish", 11, "fi");
	public static final Language JAPANESE = new Language("japanese", 12, "ja");
	public static final Language CHINESE = new Language("chinese", 13, "zh");
	public static final Language KOREAN = new Language("korean", 14, "ko");

	static {
		PropertyEditorManager.registerEditor(Language.class, LanguageEditor.class);
	}

	/**
	 * The property editor of Language.
	 */
	public static class LanguageEditor extends atg.core.util.Enum.EnumEditor {
		public Class getEnumClass() {
			return Language.class;
		}
	}

	/**
	 * Looks up a language by name.
	 * @param pName the lower-case name, such as "english"
	 * @return the language, or null for null or an unknown name
	 */
	public static Language valueOf(String pName) {
		return (Language) lookup(Language.class, pName);
	}

	/**
	 * Gets the code of a language.
	 * @param pLanguageName the language's name, such as "english"
	 * @return its two-letter code, such as "en"; null for an unknown name or ALL
	 */
	public static String getLanguageCode(String pLanguageName) {
		Language language = valueOf(pLanguageName);
		return language == null ? null : language.mCode;
	}
}
