// Stand-in for the host's enumeration base class: a registry of constants per class, by name and
// by ordinal, with the property editors that set a constant by its name.
package atg.core.util;

import java.beans.PropertyEditorSupport;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the enumerations: each constant registers itself with its concrete class under its name
 * and its ordinal.
 */
public abstract class Enum implements Serializable {

  private static final long serialVersionUID = 1L;

  /** Constants per class by name, in declaration order. */
  private static final Map<Class, Map<String, Enum>> sByName = new HashMap<Class, Map<String, Enum>>();

  /** Constants per class by ordinal. */
  private static final Map<Class, Map<Integer, Enum>> sByOrdinal = new HashMap<Class, Map<Integer, Enum>>();

  private final String mName;

  private final int mOrdinal;

  /**
   * Creates a constant and registers it with its class.
   *
   * @param pName the name lookup and the editors use
   * @param pOrdinal the ordinal, unique within the class (may be negative)
   */
  protected Enum(String pName, int pOrdinal) {
    mName = pName;
    mOrdinal = pOrdinal;
    synchronized (sByName) {
      Map<String, Enum> names = sByName.get(getClass());
      if (names == null) {
        names = new LinkedHashMap<String, Enum>();
        sByName.put(getClass(), names);
        sByOrdinal.put(getClass(), new HashMap<Integer, Enum>());
      }
      names.put(pName, this);
      sByOrdinal.get(getClass()).put(Integer.valueOf(pOrdinal), this);
    }
  }

  /**
   * @return the ordinal given at construction
   */
  public int getOrdinal() {
    return mOrdinal;
  }

  /**
   * @return the name given at construction
   */
  @Override
  public String toString() {
    return mName;
  }

  /**
   * Returns the constant of the given class with the given name.
   *
   * @return the constant, or null for a null or unknown name
   */
  public static Enum lookup(Class pClass, String pName) {
    initialize(pClass);
    synchronized (sByName) {
      Map<String, Enum> names = sByName.get(pClass);
      return (names == null || pName == null) ? null : names.get(pName);
    }
  }

  /**
   * Returns the constant of the given class with the given ordinal.
   *
   * @return the constant, or null for an unknown ordinal
   */
  public static Enum lookup(Class pClass, int pOrdinal) {
    initialize(pClass);
    synchronized (sByName) {
      Map<Integer, Enum> ordinals = sByOrdinal.get(pClass);
      return ordinals == null ? null : ordinals.get(Integer.valueOf(pOrdinal));
    }
  }

  /**
   * Returns the constant of this object's class with the given name, or null.
   */
  public Enum lookup(String pName) {
    return lookup(getClass(), pName);
  }

  /**
   * Returns the constant of this object's class with the given ordinal, or null.
   */
  public Enum lookup(int pOrdinal) {
    return lookup(getClass(), pOrdinal);
  }

  /**
   * Iterates over the constants of the given class in declaration order.
   */
  public static Iterator iterator(Class pClass) {
    initialize(pClass);
    synchronized (sByName) {
      Map<String, Enum> names = sByName.get(pClass);
      List<Enum> values = new ArrayList<Enum>();
      if (names != null) {
        values.addAll(names.values());
      }
      return values.iterator();
    }
  }

  /**
   * Makes sure the constants of the class have been created and registered.
   */
  private static void initialize(Class pClass) {
    try {
      Class.forName(pClass.getName(), true, pClass.getClassLoader());
    } catch (ClassNotFoundException e) {
      // The class object exists, so it can always be found; nothing to register otherwise.
    }
  }

  /**
   * Replaces a deserialized copy with the registered constant, so constants compare with ==.
   */
  protected Object readResolve() throws ObjectStreamException {
    Enum canonical = lookup(getClass(), mName);
    return canonical == null ? this : canonical;
  }

  /**
   * Property editor that sets a constant from its name.
   */
  public static abstract class EnumEditor extends PropertyEditorSupport {

    /**
     * Creates the editor.
     */
    public EnumEditor() {
    }

    /**
     * @return the enumeration class this editor edits
     */
    public abstract Class getEnumClass();

    /**
     * Sets the value to the constant with the given name.
     *
     * @throws IllegalArgumentException when no constant has that name
     */
    @Override
    public void setAsText(String pText) {
      Enum value = lookup(getEnumClass(), pText);
      if (value == null) {
        throw new IllegalArgumentException("No " + getEnumClass().getName() + " named " + pText);
      }
      setValue(value);
    }

    /**
     * @return the name of the current value, or null when there is none
     */
    @Override
    public String getAsText() {
      Object value = getValue();
      return value == null ? null : value.toString();
    }

    /**
     * @return the names of all constants, in declaration order
     */
    @Override
    public String[] getTags() {
      List<String> tags = new ArrayList<String>();
      for (Iterator it = iterator(getEnumClass()); it.hasNext();) {
        tags.add(it.next().toString());
      }
      return tags.toArray(new String[tags.size()]);
    }
  }

  /**
   * Editor registered with the locale-aware editor manager; names are the same in every locale.
   */
  public static abstract class LocaleEnumEditor extends EnumEditor {

    /**
     * Creates the editor.
     */
    public LocaleEnumEditor() {
    }
  }
}
