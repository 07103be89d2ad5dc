/*
 * Shows a modal customer-details dialog and then a license wizard that reads the license file
 * named by the first argument, or example.lic if none is given. Because the dialog is modal, the
 * wizard appears only after the dialog closes.
 */
import com.jp.comp.pane.CustomerPane;
import com.jp.protection.gui.dialogs.BasicLicenseWizard;
import com.jp.protection.pub.LicenseReader;

import dev.entities.Customer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The licensing panes: customer details in a dialog whose OK checks them and
 * prints what the pane reads, then the license wizard installing a license
 * file into the file named on the command line.
 *
 *     java -cp target/classes example/LicensingExample.java /tmp/example.lic
 */
public class LicensingExample {

    public static void main(String[] args) {
        String licenseFile = args.length > 0 ? args[0] : "example.lic";

        CustomerPane pane = new CustomerPane();
        // The null owner is cast so that the JDialog(Frame, String, boolean) constructor is
        // chosen. The true argument makes the dialog modal.
        JDialog dialog = new JDialog((java.awt.Frame) null, "Customer details", true);
        JButton ok = new JButton("OK");
        JButton close = new JButton("Close");
        ok.addActionListener(e -> {
            // The form is copied and printed whether or not it is valid. Only a valid form closes
            // the dialog.
            boolean valid = pane.checkValid();
            Customer c = new Customer();
            pane.fromForm(c);
            System.out.println("valid: " + valid + "; customer: " + c.getFirstName() + " " + c.getLastName()
                + ", " + c.getTitle() + ", " + c.getCompany() + ", " + c.getPhone() + ", " + c.getEmail()
                + ", " + c.getAddress() + ", " + c.getCity() + " " + c.getZip() + ", " + c.getState()
                + ", " + c.getCountry());
            if (valid) dialog.dispose();
        });
        close.addActionListener(e -> dialog.dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(close);
        dialog.getContentPane().add(pane, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.pack();
        // This call blocks until OK with a valid form or Close disposes the dialog.
        dialog.setVisible(true);

        BasicLicenseWizard wizard = new BasicLicenseWizard(null, new LicenseReader(licenseFile));
        wizard.setVisible(true);
        // The only check made is whether the file exists after the wizard.
        System.out.println("license file " + licenseFile + (new java.io.File(licenseFile).exists() ? " installed" : " not installed"));
        // The exit is needed because the Swing event thread would otherwise keep the JVM running.
        System.exit(0);
    }
}
