/*
 * Holds an editable closed ring of points and four corner indices into it, with -1 meaning unset.
 * Points are appended, inserted beside the nearest segment, removed or restored from Properties,
 * and changes that shift indices reset the corners. findCorners keeps the four vertices with the
 * lowest pseudoAngle, or setCorner sets them by hand. getTetragon then cuts the ring at those
 * indices into edges, and paint and toIterable walk the same ring including its closing segment.
 */
package lt.ellatra.iit;

import java.awt.Color;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class Contour {
	private List<Point2D> _points;
	/**
	 * cornersAvailable checks only slot 0, and the indices are not kept in sorted order.
	 */
	private int[] _corners;
	/**
	 * pseudoAngle clears this after each call, so at most one call is traced per setting.
	 */
	static boolean first = false;
	
	public Contour() {
		_points = new ArrayList<Point2D>();
		_corners = new int[4];
		_corners[0] = _corners[1] = _corners[2] = _corners[3] = -1;
	}
	
	public Point2D findPoint(Point2D pos, double tolerance) {
		for (Point2D point : _points) {
			if (point.distance(pos) <= tolerance) 
				return point;
		}	
		return null;
	}
	
	/**
	 * Segments are tested starting with the closing one; the result is the loop's working Line2D
	 * object.
	 */
	public Line2D findLine(Point2D pos, double tolerance) {
		if (_points.size() < 2) return null;
		Point2D prevPoint = _points.get(_points.size() - 1);
		Line2D line = new Line2D.Double();
		
		for (Point2D point : _points) {
			line.setLine(prevPoint, point);
			if (line.ptSegDist(pos) <= tolerance)
				return line;
			prevPoint = point;
		}	
		return null;
	}
	
	
	/**
	 * Finds nearest (by segment distance) line in contour.
	 * @param pos
	 * @return nearest line, or null if the contour has fewer than two points
	 */
	public Line2D findNearestLine(Point2D pos) {
		if (_points.size() < 2) return null;
		Point2D prevPoint = _points.get(_points.size() - 1);
		Line2D bestLine = new Line2D.Double();
		double bestDist = -1;
		Line2D line = new Line2D.Double();
		double perpdist;
		
		for (Point2D point : _points) {
			line.setLine(prevPoint, point);
			perpdist = line.ptSegDist(pos);
			if (bestDist < 0) {
				bestDist = perpdist;
				bestLine.setLine(line);
			} else if (perpdist < bestDist) {
				bestLine.setLine(line);
				bestDist = perpdist;
			}
			prevPoint = point;
		}	
		return bestLine;
	}
	
	public void addPoint(Point2D point) {
		// Equality is by coordinates, so a duplicate is only logged with a stack trace, not
		// thrown.
		if (_points.contains(point)) {
			System.err.println("Contour already contains "+point);
			Thread.dumpStack();
		} else {
			_points.add(point);
		}
	}
	
	public void insertPointAfter(Point2D point, Point2D prevPoint) {
		if (_points.contains(point)) {
			System.err.println("Contour already contains "+point);
			Thread.dumpStack();
		} else {
			// If prevPoint is absent, indexOf gives -1 and the point goes to the front.
			int index = _points.indexOf(prevPoint);
			_points.add(index+1, point);
			// Later indices shift, so the stored corners are dropped as in removePoint.
			invalidateCorners();
		}
	}
	
	public boolean cornersAvailable() {
		return _corners[0]!=-1;
	}
	
	public void invalidateCorners() {
		for (int i=0; i<4; i++) {
   			_corners[i] = -1;
   		}
	}
	
	public void setCorner(int corner, Point2D point) {
		_corners[corner] = _points.indexOf(point);
	}
	
	public void findCorners() {
		System.out.println("findCorners");
		
		if (_points.size() > 3) {
			Vertex[] vertices = new Vertex[_points.size()];
			
			Point2D p1, p2, p3;
			p1 = _points.get(_points.size()-2);
			p2 = _points.get(_points.size()-1);
			int i = -1;
			double angle;
			
			for (Point2D point : _points) {
				p3 = point;
				
				angle = pseudoAngle(p1, p2, p3);
				if (Double.isNaN(angle)) 
					System.out.println("Angle is NaN "+p1+" "+p2+" "+p3);
				
				// The first triple centres on the last point, stored in slot 0; afterwards
				// vertices[i+1] holds point i, so each index appears once.
				if (i==-1) 
					vertices[0] = new Vertex(angle, _points.size()-1);
				else 
					vertices[i+1] = new Vertex(angle,i);
				
				p1 = p2; p2 = p3;
				i++;
			}
			
			// Ascending order puts the lowest scores, the sharpest turns, first, and those become
			// the four corners.
			Arrays.sort(vertices);
			
			for (int c=0; c<4; c++) {
				_corners[c] = vertices[c].getIndex();
				System.out.println(_corners[c] + "\t" +vertices[c].getAngle());
			}
		}
	}
	
	static void debug(String message) {
		if (first) System.out.println(message);
	}
	
	/**
	 * Squared distance between the unit vectors from p0 to its two neighbours: 4 for a straight
	 * run, 2 for a right angle, near 0 for a hairpin; e.g. (1,0),(0,0),(0,1) gives (-1,1), so 2.
	 */
	public double pseudoAngle(Point2D p_1, Point2D p0, Point2D p1) {
		debug(p_1+", "+p0+", "+p1);
		double x1 = p_1.getX() - p0.getX();
		debug("x1 = "+x1);
		double y1 = p_1.getY() - p0.getY();
		debug("y1 = "+y1);
		double len1 = Math.sqrt(x1*x1+y1*y1);
		debug("len = "+len1);
		x1 /= len1;
		y1 /= len1;
		
		double x2 = p1.getX() - p0.getX();
		debug("x2 = "+x2);
		double y2 = p1.getY() - p0.getY();
		debug("y2 = "+y2);
		double len2 = Math.sqrt(x2*x2+y2*y2);
		debug("len = "+len2);
		x2 /= len2;
		y2 /= len2;
		
		double x = x2 - x1;
		double y = y2 - y1;
		debug("x = "+x+", y = "+y);
		
		double result = x*x+y*y;
		debug("result: "+result);
		first = false;
		return result;
	}
	
	public void paint(Grapher g) {
		Point2D last = null;
		// With a single point, last stays null and no line is drawn; otherwise the first line
		// closes the ring from the last point.
		if (_points.size() > 1) {
			last = _points.get(_points.size()-1);
		}		
		int i = 0;
		for (Point2D point : _points) {
			if (i==_corners[0] || i==_corners[1] || i==_corners[2] || i==_corners[3]) {			
				g.setColor(Color.RED);
			}
			g.drawNamedMarker(point, String.valueOf(i));
			// Resetting after each marker keeps the corner colour from carrying over to lines or
			// later points.
			g.setColor(Color.BLACK);
		
			if (last != null) {
				g.drawLine(last, point);
			}
			i++;
			last = point;
		}
	}

	public void removePoint(Point2D point) {
		_points.remove(point);
		invalidateCorners();
	}
	
	/**
	 * Keys are size, then x<i> and y<i> for each point in order, all stored as strings.
	 */
	public Properties getState() {
		Properties props = new Properties();
		int i=0;
		int size = _points.size();
		
		props.put("size", String.valueOf(size));
		
		for (Point2D point : _points) {
			props.put("x"+i, String.valueOf(point.getX()));
			props.put("y"+i, String.valueOf(point.getY()));
			i++;
		}
		return props;
	}
	
	public void setState(Properties props) {
		// A missing key fails with NullPointerException and a non-number with
		// NumberFormatException, possibly after clear has already emptied the contour.
		int size = Integer.parseInt(props.get("size").toString());
		Point2D point;
		clear();
		
		for (int i=0; i<size; i++) {
			point = new Point2D.Double(
				Double.parseDouble(props.get("x"+i).toString()),
				Double.parseDouble(props.get("y"+i).toString()) );
			_points.add(i, point);
		}	
	}
	
	public Iterable<java.awt.geom.Line2D.Double> toIterable() {
		return new ContourIterable(_points);
	}
	
	public void insertPoint(Point2D pos) {
		Line2D nearLine = findNearestLine(pos);
		// Inserting after the segment's start places pos between its two ends; for the closing
		// segment, that is the end of the list.
		if (nearLine!=null)
			insertPointAfter(pos, nearLine.getP1());
		else
			addPoint(pos);
	}
	
	public Tetragon getTetragon() {
		// With fewer than four points no corners are found, isCorner never matches, and the whole
		// ring becomes one edge.
		if (!cornersAvailable()) findCorners();
		Tetragon result = new Tetragon();
		List<Point2D> part1 = new ArrayList<Point2D>();
		List<Point2D> part2 = new ArrayList<Point2D>();
		
		boolean second = false;
		Point2D point;
		
		for (int i=0; i<_points.size(); i++) {
			point = _points.get(i);
			// Each corner point ends one edge and starts the next; e.g. 8 points with corners 0,
			// 2, 4, 6 give [0,1,2], [2,3,4], [4,5,6] and finally [6,7,0].
			if (isCorner(i)) {
				if (second) {
					part2.add(point);
					result.addEdge(part2);
					part2 = new ArrayList<Point2D>();
				} else {
					second = true;
					part1.add(point);
				}
				
			}
			
			if (second) part2.add(point);
			else part1.add(point);			
		}
		
		// points before the first corner close the last edge
		if (part1.size() > 0) {
			part2.addAll(part1);
			result.addEdge(part2);
		}
		
		return result;
	}
	
	private boolean isCorner(int index) {
		return (_corners[0] == index) || (_corners[1] == index) || (_corners[2] == index) || (_corners[3] == index);
	}
	
	public void clear() {		
		_points.clear();
		invalidateCorners();
	}
	
	/**
	 * Pairs a vertex score with its point index; ordering and equality use only the score.
	 */
	static class Vertex implements Comparable<Vertex> {
		private double _val;
		private int _idx;
		
		public Vertex(double val, int idx) {
			_val = val;
			_idx = idx;
		}
		
		public int getIndex() {
			return _idx;
		}

		public int compareTo(Vertex o) {
			if (_val > o._val) {
				return 1;
			} else if (_val < o._val) {
				return -1;
			} else {
				return 0;
			}
		}
		
		public boolean equals(Object e) {
			if (e instanceof Vertex) {
				return ((Vertex)e)._val == _val;
			} else {
				return super.equals(e);
			}
		}
		
		public double getAngle() {
			return _val;
		}
	}
}
