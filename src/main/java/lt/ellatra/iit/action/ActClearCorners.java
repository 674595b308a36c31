/*
 * Swing menu action labelled "Clear corners" with mnemonic C. When triggered, it calls
 * clearCorners on the image component it was built with, and instances come from the static inst
 * factory.
 */
package lt.ellatra.iit.action;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

import lt.ellatra.iit.ImgComponent;

public class ActClearCorners extends AbstractAction {

  private ImgComponent _ic;

  protected ActClearCorners(ImgComponent ic) {
    _ic = ic;
    putValue(NAME, "Clear corners");
    putValue(MNEMONIC_KEY, KeyEvent.VK_C);
  }
  
  public void actionPerformed(ActionEvent arg0) {
    _ic.clearCorners();
  }
  
  public static ActClearCorners inst(ImgComponent ic) {
    return new ActClearCorners(ic);
  }

}
