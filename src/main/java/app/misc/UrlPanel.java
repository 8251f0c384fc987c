package app.misc;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.EventObject;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.DimensionUIResource;

import org.almworks.util.Collections15;

class UrlPanel implements ActionListener, ChangeListener {
  JPanel panel;
  private JCheckBox httpBox;
  private JCheckBox httpsBox;
  private JTextField urlField;
  private JSpinner httpPortSpinner;
  private JSpinner httpsPortSpinner;
  private JTextField httpUrlField;
  private JTextField httpsUrlField;

  boolean hasUrls;
  private boolean updating;

  private Set userEdited;
  private static final int DEFAULT_HTTP_PORT = 80;
  private static final int DEFAULT_HTTPS_PORT = 443;

  final SiteDialog owner;

  UrlPanel(SiteDialog owner) {
    this.owner = owner;
    buildUi();
    userEdited = Collections15.hashSet();
  }

  public void reset() {
    UIUtil.setupReadOnlyField(httpUrlField, true);
    UIUtil.setupReadOnlyField(httpsUrlField, true);
    httpPortSpinner.setValue(DEFAULT_HTTP_PORT);
    httpsPortSpinner.setValue(DEFAULT_HTTPS_PORT);
    httpBox.setSelected(true);
    Dimension dim = httpsPortSpinner.getPreferredSize();
    if (dim == null)
      dim = new DimensionUIResource(40, 20);
    dim.width = UIUtil.getTextDimension(urlField, 6, 1).width;
    httpPortSpinner.setPreferredSize(dim);
    httpsPortSpinner.setPreferredSize(dim);
    update(null);
    addListeners();
  }

  private void addListeners() {
    urlField.getDocument().addDocumentListener(new UrlTextListener(this));
    httpBox.addActionListener(this);
    httpsBox.addActionListener(this);
    httpPortSpinner.addChangeListener(this);
    httpsPortSpinner.addChangeListener(this);
  }

  public void setEditable(boolean value) {
    httpBox.setEnabled(value);
    httpsBox.setEnabled(value);
    urlField.setEnabled(value);
    httpPortSpinner.setEnabled(value);
    httpsPortSpinner.setEnabled(value);
  }

  public void actionPerformed(ActionEvent e) {
    update(e);
  }

  public void stateChanged(ChangeEvent e) {
    update(e);
  }

  void update(EventObject event) {
    if (updating)
      return;
    // components the user has touched are no longer filled in from the entered URL
    if (event != null && !updating) {
      Object source = event.getSource();
      if (source instanceof Component) {
        userEdited.add((Component)source);
      }
    }
    updating = true;
    try {
      hasUrls = false;
      String parsePage = urlField.getText().trim();
      String httpUrl = "";
      String httpsUrl = "";
      if (parsePage.length() > 0) {
        httpUrl = httpsUrl = "- invalid URL -";
        URL url = owner.urlParser.parse(parsePage);
        if (url != null) {
          String protocol = url.getProtocol();
          if ("http".equalsIgnoreCase(protocol) || "https".equalsIgnoreCase(protocol)) {
            boolean httpUrlEntered = "http".equalsIgnoreCase(protocol);
            String host = url.getHost();
            int port = url.getPort();
            String path = url.getPath();
            if (!userEdited.contains(httpBox))
              httpBox.setSelected(httpUrlEntered);
            if (!userEdited.contains(httpsBox))
              httpsBox.setSelected(!httpUrlEntered);
            if (port < 0)
              port = httpUrlEntered ? DEFAULT_HTTP_PORT : DEFAULT_HTTPS_PORT;
            if (httpUrlEntered && !userEdited.contains(httpPortSpinner))
              httpPortSpinner.getModel().setValue(port);
            if (!httpUrlEntered && !userEdited.contains(httpsPortSpinner))
              httpsPortSpinner.getModel().setValue(port);

            httpUrl = buildUrl(httpBox.isSelected(), false, host, (Integer) httpPortSpinner.getValue(), path);
            httpsUrl = buildUrl(httpsBox.isSelected(), true, host, (Integer) httpsPortSpinner.getValue(), path);
            hasUrls = httpBox.isSelected() || httpsBox.isSelected();
          }
        }
      }
      UIUtil.setFieldText(httpUrlField, httpBox.isSelected() ? httpUrl : "");
      UIUtil.setFieldText(httpsUrlField, httpsBox.isSelected() ? httpsUrl : "");
      httpsPortSpinner.setEnabled(httpsBox.isSelected());
      httpPortSpinner.setEnabled(httpBox.isSelected());
      owner.updateState();
    } finally {
      updating = false;
    }
  }

  private String buildUrl(boolean selected, boolean https, String host, Integer port, String path) {
    if (!selected)
      return "";
    StringBuilder sb = new StringBuilder();
    sb.append(https ? "https://" : "http://");
    sb.append(host);
    if (port != null && port > 0 && port != (https ? DEFAULT_HTTPS_PORT : DEFAULT_HTTP_PORT)) {
      sb.append(':');
      sb.append(port);
    }
    sb.append(path);
    int len = sb.length();
    if (len > 0 && sb.charAt(len - 1) == '/')
      sb.setLength(len - 1);
    return sb.toString();
  }

  public void collectUrls(List urls, List names) {
    if (!hasUrls) {
      assert false;
      return;
    }
    String parsePage = urlField.getText().trim();
    URL url = owner.urlParser.parse(parsePage);
    if (url == null) {
      assert false : parsePage;
      return;
    }
    String s = SiteUrls.toSiteKey(url);
    if (s == null) {
      assert false : parsePage;
      return;
    }
    urls.add(s);
    if (httpBox.isSelected())
      names.add(httpUrlField.getText());
    if (httpsBox.isSelected())
      names.add(httpsUrlField.getText());
  }

  /** DO NOT EDIT AS TEXT */
  private void buildUi() {
    panel = new JPanel();
    FormLayout formLayout1 = new FormLayout("fill:d:noGrow,left:4dlu:noGrow,fill:max(d;4px):noGrow,left:4dlu:noGrow,fill:d:grow,left:4dlu:noGrow,fill:max(d;4px):noGrow,left:2px:noGrow,fill:d:noGrow" ,"center:d:noGrow,top:4dlu:noGrow,center:max(d;4px):noGrow,top:4dlu:noGrow,center:max(d;4px):noGrow");
    formLayout1.setRowGroups(new int[][] {{1, 3, 5}});
    panel.setLayout(formLayout1);
    JLabel label1 = new JLabel();
    label1.setText("URL:");
    panel.add(label1, new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JTextField textField1 = new JTextField();
    urlField = textField1;
    panel.add(textField1, new CellConstraints(3, 1, 7, 1, CellConstraints.FILL, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    JLabel label2 = new JLabel();
    label2.setText("port:");
    panel.add(label2, new CellConstraints(7, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JSpinner spinner1 = new JSpinner();
    httpPortSpinner = spinner1;
    panel.add(spinner1, new CellConstraints(9, 3, 1, 1, CellConstraints.FILL, CellConstraints.FILL, new Insets(0, 0, 0, 0)));
    JLabel label3 = new JLabel();
    label3.setText("port:");
    panel.add(label3, new CellConstraints(7, 5, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JSpinner spinner2 = new JSpinner();
    httpsPortSpinner = spinner2;
    panel.add(spinner2, new CellConstraints(9, 5, 1, 1, CellConstraints.FILL, CellConstraints.FILL, new Insets(0, 0, 0, 0)));
    final JTextField textField2 = new JTextField();
    httpUrlField = textField2;
    textField2.setColumns(40);
    textField2.setEditable(false);
    panel.add(textField2, new CellConstraints(5, 3, 1, 1, CellConstraints.FILL, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JTextField textField3 = new JTextField();
    httpsUrlField = textField3;
    textField3.setColumns(40);
    textField3.setEditable(false);
    panel.add(textField3, new CellConstraints(5, 5, 1, 1, CellConstraints.FILL, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JCheckBox checkBox1 = new JCheckBox();
    httpBox = checkBox1;
    checkBox1.setText("http:");
    panel.add(checkBox1, new CellConstraints(3, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JCheckBox checkBox2 = new JCheckBox();
    httpsBox = checkBox2;
    checkBox2.setText("https:");
    panel.add(checkBox2, new CellConstraints(3, 5, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
  }

  public JComponent getComponent() {
    return panel;
  }
}
