/*
 * Unit checks of the geometry under Transform, built from flat coordinate lists. The helpers turn
 * x, y pairs into points and into a contour. Each test compares exact point lists, or areas within
 * 1e-9.
 */
package lt.ellatra.iit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The rules that Transform rests on: corners, the tetragon's edges, edge splitting and pixel
 * coverage.
 */
public class GeometryTest {

	/**
	 * Takes the arguments two at a time, x then y, so points(1, 2, 3, 4) gives (1, 2) and (3, 4).
	 */
	private static List<Point2D> points(double... xy) {
		List<Point2D> result = new ArrayList<Point2D>();
		for (int i = 0; i < xy.length; i += 2) {
			result.add(new Point2D.Double(xy[i], xy[i + 1]));
		}
		return result;
	}

	private static Contour contour(double... xy) {
		Contour c = new Contour();
		for (Point2D p : points(xy)) {
			c.addPoint(p);
		}
		return c;
	}

	@Test
	void tetragonSortsAndOrientsTheEdges() {
		// anticlockwise, starting in the middle of the bottom side
		Tetragon t = contour(50, 40, 100, 40, 100, 20, 100, 0, 50, 0, 0, 0, 0, 20, 0, 40).getTetragon();
		// Top runs from (0, 0) although the contour reaches that point last, because orient
		// reversed it to run left to right. Right is reversed the same way to run downward, and
		// bottom wraps past the contour's first point.
		assertEquals(points(0, 0, 50, 0, 100, 0), t.getTop().getPoints());
		assertEquals(points(100, 0, 100, 20, 100, 40), t.getRight().getPoints());
		assertEquals(points(0, 40, 50, 40, 100, 40), t.getBottom().getPoints());
		assertEquals(points(0, 0, 0, 20, 0, 40), t.getLeft().getPoints());
		// Width averages the top and bottom lengths, (100 + 100) / 2. Height averages the sides,
		// (40 + 40) / 2.
		assertEquals(100, t.getWidth());
		assertEquals(40, t.getHeight());
	}

	@Test
	void changingThePointsDropsTheCorners() {
		Contour c = contour(0, 0, 10, 0, 10, 10, 0, 10);
		c.findCorners();
		assertTrue(c.cornersAvailable());
		// Any change to the points drops the found corners, just as clear does below.
		c.insertPoint(new Point2D.Double(5, 1));
		assertFalse(c.cornersAvailable());

		c.findCorners();
		c.clear();
		assertFalse(c.cornersAvailable());
	}

	@Test
	void edgesSplitAlongTheirLengthAndStretchOntoASpan() {
		Edge bent = Edge.valueOf(points(0, 0, 10, 0, 10, 10));
		// The bent edge is 20 long, so splitting it in 4 places a point every 5 along the path,
		// and the bend at (10, 0) is one of them.
		assertEquals(points(0, 0, 5, 0, 10, 0, 10, 5, 10, 10), bent.split(4).getPoints());

		// Stretch maps the first and last points onto (0, 0) and (0, 4). The span doubles and
		// turns 90 degrees, so the middle point (1, 1) lands at (-2, 2).
		List<Point2D> stretched = Edge.valueOf(points(0, 0, 1, 1, 2, 0)).stretch(
			new Point2D.Double(0, 0), new Point2D.Double(0, 4)).getPoints();
		assertEquals(-2, stretched.get(1).getX(), 1e-9);
		assertEquals(2, stretched.get(1).getY(), 1e-9);
		assertEquals(0, stretched.get(2).getX(), 1e-9);
		assertEquals(4, stretched.get(2).getY(), 1e-9);
	}

	@Test
	void pixelAmountIsTheCoveredArea() {
		// The 3 x 3 square covers pixel (1, 1) whole. In the next check, a width of 1.5 covers
		// only x from 1 to 1.5, which is half the pixel.
		assertEquals(1, Pixel.inst(1, 1).amount(points(0, 0, 3, 0, 3, 3, 0, 3)), 1e-9);
		assertEquals(0.5, Pixel.inst(1, 1).amount(points(0, 0, 1.5, 0, 1.5, 3, 0, 3)), 1e-9);
		// The triangle's area is 0.5 × 0.5 / 2 = 0.125, and it lies wholly inside pixel (0, 0).
		assertEquals(0.125, Pixel.inst(0, 0).amount(points(0.5, 0, 1, 0, 1, 0.5)), 1e-9);
		// Pixel (5, 5) lies outside the square, so the covered area is zero.
		assertEquals(0, Pixel.inst(5, 5).amount(points(0, 0, 3, 0, 3, 3, 0, 3)), 1e-9);
		// a cell crossing the pixel diagonally
		assertEquals(0.5, Pixel.inst(0, 0).amount(points(0, 1, 1, 0, 2, 1, 1, 2)), 1e-9);
	}
}
