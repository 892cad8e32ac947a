package atg.search.routing.command.search;

/**
 * <P>Validation for the target language.
 * </P>
 * 
 */
public class TargetLanguageValidation extends BaseValidation {

	/**
	 * Class version string
	 */
	public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/TargetLanguageValidation.java#2 $$Change: 651448 $";/* (non-Javadoc)
	 * @see atg.search.routing.command.SearchXMLObject#getRequestTag()
	 */
	public String getRequestTag() {
		// Only the element name is set here. All other behaviour comes from BaseValidation.
		return "targetLanguage";
	}

}
