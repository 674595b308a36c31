/*
 * Swing menu action labelled "Remove all points" with mnemonic R. When triggered, it calls
 * clearContour on the image component it was built with, and instances come from the static inst
 * factory.
 */
package lt.ellatra.iit.action;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

import lt.ellatra.iit.ImgComponent;

public class ActClearContour extends AbstractAction {

  private ImgComponent _ic;

  protected ActClearContour(ImgComponent ic) {
    _ic = ic;
    putValue(NAME, "Remove all points");
    putValue(MNEMONIC_KEY, KeyEvent.VK_R);
  }
  
  public void actionPerformed(ActionEvent arg0) {
    _ic.clearContour();
  }
  
  public static ActClearContour inst(ImgComponent ic) {
    return new ActClearContour(ic);
  }

}
