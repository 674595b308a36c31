package lt.ellatra.iit;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

/**
 * Maps image coordinates (ic) to component coordinates (ui) for a zoom: above 1 it enlarges that
 * many times, below -1 it shrinks |zoom| times, and 1 or -1 is 1:1.
 */
public class ZoomTransformer implements ICoordTransformer
{
	private int _zoom;

	public ZoomTransformer(int zoom)
	{
		_zoom = zoom;
	}

	public int getZoom()
	{
		return _zoom;
	}

	public void setZoom(int zoom)
	{
		_zoom = zoom;
	}

	/**
	 * ui pixels per image pixel, for example 4 at zoom 4 and 0.25 at zoom -4.
	 */
	private double scale()
	{
		if(_zoom > 1)
			return _zoom;
		else if(_zoom < -1)
			return 1d / -_zoom;
		else
			return 1d;
	}

	@Override
	public double ui2ic(double d)
	{
		return d / scale();
	}

	@Override
	public Point2D ui2ic(Point2D p)
	{
		Point2D result = (Point2D) p.clone();
		ui2icInPlace(result);
		return result;
	}

	@Override
	public void ui2icInPlace(Point2D p)
	{
		p.setLocation(ui2ic(p.getX()), ui2ic(p.getY()));
	}

	@Override
	public double ic2ui(double d)
	{
		return d * scale();
	}

	/**
	 * Rounded up, so a non-empty part of the image is at least one ui pixel wide.
	 */
	@Override
	public int ic2uiSize(double d)
	{
		return (int) Math.ceil(ic2ui(d));
	}

	@Override
	public Point2D ic2ui(Point2D p)
	{
		Point2D result = (Point2D) p.clone();
		ic2uiInPlace(result);
		return result;
	}

	@Override
	public void ic2uiInPlace(Point2D p)
	{
		p.setLocation(ic2ui(p.getX()), ic2ui(p.getY()));
	}

	@Override
	public Point2D extractPoint(MouseEvent e)
	{
		return ui2ic(new Point2D.Double(e.getX(), e.getY()));
	}
}
