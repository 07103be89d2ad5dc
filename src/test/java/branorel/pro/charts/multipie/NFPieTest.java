/*
 * Checks the pie's angle range, how its title object is created and reused, the lazily made
 * background region, and that clone copies the title, its label and region, and the background.
 */
package branorel.pro.charts.multipie;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import branorel.pro.common.NFModalLabel;
import branorel.pro.common.NFRegion;

class NFPieTest {

@Test
void pieJob() {
	NFModalLabel label = new NFModalLabel();
	NFRegion region = new NFRegion();
	NFPie pie = new NFPie("Q1", label, region);
	pie.setAngle(90);
	NFRegion background = new NFRegion();
	pie.setBackground(background);

	assertEquals("Q1", pie.getTitle().getText());
	assertSame(label, pie.getTitle().getLabel());
	assertSame(region, pie.getTitle().getRegion());
	assertEquals(90, pie.getAngle());
	assertSame(background, pie.getBackground());
	assertTrue(pie.getBackgroundModified());
	}

@Test
void angleIsClippedAndMarkedModified() {
	NFPie pie = new NFPie();
	// A fresh pie reports the default angle without counting it as a change.
	assertEquals(NFPie.DEFAULT_ANGLE, pie.getAngle());
	assertFalse(pie.getAngleModified());

	pie.setAngle(-5);
	// Angles are held within 0 to 359: -5 becomes 0 here, and 360 becomes 359 below.
	assertEquals(0, pie.getAngle());
	assertTrue(pie.getAngleModified());
	assertEquals(359, new NFPie(360).getAngle());
	}

@Test
void titleIsMadeWhenMissingAndKeptWhenSet() {
	NFPie pie = new NFPie("Q2");
	NFPieTitle title = pie.getTitle();
	assertEquals("Q2", title.getText());
	assertNull(title.getLabel());
	assertNull(title.getRegion());

	pie.setTitle("Q3", null, new NFRegion());
	// Setting the title again updates the existing title object instead of replacing it, so
	// earlier references see the new text.
	assertSame(title, pie.getTitle());
	assertEquals("Q3", title.getText());

	pie.setTitle(null);
	assertNotNull(pie.getTitle());
	assertNull(pie.getTitle().getText());
	}

@Test
void backgroundIsMadeOnFirstRead() {
	NFPie pie = new NFPie();
	assertFalse(pie.getBackgroundModified());
	NFRegion background = pie.getBackground();
	assertNotNull(background);
	// Reading the background creates it and counts as a modification, and later reads return that
	// same region.
	assertTrue(pie.getBackgroundModified());
	assertSame(background, pie.getBackground());
	}

@Test
void cloneCopiesTitleAndBackground() throws Exception {
	NFPie pie = new NFPie("Q4", new NFModalLabel(), new NFRegion());
	pie.setAngle(45);
	// The background is read once so that it exists before cloning.
	pie.getBackground();

	NFPie copy = (NFPie) pie.clone();
	assertEquals(45, copy.getAngle());
	assertNotSame(pie.getBackground(), copy.getBackground());
	assertNotSame(pie.getTitle(), copy.getTitle());
	assertEquals("Q4", copy.getTitle().getText());
	assertNotSame(pie.getTitle().getLabel(), copy.getTitle().getLabel());
	assertNotSame(pie.getTitle().getRegion(), copy.getTitle().getRegion());
	}
}
