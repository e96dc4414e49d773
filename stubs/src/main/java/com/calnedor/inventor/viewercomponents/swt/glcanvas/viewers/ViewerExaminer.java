/*
 * Stand-in for the calnedor toolkit's SWT ViewerExaminer (the toolkit's own class cannot be had):
 * a composite that fills its place in the parent's grid with the SWT examiner render area of
 * 005_swt, and loads scene files into it.
 */
package com.calnedor.inventor.viewercomponents.swt.glcanvas.viewers;

import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.swt.glcanvas.renderareas.RenderAreaExaminer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class ViewerExaminer extends Composite {

    private final RenderAreaExaminer m_renderArea;

    public ViewerExaminer(Composite parent) {
        super(parent, SWT.NONE);
        setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        setLayout(new FillLayout());
        m_renderArea = new RenderAreaExaminer(this, SWT.NONE);
    }

    public RenderAreaExaminer getRenderArea() {
        return m_renderArea;
    }

    public void setSceneGraph(SoNode sceneGraph) {
        m_renderArea.setSceneGraph(sceneGraph);
    }

    public void viewAll() {
        Point size = m_renderArea.getSize();
        m_renderArea.viewAll(new SbViewportRegion((short) Math.max(1, size.x), (short) Math.max(1, size.y)));
    }

    /** Reads a scene file and shows it; false when it cannot be read. */
    public boolean loadSceneGraph(String filename) {
        SoInput input = new SoInput();
        SoSeparator scene = input.openFile(filename) ? SoDB.readAll(input) : null;
        if (scene == null) {
            return false;
        }
        setSceneGraph(scene);
        viewAll();
        return true;
    }
}
