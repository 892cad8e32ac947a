package atg.repository.search.indexing.specifier;

import static org.junit.jupiter.api.Assertions.*;

import atg.core.util.Enum;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

import org.junit.jupiter.api.Test;

public class PropertyTypeEnumTest {

  @Test
  public void looksUpByNameAndOrdinal() {
    assertSame(PropertyTypeEnum.INTEGER, PropertyTypeEnum.getEnumFromString("number"));
    assertSame(PropertyTypeEnum.BOOLEAN, PropertyTypeEnum.getEnumFromString("bool"));
    assertNull(PropertyTypeEnum.getEnumFromString("nothing"));
    assertSame(PropertyTypeEnum.UNKNOWN, PropertyTypeEnum.getEnumFromInt(-1));
    assertSame(PropertyTypeEnum.INTEGER, PropertyTypeEnum.getEnumFromInt(PropertyTypeEnum.INTEGER.getIntValue()));
    assertEquals(Float.class, PropertyTypeEnum.getClassFromEnum(PropertyTypeEnum.FLOAT));
  }

  @Test
  public void editorsSetTheTypeByName() {
    assertNotNull(PropertyTypeEnum.UNKNOWN);
    PropertyEditor editor = PropertyEditorManager.findEditor(PropertyTypeEnum.class);
    editor.setAsText("date");
    assertSame(PropertyTypeEnum.DATE, editor.getValue());
    Enum.EnumEditor localeEditor = new PropertyTypeEnum.LocalePropertyTypeEditor();
    localeEditor.setAsText("text");
    assertEquals("text", localeEditor.getAsText());
  }
}
