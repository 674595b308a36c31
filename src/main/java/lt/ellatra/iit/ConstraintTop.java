/*
 * Top boundary y = c, with y >= c inside; crop puts the outside endpoint on y = c and shifts its x
 * in proportion.
 */
package lt.ellatra.iit;

import java.awt.geom.Line2D;

public class ConstraintTop extends Constraint {

	public ConstraintTop(double c) {
		super(c);
	}

	public boolean outside(double coord) {
		return coord < getC();
	}

	public boolean inside(double coord) {
		return coord >= getC();
	}
	
	/**
	 * The segment must cross c; e.g. c=5 and (0,0)-(10,10): offset 5 over diff 10 moves the first
	 * end to (5,5).
	 */
	@Override
	public void crop(Line2D.Double line) {
		if (outside(getVal1(line))) {
			double point1Offset = diffC(getVal1(line));
			double diff = diff(line);
			double factor = point1Offset/diff;
			line.y1 = getC();
			line.x1 = line.x1 + factor * (line.x2-line.x1);
			
		} else {
			double point2Offset = diffC(getVal2(line));
			double diff = diff(line);
			double factor = point2Offset/diff;
			line.y2 = getC();
			line.x2 = line.x2 + factor * (line.x1-line.x2);
		}		
	}
	
	public double getVal1(Line2D.Double line) {
		return line.y1;
	}

	public double getVal2(Line2D.Double line) {
		return line.y2;
	}
}
