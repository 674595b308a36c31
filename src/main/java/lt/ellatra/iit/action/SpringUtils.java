/*
 * Builds SpringLayout constraints that arrange components as a grid. setComps adds each row to the
 * container, stacks rows with a gap, gives each column the width of its widest cell and sizes the
 * container to enclose everything. max and sum combine springs while treating null as "no value
 * yet", which lets running totals start empty. The other helpers change maximum sizes or print
 * sizes and spring fields to standard output.
 */
package lt.ellatra.iit.action;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.Spring;
import javax.swing.SpringLayout;

public class SpringUtils {
  
  /**
   * The container must already use a SpringLayout or the cast fails. With gap 5 and two rows, row
   * 1 starts at y=5, row 2 at 5 + height1 + 5, and the container height ends one gap below the
   * last row.
   */
  public void setComps(Container cont, Component[][] comps, Spring margin, Spring gap) {
    SpringLayout sl = (SpringLayout)cont.getLayout();
    Spring col1W = null;
    List widths = new ArrayList();
    Spring y = gap;
    for (Component[] row : comps) {
      // "attach" components to container
      for (Component comp : row) {
        cont.add(comp);
      }
      // evaluate current row
      Spring rowH;
      // An empty row still adds two gaps of blank space, one here and one when y advances.
      if (row.length == 0) {
        rowH = sum(y, gap);
      }
      else if (row.length == 1) {
        SpringLayout.Constraints c = sl.getConstraints(row[0]);
        col1W = max(col1W, c.getWidth());
        c.setY(y);
        rowH = sum(y, c.getHeight());
      }
      else { // takes row.length > 1
        Spring rowMaxH = null; 
        // widths grows to the longest row seen so far, and max fills in each new null entry.
        for (int i = widths.size(); i < row.length; i++) {
          widths.add(null);
        }
        for (int i = 0; i < row.length; i++) {
          SpringLayout.Constraints c = sl.getConstraints(row[i]);
          widths.set(i, max((Spring)widths.get(i), c.getWidth()));
          c.setY(y);
          rowMaxH = max(rowMaxH, c.getHeight());
        }
        rowH = sum(y, rowMaxH);
      }
      // determine starting location for next row
      y = sum(rowH, gap);
    }
    // now we can evaluate starting X locations of each column
    List xs = new ArrayList();
    xs.add(margin);
    for (int i = 0; i < widths.size(); i++) {
      // Each column starts one margin after the previous column ends. For widths 40 and 60 with
      // margin 5, xs is 5, 50, 115, so the last entry is the grid's right edge plus a margin.
      xs.add(sum(margin, sum((Spring)xs.get(i), (Spring)widths.get(i))));
    }
    // and set all unset (bellow) locations
    for (Component[] row : comps) {
      if (row.length == 1) {
        sl.getConstraints(row[0]).setX((Spring)xs.get(0));
      }
      if (row.length > 1) {
        for (int i = 0; i < row.length; i++) {
          sl.getConstraints(row[i]).setX((Spring)xs.get(i));
        }
      }
    }
    // finally, adjust preferred size for container
    SpringLayout.Constraints c = sl.getConstraints(cont);
    // Width is the larger of the margin-padded single-cell column and the grid's right edge. When
    // there are no multi-cell rows, xs holds only the margin.
    c.setWidth(max(sum(sum(margin, col1W), margin), (Spring)xs.get(xs.size() - 1)));
    c.setHeight(y);
  }
  
  Spring max(Spring a, Spring b) {
    // max(null, b) is b, and both null gives null, so the first real spring becomes the starting
    // value.
    return a != null ? (b != null ? Spring.max(a, b) : a) : b; 
  }
  
  Spring sum(Spring a, Spring b) {
    return a != null ? (b != null ? Spring.sum(a, b) : a) : b;
  }
  
  /**
   * Caps the component's maximum size at its preferred width and twice its preferred height.
   */
  public Component prefH(Component comp) {
    Dimension d = comp.getPreferredSize();
    d.height *= 2;
    comp.setMaximumSize(d);
    return comp;
  }
  
  public Component maxW(Component comp) {
    Dimension d = comp.getMaximumSize();
    d.width = Integer.MAX_VALUE;
    comp.setMaximumSize(d);
    return comp;
  }
  
  /////////////// DEBUG STUFF /////////////////
  
  
  String sizeToString(Dimension d) {
    return d.width + "x" + d.height;
  }

  void printComponent(Component c) {
    System.out.println(c.getClass().getSimpleName() + " [" + sizeToString(c.getMinimumSize()) + " - " + sizeToString(c.getPreferredSize()) + " - " + sizeToString(c.getMaximumSize()) + "]");
  }

  /**
   * Prints every field declared on the spring's class chain and recurses into nested springs, so a
   * composed layout spring prints as a nested tree.
   */
  public void d(Spring s) {
    Class c = s.getClass();
    System.out.println(c.getSimpleName() + " {");
    List fields = new ArrayList();
    while (Spring.class.isAssignableFrom(c)) {
      fields.addAll(Arrays.asList(c.getDeclaredFields()));
      c = c.getSuperclass();
    }
    Field f;
    for (Iterator i = fields.iterator(); i.hasNext(); ) {
      f = (Field)i.next();
      try {
        System.out.print(f.getName() + " = ");
        f.setAccessible(true);
        Object o = f.get(s);
        if (o instanceof Spring) {
          d((Spring)o);
        }
        else if (o instanceof Component) {
          printComponent((Component)o);
        }
        else {
          System.out.println(o);
        }
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    }
    System.out.println("}");
  }

}
