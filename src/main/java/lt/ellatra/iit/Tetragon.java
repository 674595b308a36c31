package lt.ellatra.iit;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Four edges of a contour, split at its corners. Whatever the contour's direction and first
 * corner, top and bottom run left to right, and left and right run top to bottom.
 */
public class Tetragon {
	private List<Edge> _edges = new ArrayList<Edge>();
	private Edge _top;
	private Edge _right;
	private Edge _bottom;
	private Edge _left;

	/**
	 * Called once for each edge, in contour order. The fourth edge places all four.
	 */
	public void addEdge(List<Point2D> points) {
		_edges.add(Edge.valueOf(points));
		if (_edges.size() == 4) arrange();
	}

	private void arrange() {
		// The two most vertical edges are left and right, told apart by x; the others by y.
		List<Edge> edges = new ArrayList<Edge>(_edges);
		edges.sort(Comparator.comparingDouble(Edge::verticality));
		Edge h0 = edges.get(0), h1 = edges.get(1), v0 = edges.get(2), v1 = edges.get(3);
		boolean h0Top = h0.approxY() < h1.approxY();
		boolean v0Left = v0.approxX() < v1.approxX();
		_top = orient(h0Top ? h0 : h1, false);
		_bottom = orient(h0Top ? h1 : h0, false);
		_left = orient(v0Left ? v0 : v1, true);
		_right = orient(v0Left ? v1 : v0, true);
	}

	/**
	 * Reverses the edge unless it already runs to greater y (vertical) or greater x.
	 */
	private static Edge orient(Edge edge, boolean vertical) {
		Point2D first = edge.getFirstPoint();
		Point2D last = edge.getLastPoint();
		boolean forward = vertical ? first.getY() <= last.getY() : first.getX() <= last.getX();
		return forward ? edge : edge.reverse();
	}

	public Edge getTop() {
		return _top;
	}

	public Edge getRight() {
		return _right;
	}

	public Edge getBottom() {
		return _bottom;
	}

	public Edge getLeft() {
		return _left;
	}

	public double getWidth() {
		return (_top.length() + _bottom.length()) / 2;
	}

	public double getHeight() {
		return (_left.length() + _right.length()) / 2;
	}
}
