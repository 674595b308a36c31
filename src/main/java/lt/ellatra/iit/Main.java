/*
 * Starts the program by showing the window from FrmStraighten.inst().
 */
package lt.ellatra.iit;

public class Main
{
	public static void main(String[] args)
	{
		FrmStraighten.inst().setVisible(true);
	}
}
