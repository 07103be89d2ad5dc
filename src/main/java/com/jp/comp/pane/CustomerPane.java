/*
 * Swing form panel that edits one customer's name, title, company, phone, email, postal address,
 * state and country. toForm copies a Customer into the fields and fromForm copies the fields back
 * into a Customer. checkValid tests the fields in a fixed order, shows an error dialog for the
 * first one that fails and moves focus to it. The panel listens to every text field's document and
 * to both combo boxes, and any edit sets a modified flag that is announced as a property change.
 * Label texts, mnemonics and messages come from a resource bundle loaded at class initialization,
 * looked up through keys held in a static string table.
 */
package com.jp.comp.pane;

import dev.entities.Customer;
import dev.gui.IndicatorHolder;
import dev.gui.JTextFieldEx;
import dev.gui.combo.CountryCombobox;
import dev.gui.combo.StateCombobox;
import dev.util.StringUtils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The panel registers itself as the document listener for every text field and as the action
 * listener for both combo boxes, so all edit notifications end up in setModified.
 */
public class CustomerPane  extends JPanel implements DocumentListener, ActionListener
{
	/**
	 * Static initializers run in the order they appear, so this null is replaced by the static
	 * block further down before any instance can be built.
	 */
	static ResourceBundle bundle = null;

	GridBagLayout layout = new GridBagLayout();
	JLabel lblFirstName = new JLabel();
	JTextFieldEx txtFirstName = new JTextFieldEx();
	JLabel lblLastName = new JLabel();
	JTextFieldEx txtLastName = new JTextFieldEx();
	JLabel lblTitle = new JLabel();
	JTextFieldEx txtTitle = new JTextFieldEx();
	JLabel lblCompany = new JLabel();
	JTextFieldEx txtCompany = new JTextFieldEx();
	JLabel lblPhone = new JLabel();
	JTextFieldEx txtPhone = new JTextFieldEx();
	JLabel lblEmail = new JLabel();
	JTextFieldEx txtEmail = new JTextFieldEx();
	JLabel lblState = new JLabel();
	JLabel lblCountry = new JLabel();
	CountryCombobox cmbCountry = new CountryCombobox();
	JLabel lblAddress = new JLabel();
	JTextFieldEx txtAddress = new JTextFieldEx();
	JLabel lblZip = new JLabel();
	JTextFieldEx txtZip = new JTextFieldEx();
	JLabel lblCity = new JLabel();
	JTextFieldEx txtCity = new JTextFieldEx();
	StateCombobox cmbState = new StateCombobox();

	/**
	 * Instance field initializers, including the confirm-email pair declared lower in the class,
	 * run before this body, so initComponents can use every component.
	 */
	public CustomerPane()
	{
		try
		{
			// setRequired walks the panel's child components, so it only has an effect after
			// initComponents has added them. If initComponents throws, the trace is printed and
			// the panel is left partly built.
			initComponents();
			setRequired(true);
		}
		catch (java.lang.Exception exception)
		{
			exception.printStackTrace();
		}
	}
	/**
	 * init the components
	 */
	private void initComponents() throws java.lang.Exception
	{
		// Listeners are attached before the initial texts and selections are set.
		txtAddress.getDocument().addDocumentListener(this);
		txtCity.getDocument().addDocumentListener(this);
		txtCompany.getDocument().addDocumentListener(this);
		txtEmail.getDocument().addDocumentListener(this);
		txtFirstName.getDocument().addDocumentListener(this);
		txtLastName.getDocument().addDocumentListener(this);
		txtPhone.getDocument().addDocumentListener(this);
		txtTitle.getDocument().addDocumentListener(this);
		txtZip.getDocument().addDocumentListener(this);
		cmbCountry.addActionListener(this);
		cmbState.addActionListener(this);

		// Each mnemonic is the first character of a bundle value, so every one of these resource
		// values must be non-empty or charAt(0) throws.
		lblCountry.setDisplayedMnemonic(bundle.getString(strings[22]).charAt(0));
		lblCountry.setLabelFor(cmbCountry);
		lblState.setDisplayedMnemonic(bundle.getString(strings[26]).charAt(0));
		lblState.setLabelFor(cmbState);
		cmbState.setMinimumWidth(70);
		cmbState.setPreferredWidth(70);
		lblCity.setDisplayedMnemonic(bundle.getString(strings[24]).charAt(0));
		lblCity.setLabelFor(txtCity);
		lblZip.setDisplayedMnemonic(bundle.getString(strings[21]).charAt(0));
		lblZip.setLabelFor(txtZip);
		lblAddress.setDisplayedMnemonic(bundle.getString(strings[41]).charAt(0));
		lblAddress.setLabelFor(txtAddress);
		lblEmail.setDisplayedMnemonic(bundle.getString(strings[35])
				.charAt(0));
		lblEmail.setLabelFor(txtEmail);
		lblPhone.setDisplayedMnemonic(bundle.getString(strings[31])
				.charAt(0));
		lblPhone.setLabelFor(txtPhone);
		lblCompany.setDisplayedMnemonic(bundle.getString(strings[25]).charAt(0));
		lblCompany.setLabelFor(txtCompany);
		lblTitle.setDisplayedMnemonic(bundle.getString(strings[36]).charAt(0));
		lblTitle.setLabelFor(txtTitle);
		lblLastName.setDisplayedMnemonic(bundle.getString(strings[38]).charAt(0));
		lblLastName.setLabelFor(txtLastName);
		lblFirstName.setDisplayedMnemonic(bundle.getString(strings[29]).charAt(0));
		lblFirstName.setLabelFor(txtFirstName);
		lblFirstName.setText(bundle.getString(strings[40]));
		this.setLayout(layout);
		lblLastName.setText(bundle.getString(strings[23]));
		txtFirstName.setText("");
		txtFirstName.setPreferredWidth(100);
		txtFirstName.setMinimumWidth(100);
		txtLastName.setText("");
		lblTitle.setText(bundle.getString(strings[27]));
		txtTitle.setMinimumWidth(100);
		txtTitle.setPreferredWidth(100);
		txtTitle.setText("");
		lblCompany.setText(bundle.getString(strings[32]));
		txtCompany.setText("");
		lblPhone.setText(bundle.getString(strings[34]));
		lblEmail.setText(bundle.getString(strings[37]));
		txtPhone.setText("");
		txtEmail.setText("");
		lblState.setText(bundle.getString(strings[30]));
		lblCountry.setText(bundle.getString(strings[33]));
		lblAddress.setText(bundle.getString(strings[28]));
		txtAddress.setText("");
		lblZip.setText(bundle.getString(strings[42]));
		txtZip.setText("");
		txtZip.setPreferredWidth(70);
		txtZip.setMinimumWidth(70);
		lblCity.setText(bundle.getString(strings[20]));
		txtCity.setText("");
		txtCity.setPreferredWidth(100);
		txtCity.setMinimumWidth(100);
		cmbCountry.setPreferredWidth(150);


		// The confirm-email row starts hidden and only appears through setConfirmEmail(true). Its
		// mnemonic is fixed, and its text comes straight from the string table rather than from
		// the bundle.
		lblConfirmEmail.setVisible(false);
		lblConfirmEmail.setDisplayedMnemonic('C');
		lblConfirmEmail.setLabelFor(txtConfirmEmail);
		lblConfirmEmail.setText(strings[39]);
		txtConfirmEmail.setVisible(false);
		
		
		// The grid has four columns: labels in column 0, fields in column 1, a second set of
		// labels in column 2 and fields in column 3. Row 4 is held by the confirm-email pair even
		// while it is hidden.
		this.add(lblFirstName, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
											   , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		this.add(lblTitle, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
											   , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		this.add(lblPhone, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
											   , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		this.add(lblEmail, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
											   , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		this.add(lblZip, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
											   , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		this.add(lblCity, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
											   , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		this.add(lblConfirmEmail, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
											   , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		this.add(lblAddress, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
											   , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

		this.add(txtFirstName, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
											   , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		this.add(txtTitle, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
											   , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		this.add(txtZip, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0
											   , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

		// A weightx of 1.0 here, on company, phone and country lets these cells take up the extra
		// width when the panel is wider than its preferred size.
		this.add(txtLastName, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0
											   , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		this.add(txtCompany, new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0
											   , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));

        this.add(cmbState, new GridBagConstraints(3, 6, 1, 1, 0.0, 0.0
											   , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
		// Phone, email, confirm email and address span three columns, so they stretch across both
		// field columns.
		this.add(txtPhone, new GridBagConstraints(1, 2, 3, 1, 1.0, 0.0
											   , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		this.add(txtEmail, new GridBagConstraints(1, 3, 3, 1, 0.0, 0.0
											   , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		this.add(txtConfirmEmail, new GridBagConstraints(1, 4, 3, 1, 0.0, 0.0
											   , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		this.add(txtAddress, new GridBagConstraints(1, 5, 3, 1, 0.0, 0.0
											   , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		this.add(cmbCountry, new GridBagConstraints(3, 7, 1, 1, 1.0, 0.0
											   , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
		this.add(txtCity, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0
											   , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		this.add(lblLastName, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
											   , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
		this.add(lblCompany, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
											   , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
		this.add(lblState, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0
											   , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
		this.add(lblCountry, new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0
											   , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
	}
	
	/**
	 * Text changes made here reach insertUpdate and removeUpdate through the document listeners,
	 * so loading a customer normally leaves the modified flag set.
	 */
	public void toForm(Customer customer)
	{
		txtFirstName.setText(customer.getFirstName());
		txtLastName.setText(customer.getLastName());
		txtTitle.setText(customer.getTitle());
		txtCompany.setText(customer.getCompany());
		txtPhone.setText(customer.getPhone());
		txtEmail.setText(customer.getEmail());
		txtAddress.setText(customer.getAddress());
		txtCity.setText(customer.getCity());
		txtZip.setText(customer.getZip());
		// The state is set before the country. enableStateCombobox then clears that state again if
		// the chosen country does not enable the state box.
		cmbState.setSelectedItem(customer.getState());
		cmbCountry.setSelectedCountry(customer.getCountry());
		enableStateCombobox();
	}
	
	/**
	 * The combo selections are cast to String, so a combo holding other item types would throw
	 * here. A disabled state box contributes a null state.
	 */
	public void fromForm(Customer customer)
	{
		customer.setFirstName(txtFirstName.getText());
		customer.setLastName(txtLastName.getText());
		customer.setTitle(txtTitle.getText());
		customer.setCompany(txtCompany.getText());
		customer.setPhone(txtPhone.getText());
		customer.setEmail(txtEmail.getText());
		customer.setAddress(txtAddress.getText());
		customer.setCity(txtCity.getText());
		customer.setZip(txtZip.getText());
		customer.setState((String) cmbState.getSelectedItem());
		customer.setCountry((String) cmbCountry.getSelectedItem());
	}

	/**
	 * Walks up the parent chain and uses the title of the first enclosing Dialog. When there is
	 * none, it falls back to a bundle text.
	 */
	protected String getMessageTitle()
	{
		String sTitle = bundle.getString(strings[19]);
		for (Component parent = this.getParent(); parent != null; parent = parent.getParent())
			if (parent instanceof Dialog)
			{
				sTitle = ((Dialog)parent).getTitle();
				break;
			}
		return sTitle;
	}
	/**
	 * Shows a modal error dialog owned by the frame containing this panel, titled by
	 * getMessageTitle.
	 */
	protected void error(String message)
	{
		JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(this), message, 
											getMessageTitle(), JOptionPane.ERROR_MESSAGE);
	}
	/**
	 * Non-null input is trimmed before the StringUtils.noValue test, so surrounding spaces are
	 * judged on the trimmed text. Null is passed to noValue unchanged.
	 */
	protected boolean checkText(String str)
	{
		if (str != null) str = str.trim();
		return !(StringUtils.noValue(str));
	}	
	/**
	 * Remembers the last field that failed validation, so a caller can refocus it later with the
	 * no-argument requestFocusInvalid.
	 */
	protected JComponent fInvalidComponent = null;
	public void requestFocusInvalid()
	{
		if (fInvalidComponent != null) fInvalidComponent.requestFocus();
	}
	/**
	 * Stores the component even when it is null, which makes a later no-argument call do nothing.
	 */
	public void requestFocusInvalid(JComponent component)
	{
		fInvalidComponent = component;
		if (fInvalidComponent != null) fInvalidComponent.requestFocus();
	}
	/**
	 * The else-if chain stops at the first failing check, so at most one message is shown and one
	 * field focused per call. Title is never checked, which matches setRequired skipping its
	 * indicator.
	 */
	public boolean checkValid()
	{
		boolean fValid = true;
		if (!checkText(txtFirstName.getText()))
		{
			fValid = false;
			error(bundle.getString(strings[7]));
			requestFocusInvalid(txtFirstName);
		}
		else
		if (!checkText(txtLastName.getText()))
		{
			fValid = false;
			error(bundle.getString(strings[4]));
			requestFocusInvalid(txtLastName);
		}
		else
		if (!checkText(txtCompany.getText()))
		{
			fValid = false;
			error(bundle.getString(strings[0]));
			requestFocusInvalid(txtCompany);
		}
		else
		if (!checkText(txtPhone.getText()))
		{
			fValid = false;
			error(bundle.getString(strings[9]));
			requestFocusInvalid(txtPhone);
		}
		else
		if (!simpleCheckEmail(txtEmail.getText()))
		{
			fValid = false;
			requestFocusInvalid(txtEmail);
		}
		else
		if (isConfirmEmail() && !simpleCheckEmail(txtConfirmEmail.getText()))
		{
			fValid = false;
			requestFocusInvalid(txtConfirmEmail);
		}
		else
		if (isConfirmEmail() && !txtEmail.getText().equalsIgnoreCase(txtConfirmEmail.getText()))
		{
			fValid = false;
			error(strings[6]);
			requestFocusInvalid(txtConfirmEmail);
		}
		else
		if (!checkText(txtAddress.getText()))
		{
			fValid = false;
			error(bundle.getString(strings[1]));
			requestFocusInvalid(txtAddress);
		}
		else
		if (!checkText(txtCity.getText()))
		{
			fValid = false;
			error(bundle.getString(strings[3]));
			requestFocusInvalid(txtCity);
		}
		else
		if (!checkText(txtZip.getText()))
		{
			fValid = false;
			error(bundle.getString(strings[8]));
			requestFocusInvalid(txtZip);
		}
		else
		if (cmbState.isEnabled() && (cmbState.getSelectedItem() == null))
		{
			fValid = false;
			error(bundle.getString(strings[5]));
			requestFocusInvalid(cmbState);
		}
		else
		if ((cmbCountry.getSelectedItem() == null))
		{
			fValid = false;
			error(bundle.getString(strings[2]));
			requestFocusInvalid(cmbCountry);
		}
		return fValid;
	}
	/**
	 * Overrides the panel's own focus request so that focus goes to the first-name field.
	 */
	public void requestFocus()
	{
		txtFirstName.requestFocus();
	}	


	void onCountryChanged(ActionEvent e)
	{
		enableStateCombobox();
	}
	/**
	 * Enables the state box only when the selected country equals table entry 18 or 17; any other
	 * selection, including null, disables it.
	 */
	protected void enableStateCombobox()
	{
		Object obj = cmbCountry.getSelectedItem();
		cmbState.setEnabled(strings[18].equals(obj) ||
									  strings[17].equals(obj));
		// if not enabled, no state selected
		if (!cmbState.isEnabled()) cmbState.setSelectedItem(null);
	}

	
	/**
	 * On the first failing test the method shows a matching error and returns false. The tests
	 * are: the address is empty, it does not split into exactly two parts, either part is empty,
	 * or the second part splits into fewer than two pieces on table entry 10. String.split treats
	 * its argument as a regular expression.
	 */
	protected boolean simpleCheckEmail(String sEmail)
	{
		boolean fValid = true;
		if (StringUtils.noValue(sEmail))
		{
			fValid = false;
			error(bundle.getString(strings[14]));
		}
		else
		{
			String parts[] = sEmail.split("");
			if (parts.length != 2)
			{
				fValid = false;
				error(bundle.getString(strings[13]));
			}
			else
			if (StringUtils.noValue(parts[0]))
			{
				fValid = false;
				error(bundle.getString(strings[12]));
			}
			else
			if (StringUtils.noValue(parts[1]))
			{
				fValid = false;
				error(bundle.getString(strings[11]));
			}
			
			else
			{
				parts = parts[1].split(strings[10]);
				if (parts.length < 2)
				{
					fValid = false;
					error(bundle.getString(strings[15]));
				}
			}
		}
		return fValid;
	}	
	public boolean isRequired()
	{
		return fRequired;
	}
	/**
	 * Gives every direct child that implements IndicatorHolder, except the title field, an empty
	 * indicator when required and a null indicator when not. Components nested deeper are not
	 * visited.
	 */
	public void setRequired(boolean required)
	{
		this.fRequired = required;
		Component component;
		for (int i = 0; i < this.getComponentCount(); i++)
			if (((component = getComponent(i)) instanceof IndicatorHolder) && (component != txtTitle))
				((IndicatorHolder)component).setIndicator(this.fRequired ? "" : null);
	}
	/**
	 * fModified is raised by any edit event and only lowered by an explicit setModified(false).
	 */
	protected boolean	fRequired = true;
	protected boolean	fModified = false;

	JLabel lblConfirmEmail = new JLabel();
	JTextFieldEx txtConfirmEmail = new JTextFieldEx();
	
	protected boolean fConfirmEmail = false;
	
	public boolean isConfirmEmail()
	{
		return fConfirmEmail;
	}
	/**
	 * Visibility is only changed when the flag actually flips. checkValid consults this flag to
	 * decide whether the confirmation field is validated.
	 */
	public void setConfirmEmail(boolean confirmEmail)
	{
		if (fConfirmEmail != confirmEmail)
		{
			fConfirmEmail = confirmEmail;
			lblConfirmEmail.setVisible(fConfirmEmail);
			txtConfirmEmail.setVisible(fConfirmEmail);
		}
	}

	public boolean isModified()
	{
		return fModified;
	}
	/**
	 * A property change is fired only on a real transition, under the name held in table entry 16,
	 * carrying the old and new values.
	 */
	public void setModified(boolean modified)
	{
		if (this.fModified != modified)
		{
			boolean oldVal = this.fModified;
			this.fModified = modified;
			firePropertyChange(strings[16], oldVal, this.fModified);
		}
	}

	public void insertUpdate(DocumentEvent e)
	{
		setModified(true);
	}
	public void removeUpdate(DocumentEvent e)
	{
		setModified(true);
	}
	/**
	 * Attribute-only document changes leave the modified flag alone.
	 */
	public void changedUpdate(DocumentEvent e)
	{
	}
	/**
	 * A country change first re-evaluates the state box, then either combo marks the panel
	 * modified.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == cmbCountry) onCountryChanged(e);
		setModified(true);
	}

	/**
	 * Every entry is built at class initialization by passing its literal through toChars and then
	 * decode. The inline markers give the index of the first entry on each row, and the rest of
	 * the class refers to the entries only by these indexes.
	 */
	private static final String[] strings = new String[] {
		/* 00   */  decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars(""))
		/* 05   */ ,decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars(""))
		/* 10   */ ,decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars(""))
		/* 15   */ ,decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars(""))
		/* 20   */ ,decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars(""))
		/* 25   */ ,decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars(""))
		/* 30   */ ,decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars(""))
		/* 35   */ ,decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars(""))
		/* 40   */ ,decode(toChars("")),decode(toChars("")),decode(toChars(""))
	};

	/**
	 * This block runs after the string table is initialized, and it completes before any
	 * constructor runs, so initComponents can rely on the bundle being loaded.
	 */
	static
	{
		bundle = ResourceBundle.getBundle(decode(toChars("")));
	}

	// first stage of restoring an obfuscated string: single characters get a fixed xor
	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		// Arrays of length zero or of two or more characters are returned unchanged.
		if (chars.length < 2 && chars.length != 0) chars[0] ^= 0xd;
		return chars;
	}

	// second stage: xor every character with a repeating five-value key
	private static String decode(char[] chars)
	{
		// The key depends only on the position modulo 5. For example, index 7 gives 7 % 5 = 2 and
		// uses 40. The passed array is modified in place.
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 122;
					break;
				case 1:
					key = 114;
					break;
				case 2:
					key = 40;
					break;
				case 3:
					key = 11;
					break;
				default:
					key = 13;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning makes equal results share one String instance.
		return new String(chars).intern();
	}
}
