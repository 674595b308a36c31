/*
 * Saves the current contour as a .iitc properties file. When the action fires, it first checks
 * that the component has an image. It then shows the file chooser in save mode with the contour
 * filter, adds .iitc to a name that lacks it, and stores the component's state with
 * Properties.store. An I/O failure is shown in an error dialog and is not thrown.
 */
package lt.ellatra.iit.action;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import lt.ellatra.iit.FileChooserSource;
import lt.ellatra.iit.IITCFileFilter;
import lt.ellatra.iit.ImgComponent;

/**
 * Writes the image's file and the contour's points into a .iitc file, which ActLoad reads back.
 */
public class ActSave extends AbstractAction {

  private ImgComponent _ic;
  /**
   * makeFileChooser sets the dialog type and filter on every use, so a filter set by another
   * caller of FileChooserSource, such as TransformTask's image filter, does not carry over.
   */
  private FileChooserSource _fcs = FileChooserSource.inst();
  private FileFilter _fileFilter = IITCFileFilter.inst();

  protected ActSave(ImgComponent ic) {
    _ic = ic;
    putValue(NAME, "Save...");
    putValue(MNEMONIC_KEY, KeyEvent.VK_S);
  }

  public static ActSave inst(ImgComponent ic) {
    return new ActSave(ic);
  }

  public void actionPerformed(ActionEvent ae) {
    // getState needs the image's file, so there is nothing to save before an image is opened.
    if (!_ic.isStateReady()) {
      JOptionPane.showMessageDialog(sourceToComponent(ae),
          "Nothing to save until an image is opened.", "Save", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    JFileChooser jfc = makeFileChooser();
    // With a null parent, the chooser is not placed over any window, while the message dialogs use
    // the event's source.
    int r = jfc.showSaveDialog(null);
    if (JFileChooser.APPROVE_OPTION == r) {
      File f = jfc.getSelectedFile();
      if (f != null) {
        // page becomes page.iitc and page.iitc is kept, but any other extension still gets one
        // appended: page.txt becomes page.txt.iitc.
        if (!f.getName().endsWith(".iitc")) {
          f = new File(f.getPath() + ".iitc");
        }
        // try-with-resources closes the stream even when store fails. With a null comment, store
        // still writes its date line before the properties.
        try (FileOutputStream os = new FileOutputStream(f)) {
          _ic.getState().store(os, null);
        } catch (IOException e) {
          JOptionPane.showMessageDialog(
              sourceToComponent(ae), e.getMessage(), e.getClass().getName(), JOptionPane.ERROR_MESSAGE);
        }
      }
    }
  }

  private Component sourceToComponent(ActionEvent ae) {
    // A menu item or button that fired the action becomes the dialog's parent; any other source
    // gives null.
    return ae.getSource() instanceof Component ? (Component)ae.getSource() : null;
  }

  private JFileChooser makeFileChooser() {
    JFileChooser jfc = _fcs.getFileChooser();
    jfc.setDialogType(JFileChooser.SAVE_DIALOG);
    jfc.setFileFilter(_fileFilter);
    return jfc;
  }

}
