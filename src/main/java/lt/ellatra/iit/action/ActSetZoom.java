/*
 * Action that applies one fixed zoom level to the image component, with the level shown in its
 * menu label.
 */
package lt.ellatra.iit.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import lt.ellatra.iit.ImgComponent;

public class ActSetZoom extends AbstractAction {

  private ImgComponent _ic;
  private int _zoom;

  protected ActSetZoom(ImgComponent ic, int zoom) {
    _ic = ic;
    // Zero is turned into 1, and a negative value means a fraction, so -4 is labelled "Zoom 1/4"
    // and 3 is labelled "Zoom 3".
    _zoom = zoom == 0 ? 1 : zoom;
    putValue(NAME, "Zoom " + (_zoom > 0 ? _zoom : "1/" + (-_zoom)));
  }
  
  public static ActSetZoom inst(ImgComponent ic, int zoom) {
    return new ActSetZoom(ic, zoom);
  }

  public void actionPerformed(ActionEvent arg0) {
    _ic.setZoom(_zoom);
  }

}
