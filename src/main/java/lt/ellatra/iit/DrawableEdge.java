/*
 * Draws an edge as a small marker at each of its points, without connecting lines.
 */
package lt.ellatra.iit;

import java.awt.geom.Point2D;

public class DrawableEdge implements Drawable {
	
	private Edge _edge;
	
	public DrawableEdge(Edge edge) {
		_edge = edge;
	}

	public static DrawableEdge valueOf(Edge edge) {
		return new DrawableEdge(edge);
	}

	public void draw(Grapher g2d) {
		for (Point2D point: _edge.getPoints()) {
			g2d.drawMicroMarker(point);
		}
	}

}
