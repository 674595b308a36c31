/*
 * Swing menu action labelled "Auto corners" with mnemonic C. Each trigger calls autoCorners on the
 * image component it was built with, and instances come from the static inst factory.
 */
package lt.ellatra.iit.action;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

import lt.ellatra.iit.ImgComponent;

public class ActAutoCorners extends AbstractAction {

  private ImgComponent _ic;

  protected ActAutoCorners(ImgComponent ic) {
    _ic = ic;
    putValue(NAME, "Auto corners");
    putValue(MNEMONIC_KEY, KeyEvent.VK_C);
  }
  
  public void actionPerformed(ActionEvent arg0) {
    _ic.autoCorners();
  }
  
  public static ActAutoCorners inst(ImgComponent ic) {
    return new ActAutoCorners(ic);
  }
  
}
