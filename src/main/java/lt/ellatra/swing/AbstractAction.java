/*
 * Typed setters over Swing's Action key-value store, so callers need no key constants; each goes
 * through putValue, which fires a property change that bound buttons and menu items follow.
 */
package lt.ellatra.swing;

import javax.swing.Icon;
import javax.swing.KeyStroke;

public abstract class AbstractAction extends javax.swing.AbstractAction {

    public void setName(String name) {
        putValue(NAME, name);
    }

    public void setShortDescription(String text) {
        putValue(SHORT_DESCRIPTION, text);
    }

    public void setLongDescription(String text) {
        putValue(LONG_DESCRIPTION, text);
    }

    public void setSmallIcon(Icon icon) {
        putValue(SMALL_ICON, icon);
    }

    public void setActionCommand(String command) {
        putValue(ACTION_COMMAND_KEY, command);
    }

    public void setAccelerator(KeyStroke keyStroke) {
        putValue(ACCELERATOR_KEY, keyStroke);
    }

    public void setMnemonic(int mnemonic) {
        // The int is autoboxed to an Integer, the type Swing reads for MNEMONIC_KEY.
        putValue(MNEMONIC_KEY, mnemonic);
    }

}
