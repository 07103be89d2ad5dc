/*
 * Tests the customer form pane: copying a customer into the fields and back, the order in which
 * required fields are checked, the optional e-mail confirmation field, the required-field markers
 * and the modified property. The static helper lets tests run code that opens message dialogs
 * without blocking, and the license wizard tests reuse it.
 */
package com.jp.comp.pane;

import static org.junit.jupiter.api.Assertions.*;

import dev.entities.Customer;
import dev.gui.JTextFieldEx;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

public class CustomerPaneTest {

    /** Runs the action on the Swing thread, closing the message dialogs it opens; returns how many. */
    public static int closingDialogs(Runnable action) throws Exception {
        // A single-element array, so the timer lambda can count the dialogs it closes.
        int[] closed = {0};
        // Every 50 ms the timer disposes each showing dialog whose first content component is an
        // option pane; it also runs on the Swing thread, which keeps dispatching events while a
        // modal dialog blocks the action.
        Timer timer = new Timer(50, e -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    w.dispose();
                    closed[0]++;
                }
            }
        });
        timer.start();
        try {
            // invokeAndWait throws if called from the Swing thread itself, so callers must be on
            // another thread.
            SwingUtilities.invokeAndWait(action);
        } finally {
            // Stopping in finally keeps the timer from closing dialogs in later tests, even when
            // the action throws.
            timer.stop();
        }
        return closed[0];
    }

    @Test
    void customerShownAndReadBack() {
        Customer c = new Customer();
        c.setFirstName("Ada");
        c.setLastName("Lovelace");
        c.setTitle("Dr");
        c.setCompany("Analytical Engines");
        c.setPhone("555-0100");
        c.setEmail("ada@example.org");
        c.setAddress("1 Engine Row");
        c.setCity("London");
        c.setZip("N1");
        c.setState("ON");
        c.setCountry("Canada");
        CustomerPane pane = new CustomerPane();
        // Filling the form and reading it into a new customer must return every field except the
        // state.
        pane.toForm(c);
        Customer read = new Customer();
        pane.fromForm(read);
        assertEquals("Ada Lovelace Dr Analytical Engines 555-0100 ada@example.org 1 Engine Row London N1 Canada",
            String.join(" ", read.getFirstName(), read.getLastName(), read.getTitle(), read.getCompany(),
                read.getPhone(), read.getEmail(), read.getAddress(), read.getCity(), read.getZip(), read.getCountry()));
        // the state box is enabled only for a country named by a hidden string
        assertNull(read.getState());
        assertFalse(pane.cmbState.isEnabled());
    }

    @Test
    void checkValidStopsAtFirstEmptyRequiredField() throws Exception {
        CustomerPane pane = new CustomerPane();
        JTextFieldEx[] order = {pane.txtFirstName, pane.txtLastName, pane.txtCompany, pane.txtPhone, pane.txtEmail};
        for (JTextFieldEx field : order) {
            boolean[] valid = {true};
            // Each check opens one message and records the first empty required field, in the
            // order first name, last name, company, phone, then e-mail.
            assertEquals(1, closingDialogs(() -> valid[0] = pane.checkValid()));
            assertFalse(valid[0]);
            assertSame(field, pane.fInvalidComponent);
            // Filling the field lets the next round move on to the following one.
            field.setText("x@y.z");
        }
        // the e-mail check splits on hidden separators and accepts no address
        boolean[] accepted = {true};
        assertEquals(1, closingDialogs(() -> accepted[0] = pane.simpleCheckEmail("someone@example.org")));
        assertFalse(accepted[0]);
    }

    @Test
    void confirmationFieldShown() {
        CustomerPane pane = new CustomerPane();
        assertFalse(pane.txtConfirmEmail.isVisible());
        pane.setConfirmEmail(true);
        // The confirmation field and its label stay hidden until the pane is told to ask for it.
        assertTrue(pane.txtConfirmEmail.isVisible() && pane.lblConfirmEmail.isVisible());
    }

    @Test
    void requiredMarksEveryFieldButTitle() {
        CustomerPane pane = new CustomerPane();
        List<Component> marked = new ArrayList<Component>();
        for (Component c : pane.getComponents()) {
            if (c instanceof JTextFieldEx && ((JTextFieldEx) c).getIndicator() != null) marked.add(c);
        }
        // Nine text fields carry a required marker, and the title field is the one left unmarked.
        assertEquals(9, marked.size());
        assertFalse(marked.contains(pane.txtTitle));
        pane.setRequired(false);
        for (Component c : pane.getComponents()) {
            // Turning required off removes every marker.
            if (c instanceof JTextFieldEx) assertNull(((JTextFieldEx) c).getIndicator());
        }
    }

    @Test
    void firstEditFiresModified() {
        CustomerPane pane = new CustomerPane();
        List<Object> changes = new ArrayList<Object>();
        pane.addPropertyChangeListener(e -> changes.add(e.getOldValue() + "->" + e.getNewValue()));
        pane.txtCity.setText("London");
        pane.txtZip.setText("N1");
        // Two edits give one event, since the property fires only when it first turns true.
        assertEquals(List.of("false->true"), changes);
        assertTrue(pane.isModified());
    }
}
