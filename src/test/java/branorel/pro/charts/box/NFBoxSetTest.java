/*
 * Exercises the box-plot data set: which values it accepts as points, how setting symbols and
 * label vectors raises its modified flags, how its legend name and color travel through a CDL
 * appearance string, and what clone copies deeply versus shares. Each test builds a fresh set, so
 * no state carries over between tests.
 */
package branorel.pro.charts.box;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import org.junit.jupiter.api.Test;

import branorel.pro.common.NFActiveLabel;
import branorel.pro.common.NFFillPattern;
import branorel.pro.common.NFVector;
import branorel.pro.common.lineset.NFLineSetSymbol;

class NFBoxSetTest {

/**
 * Builds a one-element vector holding a real active label, the only element kind the label-vector
 * setters accept.
 */
private static NFVector labels() {
	NFVector labels = new NFVector();
	labels.addElement(new NFActiveLabel());
	return labels;
	}

@Test
void boxSetJob() {
	NFBoxSet set = new NFBoxSet("Weights", Color.ORANGE);
	set.addElement(4);
	set.addElement(5.5);
	set.setMeanSymbol(new NFLineSetSymbol());
	set.setOutlierActiveLabels(labels());

	assertEquals(2, set.size());
	assertEquals(Double.valueOf(5.5), set.elementAt(1));
	// Setting a mean symbol raises only its own flag; the outlier symbol was never set, so its
	// flag stays false.
	assertTrue(set.getModifiedMeanSymbols());
	assertFalse(set.getModifiedOutlierSymbols());
	assertTrue(set.getOutlierActiveLabels().getModified());
	// Color.ORANGE is RGB 255, 200, 0, which prints as #ffc800 after the quoted legend name.
	assertEquals("(\"Weights\",#ffc800)", set.getCDLAppearance());
	}

@Test
void pointsAreCheckedBeforeTheSetChanges() {
	NFBoxSet set = new NFBoxSet();
	set.addElement(Integer.valueOf(1));
	set.setElementAt(Double.valueOf(2), 0);

	// A String point and a null replacement are both refused before anything is stored, so the set
	// keeps its single Double 2 from the earlier replacement.
	assertThrows(IllegalArgumentException.class, () -> set.addElement("3"));
	assertThrows(IllegalArgumentException.class, () -> set.setElementAt((Object) null, 0));
	assertEquals(1, set.size());
	assertEquals(Double.valueOf(2), set.elementAt(0));
	}

@Test
void activeLabelVectorsMustHoldActiveLabels() {
	NFBoxSet set = new NFBoxSet();
	NFVector text = new NFVector();
	text.addElement("label");

	assertThrows(IllegalArgumentException.class, () -> set.setDataPointActiveLabels(text));
	assertThrows(IllegalArgumentException.class, () -> set.setFenceActiveLabels(text));
	assertThrows(IllegalArgumentException.class, () -> set.setOutlierActiveLabels(text));
	assertNull(set.getDataPointActiveLabels());
	assertNull(set.getFenceActiveLabels());
	assertNull(set.getOutlierActiveLabels());
	// The rejected vector is not marked modified, showing that the element check runs before the
	// setter touches it.
	assertFalse(text.getModified());
	}

@Test
void cdlAppearanceIsReadBackWithOrWithoutAColor() {
	// Alpha 128 must survive the round trip through the appearance text, so the color string
	// carries the alpha channel as well as RGB.
	Color translucent = new Color(1, 2, 3, 128);
	NFBoxSet set = new NFBoxSet("A, B", translucent);
	NFBoxSet copy = new NFBoxSet(Color.RED);
	copy.setCDLAppearance(set.getCDLAppearance());
	assertEquals("A, B", copy.getLegendName());
	assertEquals(translucent, copy.getColor());
	assertEquals(128, copy.getColor().getAlpha());

	NFBoxSet none = new NFBoxSet();
	none.setLegendName("C");
	assertEquals("(\"C\",null)", none.getCDLAppearance());
	// A null color in the appearance text leaves the copy's translucent color unchanged, while the
	// name is still applied.
	copy.setCDLAppearance(none.getCDLAppearance());
	assertEquals("C", copy.getLegendName());
	assertEquals(translucent, copy.getColor());
	}

@Test
void cloneCopiesSymbolsFillPatternAndLabelVectors() throws Exception {
	NFBoxSet set = new NFBoxSet(Color.RED);
	set.addElement(1);
	set.setFillPattern(new NFFillPattern());
	set.setMeanSymbol(new NFLineSetSymbol());
	set.setOutlierSymbol(new NFLineSetSymbol());
	set.setDataPointSymbol(new NFLineSetSymbol());
	set.setDataPointActiveLabels(labels());
	set.setFenceActiveLabels(labels());
	set.setOutlierActiveLabels(labels());

	NFBoxSet copy = (NFBoxSet) set.clone();
	assertEquals(Color.RED, copy.getColor());
	assertNotSame(set.getFillPattern(), copy.getFillPattern());
	assertNotSame(set.getMeanSymbol(), copy.getMeanSymbol());
	assertNotSame(set.getOutlierSymbol(), copy.getOutlierSymbol());
	assertNotSame(set.getDataPointSymbol(), copy.getDataPointSymbol());
	assertNotSame(set.getDataPointActiveLabels(), copy.getDataPointActiveLabels());
	assertNotSame(set.getFenceActiveLabels(), copy.getFenceActiveLabels());
	assertNotSame(set.getOutlierActiveLabels(), copy.getOutlierActiveLabels());
	// The label vectors are new containers but hold the same label objects, so clone copies them
	// one level deep.
	assertSame(set.getFenceActiveLabels().elementAt(0), copy.getFenceActiveLabels().elementAt(0));

	copy.addElement(2);
	// Adding to the copy leaves the original's data untouched, so the point storage is not shared.
	assertEquals(1, set.size());
	}
}
