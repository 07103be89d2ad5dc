/*
 * A wizard step lets the user pick a license file and, on Finish, copies that file's bytes into
 * the output stream supplied by the wizard's LicenseReader. Every edit to the chooser's text field
 * calls the inherited update(). canFinish() accepts only a non-empty, readable path, and canNext()
 * is always false, so this step ends the wizard. The static initializer must run before any
 * instance is built, because the file-filter field, the constructor and initComponents read the
 * restored strings array and the resource bundle. getLicenseReader() casts the hosting dialog to
 * BasicLicenseWizard, so the pane must live in that wizard type.
 */
package com.jp.protection.gui.dialogs.panes;

import com.jp.protection.gui.dialogs.BasicLicenseWizard;
import com.jp.protection.pub.LicenseReader;

import dev.gui.GenericFileFilter;
import dev.gui.field.FileChooserField;
import dev.gui.wizard.WizardPane;
import dev.gui.wizard.WizardPaneHeader;
import dev.util.StreamUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;

/**
 * Wizard Pane для копирования файла лицензии пользователю
 */
public class LicenseLocationWizardPane extends WizardPane {
  /**
   * Shared by all instances; assigned once in the static initializer and read for every label,
   * tooltip and error message.
   */
  static ResourceBundle bundle;
  java.awt.GridBagLayout layout = new java.awt.GridBagLayout();

  /**
   * Частичка-заголовок окна с названием
   */
  WizardPaneHeader header = new WizardPaneHeader();
  
  /**
   * Label для выбора файла
   */
  JLabel label = new JLabel();

  /**
   * FileChooser для выбора файла
   */
  FileChooserField fileChooser = new FileChooserField() {
    // Holds the enclosing pane so chooseFile can reach its LicenseReader.
    private final LicenseLocationWizardPane pane;

    {
      pane = LicenseLocationWizardPane.this;

    }

    // Fixes the preferred width at 200 pixels but keeps the height the superclass computes.
    public Dimension getPreferredSize() {
      Dimension d = super.getPreferredSize();
      d.width = 200;
      return d;
    }

    // A null or "" name makes the chooser start from the LicenseReader's getLicenseFileName(); any
    // other name is passed through unchanged. This needs the pane to be attached to a wizard when
    // the chooser opens.
    public String chooseFile(String fileName) {
      return super.chooseFile((fileName == null || fileName.equals(""))? pane.getLicenseReader().getLicenseFileName() : fileName);
    }
  };
  
  /**
   * Дополнение-заполнение для нашего компоновщика
   */
  JPanel panel = new JPanel();

  /**
   * Assigned in the static initializer and passed to setName in the constructor.
   */
  public static final String NAME;
  /**
   * Built during instance creation from strings entries 7, 9, 11, 12 and 10, so it depends on the
   * static initializer having filled strings. initComponents installs it as the only choosable
   * filter.
   */
  protected FileFilter fLicenseFileFilter = new GenericFileFilter(strings[7], new String[]{
      strings[9], strings[11], strings[12], strings[10]});

  /**
   * Insert, remove and attribute changes on the path text all run update().
   */
  protected DocumentListener fDocumentListener = new DocumentListener() {
    private final LicenseLocationWizardPane pane;

    {
      pane = LicenseLocationWizardPane.this;
    }

    public void insertUpdate(DocumentEvent e) {
      pane.update();
    }

    public void removeUpdate(DocumentEvent e) {
      pane.update();
    }

    public void changedUpdate(DocumentEvent e) {
      pane.update();
    }
  };


  public LicenseLocationWizardPane() {
    setName(NAME);
    
    // Any setup failure is printed and swallowed, so the pane is still constructed but may be only
    // partly laid out.
    try {
      initComponents();
      ((JTextField) fileChooser.getField()).getDocument().addDocumentListener(fDocumentListener);
      putClientProperty(strings[8], strings[6]);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Lays out a two-column grid: the header spans both columns on row 0, the label and chooser
   * share row 1, and an empty panel on row 2 has vertical weight 1.0, so it takes the spare height
   * and keeps the first two rows at the top.
   */
  private void initComponents() throws Exception {
    setChoosableFileFilters(new FileFilter[] {fLicenseFileFilter});
    setLayout(layout);
    header.setDescriptionText(bundle.getString(strings[3]));
    header.setNameText(bundle.getString(strings[0]));
    // The mnemonic is the first character of the bundle entry.
    label.setDisplayedMnemonic(bundle.getString(strings[1]).charAt(0));
    label.setLabelFor(fileChooser);
    label.setText(bundle.getString(strings[4]));
    fileChooser.setButtonText(bundle.getString(strings[5]));
    fileChooser.setButtonToolTipText(bundle.getString(strings[2]));
    // A zero minimum size lets the filler shrink away completely on a short pane.
    panel.setMinimumSize(new Dimension(0, 0));
    this.add(header, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0
        , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 0, 0), 0, 0));
    this.add(label, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
        , GridBagConstraints.LINE_START, GridBagConstraints.NONE,
        new Insets(15, 5, 0, 0), 0, 0));
    this.add(fileChooser, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
        , GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
        new Insets(15, 5, 0, 0), 0, 0));
    this.add(panel, new GridBagConstraints(1, 2, 1, 1, 0.0, 1.0
        , GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
        new Insets(0, 0, 0, 0), 0, 0));
  }

  public javax.swing.filechooser.FileFilter[] getChoosableFileFilters() {
    return fileChooser.getChoosableFileFilters();
  }

  public void setChoosableFileFilters(javax.swing.filechooser.FileFilter[] fileFilters) {
    fileChooser.setChoosableFileFilters(fileFilters);
  }

  /**
   * True only for a non-empty path naming a readable file; "" or a path to a missing file gives
   * false.
   */
  public boolean canFinish() {
    String fName = fileChooser.getValue();
    return !(fName == null || fName.equals("")) && (new File(fName).canRead());
  }
  
  /**
   * Reads the whole chosen file into memory, then writes it with one call to the LicenseReader's
   * stream. Each stream is closed in a finally block even when reading or writing throws. Any
   * exception shows an error dialog, whose text is a bundle prefix followed by the exception
   * message, and yields false; this includes a file that disappeared after canFinish passed.
   */
  protected boolean copyLicense() {
    boolean ok = true;
    try {
      LicenseReader lr = getLicenseReader();
      FileInputStream fis = new FileInputStream(new File(fileChooser.getValue()));
      byte[] license = null;
      try {
        license = StreamUtil.readB(fis);
      } finally {
        fis.close();
      }
      OutputStream os = lr.getLicenseOutputStream();
      try {
        os.write(license);
      } finally {
        os.close();
      }
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this,
          new StringBuffer().append(bundle.getString(strings[14])).append(e.getMessage()).toString(),
          bundle.getString(strings[13]),
          JOptionPane.ERROR_MESSAGE);
      e.printStackTrace();
      ok = false;
    }
    return ok;
  }

  /**
   * Метод отрабатывает на нажатие кнопки Finish
   *
   * @return 1, если лицензия скопирована, иначе 0
   */
  public int finish() {
    // Turns copyLicense's true or false into the documented 1 or 0.
    return copyLicense() ? 1 : 0;
  }

  /**
   * Always false, because no step follows this one.
   */
  public boolean canNext() {
    return false;
  }

  /**
   * @return {@link BasicLicenseWizard#getLicenseReader()}
   */
  protected LicenseReader getLicenseReader() {
    // fWizardDialog is inherited. A hosting dialog of any other type causes a ClassCastException
    // here.
    return ((BasicLicenseWizard) fWizardDialog).getLicenseReader();
  }

  /**
   * Вызывается на SwingUtilities.invokeLater после активации.
   */
  protected void doActivate() {
    fileChooser.requestFocus();
  }

  /**
   * The superclass activation runs first. Focusing the chooser is then queued with invokeLater, so
   * the focus request runs after the current event has finished.
   */
  public void activate(String direction) {
    super.activate(direction);
    SwingUtilities.invokeLater(new Runnable() {
      private final LicenseLocationWizardPane pane;

      {
        pane = LicenseLocationWizardPane.this;
      }

      public void run() {
        pane.doActivate();
      }
    });
  }

  /**
   * Filled once by the static initializer; code elsewhere looks entries up by index into its 15
   * slots.
   */
  private static final String[] strings;

  // маски для раскодирования строк, по позиции символа
  private static final int[] charMasks = new int[] {1, 4, 33, 35, 99};

  // первоначальная инициализация
  static {
    // Every entry goes through prepare and then restore, and NAME and the bundle base name are
    // made the same way. The bundle is loaded last, so a missing bundle makes class initialization
    // fail with ExceptionInInitializerError.
    String[] ss = new String[15];
    NAME = restore(prepare(""));
    ss[0] = restore(prepare(""));
    ss[1] = restore(prepare(""));
    ss[2] = restore(prepare(""));
    ss[3] = restore(prepare(""));
    ss[4] = restore(prepare(""));
    ss[5] = restore(prepare(""));
    ss[6] = restore(prepare(""));
    ss[7] = restore(prepare(""));
    ss[8] = restore(prepare(""));
    ss[9] = restore(prepare(""));
    ss[10] = restore(prepare(""));
    ss[11] = restore(prepare(""));
    ss[12] = restore(prepare(""));
    ss[13] = restore(prepare(""));
    ss[14] = restore(prepare(""));
    strings = ss;
    bundle = ResourceBundle.getBundle(restore(prepare("")));
  }

  /**
   * Первый шаг раскодирования: односимвольная строка маскируется отдельно.
   *
   * @param source входящая строка
   */
  private static char[] prepare(String source) {
    // Only a string of exactly one character is changed here: its character is XORed with 0x63
    // before restore applies its own mask. Strings of length 0 or 2 and more pass through
    // untouched.
    char[] charData = source.toCharArray();
    if (charData.length < 2 && charData.length != 0) {
      charData[0] = (char) (charData[0] ^ 0x63);
    }
    return charData;
  }

  /**
   * Приведение обфусцированой строки в нормальный вид.
   *
   * @param encoded закодированная строка
   */
  private static String restore(char[] encoded) {
    // Each character is XORed with charMasks[i % 5], so the five masks repeat along the string:
    // index 0 uses 1, index 4 uses 99, and index 5 wraps back to 1. A one-character string
    // therefore gets 0x63 from prepare and then 1 here. Interning makes equal results share one
    // instance.
    for (int i = 0; i < encoded.length; i++) {
      encoded[i] = (char) (encoded[i] ^ charMasks[i % 5]);
    }
    return (new String(encoded)).intern();
  }
}
