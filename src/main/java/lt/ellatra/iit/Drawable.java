package lt.ellatra.iit;

/**
 * Interface for drawable object.
 */
public interface Drawable {

	/**
	 * Delegate drawing to instance.
	 * @param g2d Grapher to be used for drawing
	 */
	public void draw(Grapher g2d);
	
}
