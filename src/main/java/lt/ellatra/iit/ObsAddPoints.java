/*
 * Edits the contour from mouse input while idle. A press near a point hands it to ObsDragPoint,
 * and a click away from points inserts a new one. After pickCorners, clicks near points assign
 * corners 3, 2, 1, 0 in turn, until the counter is back at -1.
 */
package lt.ellatra.iit;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Point2D;

public class ObsAddPoints implements IComponentObserver, MouseListener
{
	/**
	 * -1 means not picking corners; otherwise it is the index of the next corner to set.
	 */
	private int _corner = -1;
	/**
	 * Set by a press away from any point and cleared by install, so a click arriving after a
	 * drag's release has reinstalled this observer inserts nothing.
	 */
	private boolean _seenMousePressed;
	private ICoordTransformer _ct;
	private Contour _contour;
	private IComponentObserver _cco;
	private Component _c;
	private ObsDragPoint _drag;

	public ObsAddPoints(Contour contour, ICoordTransformer ct, ObsDragPoint obsDragPoint)
	{
		_ct = ct;
		_contour = contour;
		_drag = obsDragPoint;
	}

	public void setConflicting(IComponentObserver c)
	{
		_cco = c;
	}

	@Override
	public void install(Component c)
	{
		_seenMousePressed = false;

		if(_c == null)
		{
			_c = c;
			
			if(_cco != null)
				_cco.uninstall();

			c.addMouseListener(this);
		}
		else
		{
			throw new IllegalStateException("Already installed on "
				+ _c + " while trying to install on " + c);
		}
	}

	@Override
	public void uninstall()
	{
		_c.removeMouseListener(this);
		
		if(_cco != null)
			_cco.install(_c);
		
		_c = null;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		Point2D pos = _ct.extractPoint(e);

		if(_corner >= 0)
		{
			// The search radius is 5 passed through ui2ic; a click that misses every point leaves
			// the corner counter unchanged.
			Point2D icPoint = _contour.findPoint(pos, _ct.ui2ic(5d));

			if(icPoint != null)
			{
				_contour.setCorner(_corner, icPoint);
				_corner--;
				_c.repaint();
			}
		}
		else if(_seenMousePressed)
		{
			_contour.insertPoint(pos);
			_c.repaint();
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {}

	@Override
	public void mouseExited(MouseEvent e) {}

	@Override
	public void mousePressed(MouseEvent e)
	{
		Point2D pos = _ct.extractPoint(e);
		pos = _contour.findPoint(pos, _ct.ui2ic(5d));

		if(pos != null)
		{
			if(_corner < 0)
			{
				_drag.setPoint(pos);
				// Installing the drag observer uninstalls this one, until the drag's release
				// reinstalls it.
				_drag.install(_c);
			}
		}
		else
		{
			_seenMousePressed = true;
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {}

	public void pickCorners()
    {
		_corner = 3;
    }

	public void cancelPickCorners()
    {
		_corner = -1;
		_contour.invalidateCorners();
    }
}
