/*
 * Forces a fixed set of search enumeration classes to initialize when the service starts. This
 * runs the static blocks in those classes, which register their JavaBeans property editors with
 * PropertyEditorManager before any bean property of those types is converted to or from text.
 * Reading any one static field of a class is enough to trigger its initialization, and the value
 * read is irrelevant. Class initialization happens at most once per class loader, so starting the
 * service a second time registers nothing new.
 */
package atg.search.routing;

import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;
import atg.search.routing.command.ErrorCategory;
import atg.search.routing.command.indexing.OptionsBase;
import atg.search.routing.command.search.BooleanExpressionType;
import atg.search.routing.command.search.BooleanMode;
import atg.search.routing.command.search.BooleanQuoteStatus;
import atg.search.routing.command.search.BrowseRequest;
import atg.search.routing.command.search.Case;
import atg.search.routing.command.search.CategorizeRequest;
import atg.search.routing.command.search.DiagnosticStatus;
import atg.search.routing.command.search.DocSortCommon;
import atg.search.routing.command.search.DocSortPropVal;
import atg.search.routing.command.search.DocumentFormat;
import atg.search.routing.command.search.ExpansionType;
import atg.search.routing.command.search.Field;
import atg.search.routing.command.search.GroupingMode;
import atg.search.routing.command.search.InputPositionType;
import atg.search.routing.command.search.InputType;
import atg.search.routing.command.search.ItemType;
import atg.search.routing.command.search.KeywordType;
import atg.search.routing.command.search.NumOp;
import atg.search.routing.command.search.OpType;
import atg.search.routing.command.search.PropType;
import atg.search.routing.command.search.QueryRequest;
import atg.search.routing.command.search.QueryTermsMode;
import atg.search.routing.command.search.RefineCountType;
import atg.search.routing.command.search.RefinementSortOrder;
import atg.search.routing.command.search.RefinementType;
import atg.search.routing.command.search.RelevanceType;
import atg.search.routing.command.search.ResponseFormat;
import atg.search.routing.command.search.ResultCountType;
import atg.search.routing.command.search.SimilarDocsRequest;
import atg.search.routing.command.search.SpellingType;
import atg.search.routing.command.search.StringOp;
import atg.search.routing.command.search.StructuredQueryRequest;
import atg.search.routing.command.search.StructuredStatement;
import atg.search.routing.command.search.TermCountType;
import atg.search.routing.command.search.TermLookupOp;
import atg.search.routing.command.search.TermOp;
import atg.search.routing.command.search.TreeQueryRequest;
import atg.search.routing.command.search.TypeAheadSortType;
import atg.search.routing.command.search.ViewDocumentRequest;
import atg.search.routing.utils.Language;

/**
 * <p>
 * A service that loads the search enumeration classes at startup, so that
 * the property editors they register are available before they are needed.
 * </p>
 */

public class SearchPropertyEditors extends GenericService  {
  public static String CLASS_VERSION = "$Id: //product/DAF/version/10.0.3/Search/Base/src/classes/atg/search/routing/SearchPropertyEditors.java#2 $$Change: 651448 $";

  /**
   * This method overrides doStartService to reference a constant of each
   * search-related enumeration class.  This forces the property editors
   * associated with the enumeration singletons to be registered.
   *
   * @exception ServiceException if an error occurs starting this service
   * @see atg.nucleus.GenericService#doStartService()
   **/
  public void doStartService() throws ServiceException {
    // Java does not accept a bare field access as a statement, so each read below is written as an
    // assignment to this local; the local is never read afterwards.
    Object obj;

    // Each field read must be an object constant, not a compile-time constant primitive or String,
    // because reading a compile-time constant is inlined by the compiler and would not initialize
    // the class.
    obj = ResponseFormat.COMP;
    obj = TypeAheadSortType.ALPHA;
    // A nested type such as OptionsBase.SpellChecker is a class of its own, and initializing it
    // does not initialize its enclosing class or its sibling nested types. That is why each nested
    // enumeration of OptionsBase and of the request classes below needs its own line.
    obj = OptionsBase.SpellChecker.INTERNAL;
    obj = OptionsBase.IndexScheme.COMPRESSED;
    obj = OptionsBase.Index.DOCUMENT;
    obj = OptionsBase.ExpandedStemmingType.ALL;
    obj = OptionsBase.SpellSplitWords.AFTER;
    obj = ViewDocumentRequest.Section.ALL;
    obj = ViewDocumentRequest.Return.DOCUMENT;
    obj = StructuredStatement.Operator.NEGATIVE;
    obj = StructuredStatement.Mode.ALL;
    obj = StructuredStatement.Strategy.EVERYTHING;
    obj = StructuredQueryRequest.DocSortOrder.ASCENDING;
    obj = DocSortCommon.ADDRESS;
    obj = StructuredQueryRequest.DocSetSort.FULLTREE;
    obj = SimilarDocsRequest.DocSortOrder.ASCENDING;
    obj = SimilarDocsRequest.DocSetSort.FULLTREE;
    obj = SimilarDocsRequest.Mode.HDOC;
    obj = Field.Op.BETWEEN;
    obj = TreeQueryRequest.DocSortOrder.ASCENDING;
    obj = QueryRequest.Strategy.EVERYTHING;
    obj = QueryRequest.Sorting.DOCUMENT;
    obj = QueryRequest.RuleMode.DISPLAY;
    obj = QueryRequest.RequestMode.NORMAL;
    obj = QueryRequest.Mode.AND;
    obj = QueryRequest.DocSortOrder.ASCENDING;
    obj = QueryRequest.DocSetSort.FULLTREE;
    obj = CategorizeRequest.CategorizeInputMode.DOCUMENT;
    obj = BrowseRequest.Sorting.DOCUMENT;
    obj = BrowseRequest.SetSort.ALPHA;
    obj = BrowseRequest.RecurseDocumentsType.EMPTY;
    obj = BrowseRequest.DocSortOrder.ASCENDING;
    obj = BrowseRequest.AncestryType.DIRECT;
    obj = TermOp.DOC_NEGATIVE;
    obj = TermLookupOp.DOC_NEGATIVE;
    obj = TermCountType.ANY;
    obj = StringOp.BETWEEN;
    obj = SpellingType.INTERNAL;
    obj = ResultCountType.GROUP;
    obj = RelevanceType.ITEM;
    obj = RefineCountType.GROUP;
    obj = RefinementSortOrder.COUNT;
    obj = QueryTermsMode.FULL_BOOLEAN_DOC;
    obj = PropType.BOOLEAN;
    obj = RefinementType.BOOLEAN;
    obj = OpType.ADD;
    obj = NumOp.BETWEEN;
    obj = KeywordType.ALL;
    obj = ItemType.PREF_ANSWER;
    obj = InputType.CASE;
    obj = InputPositionType.FIRST;
    obj = GroupingMode.DOCUMENT;
    obj = ExpansionType.EQUAL;
    obj = DocumentFormat.HTML;
    obj = DocSortPropVal.FIRST;
    obj = DiagnosticStatus.FAIL;
    obj = Case.ANY;
    obj = BooleanQuoteStatus.FAIL;
    obj = BooleanMode.AND;
    obj = BooleanExpressionType.AND;
    // ErrorCategory's static block calls PropertyEditorManager.registerEditor for
    // ErrorCategoryEditor; this is the registration pattern that every read in this method depends
    // on.
    obj = ErrorCategory.AUX_FAILURE;
    // Any enumeration class not listed here gets its editor registered only when something else
    // first touches the class. If a static initializer throws, the ExceptionInInitializerError
    // propagates out of this method as an Error rather than as a ServiceException.
    obj = Language.ALL;
  }  
} // end of class
