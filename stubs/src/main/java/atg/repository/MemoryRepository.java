// Stand-in for a host repository: items held in memory, queried by evaluating each query on
// each item.
package atg.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A repository whose items live in memory. Item descriptors come into being with their first
 * item.
 */
public class MemoryRepository implements Repository {

  private final String mRepositoryName;

  private final Map<String, Map<String, MemoryRepositoryItem>> mItems =
    new LinkedHashMap<String, Map<String, MemoryRepositoryItem>>();

  /**
   * @param pRepositoryName the name of the repository
   */
  public MemoryRepository(String pRepositoryName) {
    mRepositoryName = pRepositoryName;
  }

  @Override
  public String getRepositoryName() {
    return mRepositoryName;
  }

  /**
   * Creates an item of the item descriptor, replacing one with the same id.
   *
   * @return the new item, whose properties the caller sets
   */
  public synchronized MemoryRepositoryItem createItem(String pItemDescriptorName, String pId) {
    Map<String, MemoryRepositoryItem> items = mItems.get(pItemDescriptorName);
    if (items == null) {
      items = new LinkedHashMap<String, MemoryRepositoryItem>();
      mItems.put(pItemDescriptorName, items);
    }
    MemoryRepositoryItem item = new MemoryRepositoryItem(this, pId);
    items.put(pId, item);
    return item;
  }

  @Override
  public synchronized RepositoryItem getItem(String pId, String pItemDescriptorName) throws RepositoryException {
    return itemsOf(pItemDescriptorName).get(pId);
  }

  @Override
  public RepositoryView getView(String pItemDescriptorName) throws RepositoryException {
    // Unlike a real repository, whose item descriptors come from its definition, a descriptor here
    // exists only once createItem has made an item of it. A view over a descriptor with no items
    // yet therefore throws RepositoryException.
    itemsOf(pItemDescriptorName);
    return new View(pItemDescriptorName);
  }

  /**
   * @throws RepositoryException for an unknown item descriptor
   */
  private Map<String, MemoryRepositoryItem> itemsOf(String pItemDescriptorName) throws RepositoryException {
    Map<String, MemoryRepositoryItem> items = mItems.get(pItemDescriptorName);
    if (items == null) {
      throw new RepositoryException("No item descriptor " + pItemDescriptorName + " in " + mRepositoryName);
    }
    return items;
  }

  /**
   * The values an expression stands for: the elements of a Collection, an item's id, or the
   * value itself; none for null.
   */
  static Set<Object> values(Object pValue) {
    Set<Object> values = new HashSet<Object>();
    Collection<?> elements = pValue instanceof Collection ? (Collection<?>) pValue : Collections.singleton(pValue);
    for (Object element : elements) {
      if (element != null) {
        values.add(element instanceof RepositoryItem ? ((RepositoryItem) element).getRepositoryId() : element);
      }
    }
    return values;
  }

  /**
   * A view over one item descriptor, which is also its query builder.
   */
  private class View implements RepositoryView, QueryBuilder {

    private final String mItemDescriptorName;

    View(String pItemDescriptorName) {
      mItemDescriptorName = pItemDescriptorName;
    }

    @Override
    public QueryBuilder getQueryBuilder() {
      return this;
    }

    @Override
    public RepositoryItem[] executeQuery(Query pQuery) throws RepositoryException {
      List<RepositoryItem> matches = new ArrayList<RepositoryItem>();
      synchronized (MemoryRepository.this) {
        for (RepositoryItem item : itemsOf(mItemDescriptorName).values()) {
          if (pQuery.matches(item)) {
            matches.add(item);
          }
        }
      }
      return matches.isEmpty() ? null : matches.toArray(new RepositoryItem[matches.size()]);
    }

    @Override
    public QueryExpression createConstantQueryExpression(final Object pValue) {
      return new QueryExpression() {
        public Object getValue(RepositoryItem pItem) {
          return pValue;
        }
      };
    }

    @Override
    public QueryExpression createPropertyQueryExpression(final String pPropertyName) {
      return new QueryExpression() {
        public Object getValue(RepositoryItem pItem) {
          return pItem.getPropertyValue(pPropertyName);
        }
      };
    }

    @Override
    public Query createIncludesQuery(final QueryExpression pCollection, final QueryExpression pValue) {
      return new Query() {
        public boolean matches(RepositoryItem pItem) {
          Set<Object> shared = values(pCollection.getValue(pItem));
          shared.retainAll(values(pValue.getValue(pItem)));
          return !shared.isEmpty();
        }
      };
    }

    @Override
    public Query createAndQuery(final Query[] pQueries) {
      return new Query() {
        public boolean matches(RepositoryItem pItem) {
          for (Query query : pQueries) {
            if (!query.matches(pItem)) {
              return false;
            }
          }
          return true;
        }
      };
    }

    @Override
    public Query createComparisonQuery(final QueryExpression pLeft, final QueryExpression pRight, int pOperator)
      throws RepositoryException {
      // This stub accepts only EQUALS and throws for any other operator, whereas the real query
      // builder also offers operators such as NOT_EQUALS, GREATER_THAN and LESS_THAN.
      if (pOperator != EQUALS) {
        throw new RepositoryException("Unsupported comparison operator " + pOperator);
      }
      return new Query() {
        public boolean matches(RepositoryItem pItem) {
          Set<Object> left = values(pLeft.getValue(pItem));
          return !left.isEmpty() && left.equals(values(pRight.getValue(pItem)));
        }
      };
    }

    @Override
    public Query createUnconstrainedQuery() {
      return new Query() {
        public boolean matches(RepositoryItem pItem) {
          return true;
        }
      };
    }
  }
}
