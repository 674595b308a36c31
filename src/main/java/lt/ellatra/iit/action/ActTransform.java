/*
 * Action "Transform" that takes the tetragon from the image component and asks for target
 * dimensions in a modal dialog prefilled with its rounded size. It then runs a single
 * TransformTask, created once in the constructor and given this action, on a new thread. The
 * action disables itself before starting that thread.
 */
package lt.ellatra.iit.action;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

import lt.ellatra.iit.ImgComponent;
import lt.ellatra.iit.Tetragon;
import lt.ellatra.iit.TransformTask;

public class ActTransform extends AbstractAction {
  
  private ImgComponent _ic;
  private int _width;
  private int _height;
  private JProgressBar _pb;
  private TransformTask _task;

  protected ActTransform(ImgComponent ic, JProgressBar pb) {
    _ic = ic;
    _pb = pb;
    _width = 1024;
    _height = 775;
    _task = TransformTask.inst(_ic, _pb, this);
    putValue(NAME, "Transform");
    putValue(MNEMONIC_KEY, KeyEvent.VK_T);
  }
  
  public void actionPerformed(ActionEvent arg0) {
    Tetragon q = _ic.getTetragon();
    System.out.println("Q: " + Math.round(q.getWidth()) + "x" + Math.round(q.getHeight()));
    _ic.clearDrawables();
    Dimension d = new DimensionsFrame(findFrame(_ic), "Target dimensions", (int)Math.round(q.getWidth()), (int)Math.round(q.getHeight())).chooseDimensions();
    if (d != null) {
      // Disabling first stops a second click from starting the same task object again while it
      // runs. A cancelled dialog returns null and starts nothing.
      setEnabled(false);
      _task.setTetragon(q);
      _task.setDimensions(d.width, d.height);
      new Thread(_task).start();
    }
  }
  
  /**
   * Walks up the parent chain to the enclosing JFrame, and returns null if the component is not
   * inside one.
   */
  private JFrame findFrame(Component src) {
    while (src != null && !(src instanceof JFrame)) {
      src = src.getParent();
    }
    return (JFrame)src;
  }

  public static ActTransform inst(ImgComponent ic, JProgressBar pb) {
    return new ActTransform(ic, pb);
  }

}
