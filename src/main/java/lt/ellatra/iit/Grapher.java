/*
 * Draws markers, lines and labels given in ic coordinates onto a Graphics. Each point is converted
 * with the transformer's ic2ui and rounded to whole screen pixels. The colour set through setColor
 * applies to everything drawn after it.
 */
package lt.ellatra.iit;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.Point2D;

public class Grapher
{
	private Graphics _g;
	private ICoordTransformer _zt;

	public Grapher(Graphics g, ICoordTransformer zt)
	{
		_g = g;
		_zt = zt;
	}

	public void drawMarker(Point2D p)
	{
		Point2D _p = _zt.ic2ui(p);
		// The top-left corner sits 5 pixels up and left of the point, so the 10-pixel circle is
		// centred on it.
		_g.drawOval((int)Math.round(_p.getX()) - 5, (int)Math.round(_p.getY()) - 5, 10, 10);
	}
	
	public void drawMicroMarker(Point2D p)
	{
		Point2D _p = _zt.ic2ui(p);
		_g.fillRect((int)Math.round(_p.getX()), (int)Math.round(_p.getY()), 1, 1);
	}

	public void drawLine(Point2D a, Point2D b) {
		Point2D _a = _zt.ic2ui(a);
		Point2D _b = _zt.ic2ui(b);
		_g.drawLine((int) Math.round(_a.getX()), (int) Math.round(_a.getY()), (int) Math.round(_b.getX()), (int) Math.round(_b.getY()));
	}

	public void setColor(Color color)
    {
		_g.setColor(color);
    }

	public void drawNamedMarker(Point2D p, String str)
    {
		drawMarker(p);
		Point2D _p = _zt.ic2ui(p);
		_g.drawString(str, (int)Math.round(_p.getX()) + 5, (int)Math.round(_p.getY()) + 5);
    }
}
