/*
 * Converts between ui and ic coordinates in both directions: single lengths, points changed in
 * place or returned, sizes as whole ints, and mouse event positions.
 */
package lt.ellatra.iit;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

public interface ICoordTransformer
{
	public abstract double ui2ic(double d);
	public abstract Point2D ui2ic(Point2D p);
	public abstract void ui2icInPlace(Point2D p);
	public abstract double ic2ui(double d);
	public abstract int ic2uiSize(double d);
	public abstract Point2D ic2ui(Point2D p);
	public abstract void ic2uiInPlace(Point2D p);
	public abstract Point2D extractPoint(MouseEvent e);
}
