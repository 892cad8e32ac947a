package atg.search.routing.command.search;

import atg.search.routing.utils.SearchMessageNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the <code>&lt;properties&gt;</code> child of a document or item, as DocumentProperties
 * writes it: one <code>&lt;property name='...'&gt;value&lt;/property&gt;</code> per value, a
 * property with several values repeated.
 */
public class DocumentPropertiesParser {

  private static final String PROPERTIES = "properties";
  private static final String PROPERTY = "property";
  private static final String NAME = "name";

  private boolean mAllowListProperties;
  private List<String> mListableProperties;

  /**
   * Whether a property may map to a List of its values. When not, a property maps to its first
   * value.
   * @return the flag
   */
  public boolean isAllowListProperties() {
    return mAllowListProperties;
  }

  public void setAllowListProperties(boolean pAllowListProperties) {
    mAllowListProperties = pAllowListProperties;
  }

  /**
   * Gets the names of the properties that map to a List even with one value, when lists are
   * allowed.
   * @return the names, or null
   */
  public List<String> getListableProperties() {
    return mListableProperties;
  }

  public void setListableProperties(List<String> pListableProperties) {
    mListableProperties = pListableProperties;
  }

  /**
   * Reads the properties of an element. With lists allowed, a property maps to a List of its
   * values when it has more than one or is listable; otherwise to its value as a String.
   * @param pOwner the element holding the properties child
   * @return the properties by name, in document order; empty when there is no properties child
   */
  public Map getPropertiesMap(SearchMessageNode pOwner) {
    Map<String, Object> properties = new LinkedHashMap<String, Object>();
    SearchMessageNode propertiesNode = pOwner.getChild(PROPERTIES);
    if (propertiesNode == null) {
      return properties;
    }
    for (SearchMessageNode property : propertiesNode.getChildren(PROPERTY)) {
      String name = property.getStringAttrVal(NAME);
      String value = property.getValue();
      Object previous = properties.get(name);
      if (!isAllowListProperties()) {
        if (previous == null) {
          properties.put(name, value);
        }
      }
      else if (previous instanceof List) {
        ((List<String>) previous).add(value);
      }
      else if (previous != null || (getListableProperties() != null && getListableProperties().contains(name))) {
        List<String> values = new ArrayList<String>();
        if (previous != null) {
          values.add((String) previous);
        }
        values.add(value);
        properties.put(name, values);
      }
      else {
        properties.put(name, value);
      }
    }
    return properties;
  }
}
