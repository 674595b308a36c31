/*
 * Moves one contour point while the mouse is held. setPoint hands over the point, install attaches
 * the listeners, and each drag event moves the point in place. On release the point is placed, or
 * removed from the contour if the pointer left the component, and the observer uninstalls. Install
 * swaps out the conflicting observer, and uninstall restores it.
 */
package lt.ellatra.iit;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;

public class ObsDragPoint implements MouseMotionListener, MouseListener, IComponentObserver
{
	private ICoordTransformer _ct;
	private Point2D _pt;
	private Component _c;
	private Contour _cont;
	/**
	 * Set when the pointer leaves the component and cleared when it returns, so releasing outside
	 * deletes the point.
	 */
	private boolean _delete;
	private IComponentObserver _cco;

	public ObsDragPoint(Contour contour, ICoordTransformer ct)
	{
		_ct = ct;
		_cont = contour;
	}

	public void setConflicting(IComponentObserver c)
	{
		_cco = c;
	}

	@Override
	public void install(Component c)
	{
		if(_c == null)
		{
			_c = c;

			if(_cco != null)
				_cco.uninstall();

			c.addMouseListener(this);
			c.addMouseMotionListener(this);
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
		_c.removeMouseMotionListener(this);

		// The conflicting observer is reinstalled before _c is cleared, since install needs the
		// component.
		if(_cco != null)
			_cco.install(_c);

		_c = null;
	}

	@Override
	public void mouseDragged(MouseEvent e)
	{
		// setPoint must have been called first; otherwise _pt is null.
		_pt.setLocation(_ct.extractPoint(e));
		_c.repaint();
	}

	@Override
	public void mouseMoved(MouseEvent e) {}

	@Override
	public void mouseClicked(MouseEvent e) {}

	@Override
	public void mouseEntered(MouseEvent e)
    {
		_delete = false;
    }

	@Override
	public void mouseExited(MouseEvent e)
    {
		_delete = true;
    }

	@Override
	public void mousePressed(MouseEvent e) {}

	@Override
	public void mouseReleased(MouseEvent e)
    {
		if(_delete)
			_cont.removePoint(_pt);
		else
			_pt.setLocation(_ct.extractPoint(e));

		// The next drag starts as a move.
		_delete = false;
		_pt = null;
		e.consume();
		_c.repaint();
		uninstall();
    }

	public void setPoint(Point2D pt)
    {
		_pt = pt;
    }
}
