/*
 * Shows the chair model in a NEWT-based orbiter render area, with halo highlighting of selected
 * objects. The root is a selection node whose child file node names the model. A selection change
 * callback schedules redraws, and stop() disposes the area.
 */
package inventor.viewercomponents.awt.newt.renderareaorbiter;

import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.SoSceneManager;
import com.calnedor.inventor.actions.SoHaloHighlightRenderAction;
import com.calnedor.inventor.misc.callbacks.SoSelectionClassCB;
import com.calnedor.inventor.nodes.SoFile;
import com.calnedor.inventor.nodes.SoSelection;
import com.calnedor.inventor.viewercomponents.awt.newt.renderareas.RenderAreaOrbiter;

import java.awt.BorderLayout;
import java.awt.Dimension;

import util.Example;

public class Main extends Example{

	private RenderAreaOrbiter renderArea;


	@Override
	public void start() {

		this.renderArea=new RenderAreaOrbiter();
		// Preferred size that BorderLayout uses when packing.
		this.renderArea.setPreferredSize(new Dimension(1600, 900)) ;

		setLayout(new BorderLayout());
		add(this.renderArea);

		SoSelection selection=new SoSelection();
		SoFile file=new SoFile();
		// The file node reads the model from this name, variable prefix included.
		file.name.set("$OIVJHOME/data/models/chair.iv");
		selection.addChild(file);
		renderArea.setSceneGraph(selection);

		// Selected paths are drawn with a halo outline by this action.
		this.renderArea.setGLRenderAction(new SoHaloHighlightRenderAction());
		this.renderArea.setAntialiasingMode(SoSceneManager.AntialiasingModes.AUTO);
		this.renderArea.setAntialiasingQuality(1.0f);

		// Redraws after every selection change so the halo stays current.
		selection.addChangeCallback(new SoSelectionClassCB() {

			@Override
			public void invoke(SoSelection argument) {
				renderArea.scheduleRedraw();
			}
		});

		// Fits the camera to the graph with a default viewport region.
		renderArea.viewAll(new SbViewportRegion());
	}

	@Override
	public void stop() {
		this.renderArea.dispose();
	}

	public static void main(String[] args) {
		new Main().demoMain("RenderAreaOrbiter");
	}

}
