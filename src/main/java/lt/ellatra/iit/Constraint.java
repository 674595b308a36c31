/*
 * Abstract clipping boundary at coordinate c. Subclasses choose the tested axis through
 * getVal1/getVal2 and decide which side counts as inside, and crop moves one endpoint onto the
 * boundary.
 */
package lt.ellatra.iit;

import java.awt.geom.Line2D;

public abstract class Constraint {
	private double _c;
	
	public Constraint(double c) {
		_c = c;
	}
	
	public double getC() {
		return _c;
	}
	
	public abstract void crop(Line2D.Double line);
	
	public double diffC(double coord) {
		return Math.abs(getC()-coord);
	}
	
	public double diff(Line2D.Double line) {
		return Math.abs(getVal2(line)-getVal1(line));
	}
	
	public abstract boolean outside(double coord);
	public abstract boolean inside(double coord);

	
	public abstract double getVal1(Line2D.Double line);
	public abstract double getVal2(Line2D.Double line);
	
	/**
	 * Both endpoints must pass, so a segment that straddles c is neither inside nor outside.
	 */
	public boolean inside(Line2D.Double line) {
		return inside(getVal1(line)) && inside(getVal2(line));
	}
	
	public boolean outside(Line2D.Double line) {
		return outside(getVal1(line)) && outside(getVal2(line));
	}

}
