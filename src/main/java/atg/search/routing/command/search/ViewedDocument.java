/*
 * A search result document that also carries an answer group number and the name of a sort
 * property, both filled from XML attributes by ViewedDocumentParser.
 */
package atg.search.routing.command.search;

public class ViewedDocument extends Document {
    public static String CLASS_VERSION =
        "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/ViewedDocument.java#2 $$Change: 651448 $";

    private String mSortProp;
    private int mAnswerGroup;

    public int getAnswerGroup() {
        return mAnswerGroup;
    }

    public void setAnswerGroup(int answerGroup) {
        mAnswerGroup = answerGroup;
    }

    public String getSortProp() {
        return mSortProp;
    }

    public void setSortProp(String sortProp) {
        mSortProp = sortProp;
    }


}
