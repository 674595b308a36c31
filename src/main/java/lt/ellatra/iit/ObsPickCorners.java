/*
 * Mouse listener whose handlers do nothing; it only takes part in the install swap. Installing it
 * uninstalls the conflicting observer, uninstalling reinstalls that observer, and a second install
 * without an uninstall throws IllegalStateException.
 */
package lt.ellatra.iit;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class ObsPickCorners implements MouseListener, IComponentObserver
{
	
	private Component _c;
	private IComponentObserver _cco;

	@Override
	public void mouseClicked(MouseEvent e){}

	@Override
	public void mouseEntered(MouseEvent e)
    {
    }

	@Override
	public void mouseExited(MouseEvent e)
    {
    }

	@Override
	public void mousePressed(MouseEvent e){}

	@Override
	public void mouseReleased(MouseEvent e)
    {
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
		
		// The conflicting observer is reinstalled while _c still holds the component.
		if(_cco != null)
			_cco.install(_c);

		_c = null;
	}
}
