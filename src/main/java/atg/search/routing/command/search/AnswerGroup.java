/*
 * Splits a flat list of search results into numbered answer groups. group walks the results once
 * and starts a new AnswerGroup whenever a result's answer group id differs from the one before it.
 * Each group keeps its results in input order.
 */
package atg.search.routing.command.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnswerGroup implements Serializable {
    public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/AnswerGroup.java#2 $$Change: 651448 $";

    private int mId;
    private List<Result> mResults = new ArrayList<Result>();

    int getSize() {
        return mResults.size();
    }

    public int getId() {
        return mId;
    }

    public void setId(int pId) {
        mId = pId;
    }

    /**
     * Returns the first result; on an empty group, List.get(0) throws IndexOutOfBoundsException.
     */
    public Result getResult() {
        return mResults.get(0);
    }

    public List<Result> getResults() {
        return mResults;
    }


    public void setResults(List<Result> pResults) {
    	this.mResults = pResults;
    }

    public void addResult(Result pResult) {
        mResults.add(pResult);
    }

    public boolean isEmpty() {
        return mResults.isEmpty();
    }

    /**
     * Only consecutive runs share a group, so ids 1,1,2,1 give three groups with ids 1, 2 and 1.
     * The starting group with id 1 is dropped if the first result has another id, and empty input
     * returns an empty list.
     */
    public static List<AnswerGroup> group(List<Result> pResults) {
        List<AnswerGroup> groups = new ArrayList<AnswerGroup>(pResults.size());
        int currentGroupId = 1;
        AnswerGroup currentGroup = new AnswerGroup();
        currentGroup.setId(currentGroupId);
        for (Result result : pResults) {
            if (result.getAnswerGroup() != currentGroupId) {
                currentGroupId = result.getAnswerGroup();
                if (!currentGroup.isEmpty())
                    groups.add(currentGroup);
                currentGroup = new AnswerGroup();
                currentGroup.setId(currentGroupId);
            }
            currentGroup.addResult(result);
        }
        if (!currentGroup.isEmpty()) groups.add(currentGroup);
        return groups;
    }
}
