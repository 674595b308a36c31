/*
 * Hands out a shared instance held only weakly and makes a new one after collection; each
 * getFileChooser call builds a fresh single-selection chooser that opens in the working directory.
 */
package lt.ellatra.iit;

import java.io.File;
import java.lang.ref.WeakReference;

import javax.swing.JFileChooser;

public class FileChooserSource {
	private static WeakReference<FileChooserSource> _ref;

	public static FileChooserSource inst() {
		if (_ref == null || _ref.get()==null) {
			_ref = new WeakReference<FileChooserSource>(new FileChooserSource());
		}
		return _ref.get();
	}
	
	public JFileChooser getFileChooser() {
		JFileChooser fc = new JFileChooser();
		fc.setAcceptAllFileFilterUsed(true);
		fc.setCurrentDirectory (new File ("."));
		fc.setMultiSelectionEnabled(false);
		return fc;
	}
}
