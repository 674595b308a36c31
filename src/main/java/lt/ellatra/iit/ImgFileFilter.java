package lt.ellatra.iit;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.filechooser.FileFilter;

/**
 * File filter for folders and the images that ImageIO can read, by extension in any letter case.
 */
public class ImgFileFilter extends FileFilter {
	private List<String> _suffixes = Arrays.asList(ImageIO.getReaderFileSuffixes());

	public static ImgFileFilter inst() {
		return new ImgFileFilter();
	}

	public boolean accept(File f) {
		String name = f.getName();
		int dot = name.lastIndexOf('.');
		return f.isDirectory() || (dot >= 0 && _suffixes.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT)));
	}

	public String getDescription() {
		return "Images (" + String.join(", ", _suffixes) + ")";
	}
}
