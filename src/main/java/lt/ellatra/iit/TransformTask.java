package lt.ellatra.iit;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Resamples the area inside a tetragon into a rectangular image of the chosen size, then asks
 * where to write it. Runs off the event thread; the action is enabled again at the end.
 */
public class TransformTask implements Runnable
{
	private ImgComponent _ic;
	private JProgressBar _pb;
	private Action _action;
	private Tetragon _tetragon;
	private int _width;
	private int _height;

	protected TransformTask(ImgComponent ic, JProgressBar pb, Action action)
	{
		_ic = ic;
		_pb = pb;
		_action = action;
	}

	public static TransformTask inst(ImgComponent ic, JProgressBar pb, Action action)
	{
		return new TransformTask(ic, pb, action);
	}

	public void setTetragon(Tetragon tetragon)
	{
		_tetragon = tetragon;
	}

	public void setDimensions(int width, int height)
	{
		_width = width;
		_height = height;
	}

	@Override
	public void run()
	{
		BufferedImage img = null;

		try
		{
			img = transform();
		}
		finally
		{
			final BufferedImage result = img;
			SwingUtilities.invokeLater(() -> {
				_pb.setVisible(false);

				try
				{
					// null when the computation failed
					if(result != null)
						save(result);
				}
				finally
				{
					_action.setEnabled(true);
				}
			});
		}
	}

	/**
	 * Output pixel (x, y) is the mean of the image's pixels under mesh cell (x, y), each weighted
	 * by the part of it that the cell covers. Pixels outside the image count for nothing.
	 */
	public BufferedImage transform()
	{
		Matrix<Point2D> mesh = makeMesh();
		SwingUtilities.invokeLater(() -> {
			_pb.setMaximum(_height);
			_pb.setValue(0);
			_pb.setVisible(true);
		});

		BufferedImage result = new BufferedImage(_width, _height, BufferedImage.TYPE_INT_RGB);
		Rectangle imgBounds = _ic.getImageBounds();
		Pixel pixel = Pixel.inst(0, 0);

		for(int y = 0; y < _height; y++)
		{
			for(int x = 0; x < _width; x++)
			{
				List<Point2D> cell = Arrays.asList(mesh.get(x, y), mesh.get(x + 1, y),
					mesh.get(x + 1, y + 1), mesh.get(x, y + 1));
				// whole image pixels that the cell's bounding box touches
				Rectangle area = Edge.valueOf(cell).getBounds().getBounds().intersection(imgBounds);
				double r = 0, g = 0, b = 0, sum = 0;

				for(int py = area.y; py < area.y + area.height; py++)
				{
					for(int px = area.x; px < area.x + area.width; px++)
					{
						pixel.setLocation(px, py);
						double amount = pixel.amount(cell);
						Color c = _ic.getImagePixel(px, py);
						r += c.getRed() * amount;
						g += c.getGreen() * amount;
						b += c.getBlue() * amount;
						sum += amount;
					}
				}

				if(sum > 0)
					result.setRGB(x, y, new Color((int) Math.round(r / sum),
						(int) Math.round(g / sum), (int) Math.round(b / sum)).getRGB());
			}

			final int done = y + 1;
			SwingUtilities.invokeLater(() -> _pb.setValue(done));
		}

		return result;
	}

	/**
	 * (width+1) x (height+1) points. Column i runs from top point i to bottom point i, shaped by
	 * the left and right edges stretched onto that span and blended in proportion i / width.
	 */
	private Matrix<Point2D> makeMesh()
	{
		Edge top = _tetragon.getTop().split(_width);
		Edge bottom = _tetragon.getBottom().split(_width);
		Edge left = _tetragon.getLeft().split(_height);
		Edge right = _tetragon.getRight().split(_height);

		SwingUtilities.invokeLater(() -> {
			for(Edge edge: Arrays.asList(top, right, bottom, left))
				_ic.addDrawable(DrawableEdge.valueOf(edge));

			_ic.repaint();
		});

		Matrix<Point2D> mesh = new Matrix<Point2D>(_width + 1, _height + 1);

		for(int i = 0; i <= _width; i++)
		{
			Point2D p0 = top.getPoints().get(i);
			Point2D p1 = bottom.getPoints().get(i);
			List<Point2D> l = left.stretch(p0, p1).getPoints();
			List<Point2D> r = right.stretch(p0, p1).getPoints();
			double k = (double) i / _width;
			List<Point2D> col = new ArrayList<Point2D>();

			for(int j = 0; j <= _height; j++)
				col.add(new Point2D.Double(
					l.get(j).getX() * (1 - k) + r.get(j).getX() * k,
					l.get(j).getY() * (1 - k) + r.get(j).getY() * k));

			mesh.setCol(i, Edge.valueOf(col).split(_height).getPoints());
		}

		return mesh;
	}

	/**
	 * Asks where to write the image; the name's extension gives the format, and a name without one
	 * gets .png.
	 */
	private void save(BufferedImage img)
	{
		JFileChooser jfc = FileChooserSource.inst().getFileChooser();
		jfc.setDialogType(JFileChooser.SAVE_DIALOG);
		jfc.setFileFilter(ImgFileFilter.inst());

		if(JFileChooser.APPROVE_OPTION == jfc.showSaveDialog(_ic) && jfc.getSelectedFile() != null)
		{
			File f = jfc.getSelectedFile();
			String name = f.getName();
			int dot = name.lastIndexOf('.');

			if(dot < 0)
				f = new File(f.getPath() + ".png");

			String format = dot < 0 ? "png" : name.substring(dot + 1);

			try
			{
				if(!ImageIO.write(img, format, f))
					throw new IOException("No writer for the format " + format);
			}
			catch(IOException e)
			{
				JOptionPane.showMessageDialog(_ic, e.getMessage(), e.getClass().getName(), JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
