/*
 * Checks the two chooser filters and a save-and-load round trip of the contour state. The round
 * trip writes the state as ActSave does, reads it back with Properties.load, and passes it to a
 * fresh component, so a saved file must rebuild the same properties.
 */
package lt.ellatra.iit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.Properties;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * File > Open Image..., Save... and Load...
 */
public class FileTest {
	@TempDir
	Path _dir;

	@Test
	void choosersListFoldersAndTheirOwnFiles() {
		// The upper-case extension passes because ImgFileFilter lowercases it before the lookup.
		// The bare name png at the next check but one has no dot, so it fails.
		assertTrue(ImgFileFilter.inst().accept(new File("photo.JPG")));
		assertTrue(ImgFileFilter.inst().accept(new File("scan.png")));
		assertFalse(ImgFileFilter.inst().accept(new File("notes.txt")));
		assertFalse(ImgFileFilter.inst().accept(new File("png")));
		assertTrue(ImgFileFilter.inst().accept(_dir.toFile()));
		assertTrue(IITCFileFilter.inst().accept(new File("page.iitc")));
		assertFalse(IITCFileFilter.inst().accept(new File("page.png")));
		assertTrue(IITCFileFilter.inst().accept(_dir.toFile()));
	}

	@Test
	void savedContourLoadsWithItsImage() throws Exception {
		File img = _dir.resolve("page.png").toFile();
		ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", img);
		ImgComponent ic = new ImgComponent();
		// Before setImgFile the component is not ready, which is the case where ActSave refuses to
		// save.
		assertFalse(ic.isStateReady());
		ic.setImgFile(img);
		assertTrue(ic.isStateReady());
		Properties p = new Properties();
		p.put("file", img.getPath());
		// size counts the points, and x0 to y1 hold their coordinates, so this is a two-point
		// contour.
		p.put("size", "2");
		p.put("x0", "1.5");
		p.put("y0", "2.0");
		p.put("x1", "7.0");
		p.put("y1", "9.25");
		ic.setState(p);

		File saved = _dir.resolve("x.iitc").toFile();
		try (FileOutputStream os = new FileOutputStream(saved)) {
			ic.getState().store(os, null);
		}
		Properties loaded = new Properties();
		try (FileInputStream is = new FileInputStream(saved)) {
			loaded.load(is);
		}
		ImgComponent other = new ImgComponent();
		// other never gets setImgFile, so any file it reports can only come from the loaded file
		// key.
		other.setState(loaded);
		// Whole Properties are compared as strings, so every value must come back unchanged, for
		// example "2.0" and not "2".
		assertEquals(p, other.getState());
	}
}
