/*
 * Covers the bar data set: each point must be an Integer, a Double or an array of those, and a bad
 * point leaves the set as it was. It also checks how a color table drives the single color, which
 * shapes a group-stack fill pattern vector may hold, how value-label styles map to names, the CDL
 * appearance text and its read-back, and how far clone copies.
 */
package branorel.pro.common.barset;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import org.junit.jupiter.api.Test;

import branorel.pro.common.NFColorTable;
import branorel.pro.common.NFFillPattern;
import branorel.pro.common.NFVector;

class NFBarSetTest
{
  @Test
  void barSetJob()
  {
    NFBarSet set = new NFBarSet("Sales, 2024", Color.BLUE);
    set.addElement(3);
    set.addElement(2.5);
    // An Object array stores one point made of several values, here 1 and 0.5.
    set.addElement(new Object[] {Integer.valueOf(1), Double.valueOf(0.5)});
    set.setBarStyle(NFBarSet.CYLINDER);
    set.setBarValueLabelStyle(NFBarSet.TOP);
    set.setFillPattern(new NFFillPattern());

    assertEquals(3, set.size());
    assertEquals(Integer.valueOf(3), set.elementAt(0));
    assertEquals(Double.valueOf(2.5), set.elementAt(1));
    assertArrayEquals(new Object[] {1, 0.5}, (Object[]) set.elementAt(2));
    // The appearance text is the quoted legend name, then the color as #rrggbb, then the style
    // name; the comma inside the name stays within the quotes.
    assertEquals("(\"Sales, 2024\",#0000ff,CYLINDER)", set.getCDLAppearance());
    assertEquals("TOP", set.getCDLBarValueLabelStyle());
    assertTrue(set.getModifiedAppearance());
    assertTrue(set.getModifiedValueLabel());
  }

  @Test
  void pointsAreCheckedBeforeTheSetChanges()
  {
    NFBarSet set = new NFBarSet();
    set.addElement(Integer.valueOf(1));
    set.addElement(Double.valueOf(2));
    set.setElementAt(new Object[] {Integer.valueOf(4)}, 1);

    assertThrows(IllegalArgumentException.class, () -> set.addElement("5"));
    assertThrows(IllegalArgumentException.class, () -> set.addElement((Object) null));
    // An array point is checked element by element, so one String among the numbers rejects the
    // whole array.
    assertThrows(IllegalArgumentException.class, () -> set.addElement(new Object[] {6, "7"}));
    // Long is not among the accepted number types, even though it is a Number.
    assertThrows(IllegalArgumentException.class, () -> set.setElementAt(Long.valueOf(8), 0));
    assertThrows(IllegalArgumentException.class, () -> set.setElementAt(new Object[] {null}, 1));

    // Every refused call left the two stored points untouched.
    assertEquals(2, set.size());
    assertEquals(Integer.valueOf(1), set.elementAt(0));
    assertArrayEquals(new Object[] {4}, (Object[]) set.elementAt(1));
  }

  @Test
  void colorTableSetsKeepsOrClearsTheColor()
  {
    NFBarSet set = new NFBarSet(Color.RED);
    NFColorTable table = new NFColorTable();
    set.setColorTable(table);
    // An empty table leaves the set's own color in place.
    assertEquals(Color.RED, set.getColor());

    table.addElement(Color.GREEN);
    set.setColorTable(table);
    // With a Color as its first entry, the table supplies the set's color.
    assertEquals(Color.GREEN, set.getColor());

    NFColorTable names = new NFColorTable();
    names.addElement("green");
    set.setColorTable(names);
    // A table whose first entry is not a Color clears the color, but the table is still stored.
    assertNull(set.getColor());
    assertSame(names, set.getColorTable());

    set.setColor(Color.RED);
    // Removing the table also clears the color that was set just before.
    set.setColorTable(null);
    assertNull(set.getColor());
    assertNull(set.getColorTable());
  }

  @Test
  void groupStackFillPatternsTakePatternsOrArraysOfPatterns()
  {
    NFBarSet set = new NFBarSet();
    NFVector patterns = new NFVector();
    patterns.addElement(new NFFillPattern());
    // Null entries are allowed beside patterns in a group-stack vector.
    patterns.addElement(null);
    set.setGroupStackFillPatterns(patterns);
    assertTrue(set.getGroupStackFillPatterns().getModified());

    NFVector arrays = new NFVector();
    // An entry may also be an array of patterns, and that array may itself hold nulls.
    arrays.addElement(new NFFillPattern[] {new NFFillPattern(), null});
    arrays.addElement(null);
    set.setGroupStackTopFillPatterns(arrays);
    assertSame(arrays, set.getGroupStackTopFillPatterns());

    NFVector wrong = new NFVector();
    wrong.addElement(new NFFillPattern());
    wrong.addElement(Color.RED);
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                                              () -> set.setGroupStackRightFillPatterns(wrong));
    // The error message names both the expected class and the class actually found.
    assertTrue(e.getMessage().contains(NFFillPattern.class.getName()));
    assertTrue(e.getMessage().contains("java.awt.Color"));

    NFVector wrongInArray = new NFVector();
    wrongInArray.addElement(new Object[] {Color.RED});
    assertThrows(IllegalArgumentException.class, () -> set.setGroupStackFillPatterns(wrongInArray));
    // Failed calls store nothing: the right vector stays unset, and the earlier group-stack vector
    // stays in place.
    assertNull(set.getGroupStackRightFillPatterns());
    assertSame(patterns, set.getGroupStackFillPatterns());
  }

  @Test
  void valueLabelStyleIsCheckedAgainstItsMap()
  {
    NFBarSet set = new NFBarSet();
    assertEquals("NONE", set.getCDLBarValueLabelStyle());

    // BAR is a bar shape, not a value-label position, so it is refused and the value-label flag
    // stays false.
    assertThrows(IllegalArgumentException.class, () -> set.setBarValueLabelStyle(NFBarSet.BAR));
    assertFalse(set.getModifiedValueLabel());

    set.setCDLBarValueLabelStyle("BOTTOM");
    assertEquals(NFBarSet.BOTTOM, set.getBarValueLabelStyle());
    set.setCDLBarValueLabelStyle("bottom");
    set.setCDLBarValueLabelStyle(null);
    // Neither the lowercase name nor null moves the style away from BOTTOM.
    assertEquals("BOTTOM", set.getCDLBarValueLabelStyle());
  }

  @Test
  void cdlAppearanceIsReadBack()
  {
    NFBarSet set = new NFBarSet("North", new Color(10, 20, 30));
    set.setBarStyle(NFBarSet.PIEHORIZONTAL);
    NFBarSet copy = new NFBarSet();
    copy.setCDLAppearance(set.getCDLAppearance());
    assertEquals("North", copy.getLegendName());
    assertEquals(new Color(10, 20, 30), copy.getColor());
    assertEquals(NFBarSet.PIEHORIZONTAL, copy.getBarStyle());

    NFBarSet none = new NFBarSet();
    none.setLegendName("South");
    assertEquals("(\"South\",null,BAR)", none.getCDLAppearance());

    // A null color leaves the color as it is; an unknown style name falls back to BAR.
    copy.setCDLAppearance("(\"South\",null,NOSUCH)");
    assertEquals("South", copy.getLegendName());
    assertEquals(new Color(10, 20, 30), copy.getColor());
    assertEquals(NFBarSet.BAR, copy.getBarStyle());

    // A bad color is logged; the name before it stays applied.
    copy.setCDLAppearance("(\"West\",blue,CYLINDER)");
    assertEquals("West", copy.getLegendName());
    assertEquals(NFBarSet.BAR, copy.getBarStyle());
  }

  @Test
  void cloneHasItsOwnFillPatternsAndSymbol() throws Exception
  {
    NFBarSet set = new NFBarSet(Color.RED);
    set.addElement(1);
    set.setFillPattern(new NFFillPattern());
    NFVector patterns = new NFVector();
    patterns.addElement(new NFFillPattern());
    set.setGroupStackFillPatterns(patterns);
    set.setBarValueLabelStyle(NFBarSet.MIDDLE);

    NFBarSet copy = (NFBarSet) set.clone();
    assertNotSame(set.getFillPattern(), copy.getFillPattern());
    // The copied fill pattern is its own object and comes back flagged as modified.
    assertTrue(copy.getFillPattern().getModified());
    assertNull(copy.getTopFillPattern());
    assertNotSame(patterns, copy.getGroupStackFillPatterns());
    // The group-stack vector is a new container holding the same pattern objects.
    assertSame(patterns.elementAt(0), copy.getGroupStackFillPatterns().elementAt(0));
    assertEquals(NFBarSet.MIDDLE, copy.getBarValueLabelStyle());

    copy.setColor(Color.BLUE);
    copy.setBarStyle(NFBarSet.CYLINDER);
    assertEquals(Color.RED, set.getColor());
    // Changing the color and style on the copy leaves the original at RED and BAR.
    assertEquals(NFBarSet.BAR, set.getBarStyle());

    copy.addElement(2);
    assertEquals(1, set.size());
  }
}
