/*
 * Menu action "Exit" that ends the JVM with status 0. Only inst sets its name and X mnemonic, so
 * an instance made with new has neither.
 */
package lt.ellatra.iit.action;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

public class ActExit extends AbstractAction {

  public void actionPerformed(ActionEvent arg0) {
    System.exit(0);
  }

  public static ActExit inst() {
    ActExit act = new ActExit();
    act.putValue(NAME, "Exit");
    act.putValue(MNEMONIC_KEY, KeyEvent.VK_X);
    return act;
  }

}
