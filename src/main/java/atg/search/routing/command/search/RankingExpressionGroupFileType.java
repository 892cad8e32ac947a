/*
 * Leaf expression that writes a file type string inside an element named type, not filetype, with
 * no attributes: t gives "<type >t</type>".
 */
package atg.search.routing.command.search;

/**
 *  RankingExpressionGroupFileType
 *
 *
 */
public class RankingExpressionGroupFileType extends RankingExpressionGroupBasic {

    /**
     * Class version string
     */
    public static String CLASS_VERSION =
      "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/RankingExpressionGroupFileType.java#2 $$Change: 651448 $";

    /**
     * Read afresh on each toXML call, so setFileType changes later output; a null value is written
     * as the text null.
     */
    private String fileType;

    public RankingExpressionGroupFileType(String fileType) {
      this.fileType = fileType;
    }

    public String getFileType() {
      return fileType;
    }

    public void setFileType(String fileType) {
      this.fileType = fileType;
    }

    protected String getExpressionName() {
      return "type";
    }

    protected String getAttributesXML() {
      return "";
    }

    protected String getValue() {
      return this.getFileType();
    }
}
