/*
 * Models one "statement" element of a structured search query. It has a required name attribute,
 * optional op, mode, strategy, weight, threshold and mutex attributes, and the query text as its
 * required body. fromXmlParser builds a statement from a parsed node, and getAttributeXML,
 * getBodyXML and getRequestTag feed the base class when the statement is written out. Three nested
 * Enum types, Strategy, Mode and Operator, hold the allowed attribute values. Each one resolves
 * wire names through valueOf and registers a property editor in a static block.
 */
package atg.search.routing.command.search;

import atg.core.util.Enum;
import atg.search.routing.command.IncompleteCommandException;
import atg.search.routing.command.SearchRequestFragment;
import atg.search.routing.utils.Diff;
import atg.search.routing.utils.SearchMessageNode;

import java.beans.PropertyEditorManager;
import java.util.Iterator;

public class StructuredStatement extends SearchRequestFragment {
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/StructuredStatement.java#2 $$Change: 651448 $";

  private String mName;
  private Operator mOp;
  private Mode mMode;
  private Strategy mStrategy;
  /**
   * Weight, threshold and mutex are wrapper types, so each can be null, which is their state until
   * set.
   */
  private Integer mWeight;
  private Integer mThreshold;
  private Boolean mMutex;
  private String mQueryText;
  private static final String STATEMENT = "statement";
  private static final String NAME = "name";
  private static final String OP = "op";
  private static final String MODE = "mode";
  private static final String STRATEGY = "strategy";
  private static final String WEIGHT = "weight";
  private static final String THRESHOLD = "threshold";
  private static final String MUTEX = "mutex";

  /**
   * A statement counts as empty only when both the name and the query text are null; setting any
   * of the optional attributes does not change that.
   */
  public boolean isNull() {
    return (getName() == null) && (getQueryText() == null);
  }


  /**
   * Two statements are equal when all eight fields match under Diff.compare, including the ones
   * that may be null.
   */
  public boolean equals(Object pObj)
  {
    StructuredStatement r = (StructuredStatement) pObj;
    return (Diff.compare(getName(), r.getName()) &&
      Diff.compare(getOp(), r.getOp()) &&
      Diff.compare(getMode(), r.getMode()) &&
      Diff.compare(getStrategy(), r.getStrategy()) &&
      Diff.compare(getWeight(), r.getWeight()) &&
      Diff.compare(getThreshold(), r.getThreshold()) &&
      Diff.compare(getMutex(), r.getMutex()) &&
      Diff.compare(getQueryText(), r.getQueryText()));
  }

  public String getName()
  {
    return mName;
  }

  public String getQueryText()
  {
    return mQueryText;
  }

  public Operator getOp()
  {
    return mOp;
  }

  public Mode getMode()
  {
    return mMode;
  }

  public Strategy getStrategy()
  {
    return mStrategy;
  }

  public Integer getWeight()
  {
    return mWeight;
  }

  public Integer getThreshold()
  {
    return mThreshold;
  }

  public Boolean getMutex()
  {
    return mMutex;
  }

  public void setName(String name)
  {
    mName = name;
  }

  public void setQueryText(String queryText)
  {
    mQueryText = queryText;
  }

  public void setOp(Operator op)
  {
    mOp = op;
  }

  public void setMode(Mode mode)
  {
    mMode = mode;
  }

  public void setStrategy(Strategy strategy)
  {
    mStrategy = strategy;
  }

  public void setWeight(Integer weight)
  {
    mWeight = weight;
  }

  public void setThreshold(Integer threshold)
  {
    mThreshold = threshold;
  }

  public void setMutex(Boolean mutex)
  {
    mMutex = mutex;
  }

  /**
   * Attributes are written with name first; name goes through appendRequiredAttr while the rest go
   * through appendOptionalAttr.
   */
  protected void getAttributeXML(StringBuilder buf)
    throws IncompleteCommandException
  {
    appendRequiredAttr(buf, NAME, getName());
    appendOptionalAttr(buf, OP, getOp());
    appendOptionalAttr(buf, MODE, getMode());
    appendOptionalAttr(buf, STRATEGY, getStrategy());
    appendOptionalAttr(buf, WEIGHT, getWeight());
    appendOptionalAttr(buf, THRESHOLD, getThreshold());
    appendOptionalAttr(buf, MUTEX, getMutex());
  }


  /**
   * The query text is the element's required body, mirroring fromXmlParser, which reads it back
   * with getStringElementVal.
   */
  protected void getBodyXML(StringBuilder sb)
    throws IncompleteCommandException
  {
    appendRequiredValue(sb, getQueryText());
  }

  public String getRequestTag()
  {
    return STATEMENT;
  }

  /**
   * Each enum-valued attribute is converted from its attribute string by the nested type's
   * valueOf. Weight, threshold and mutex are read as wrapper values, and the query text comes from
   * the element text. Every attribute is read by name, so their order in the input does not
   * matter.
   */
  protected static StructuredStatement fromXmlParser(SearchMessageNode pXml)
  {
    StructuredStatement ss = new StructuredStatement();

    ss.setName(pXml.getStringAttrVal(NAME));
    ss.setOp(Operator.valueOf(pXml.getStringAttrVal(OP)));
    ss.setMode(Mode.valueOf(pXml.getStringAttrVal(MODE)));
    ss.setStrategy(Strategy.valueOf(pXml.getStringAttrVal(STRATEGY)));
    ss.setWeight(pXml.getIntegerAttrVal(WEIGHT));
    ss.setThreshold(pXml.getIntegerAttrVal(THRESHOLD));
    ss.setMutex(pXml.getBooleanAttrVal(MUTEX));
    ss.setQueryText(pXml.getStringElementVal());

    return ss;
  }

  /**
   * Allowed values of the strategy attribute: normal, expand, everything, restrict and exact, with
   * ordinals 0 to 4. getIterator walks the registered constants through the base Enum iterator.
   */
  public static class Strategy extends Enum
  {
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/StructuredStatement.java#2 $$Change: 651448 $";

    private Strategy(String enumName, int ordinalVal) {
      super(enumName, ordinalVal);
    }

    /**
     * Registers StrategyEditor with PropertyEditorManager when the class initializes, so JavaBeans
     * tooling finds that editor for Strategy properties.
     */
    static
    {
      PropertyEditorManager.registerEditor(Strategy.class, StructuredStatement.Strategy.StrategyEditor.class);
    }

    public static Iterator getIterator() {
      return iterator(StructuredStatement.Strategy.class);
    }

    public static class StrategyEditor extends Enum.EnumEditor
    {
      public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/StructuredStatement.java#2 $$Change: 651448 $";

      public Class getEnumClass() {
        return StructuredStatement.Strategy.class;
      }
    }

    public static final Strategy NORMAL = new Strategy("normal", 0);
    public static final Strategy EXPAND = new Strategy("expand", 1);
    public static final Strategy EVERYTHING = new Strategy("everything", 2);
    public static final Strategy RESTRICT = new Strategy("restrict", 3);
    public static final Strategy EXACT = new Strategy("exact", 4);

    public static Strategy valueOf(String pName)
    {
      return (Strategy)lookup(StructuredStatement.Strategy.class, pName);
    }
  }

  /**
   * Allowed values of the mode attribute, seven constants from "nlp" to "booleandoc". Like the
   * other nested types, it registers ModeEditor in its static block and resolves names with
   * valueOf.
   */
  public static class Mode extends Enum
  {
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/StructuredStatement.java#2 $$Change: 651448 $";

    private Mode(String enumName, int ordinalVal) {
      super(enumName, ordinalVal);
    }

    static
    {
      PropertyEditorManager.registerEditor(Mode.class, StructuredStatement.Mode.ModeEditor.class);
    }

    public static class ModeEditor extends Enum.EnumEditor
    {
      public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/StructuredStatement.java#2 $$Change: 651448 $";

      public Class getEnumClass() {
        return StructuredStatement.Mode.class;
      }
    }

    public static final Mode NLP = new Mode("nlp", 0);
    public static final Mode BOOLEAN = new Mode("boolean", 1);
    public static final Mode KEYWORD = new Mode("keyword", 2);
    public static final Mode AND = new Mode("and", 3);
    public static final Mode ALL = new Mode("all", 4);
    public static final Mode BOOLEAN_STMT = new Mode("booleanstmt", 5);
    public static final Mode BOOLEAN_DOC = new Mode("booleandoc", 6);

    public static Mode valueOf(String pName)
    {
      return (Mode)lookup(StructuredStatement.Mode.class, pName);
    }
  }

  /**
   * Allowed values of the op attribute: required, negative and optional. getIterator and valueOf
   * work as they do in Strategy.
   */
  public static class Operator extends Enum
  {
    public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/StructuredStatement.java#2 $$Change: 651448 $";

    private Operator(String enumName, int ordinalVal) {
      super(enumName, ordinalVal);
    }

    static
    {
      PropertyEditorManager.registerEditor(Operator.class, StructuredStatement.Operator.OperatorEditor.class);
    }

    public static Iterator getIterator() {
      return iterator(StructuredStatement.Operator.class);
    }

    public static class OperatorEditor extends Enum.EnumEditor
    {
      public static final String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/command/search/StructuredStatement.java#2 $$Change: 651448 $";

      public Class getEnumClass() {
        return StructuredStatement.Operator.class;
      }
    }

    public static final Operator REQUIRED = new Operator("required", 0);
    public static final Operator NEGATIVE = new Operator("negative", 1);
    public static final Operator OPTIONAL = new Operator("optional", 2);

    public static Operator valueOf(String pName)
    {
      return (Operator)lookup(StructuredStatement.Operator.class, pName);
    }
  }
}
