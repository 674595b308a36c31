/*
 * Menu action "Load..." that lets the user pick a file, reads it as a Java properties file and
 * hands the result to the image component's setState. makeFileChooser sets the chooser to open
 * mode with the IITC filter before every use. An IOException is shown in an error dialog parented
 * to the event source, and cancelling the chooser does nothing.
 */
package lt.ellatra.iit.action;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import lt.ellatra.iit.FileChooserSource;
import lt.ellatra.iit.IITCFileFilter;
import lt.ellatra.iit.ImgComponent;

public class ActLoad extends AbstractAction {

  private ImgComponent _ic;
  private FileChooserSource _fcs = FileChooserSource.inst();
  private FileFilter _fileFilter = IITCFileFilter.inst();

	protected ActLoad(ImgComponent ic) {
    _ic = ic;
    putValue(NAME, "Load...");
    putValue(MNEMONIC_KEY, KeyEvent.VK_L);
	}
	
	public static ActLoad inst(ImgComponent ic) {
		return new ActLoad(ic);
	}

	public void actionPerformed(ActionEvent ae) {
		JFileChooser jfc = makeFileChooser();
		int r = jfc.showOpenDialog(null);
		if (JFileChooser.APPROVE_OPTION == r) {
		  File f = jfc.getSelectedFile();
		  if (f != null) {
        // try-with-resources closes the stream even when parsing fails, and any IOException from
        // the block goes to the error dialog instead of propagating.
        try (FileInputStream is = new FileInputStream(f)) {
          Properties p = new Properties();
          p.load(is);
          _ic.setState(p);
        } catch (IOException e) {
          JOptionPane.showMessageDialog(
              sourceToComponent(ae), e.getMessage(), e.getClass().getName(), JOptionPane.ERROR_MESSAGE);
        }
		  }
		}
	}

  /**
   * Returns null when the event source is not an AWT Component, such as a programmatically fired
   * event, so the dialog then has no parent.
   */
  private Component sourceToComponent(ActionEvent ae) {
    return ae.getSource() instanceof Component ? (Component)ae.getSource() : null;
  }
  
  private JFileChooser makeFileChooser() {
    JFileChooser jfc = _fcs.getFileChooser();
    jfc.setDialogType(JFileChooser.OPEN_DIALOG);
    jfc.setFileFilter(_fileFilter);
    return jfc;
  }

}
