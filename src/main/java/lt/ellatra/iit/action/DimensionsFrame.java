/*
 * Modal dialog that asks for a width and a height, prefilled from the caller's values, and returns
 * them as a Dimension. SpringUtils lays out the labels and fields as a grid. The constructor then
 * places OK and Cancel below that grid and widens the content pane to fit the buttons.
 * chooseDimensions blocks until a button or the close box disposes the dialog.
 */
package lt.ellatra.iit.action;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.Spring;
import javax.swing.SpringLayout;

import lt.ellatra.swing.AbstractAction;

public class DimensionsFrame extends JDialog {

  private JTextField _width;
  private JTextField _height;
  private Dimension _ret;

  public DimensionsFrame(JFrame owner, String title, int w, int h) {
    super(owner, title, true);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setLocationRelativeTo(owner);
    Container c = getContentPane();
    SpringLayout sl = new SpringLayout();
    c.setLayout(sl);
    _width = new JTextField(String.valueOf(w));
    _height = new JTextField(String.valueOf(h));
    SpringUtils su = new SpringUtils();
    Component[][] comps = {
        {new JLabel("Width:"), new JLabel(""), new JLabel("Height:")},
        {_width, new JLabel("x"), _height}
    };
    Spring margin = Spring.constant(5);
    su.setComps(c, comps, margin, margin);
    // The grid's width and height springs are captured before cAll is changed below, so the
    // buttons sit under the grid and the final width covers both.
    SpringLayout.Constraints cAll = sl.getConstraints(c);
    Spring allWidth = cAll.getWidth();
    Spring allHeight = cAll.getHeight();
    
    JButton okButton = new JButton(new AbstractAction() {
      { setName("OK"); }
      public void actionPerformed(ActionEvent arg0) {
        // Non-numeric text makes parseInt throw before dispose, so the dialog stays open.
        _ret = new Dimension(Integer.parseInt(_width.getText()), Integer.parseInt(_height.getText()));
        dispose();
      }});
    JButton cancelButton = new JButton(new AbstractAction() {
      { setName("Cancel"); }
      public void actionPerformed(ActionEvent arg0) {
        _ret = null;
        dispose();
      }});
    c.add(okButton);
    c.add(cancelButton);
    SpringLayout.Constraints cOk = sl.getConstraints(okButton);
    SpringLayout.Constraints cCancel = sl.getConstraints(cancelButton);
    cOk.setY(allHeight);
    cCancel.setY(allHeight);
    Spring buttonHeight = su.max(cOk.getConstraint(SpringLayout.SOUTH), cCancel.getConstraint(SpringLayout.SOUTH));
    buttonHeight = su.sum(buttonHeight, margin);
    // OK's x spring has minimum and preferred value 5 with no upper bound, and Cancel follows OK's
    // east edge after a 5-pixel margin.
    cOk.setX(Spring.constant(5, 5, Integer.MAX_VALUE));
    cCancel.setX(su.sum(cOk.getConstraint(SpringLayout.EAST), margin));
    Spring buttonWidth = su.sum(cCancel.getConstraint(SpringLayout.EAST), margin);
    cAll.setWidth(su.max(allWidth, buttonWidth));
    cAll.setHeight(buttonHeight);
  }
  
  public DimensionsFrame(JFrame owner, String title, double w, double h) {
    // Fractions are truncated, so 3.9 becomes 3.
    this(owner, title, (int)w, (int)h);
  }

  /**
   * Because the dialog is modal, setVisible returns only after disposal, and _ret is null after
   * Cancel or the close box.
   */
  public Dimension chooseDimensions() {
    pack();
    setVisible(true);
    return _ret;
  }

}
