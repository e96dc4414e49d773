/*
 * Stand-in for the calnedor toolkit's AWT NEWT ViewerExaminer (the toolkit's own class cannot
 * be had): a panel holding a NEWT examiner render area.
 */
package com.calnedor.inventor.viewercomponents.awt.newt.viewers;

import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.awt.newt.renderareas.RenderAreaExaminer;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public class ViewerExaminer extends JPanel implements IViewerExaminer {

    private final RenderAreaExaminer m_renderArea = new RenderAreaExaminer();

    public ViewerExaminer() {
        super(new BorderLayout());
        add(m_renderArea, BorderLayout.CENTER);
    }

    public Component getComponent() {
        return this;
    }

    public RenderAreaExaminer getRenderArea() {
        return m_renderArea;
    }

    public void setSceneGraph(SoNode sceneGraph) {
        m_renderArea.setSceneGraph(sceneGraph);
    }

    public void viewAll() {
        m_renderArea.viewAll(new SbViewportRegion((short) Math.max(1, m_renderArea.getWidth()),
                (short) Math.max(1, m_renderArea.getHeight())));
    }

    public void dispose() {
        m_renderArea.dispose();
    }
}
