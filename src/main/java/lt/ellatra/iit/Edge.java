/*
 * Polyline of points that can be measured, resampled at equal arc-length steps by split, and
 * mapped by stretch so its ends land on two given points, by scaling and then turning about the
 * new start. Results are new Edge objects, except that rotateInPlace moves the stored points
 * themselves.
 */
package lt.ellatra.iit;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Edge {
	private List<Point2D> _points;
	
	private Edge(List<Point2D> points) {
		_points = points;
	}
	
	private Edge() {
		_points = new ArrayList<Point2D>();
	}
	
	public double length() {
		double sum = 0;
		Point2D last = null;
		for (Point2D point: _points) {
			if (last!=null) {
				sum += last.distance(point);
			}
			last = point;
		}
		return sum;
	}

	/**
	 * Splits the edge into count segments of equal length along the line.
	 * @param count
	 * @return instance of Edge class
	 */
	public Edge split(int count) {
		double length = length();
		List<Point2D> points = new ArrayList<Point2D>();
		
		Iterator<Point2D> i = _points.iterator();
		Point2D p0 = i.next();
		points.add(p0);
		Point2D p1 = i.next();
		double dist;
		double curlen = 0;
		// Needs at least two points and count >= 1; the result has count+1 points, with both ends
		// kept.
		double step = length/count;
		for (int j=1; j<count; j++) {	
			dist = p0.distance(p1);
			while ((curlen+dist)<(step*j)) {
				curlen += dist;
				p0 = p1;
				p1 = i.next();
				dist = p0.distance(p1);
			}
			
			// w is how far the target lies back from p1; e.g. (0,0)-(10,0) with count 4 has step
			// 2.5, and j=1 gives w 7.5, t 0.75, x 2.5.
			double w = ((curlen+dist)-(step*j));
			double t  = w/dist;
			double x = p1.getX() - t*(p1.getX()-p0.getX());
			double y = p1.getY() - t*(p1.getY()-p0.getY());			
			points.add(new Point2D.Double(x, y));
		}
		
		points.add(getLastPoint());	
		
		return Edge.valueOf(points);
	}
	
	public Edge stretch(Point2D p0, Point2D p1) {
		double x0 = p0.getX();
		double y0 = p0.getY();
		Point2D first = getFirstPoint();
		Point2D last = getLastPoint();
		double cx0 = first.getX();
		double cy0 = first.getY();
						
		double scale = p0.distance(p1) / first.distance(last);
			
		Edge result = new Edge();
		
		for (Point2D p: _points) {
			result._points.add(new Point2D.Double(
					x0+(p.getX()-cx0)*scale,
					y0+(p.getY()-cy0)*scale));
		}
				
		// Scaling about the first point keeps the chord's direction, so this turns it by the angle
		// difference; e.g. (0,0)-(2,0) onto (1,1),(1,5) scales to (5,1), then PI/2 lands it on
		// (1,5).
		result.rotateInPlace(p0, angle(p0, p1)-angle(p0, result._points.get(result._points.size()-1)));
		
		return result;			
	}
	
	/**
	 * Returns angle (in radians) in range of [0,2*PI) between points p0 and p1.
	 * @param p0
	 * @param p1
	 * @return
	 */
	public static double angle(Point2D p0, Point2D p1) {
		double len = p0.distance(p1); 
		double dx = p1.getX()-p0.getX(); 
		double dy = p1.getY()-p0.getY();
		// arcsin alone covers only -PI/2..PI/2, so dx picks the half-plane; e.g. dx -1, dy -1
		// gives 5PI/4, and equal points give NaN.
		double arcsin = Math.asin(dy/len);
		if (dx >= 0) {
			if (dy >= 0) {
				return arcsin; //0..PI/2
			} else {
				return Math.PI*2 + arcsin; //3/2*PI..2*PI
			}
		} else {
			if (dy >= 0) {
				return Math.PI - arcsin; //PI/2..PI
			} else {
				return Math.PI - arcsin; //PI..3/2*PI
			}
		}
	}
	
	public void rotateInPlace(Point2D p0, double angle) {
		double x0 = p0.getX();
		double y0 = p0.getY();
		double sin = Math.sin(angle);
		double cos = Math.cos(angle);
		
		for (Point2D p: _points) {
			// p is passed as both source and target, so the stored point objects themselves are
			// moved.
			Edge.rotate(x0, y0, p, p, sin, cos);
		}
	}

	public static Point2D rotate(Point2D p0, Point2D p1, double angle) {
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		
		Point2D result = new Point2D.Double();
		Edge.rotate(p0.getX(), p0.getY(), p1, result, sin, cos);
		
		return result;
	}
	
	private static void rotate(double x0, double y0, Point2D p, Point2D result, double sin, double cos) {
		double dx = p.getX()-x0;
		double dy = p.getY()-y0;		
		// Rotation about (x0, y0) turning +x toward +y; the offsets are read before setLocation,
		// so result may be p itself.
		result.setLocation(x0+(dx*cos-dy*sin), y0+(dy*cos+dx*sin));
	}
	
	public static Edge valueOf(List<Point2D> points) {
		return new Edge(points);
	}
	
	public List<Point2D> getPoints() {
		return _points;
	}
	
	public double verticality() {		
		Point2D first = getFirstPoint();
		Point2D last = getLastPoint();
		
		// Sine of the chord's slope: 1 for vertical, 0 for horizontal; e.g. (0,0)-(3,4) gives 0.8.
		return Math.abs((first.getY() - last.getY()))
			/ (first.distance(last));
	}

	protected Point2D getLastPoint() {
		return _points.get(_points.size()-1);
	}

	protected Point2D getFirstPoint() {
		return _points.get(0);
	}
	
	public double approxX() {
		return (getFirstPoint().getX() + getLastPoint().getX())/2;
	}
	
	public double approxY() {
		return (getFirstPoint().getY() + getLastPoint().getY())/2;
	}
	
	public Rectangle2D.Double getBounds() {
		Point2D fp = getFirstPoint();
		Rectangle2D.Double result = new Rectangle2D.Double(
				fp.getX(), fp.getY(), 0, 0);
		for (Point2D point: _points) {
			result.add(point);
		}
		return result;
	}

	public Edge reverse() {
		// Copies the list but not the points, so both edges share the same point objects.
		List<Point2D> points = new ArrayList<Point2D>(_points);
		Collections.reverse(points);		
		return Edge.valueOf(points);
	}

	public static Edge valueOf(Point2D p0, Point2D p1) {
		// Arrays.asList gives a fixed-size list, so this edge cannot take more points.
		return new Edge(Arrays.asList(p0, p1));
	}
}
