/*
 * Builds and shows the main window: a scrollable image component with a hidden progress bar below
 * it, and File, View, Edit and Help menus whose actions all receive that same image component.
 * inst assembles the frame in a fixed order: content, menu bar, close behaviour, pack, then show.
 */
package lt.ellatra.iit;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JProgressBar;

import lt.ellatra.iit.action.ActAutoCorners;
import lt.ellatra.iit.action.ActClearContour;
import lt.ellatra.iit.action.ActClearCorners;
import lt.ellatra.iit.action.ActExit;
import lt.ellatra.iit.action.ActLoad;
import lt.ellatra.iit.action.ActOpenImg;
import lt.ellatra.iit.action.ActPickCorners;
import lt.ellatra.iit.action.ActSave;
import lt.ellatra.iit.action.ActSetZoom;
import lt.ellatra.iit.action.ActTransform;

public class FrmStraighten extends JFrame {

	/**
	 * Static, so every frame shares one bar; it is both placed in the window and handed to the
	 * transform action.
	 */
	private static JProgressBar _pb;

	private ImgComponent _imgComp;

	protected FrmStraighten() {
		super("Straighten Tool");
	}

	public static FrmStraighten inst() {
		FrmStraighten result = new FrmStraighten();
		// Content goes first so makeImageComponent creates the component that makeMenuBar later
		// gets back; pack follows both so the size includes the menu bar.
		result.initContent();
		result.setJMenuBar(makeMenuBar(result));
		result.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		result.pack();
		result.setVisible(true);
		return result;
	}

	private static JMenuBar makeMenuBar(FrmStraighten wrapper) {
		JMenuBar mnuBar = new JMenuBar();
		JMenu mnu = new JMenu("File");
		mnuBar.add(mnu);
		
		// Returns the frame's cached component rather than a new one, so the menu actions target
		// the displayed image.
		ImgComponent imgComp = wrapper.makeImageComponent();
		mnu.add(ActOpenImg.inst(imgComp));
		mnu.addSeparator();
		mnu.add(ActSave.inst(imgComp));
		mnu.add(ActLoad.inst(imgComp));
		mnu.add(ActClearContour.inst(imgComp));
		mnu.addSeparator();
		mnu.add(ActExit.inst());

		mnu = new JMenu("View");
		mnuBar.add(mnu);
		mnu.add(ActSetZoom.inst(imgComp, 1));
		mnu.add(ActSetZoom.inst(imgComp, 2));
		mnu.add(ActSetZoom.inst(imgComp, 4));
		mnu.add(ActSetZoom.inst(imgComp, 8));
		mnu.add(ActSetZoom.inst(imgComp, 16));
		mnu.add(ActSetZoom.inst(imgComp, -2));
		mnu.add(ActSetZoom.inst(imgComp, -4));
				
		mnu = new JMenu("Edit");
		mnuBar.add(mnu);
		mnu.add(ActAutoCorners.inst(imgComp));
		mnu.add(ActPickCorners.inst(imgComp));
		mnu.add(ActClearCorners.inst(imgComp));
		mnu.addSeparator();
		mnu.add(ActTransform.inst(imgComp, makeProgressBar()));

		mnu = new JMenu("Help");
		mnuBar.add(mnu);

		return mnuBar;
	}

	private static JProgressBar makeProgressBar() {
		if (_pb == null) {
			_pb = new JProgressBar(JProgressBar.HORIZONTAL);
			_pb.setVisible(false);
		}
		return _pb;
	}

	private void initContent() {
		Container cp = getContentPane();
		cp.setLayout(new BorderLayout());
		
		cp.add(makeImageComponent().makeScroll());
		cp.add(makeProgressBar(), BorderLayout.SOUTH);
	}

	public ImgComponent makeImageComponent() {
		// Created lazily, once per frame, with a 256x256 preferred size.
		if (_imgComp == null) {
			_imgComp = new ImgComponent();
			_imgComp.setPreferredSize(new Dimension(256, 256));
		}
		return _imgComp;
	}

}
