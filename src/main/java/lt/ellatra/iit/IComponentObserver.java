/*
 * Contract for an observer attached to a component by install and detached by uninstall.
 */
package lt.ellatra.iit;

import java.awt.Component;

public interface IComponentObserver
{
	public abstract void install(Component c);
	public abstract void uninstall();
}
