/*
 * Checks PropertyTypeEnum's lookups. "number" gives INTEGER, "bool" gives BOOLEAN and an unknown
 * name gives null. Ordinal -1 gives UNKNOWN, a constant's own int value gives that constant back,
 * and FLOAT maps to the Float class.
 */
package atg.repository.search.indexing.specifier;

import static org.junit.jupiter.api.Assertions.*;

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
}
