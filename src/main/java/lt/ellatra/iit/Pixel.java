/*
 * Measures how much of one pixel's unit square a polygon covers. The polygon's edges are clipped
 * against the square's right, top, bottom and left sides in turn. Each pass keeps, drops or crops
 * edges and rebuilds a point list. The area of the final points is summed as a fan of triangles
 * using Heron's formula.
 */
package lt.ellatra.iit;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public class Pixel
{
	private int _x;
	private int _y;

	private Pixel(int x, int y)
	{
		_x = x;
		_y = y;
	}

	public double amount(List<Point2D> tetragon)
	{
		ContourIterable contour = new ContourIterable(tetragon);
		contour = polygonIntersectRectangle(contour, _x, _y, _x + 1, _y + 1);
		return polygonArea(contour.getPoints());
	}

	public static Pixel inst(int x, int y)
	{
		return new Pixel(x, y);
	}

	public static ContourIterable polygonIntersectRectangle(Iterable<Line2D.Double> contour, double ic1x, double ic1y, double ic2x, double ic2y)
	{
		contour = constrain(contour, new ConstraintRight(ic2x));
		contour = constrain(contour, new ConstraintTop(ic1y));
		contour = constrain(contour, new ConstraintBottom(ic2y));
		return constrain(contour, new ConstraintLeft(ic1x));
	}

	private static ContourIterable constrain(Iterable<Line2D.Double> contour, Constraint constraint)
	{
		List<Line2D.Double> _contour = new ArrayList<Line2D.Double>();

		for(Line2D.Double line: contour)
		{
			if(constraint.inside(line))
			{
				_contour.add(line);
			}
			else if(constraint.outside(line))
			{
				continue;
			}
			else
			{
				constraint.crop(line);
				_contour.add(line);
			}
		}

		List<Point2D> result = new ArrayList<Point2D>();

		for(Line2D.Double line: _contour)
		{
			double xp = 0d;
			double yp = 0d;

			if(result.size() > 0)
			{
				Point2D prev = result.get(result.size() - 1);
				xp = prev.getX();
				yp = prev.getY();
			}

			// A segment that starts where the previous one ended adds only its end point, so
			// shared vertices are listed once.
			if(result.size() == 0 || xp != line.x1 || yp != line.y1)
				result.add(new Point2D.Double(line.x1, line.y1));

			result.add(new Point2D.Double(line.x2, line.y2));
		}

		return new ContourIterable(result);
	}

	private static double polygonArea(List<Point2D> points)
	{
		if(points == null || points.size() < 3)
			return 0d;

		double s = 0d;
		int last = points.size() - 1;
		Point2D first = points.get(0);

		// Triangles run from the first point to each consecutive pair: the square
		// (0,0),(1,0),(1,1),(0,1) gives two triangles of 0.5, for a total of 1.
		for(int i = 1; i < last; i++)
		{
			Point2D a = points.get(i);
			Point2D b = points.get(i + 1);

			double ab = a.distance(b);
			double bc = b.distance(first);
			double ca = first.distance(a);

			s += triangleArea(ca, ab, bc);
		}

		return s;
	}

	public static double triangleArea(double ab, double bc, double ca)
	{
		// Heron's formula: for sides 1, 1 and √2, p is about 1.707 and the area is 0.5; the
		// formula is symmetric, so the order of the sides does not matter.
		double p = (ab + bc + ca) / 2d;
		return Math.sqrt(p * (p - ab) * (p - bc) * (p - ca));
	}

	public int getX()
    {
	    return _x;
    }

	public int getY()
    {
	    return _y;
    }

	public void setLocation(int x, int y)
    {
		_x = x;
		_y = y;
    }
}
