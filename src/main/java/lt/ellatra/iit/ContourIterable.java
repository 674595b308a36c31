/*
 * Turns a point list into the closed ring of segments, one per point: p0p1, p1p2, and finally the
 * last point back to p0, so 3 points yield 3 segments.
 */
package lt.ellatra.iit;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.Iterator;
import java.util.List;

public class ContourIterable implements Iterable<Line2D.Double> {
	/**
	 * This is the caller's list itself, so later changes to it show up during iteration.
	 */
	private List<Point2D> _points;
	
	public ContourIterable(List<Point2D> points) {
		_points = points;
	}

	public Iterator<Line2D.Double> iterator() {
		return new Iterator<Line2D.Double> () {
			private int _i = 0;

			public boolean hasNext() {
				return (_points.size()>_i);
			}

			public Line2D.Double next()  {
				if (hasNext()) {
					_i++;
					if (_points.size()>_i) {
					return new Line2D.Double(
							_points.get(_i-1).getX(), _points.get(_i-1).getY(),
							_points.get(_i).getX(), _points.get(_i).getY());
					} else {
						// closing segment from the last point back to the first
						return new Line2D.Double(
								_points.get(_points.size()-1).getX(), _points.get(_points.size()-1).getY(),
								_points.get(0).getX(), _points.get(0).getY());
					}
				} else {
					// Past the end, next returns null rather than throwing; a single point yields
					// one zero-length segment.
					return null;
				}
			}

			public void remove() {
				throw new UnsupportedOperationException();
			}			
		};
	}
	
	public List<Point2D> getPoints() {
		return _points;
	}

}
