/*
 * Menu action "Open Image..." that shows the file chooser with an image filter and passes the
 * chosen file to the image component's setImgFile. An IOException from loading is shown in an
 * error dialog instead of being thrown, and cancelling the chooser does nothing.
 */
package lt.ellatra.iit.action;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import lt.ellatra.iit.FileChooserSource;
import lt.ellatra.iit.ImgComponent;
import lt.ellatra.iit.ImgFileFilter;

public class ActOpenImg extends AbstractAction {

  private ImgComponent _ic;
  private FileChooserSource _fcs = FileChooserSource.inst();
  private FileFilter _fileFilter = ImgFileFilter.inst();

	protected ActOpenImg(ImgComponent ic) {
    _ic = ic;
    putValue(NAME, "Open Image...");
    putValue(MNEMONIC_KEY, KeyEvent.VK_O);
	}
	
	public static ActOpenImg inst(ImgComponent ic) {
		return new ActOpenImg(ic);
	}

	public void actionPerformed(ActionEvent ae) {
		JFileChooser jfc = makeFileChooser();
		int r = jfc.showOpenDialog(null);
		if (JFileChooser.APPROVE_OPTION == r) {
		  File f = jfc.getSelectedFile();
		  if (f != null) {
        try {
          _ic.setImgFile(f);
        } catch (IOException e) {
          JOptionPane.showMessageDialog(sourceToComponent(ae),
              e.getMessage(), e.getClass().getName(), JOptionPane.ERROR_MESSAGE);
        }
		  }
		}
	}
	

  private Component sourceToComponent(ActionEvent ae) {
    return ae.getSource() instanceof Component ? (Component)ae.getSource() : null;
  }
  
  /**
   * Dialog type and filter are set on every call rather than once, so whatever chooser the source
   * returns is put back into open-image mode before it is shown.
   */
  private JFileChooser makeFileChooser() {
    JFileChooser jfc = _fcs.getFileChooser();
    jfc.setDialogType(JFileChooser.OPEN_DIALOG);
    jfc.setFileFilter(_fileFilter);
    return jfc;
  }

}
