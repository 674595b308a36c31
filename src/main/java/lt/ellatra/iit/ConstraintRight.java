/*
 * Right boundary x = c, with x <= c inside; crop puts the outside endpoint on x = c and shifts its
 * y in proportion.
 */
package lt.ellatra.iit;

import java.awt.geom.Line2D;

public class ConstraintRight extends Constraint {

	public ConstraintRight(double c) {
		super(c);
	}

	public boolean inside(double coord) {
		return coord <= getC();
	}

	public boolean outside(double coord) {
		return coord > getC();
	}

	/**
	 * If the first end is not outside, the second is moved, so the segment must cross c; e.g. c=2
	 * turns (4,8)-(0,0) into (2,4)-(0,0).
	 */
	@Override
	public void crop(Line2D.Double line) {
		if (outside(getVal1(line))) {
			double point1Offset = diffC(getVal1(line));
			double diff = diff(line);
			double factor = point1Offset/diff;
			line.x1 = getC();
			line.y1 = line.y1 + factor * (line.y2-line.y1);
			
		} else {
			double point2Offset = diffC(getVal2(line));
			double diff = diff(line);
			double factor = point2Offset/diff;
			line.x2 = getC();
			line.y2 = line.y2 + factor * (line.y1-line.y2);
		}		
	}

	public double getVal1(Line2D.Double line) {
		return line.x1;
	}

	public double getVal2(Line2D.Double line) {
		return line.x2;
	}
}
