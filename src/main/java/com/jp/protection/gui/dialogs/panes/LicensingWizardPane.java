/*
 * A wizard step offers up to five ways of obtaining a license as mutually exclusive radio buttons.
 * It reports the choice either as an OPERATION_ code or, through next(), as one of the restored
 * strings. updateOptions decides which buttons are visible from the fOptions bit mask and from
 * whether facade providers and licensing service providers are registered; it never hides the file
 * button. activate() reapplies the options each time the pane is shown and then refocuses the
 * remembered button or picks a default. Each button's handler calls update() and stores the button
 * in fSelected. canFinish() is always false and canNext() always true, so this pane only forwards.
 */
package com.jp.protection.gui.dialogs.panes;

import com.jp.protection.pub.ProductInfo;
import com.jp.protection.pub.pro.integration.LicensingFacadeProvider;
import com.jp.protection.pub.pro.lserver.LicensingServiceProviderFactory;

import dev.gui.wizard.WizardPane;
import dev.gui.wizard.WizardPaneHeader;
import dev.lang.BitTools;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

/**
 * Wizard Pane для выбора способа получения лицензии
 */
public class LicensingWizardPane extends WizardPane {
  /**
   * Shared resource bundle, loaded once in the static initializer.
   */
  static ResourceBundle bundle;

  protected WizardPaneHeader pnlHeader = new WizardPaneHeader();
  protected JRadioButton rbtnGetLS = new JRadioButton();
  protected JRadioButton rbtnSpecifyFile = new JRadioButton();
  protected JRadioButton rbtnRequestOffline = new JRadioButton();
  protected JRadioButton rbtnRequestEvaluation = new JRadioButton();
  protected ButtonGroup fButtonGroup = new ButtonGroup();
  protected JPanel pnlFill = new JPanel();

  public static final String NAME;

  /**
   * The default 30 is 0x1E, which has 0x2, 0x4, 0x8 and 0x10 set but not 0x20. updateOptions tests
   * 0x20 for the license-server button, 0x8 for serial entry, 0x10 for offline, and 0x4 or 0x2 for
   * evaluation.
   */
  protected int fOptions = 30;
  /**
   * Values returned by getSelectedOperation; OPERATION_NONE means no button is selected.
   */
  public static final int OPERATION_NONE = 0;
  public static final int OPERATION_CHOOSE_FILE = 1;
  public static final int OPERATION_GET_EVAL = 2;
  public static final int OPERATION_GET_BY_S_N = 3;
  public static final int OPERATION_GET_OFFLINE = 4;
  public static final int OPERATION_GET_FROM_LS = 5;

  public int getOptions() {
    return fOptions;
  }

  /**
   * Only a changed value runs updateOptions; setting the same mask again does nothing.
   */
  public void setOptions(int opt) {
    if (fOptions != opt) {
      fOptions = opt;
      updateOptions();
    }
  }

  /**
   * Обновление компонентов в соответствии с набором опций
   */
  protected void updateOptions() {
    // The license-server button needs registered LicensingServiceProviderFactory providers plus
    // 0x20, and serial entry needs facade providers plus 0x8. Offline depends on 0x10 alone.
    // Evaluation needs facade providers plus 0x4 when fRequestExtEvaluation is set, otherwise plus
    // 0x2, and its text switches between bundle entries 0 and 1 to match. Hiding a button does not
    // deselect it.
    boolean prov = LicensingFacadeProvider.hasProviders();
    rbtnGetLS.setVisible(LicensingServiceProviderFactory.getInstance().hasProviders() && BitTools.checkBit(fOptions, 0x20));
    rbtnEnterSerial.setVisible(prov && BitTools.checkBit(fOptions, 0x8));
    rbtnRequestOffline.setVisible(BitTools.checkBit(fOptions, 0x10));
    if (fRequestExtEvaluation) {
      rbtnRequestEvaluation.setVisible(prov && BitTools.checkBit(fOptions, 0x4));
      rbtnRequestEvaluation.setText(bundle.getString(strings[0]));
    } else {
      rbtnRequestEvaluation.setVisible(prov && BitTools.checkBit(fOptions,0x2));
      rbtnRequestEvaluation.setText(bundle.getString(strings[1]));
    }
  }

  /**
   * Создание окна
   */
  public LicensingWizardPane() {
    super();
    setName(NAME);
    // Setup errors are printed and swallowed, which can leave the pane only partly built.
    try {
      jbInit();
      putClientProperty(strings[14], strings[13]);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public boolean canFinish() {
    return false;
  }

  public int finish() {
    return 0;
  }

  public boolean canNext() {
    return true;
  }

  /**
   * All five buttons share one ButtonGroup, so at most one is selected; the result is that
   * button's code, or OPERATION_NONE when none is.
   */
  public int getSelectedOperation() {
    int sr = OPERATION_NONE;
    if (rbtnSpecifyFile.isSelected()) {
      sr = OPERATION_CHOOSE_FILE;
    } else if (rbtnRequestEvaluation.isSelected()) {
      sr = OPERATION_GET_EVAL;
    } else if (rbtnRequestOffline.isSelected()) {
      sr = OPERATION_GET_OFFLINE;
    } else if (rbtnEnterSerial.isSelected()) {
      sr = OPERATION_GET_BY_S_N;
    } else if (rbtnGetLS.isSelected()) {
      sr = OPERATION_GET_FROM_LS;
    }
    return sr;
  }

  /**
   * Uses the same checks as getSelectedOperation but maps to strings entries: file 11, evaluation
   * 10, offline 9, serial 12, server 8. Returns null when nothing is selected.
   */
  public String next() {
    String sr = null;
    if (rbtnSpecifyFile.isSelected()) {
      sr = strings[11];
    } else if (rbtnRequestEvaluation.isSelected()) {
      sr = strings[10];
    } else if (rbtnRequestOffline.isSelected()) {
      sr = strings[9];
    } else if (rbtnEnterSerial.isSelected()) {
      sr = strings[12];
    } else if (rbtnGetLS.isSelected()) {
      sr = strings[8];
    }
    return sr;
  }

  /**
   * The issue name and description are kept only in the header component.
   */
  public String getIssueDescription() {
    return pnlHeader.getDescriptionText();
  }

  public void setIssueDescription(String issueDescription) {
    pnlHeader.setDescriptionText(issueDescription);
  }

  public String getIssueName() {
    return pnlHeader.getNameText();
  }

  public void setIssueName(String issueName) {
    pnlHeader.setNameText(issueName);
  }

  /**
   * Reads only the 0x2 bit; the 0x4 bit used for extended evaluation has no accessor here.
   */
  public boolean isRequestEvalEnabled() {
    return BitTools.checkBit(fOptions, 0x2);
  }

  /**
   * Goes through setOptions, so visibility is refreshed only when the mask actually changes.
   */
  public void setRequestEvalEnabled(boolean requestEval) {
    setOptions(BitTools.toggleBit(fOptions, 0x2, requestEval));
  }

  public boolean isEnterSerialNumberEnabled() {
    return BitTools.checkBit(fOptions, 0x8);
  }

  /**
   * 8 here is the same 0x8 serial-entry bit tested in updateOptions.
   */
  public void setEnterSerialNumberEnabled(boolean enterSN) {
    setOptions(BitTools.toggleBit(fOptions, 8, enterSN));
  }

  GridBagLayout layout = new GridBagLayout();

  /**
   * At start the file button is selected, and the server, evaluation and serial buttons stay
   * hidden until updateOptions runs. Grid rows 4, 5, 6, 11 and 12 order the buttons as server,
   * serial, file, evaluation, offline. The spacer on row 2 leaves a 15-pixel gap under the header,
   * and pnlFill on row 21 takes all extra height.
   */
  private void jbInit() throws Exception {
    this.setLayout(layout);
    pnlHeader.setDescriptionText(bundle.getString(strings[5]));
    pnlHeader.setNameText(bundle.getString(strings[7]));
    rbtnGetLS.setText(bundle.getString(strings[2]));
    rbtnGetLS.setVisible(false);
    rbtnGetLS.addActionListener(new ActionListener() {
      private final LicensingWizardPane pane;

      {
        pane = LicensingWizardPane.this;
      }

      public void actionPerformed(ActionEvent e) {
        pane.onGetLS(e);
      }
    });
    rbtnRequestOffline.setText(bundle.getString(strings[3]));
    rbtnRequestOffline.addActionListener(new ActionListener() {
      private final LicensingWizardPane pane;

      {
        pane = LicensingWizardPane.this;
      }

      public void actionPerformed(ActionEvent e) {
        pane.onRequestOffline(e);
      }
    });
    // Selected at construction so a choice exists before the first activation.
    rbtnSpecifyFile.setSelected(true);
    rbtnSpecifyFile.setText(bundle.getString(strings[6]));
    rbtnSpecifyFile.addActionListener(new ActionListener() {
      private final LicensingWizardPane pane;

      {
        pane = LicensingWizardPane.this;
      }

      public void actionPerformed(ActionEvent e) {
        pane.onSpecifyFile(e);
      }
    });
    rbtnRequestEvaluation.setVisible(false);
    rbtnRequestEvaluation.setText(bundle.getString(strings[0]));
    rbtnRequestEvaluation.addActionListener(new ActionListener() {
      private final LicensingWizardPane pane;

      {
        pane = LicensingWizardPane.this;
      }

      public void actionPerformed(ActionEvent e) {
        pane.onRequestEvaluation(e);
      }
    });
    pnlFill.setMinimumSize(new Dimension(0, 0));
    rbtnEnterSerial.setVisible(false);
    rbtnEnterSerial.setText(bundle.getString(strings[4]));
    rbtnEnterSerial.addActionListener(new ActionListener() {
      private final LicensingWizardPane pane;

      {
        pane = LicensingWizardPane.this;
      }

      public void actionPerformed(ActionEvent e) {
        pane.onEnterSerial(e);
      }
    });
    pnlSpacer.setMinimumSize(new Dimension(0, 0));
    pnlSpacer.setPreferredSize(new Dimension(1, 15));
    this.add(pnlHeader, new GridBagConstraints(0, 0, 3, 1, 1.0, 0.0,
                                               GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 0, 0, 0), 0, 0));
    this.add(rbtnGetLS, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
        , GridBagConstraints.LINE_START, GridBagConstraints.NONE,
        new Insets(0, 5, 0, 0), 0, 0));
    this.add(rbtnEnterSerial, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
        , GridBagConstraints.LINE_START, GridBagConstraints.NONE,
        new Insets(0, 5, 0, 0), 0, 0));
    this.add(rbtnSpecifyFile, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
        , GridBagConstraints.LINE_START, GridBagConstraints.NONE,
        new Insets(0, 5, 0, 0), 0, 0));
    this.add(rbtnRequestEvaluation, new GridBagConstraints(0, 11, 1, 1, 0.0, 0.0
        , GridBagConstraints.LINE_START, GridBagConstraints.NONE,
        new Insets(0, 5, 0, 0), 0, 0));
    this.add(rbtnRequestOffline, new GridBagConstraints(0, 12, 1, 1, 0.0, 0.0
        , GridBagConstraints.LINE_START, GridBagConstraints.NONE,
        new Insets(0, 5, 0, 0), 0, 0));
    // Putting all five buttons in one group makes them mutually exclusive; rbtnEnterSerial joins
    // the same group below.
    fButtonGroup.add(rbtnRequestOffline);
    fButtonGroup.add(rbtnSpecifyFile);
    fButtonGroup.add(rbtnRequestEvaluation);
    fButtonGroup.add(rbtnGetLS);
    this.add(pnlFill, new GridBagConstraints(2, 21, 1, 1, 0.0, 1.0
        , GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
        new Insets(0, 0, 0, 0), 0, 0));
    fButtonGroup.add(rbtnEnterSerial);
    this.add(pnlSpacer, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.NONE,
        new Insets(0, 0, 0, 0), 0, 0));
  }

  JRadioButton rbtnEnterSerial = new JRadioButton();

  JPanel pnlSpacer = new JPanel();
  /**
   * Picks which evaluation bit (0x4 when true, 0x2 when false) and which label updateOptions
   * applies.
   */
  protected boolean fRequestExtEvaluation = false;

  public boolean isRequestExtEvaluation() {
    return fRequestExtEvaluation;
  }

  /**
   * Updates the evaluation text only when the flag actually changes; visibility is recomputed only
   * on the next updateOptions, for example at activation.
   */
  public void setRequestExtEvaluation(boolean requestExtEvaluation) {
    if (fRequestExtEvaluation != requestExtEvaluation) {
      fRequestExtEvaluation = requestExtEvaluation;
      rbtnRequestEvaluation.setText(fRequestExtEvaluation ? bundle.getString(strings[1]) : bundle.getString(strings[0]));
    }
  }

  /**
   * Each handler stores the clicked button so the next activate() refocuses it instead of choosing
   * a default.
   */
  void onRequestOffline(ActionEvent e) {
    update();
    fSelected = rbtnRequestOffline;
  }

  void onSpecifyFile(ActionEvent e) {
    update();
    fSelected = rbtnSpecifyFile;
  }

  void onRequestEvaluation(ActionEvent e) {
    update();
    fSelected = rbtnRequestEvaluation;
  }

  void onEnterSerial(ActionEvent e) {
    update();
    fSelected = rbtnEnterSerial;
  }

  /**
   * The last button clicked; null until the first click, and while null, activate chooses a
   * default.
   */
  protected JComponent fSelected;

  void onGetLS(ActionEvent e) {
    update();
    fSelected = rbtnGetLS;
  }

  /**
   * updateOptions runs immediately so visibility is current. The queued task then refocuses
   * fSelected if it is set. Otherwise it selects and focuses the first visible of the server
   * button and the serial button, falling back to the file button. update() runs after every path.
   * A remembered button is focused but not reselected.
   */
  public void activate(String direction) {
    super.activate(direction);
    updateOptions();
    SwingUtilities.invokeLater(new Runnable() {
      private final LicensingWizardPane pane;

      {
        pane = LicensingWizardPane.this;
      }

      public void run() {
        if (pane.fSelected != null) {
          pane.fSelected.requestFocus();
        } else if (pane.rbtnGetLS.isVisible()) {
          pane.rbtnGetLS.requestFocus();
          pane.rbtnGetLS.setSelected(true);
        } else if (pane.rbtnEnterSerial.isVisible()) {
          pane.rbtnEnterSerial.requestFocus();
          pane.rbtnEnterSerial.setSelected(true);
        } else {
          pane.rbtnSpecifyFile.requestFocus();
          pane.rbtnSpecifyFile.setSelected(true);
        }
        pane.update();
      }
    });
  }

  /**
   * Only stored and returned; nothing in this class reads it.
   */
  protected ProductInfo fProductInfo;

  public ProductInfo getProductInfo() {
    return fProductInfo;
  }

  public void setProductInfo(ProductInfo productInfo) {
    fProductInfo = productInfo;
  }

  /**
   * Fifteen restored entries, looked up by index in jbInit, updateOptions,
   * setRequestExtEvaluation, next and the constructor.
   */
  private static final String[] strings;

  // маски для раскодирования строк, по позиции символа
  private static final int[] charMasks = new int[] {69, 12, 49, 63, 7};

  static {
    // первоначальная инициализация
    String[] ss = new String[15];
    // Every entry follows the same prepare and restore path. The bundle is loaded last, and a
    // missing one makes class initialization fail with ExceptionInInitializerError.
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
    // Only a one-character string is pre-masked here, with 7; other lengths pass through
    // unchanged.
    char[] charData = source.toCharArray();
    if (charData.length < 2 && charData.length != 0) {
      charData[0] = (char) (charData[0] ^ 7);
    }
    return charData;
  }

  /**
   * Приведение обфусцированой строки в нормальный вид.
   *
   * @param encoded закодированная строка
   */
  private static String restore(char[] encoded) {
    // The masks cycle 69, 12, 49, 63, 7: index 0 uses 69, index 4 uses 7, and index 5 wraps to 69.
    // A one-character string therefore gets 7 from prepare and then 69 here. Interning shares
    // equal results.
    for (int i = 0; i < encoded.length; i++) {
      encoded[i] = (char) (encoded[i] ^ charMasks[i % 5]);
    }
    return (new String(encoded)).intern();
  }
}
