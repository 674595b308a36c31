package lt.ellatra.iit;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File filter for folders and contour files (.iitc), which Save writes and Load reads.
 */
public class IITCFileFilter extends FileFilter {

	public static IITCFileFilter inst() {
		return new IITCFileFilter();
	}

	public boolean accept(File f) {
		return f.isDirectory() || f.getName().endsWith(".iitc");
	}

	public String getDescription() {
		return "Contours (*.iitc)";
	}
}
