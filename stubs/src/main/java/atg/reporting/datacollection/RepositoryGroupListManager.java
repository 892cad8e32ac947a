// Stand-in for the host's manager of profile group lists used in reporting.
package atg.reporting.datacollection;

import atg.repository.RepositoryItem;

/**
 * Tells which of a list of groups a profile belongs to. A profile belongs to a group when its
 * property of the group's name is Boolean.TRUE.
 */
public class RepositoryGroupListManager {

  /**
   * @param pGroups the group names to test
   * @param pProfile the profile, or null for an anonymous user, who belongs to no group
   * @return the names of the groups the profile belongs to, comma separated, in the given order
   */
  public String generateGroupsString(String[] pGroups, RepositoryItem pProfile) {
    StringBuilder groups = new StringBuilder();
    if (pGroups != null && pProfile != null) {
      for (String group : pGroups) {
        if (Boolean.TRUE.equals(pProfile.getPropertyValue(group))) {
          if (groups.length() > 0) {
            groups.append(',');
          }
          groups.append(group);
        }
      }
    }
    return groups.toString();
  }
}
