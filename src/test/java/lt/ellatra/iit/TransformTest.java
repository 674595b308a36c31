/*
 * Runs the transform on images written to a temporary folder and checks pixels of the output. open
 * builds the component through setState, with the contour given as flat x, y pairs. transform
 * calls TransformTask.transform directly on the test thread, so no save dialog appears and the
 * progress bar updates are only queued.
 */
package lt.ellatra.iit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.JProgressBar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Edit > Transform: the region inside the contour becomes a rectangular image.
 */
public class TransformTest {
	@TempDir
	Path _dir;

	private ImgComponent open(BufferedImage img, double[] xy) throws Exception {
		File file = _dir.resolve("img.png").toFile();
		ImageIO.write(img, "png", file);
		Properties p = new Properties();
		p.put("file", file.getPath());
		// size is the number of points, half the array length.
		p.put("size", String.valueOf(xy.length / 2));
		for (int i = 0; i < xy.length / 2; i++) {
			p.put("x" + i, String.valueOf(xy[2 * i]));
			p.put("y" + i, String.valueOf(xy[2 * i + 1]));
		}
		ImgComponent ic = new ImgComponent();
		ic.setState(p);
		return ic;
	}

	private BufferedImage transform(ImgComponent ic, int width, int height) {
		// The action is null because only run uses it, and transform does not.
		TransformTask task = TransformTask.inst(ic, new JProgressBar(), null);
		task.setTetragon(ic.getTetragon());
		task.setDimensions(width, height);
		return task.transform();
	}

	/**
	 * A rotated, slightly skewed rectangle whose quarters are red, green, blue and yellow.
	 */
	private static BufferedImage quarters() {
		BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 400, 300);
		// Each entry holds one quarter's four corner x values, then its y values. Together the
		// quarters tile the contour used below, whose corners are (80, 60), (320, 90), (300, 250)
		// and (60, 220).
		int[][][] quarters = {
			{{80, 200, 190, 70}, {60, 75, 155, 140}},
			{{200, 320, 310, 190}, {75, 90, 170, 155}},
			{{190, 310, 300, 180}, {155, 170, 250, 235}},
			{{70, 190, 180, 60}, {140, 155, 235, 220}}};
		Color[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
		for (int i = 0; i < 4; i++) {
			g.setColor(colors[i]);
			g.fillPolygon(quarters[i][0], quarters[i][1], 4);
		}
		g.dispose();
		return img;
	}

	private static void assertQuarters(BufferedImage out) {
		assertEquals(80, out.getWidth());
		assertEquals(40, out.getHeight());
		// Each check sits in the middle of one quarter of the 80 x 40 output, for example (20, 10)
		// for the top left.
		assertEquals(Color.RED.getRGB(), out.getRGB(20, 10));
		assertEquals(Color.GREEN.getRGB(), out.getRGB(60, 10));
		assertEquals(Color.BLUE.getRGB(), out.getRGB(60, 30));
		assertEquals(Color.YELLOW.getRGB(), out.getRGB(20, 30));
	}

	@Test
	void straightensTheRegionWhicheverWayTheContourRuns() throws Exception {
		// corners and points along the sides, clockwise from the top left
		ImgComponent ic = open(quarters(),
			new double[] {80, 60, 200, 75, 320, 90, 310, 170, 300, 250, 180, 235, 60, 220, 70, 140});
		// The top and bottom each run through two segments of about 120.9, giving about 241.9. The
		// sides each run through two segments of about 80.6, giving about 161.2.
		assertEquals(242, Math.round(ic.getTetragon().getWidth()));
		assertEquals(161, Math.round(ic.getTetragon().getHeight()));
		assertQuarters(transform(ic, 80, 40));

		// anticlockwise from a side point
		ic = open(quarters(),
			new double[] {180, 235, 300, 250, 310, 170, 320, 90, 200, 75, 80, 60, 70, 140, 60, 220});
		// The same points in the opposite direction, starting elsewhere, give the same output
		// because Tetragon sorts and orients the edges.
		assertQuarters(transform(ic, 80, 40));
	}

	@Test
	void pixelsOutsideTheImageCountForNothing() throws Exception {
		BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 10, 10);
		g.dispose();
		// the left half lies outside the image, and the middle cell is half outside
		ImgComponent ic = open(img, new double[] {-10, 0, 10, 0, 10, 10, -10, 10});
		// Each of the three cells is 20/3 wide over x from -10 to 10. The first lies wholly off
		// the image, so its sum stays 0 and it keeps the new image's black.
		BufferedImage out = transform(ic, 3, 1);
		assertEquals(Color.BLACK.getRGB(), out.getRGB(0, 0));
		// The middle cell is half off the image, but only pixels inside the image enter the mean,
		// so it comes out pure red and not darkened.
		assertEquals(Color.RED.getRGB(), out.getRGB(1, 0));
		assertEquals(Color.RED.getRGB(), out.getRGB(2, 0));
	}
}
