/*
 * Swing menu action labelled "Pick corners" with mnemonic P. When triggered, it calls pickCorners
 * on the image component it was built with, and instances come from the static inst factory.
 */
package lt.ellatra.iit.action;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

import lt.ellatra.iit.ImgComponent;

public class ActPickCorners extends AbstractAction {

  private ImgComponent _ic;

  protected ActPickCorners(ImgComponent ic) {
    _ic = ic;
    putValue(NAME, "Pick corners");
    putValue(MNEMONIC_KEY, KeyEvent.VK_P);
  }
  
  public void actionPerformed(ActionEvent arg0) {
    _ic.pickCorners();
  }
  
  public static ActPickCorners inst(ImgComponent ic) {
    return new ActPickCorners(ic);
  }

}
