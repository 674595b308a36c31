/*
 * Drives the component with synthetic mouse events and reads the results back from getState, which
 * gives the contour's size and each point's x and y. Each test starts from a freshly written 101 x
 * 61 image, so events dispatched to the component reach its own listeners. Zoom changes resize the
 * component.
 */
package lt.ellatra.iit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Mouse edits of the contour, through ImgComponent's own observers and zoom.
 */
public class MouseEditTest {
	private ImgComponent _ic;

	@BeforeEach
	void openImage(@TempDir Path dir) throws Exception {
		File file = dir.resolve("img.png").toFile();
		// The odd size tests the rounding: zoom 4 gives 404, and zoom -2 gives 51 x 31 because
		// 50.5 and 30.5 round up.
		ImageIO.write(new BufferedImage(101, 61, BufferedImage.TYPE_INT_RGB), "png", file);
		_ic = new ImgComponent();
		_ic.makeScroll();
		_ic.setImgFile(file);
	}

	private void mouse(int id, int x, int y) {
		// Each event uses button 1 and a click count of 1, with zero time and modifiers.
		_ic.dispatchEvent(new MouseEvent(_ic, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	private void click(int x, int y) {
		mouse(MouseEvent.MOUSE_PRESSED, x, y);
		mouse(MouseEvent.MOUSE_RELEASED, x, y);
		mouse(MouseEvent.MOUSE_CLICKED, x, y);
	}

	/**
	 * With leave set, the pointer exits the component before release, which the tests use to
	 * delete the dragged point.
	 */
	private void drag(int x0, int y0, int x1, int y1, boolean leave) {
		mouse(MouseEvent.MOUSE_PRESSED, x0, y0);
		mouse(MouseEvent.MOUSE_DRAGGED, x1, y1);
		if (leave) mouse(MouseEvent.MOUSE_EXITED, x1, y1);
		mouse(MouseEvent.MOUSE_RELEASED, x1, y1);
	}

	/**
	 * Reads point i from the state strings as "x,y", for example "10.0,5.0". A missing index gives
	 * "null,null".
	 */
	private String point(int i) {
		Properties p = _ic.getState();
		return p.get("x" + i) + "," + p.get("y" + i);
	}

	@Test
	void zoomMapsClicksAndDragsToImageCoordinates() {
		_ic.setZoom(4);
		assertEquals(404, _ic.getWidth());
		click(40, 20);
		// At zoom 4 the click at (40, 20) divides down to the image point (10, 5).
		assertEquals("10.0,5.0", point(0));

		// a press within 5 component pixels takes the point
		drag(42, 22, 80, 60, false);
		// The drag ends at (80, 60), which is image point (20, 15). It moved the point rather than
		// adding one, so size stays 1.
		assertEquals("20.0,15.0", point(0));
		assertEquals("1", _ic.getState().get("size"));

		// shrinking rounds the size up
		_ic.setZoom(-2);
		assertEquals(51, _ic.getWidth());
		assertEquals(31, _ic.getHeight());
		click(30, 20);
		// At zoom -2 each component pixel spans two image pixels, so (30, 20) becomes (60, 40).
		assertEquals("60.0,40.0", point(1));
	}

	@Test
	void draggingOutDeletesOnlyThatDrag() {
		click(10, 10);
		click(50, 10);
		click(50, 50);
		// Dragging point 0 off the component removes it, which leaves 2 of the 3 points.
		drag(10, 10, 200, 10, true);
		assertEquals("2", _ic.getState().get("size"));

		drag(50, 10, 60, 10, false);
		assertEquals("2", _ic.getState().get("size"));
		// The removal shifted (50, 10) to index 0, and the drag moved it to (60, 10).
		assertEquals("60.0,10.0", point(0));

		// Only the dragged point goes, and (50, 50) stays, so size is 1.
		drag(60, 10, -5, 10, true);
		assertEquals("1", _ic.getState().get("size"));

		_ic.clearContour();
		assertEquals("0", _ic.getState().get("size"));
	}

	/**
	 * The points where the tetragon's edges begin and end.
	 */
	private Set<Point2D> corners() {
		Tetragon t = _ic.getTetragon();
		Set<Point2D> result = new HashSet<Point2D>();
		// Neighbouring edges share their end points, so the set reduces the eight ends to the four
		// corners.
		for (Edge edge : new Edge[] {t.getTop(), t.getRight(), t.getBottom(), t.getLeft()}) {
			result.add(edge.getFirstPoint());
			result.add(edge.getLastPoint());
		}
		return result;
	}

	@Test
	void pickedCornersSplitTheContourUntilCleared() {
		// a rectangle with a point in the middle of its top and bottom sides
		int[] xy = {10, 10, 90, 10, 90, 50, 10, 50, 50, 10, 50, 50};
		for (int i = 0; i < xy.length; i += 2) click(xy[i], xy[i + 1]);

		// While picking, clicks choose existing points as corners instead of adding points. The
		// click at (52, 12) takes the side point (50, 10), which is within the 5-pixel reach.
		_ic.pickCorners();
		click(52, 12);
		click(90, 10);
		click(90, 50);
		click(10, 50);
		// Picked corners override the ones found from the shape, so (50, 10) replaces (10, 10).
		assertEquals(Set.of(new Point2D.Double(50, 10), new Point2D.Double(90, 10),
			new Point2D.Double(90, 50), new Point2D.Double(10, 50)), corners());

		// Clearing goes back to the corners found from the shape, so (10, 10) returns.
		_ic.clearCorners();
		assertEquals(Set.of(new Point2D.Double(10, 10), new Point2D.Double(90, 10),
			new Point2D.Double(90, 50), new Point2D.Double(10, 50)), corners());

		// clearing ends the picking: the next click adds a point
		_ic.pickCorners();
		click(10, 10);
		click(90, 10);
		_ic.clearCorners();
		click(30, 30);
		// Seven points: the six clicked first plus the click after clearing. The two clicks made
		// while picking added none.
		assertEquals("7", _ic.getState().get("size"));
	}
}
