/*
 * Shows a loaded image at the zoom held by one ZoomTransformer and paints the shared Contour and
 * any added drawables over it. ObsAddPoints handles the mouse from the start, and a press on a
 * contour point hands control to ObsDragPoint until release. Both observers edit the same contour
 * through the same transformer. Saved and restored Properties pair the contour state with the
 * image file path.
 */
package lt.ellatra.iit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class ImgComponent extends JComponent
{
	private BufferedImage _img;
	private ZoomTransformer _zt = new ZoomTransformer(1);
	private Contour _contour = new Contour();
	private File _file;
	private List<Drawable> _drawables = new ArrayList<Drawable>();
	private JScrollPane _scroll;
	/**
	 * Field initializers run in textual order, so _obsDrag exists before _obsAdd, which needs it.
	 */
	private ObsDragPoint _obsDrag = new ObsDragPoint(_contour, _zt);
	private ObsAddPoints _obsAdd = new ObsAddPoints(_contour, _zt, _obsDrag);

	public ImgComponent()
	{
		// With this link, installing the drag observer removes the add observer, and the drag
		// observer's uninstall puts the add observer back.
		_obsDrag.setConflicting(_obsAdd);

		_obsAdd.install(this);
	}

	public void pickCorners()
	{
		_obsAdd.pickCorners();
	}

	public void cancelPickCorners()
    {
		_obsAdd.cancelPickCorners();
    }

	public boolean isStateReady()
	{
		return _file != null;
	}

	/**
	 * Call only when isStateReady is true: with no file, _file is null and toString throws
	 * NullPointerException.
	 */
	public Properties getState()
	{
		Properties p = _contour.getState();
		p.put("file", _file.toString());
		return p;
	}

	public void setState(Properties p) throws IOException
	{
		try {
			// The image loads before the contour state is applied; an IOException skips the
			// contour state and goes on to the caller.
			setImgFile(new File(p.get("file").toString()));
			_contour.setState(p);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	public void setImgFile(File file) throws IOException
	{
		// ImageIO reads a file it cannot decode as null; that fails here and keeps the current
		// image and file.
		BufferedImage img = ImageIO.read(file);
		if(img == null)
			throw new IOException("Not a readable image: " + file);
		_file = file;
		_img = img;
		updateSize();
	}

	private void updateSize()
	{
		if(_img != null)
		{
			// super.setSize is needed because the override below ignores sizes once an image is
			// loaded; the preferred size lets a scroll pane fit the zoomed image.
			super.setSize(_zt.ic2uiSize(_img.getWidth()), _zt.ic2uiSize(_img.getHeight()));
			setPreferredSize(getSize());
			repaint();
		}
	}

	@Override
	public void setSize(Dimension d)
	{
		// Once an image is set, outside calls such as layout cannot change the size; only the
		// image and zoom decide it.
		if(_img == null)
			super.setSize(d);
	}

	public void setZoom(int v)
	{
		// Needs makeScroll to have run first; positions and maxima are read before the zoom so the
		// view can keep its relative place.
		final int cx = _scroll.getHorizontalScrollBar().getValue();
		final int wx = _scroll.getHorizontalScrollBar().getMaximum();
		final int cy = _scroll.getVerticalScrollBar().getValue();
		final int wy = _scroll.getVerticalScrollBar().getMaximum();
		_zt.setZoom(v == 0 ? 1 : v);
		updateSize();

		// Runs after the resize is laid out, when the scroll bars have their new maxima; a bar at
		// 200 of 1000 moves to 400 when the maximum grows to 2000.
		SwingUtilities.invokeLater(new Runnable(){public void run()
		{
			int _wx = _scroll.getHorizontalScrollBar().getMaximum();
			int _wy = _scroll.getVerticalScrollBar().getMaximum();
			_scroll.getHorizontalScrollBar().setValue(_wx * cx / wx);
			_scroll.getVerticalScrollBar().setValue(_wy * cy / wy);
		}});
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		if(_img != null)
		{
			Image img = _img;
			Rectangle iclip_rect = g.getClipBounds();
			Rectangle isub_rect = new Rectangle();
			Rectangle isup_rect = new Rectangle();
			isub_rect.x = (int) _zt.ui2ic(iclip_rect.x);
			isub_rect.y = (int) _zt.ui2ic(iclip_rect.y);
			// The end is rounded up, so an image pixel only partly inside the clip is drawn too.
			isub_rect.width = (int) Math.ceil(_zt.ui2ic(iclip_rect.x + iclip_rect.width)) - isub_rect.x;
			isub_rect.height = (int) Math.ceil(_zt.ui2ic(iclip_rect.y + iclip_rect.height)) - isub_rect.y;

			// Clamping keeps getSubimage within the image, and an empty result skips drawing the
			// image.
			fitToImg(isub_rect);

			if(isub_rect.width > 0 && isub_rect.height > 0)
			{
				isup_rect.x = (int) _zt.ic2ui(isub_rect.x);
				isup_rect.y = (int) _zt.ic2ui(isub_rect.y);
				isup_rect.width = _zt.ic2uiSize(isub_rect.width);
				isup_rect.height = _zt.ic2uiSize(isub_rect.height);

				// Only the visible part is cut out, scaled to its screen size and drawn at its
				// screen position; enlarging repeats pixels, shrinking uses the fast scaler.
				if(_zt.getZoom() > 1)
				{
					img = _img.getSubimage(isub_rect.x, isub_rect.y, isub_rect.width, isub_rect.height)
							.getScaledInstance(isup_rect.width, isup_rect.height, BufferedImage.SCALE_REPLICATE);
				}
				else if(_zt.getZoom() < -1)
				{
					img = _img.getSubimage(isub_rect.x, isub_rect.y, isub_rect.width, isub_rect.height)
							.getScaledInstance(isup_rect.width, isup_rect.height, BufferedImage.SCALE_FAST);
				}
				else
				{
					// No need to transform
					isup_rect.x = 0;
					isup_rect.y = 0;
				}
				
				// For zoom from -1 to 1 the whole image is drawn at the origin, and the clip
				// limits what reaches the screen.
				g.drawImage(img, isup_rect.x, isup_rect.y, null);
			}
		}

		// The contour is painted after the image so it stays on top; drawables follow in the order
		// added, starting in green.
		Grapher gr = new Grapher(g, _zt);
		_contour.paint(gr);

		g.setColor(Color.GREEN);

		for(Drawable drawable: _drawables)
			drawable.draw(gr);
	}

	/**
	 * Clamps both corners into 0 to the image size: x -3 with width 10 on a 5-wide image becomes x
	 * 0, width 5; a rectangle wholly outside ends with zero width or height.
	 */
	private void fitToImg(Rectangle rect)
    {
		int x1 = rect.x;
		int y1 = rect.y;
		int x2 = rect.x + rect.width;
		int y2 = rect.y + rect.height;
		int maxx = _img.getWidth();
		int maxy = _img.getHeight();
		if(x1 > maxx) x1 = maxx;
		if(x2 > maxx) x2 = maxx;
		if(y1 > maxy) y1 = maxy;
		if(y2 > maxy) y2 = maxy;
		if(x1 < 0) x1 = 0;
		if(y1 < 0) y1 = 0;
		if(x2 < 0) x2 = 0;
		if(y2 < 0) y2 = 0;
		rect.x = x1;
		rect.y = y1;
		rect.width = x2 - x1;
		rect.height = y2 - y1;
    }

	public Tetragon getTetragon()
	{
		return _contour.getTetragon();
	}

	public void addDrawable(Drawable drawable)
	{
		_drawables.add(drawable);
	}

	public void clearDrawables()
	{
		_drawables.clear();
	}

	public void clearCorners()
	{
		_contour.invalidateCorners();
		cancelPickCorners();
		repaint();
	}

	public Color getImagePixel(int x, int y)
	{
		// Coordinates are image pixels, and outside the image getRGB throws; Color(int) drops the
		// alpha byte, so the result is opaque.
		return new Color(_img.getRGB(x, y));
	}

	public Rectangle getImageBounds()
	{
		return new Rectangle(_img.getWidth(), _img.getHeight());
	}

	public void autoCorners()
	{
		clearCorners();
		_contour.findCorners();
		repaint();
	}

	public void clearContour()
	{
		_contour.clear();
		repaint();
	}

	public Component makeScroll()
    {
		_scroll = new JScrollPane(this);
		return _scroll;
    }
}
