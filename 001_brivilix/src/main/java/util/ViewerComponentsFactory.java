/*
 * Builds render areas and viewers for either the GLCanvas or the NEWT toolkit, chosen at call
 * time. Each of the five factory methods follows the same path: it reads the toolkit preference
 * with SoPreferences, matches it against the ViewerType names, constructs the matching
 * implementation, rejects any other value with an IllegalArgumentException, and sizes the AWT
 * component to 400 by 400 before returning it. No state is kept between calls, so changing the
 * preference affects only components created afterwards.
 */
package util;

import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.viewercomponents.awt.IRenderArea;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaExaminer;
import com.calnedor.inventor.viewercomponents.awt.IRenderAreaInteractive;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.awt.glcanvas.renderareas.RenderArea;
import com.calnedor.inventor.viewercomponents.awt.glcanvas.renderareas.RenderAreaExaminer;
import com.calnedor.inventor.viewercomponents.awt.glcanvas.renderareas.RenderAreaInteractive;
import com.calnedor.inventor.viewercomponents.awt.glcanvas.renderareas.RenderAreaOrbiter;
import com.calnedor.inventor.viewercomponents.awt.glcanvas.viewers.ViewerExaminer;

import java.awt.Component;

/**
 * Factory class for viewer components.
 * Associated with a environment variable named "OIV_JAVA_VIEWER_TOOLKIT_TYPE", this class 
 * returns render areas and viewers of the toolkit selected by this environment 
 * variable value. 
 * <br>This environment variable value can be one of {@link ViewerType} constants:
 * 	<ul>
 * 		<li>GLCANVAS</li>
 * 		<li>NEWT</li>
 * 	</ul>
 */
public class ViewerComponentsFactory {

	/**
	 * Preference key read on every call, so each component follows the value current when it is
	 * created.
	 */
	private static final String VIEWER_PREF = "OIV_JAVA_VIEWER_TOOLKIT_TYPE";
	/**
	 * Used when the preference is unset, which makes GLCanvas the toolkit by default.
	 */
	private static final String VIEWER_PREF_DEFAULT_VALUE = ViewerType.GLCANVAS.name();
	private static final int AREA_HEIGHT = 400;
	private static final int AREA_WIDTH = 400;

	/**
	 * The constant names are the accepted preference values; matching ignores case, so "Newt",
	 * "newt" and "NEWT" all select NEWT.
	 */
	private enum ViewerType {
		GLCANVAS, NEWT
	}

	static public IRenderArea createRenderArea() {
		// Same selection logic as the other factory methods; adding a toolkit means adding a
		// branch to each of them.
		String type = SoPreferences.getValue(VIEWER_PREF, VIEWER_PREF_DEFAULT_VALUE);

		IRenderArea component = null;

		if(ViewerType.GLCANVAS.name().equalsIgnoreCase(type)){
			// GLCanvas version
			component = new RenderArea();
		} else if(ViewerType.NEWT.name().equalsIgnoreCase(type)){
			// NEWT version
			component = new com.calnedor.inventor.viewercomponents.awt.newt.renderareas.RenderArea();
		}

		// Reached only when the preference matched neither enum name, for example "swing"; the
		// message reports the rejected value.
		if(component == null) throw new IllegalArgumentException(type+" is not a valid value for \""+VIEWER_PREF+"\" variable.\n"
				+"Valid values are GLCanvas or Newt.");

		// Gives the AWT component an initial 400 by 400 size, so it is not zero-sized before a
		// layout sizes it.
		component.getComponent().setSize(AREA_WIDTH, AREA_HEIGHT);

		return component;
	}

	static public IRenderAreaInteractive createRenderAreaInteractive() {
		String type = SoPreferences.getValue(VIEWER_PREF, VIEWER_PREF_DEFAULT_VALUE);

		IRenderAreaInteractive component = null;

		if(ViewerType.GLCANVAS.name().equalsIgnoreCase(type)){
			// GLCanvas version
			component = new RenderAreaInteractive();
		} else if(ViewerType.NEWT.name().equalsIgnoreCase(type)){
			// NEWT version
			component = new com.calnedor.inventor.viewercomponents.awt.newt.renderareas.RenderAreaInteractive();
		}

		if(component == null) throw new IllegalArgumentException(type+" is not a valid value for \""+VIEWER_PREF+"\" variable.\n"
				+"Valid values are GLCanvas or Newt.");

		component.getComponent().setSize(AREA_WIDTH, AREA_HEIGHT);

		return component;
	}

	static public IRenderAreaExaminer createRenderAreaExaminer() {
		String type = SoPreferences.getValue(VIEWER_PREF, VIEWER_PREF_DEFAULT_VALUE);

		IRenderAreaExaminer component = null;

		if(ViewerType.GLCANVAS.name().equalsIgnoreCase(type)){
			// GLCanvas version
			component = new RenderAreaExaminer();
		} else if(ViewerType.NEWT.name().equalsIgnoreCase(type)){
			// NEWT version
			component = new com.calnedor.inventor.viewercomponents.awt.newt.renderareas.RenderAreaExaminer();
		}

		if(component == null) throw new IllegalArgumentException(type+" is not a valid value for \""+VIEWER_PREF+"\" variable.\n"
				+"Valid values are GLCanvas or Newt.");

		component.getComponent().setSize(AREA_WIDTH, AREA_HEIGHT);

		return component;
	}

	/**
	 * Returns the interactive render area interface, so callers get only that interface's
	 * operations on the orbiter.
	 */
	static public IRenderAreaInteractive createRenderAreaOrbiter() {
		String type = SoPreferences.getValue(VIEWER_PREF, VIEWER_PREF_DEFAULT_VALUE);

		IRenderAreaInteractive component = null;

		if(ViewerType.GLCANVAS.name().equalsIgnoreCase(type)){
			// GLCanvas version
			component = new RenderAreaOrbiter();
		} else if(ViewerType.NEWT.name().equalsIgnoreCase(type)){
			// NEWT version
			component = new com.calnedor.inventor.viewercomponents.awt.newt.renderareas.RenderAreaOrbiter();
		}

		if(component == null) throw new IllegalArgumentException(type+" is not a valid value for \""+VIEWER_PREF+"\" variable.\n"
				+"Valid values are GLCanvas or Newt.");

		component.getComponent().setSize(AREA_WIDTH, AREA_HEIGHT);

		return component;
	}

	static public IViewerExaminer createViewerExaminer() {
		String type = SoPreferences.getValue(VIEWER_PREF, VIEWER_PREF_DEFAULT_VALUE);

		IViewerExaminer component = null;

		if(ViewerType.GLCANVAS.name().equalsIgnoreCase(type)){
			// GLCanvas version
			component = new ViewerExaminer();
		} else if(ViewerType.NEWT.name().equalsIgnoreCase(type)){
			// NEWT version
			component = new com.calnedor.inventor.viewercomponents.awt.newt.viewers.ViewerExaminer();
		}

		if(component == null) throw new IllegalArgumentException(type+" is not a valid value for \""+VIEWER_PREF+"\" variable.\n"
				+"Valid values are GLCanvas or Newt.");

		// A viewer wraps its render area, so the size is set on that inner area's component rather
		// than on the viewer.
		component.getRenderArea().getComponent().setSize(AREA_WIDTH, AREA_HEIGHT);

		return component;
	}

}
