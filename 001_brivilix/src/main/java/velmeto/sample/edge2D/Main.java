/*
 * Loads a scene file, finds the first SoVolumeRenderingQuality node in it, and sets that node's 2D
 * edge detection to the luminance and depth methods with a surface scalar exponent of 8. The scene
 * is then shown in an examiner viewer with a row of checkboxes below it. Each method checkbox
 * reads the node's edgeDetect2DMethod bit mask, sets or clears one bit and writes the mask back,
 * so every box edits the one field that start initialised. The surface scalar box is enabled only
 * while Gradient is selected, and it switches the exponent between 8 and 0.
 */
package velmeto.sample.edge2D;

import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SoDB;
import com.calnedor.inventor.SoInput;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.actions.SoSearchAction;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.ldm.SoLDMGlobalResourceParameters;
import com.calnedor.velmeto.nodes.SoVolumeRenderingQuality;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example
{
	/**
	 * Assigned once in start and then read and written by every panel handler through Main.this,
	 * so the handlers depend on start having found the node.
	 */
	SoVolumeRenderingQuality 	volumeRenderQuality ;
    final static String DATA_FILE = "$OIVJHOME/data/velmeto/scene_edge2D.iv";  
    private IViewerExaminer myViewer ;

    /**
    * Searches for a node in a scene graph, and returns it.
    *
    * @param root Graph root
    * @param nodeType A subclass of SoNode; searches for the first
    * node of this type
    * @return Pointer to node of the specified type, or null.
    */
    private SoNode					
		searchNode(SoNode root, Class<? extends Inventor> nodeType) 
    {
        SoSearchAction sa = new SoSearchAction();
        sa.setNodeClass(nodeType);
        sa.apply(root);
        SoPath foundPath = sa.getPath();
        if (foundPath==null) {
            System.err.println(nodeType.getName()+" not found");
            return null;
        } else {
            // The tail of the found path is the matched node itself; the earlier entries only lead
            // from root down to it.
            return foundPath.regular.getTail();
        }
    }

    /**
     * Returns null if the file cannot be opened or cannot be parsed, and closes the input on both
     * read outcomes.
     */
    private static SoSeparator readSceneGraph(String filename)
    {
        SoInput in = new SoInput();
        if (!in.openFile(filename)) {
            System.err.println("Cannot open file " + filename);
            return null;
        }
        SoSeparator root = SoDB.readAll(in);
        if (root == null) {
            System.err.println("Problem reading file");
            in.closeFile();
            return null;
        }
        in.closeFile();
        return root;
    } 

    public void start() 
    {
        // Create a viewer
    	myViewer = ViewerComponentsFactory.createViewerExaminer() ;
  
    	// These global LDM switches are set before the scene is read and handed to the viewer.
    	SoLDMGlobalResourceParameters.setViewCulling(false);
        SoLDMGlobalResourceParameters.setViewpointRefinement(false);
        SoLDMGlobalResourceParameters.setScreenResolutionCulling(false);

        // Get scene graph from VelmeTo tutorial file:
        SoSeparator root = readSceneGraph(DATA_FILE);
        // The loaded root is wrapped in a new separator for the viewer, while the node search
        // below still runs on the loaded root.
        SoSeparator realRoot = new SoSeparator();
        realRoot.addChild(root);

        // Get pointer to SoVolumeRenderingQuality node
        volumeRenderQuality = (SoVolumeRenderingQuality) 
            searchNode(root, SoVolumeRenderingQuality.class);
        // The program ends here because every checkbox handler dereferences this node.
        if (volumeRenderQuality == null) {
            System.err.println("SoVolumeRenderingQuality not found");
            System.exit(0);
        }
        // Set rendering mode to 2D edge detection
		volumeRenderQuality.edgeDetect2DMethod.setValue ( 
				SoVolumeRenderingQuality.EdgeDetect2DMethods.LUMINANCE.getValue() |
				SoVolumeRenderingQuality.EdgeDetect2DMethods.DEPTH.getValue()) ;
		// 8 is also the value the Surface scalar box restores when it is checked again.
		volumeRenderQuality.surfaceScalarExponent.setValue(8.0f) ;
        // Set scene graph in viewer
        myViewer.setSceneGraph(realRoot);
        myViewer.viewAll();

        // Create a panel with 2D edge detection buttons and checkboxes, to toggle 
        // 2D edge detection methods.
        Edge2DOptionsPanel panel = new Edge2DOptionsPanel() ;
        Component viewerComponent = myViewer.getComponent() ;
        viewerComponent.setPreferredSize(new Dimension(600,500)) ;
        setLayout ( new BorderLayout() ) ;
        add (viewerComponent) ;
        add(panel, BorderLayout.SOUTH) ;
    }


	/**
	 * Disposes the viewer that start created, so it assumes start has run.
	 */
	public void stop() 
	{
		myViewer.dispose() ;
	}

	public static void main(String[] args)
	{
		Main me = new Main() ;
		me.demoMain("Edge2D") ;
	}

    class Edge2DOptionsPanel extends JPanel
    {
		public Edge2DOptionsPanel() 
		{
			initComponents();			
		}//Edge2DOptionsPanel

		/**
		 * Swing button ChangeListeners also fire on rollover and press, so this can run several
		 * times per click. Setting or clearing one bit is idempotent, so repeats do no harm. For
		 * example, with mask L|D, checking Gradient gives L|D|G, and unchecking it clears only G.
		 */
		private void chkGradientStateChanged(ChangeEvent e) {
			chkSurfaceScalar.setEnabled(chkGradient.isSelected()) ;
			int val = Main.this.volumeRenderQuality.edgeDetect2DMethod.getValue() ;

			if ( chkGradient.isSelected()) 
				val |= SoVolumeRenderingQuality.EdgeDetect2DMethods.GRADIENT.getValue() ;
			else val &= ~SoVolumeRenderingQuality.EdgeDetect2DMethods.GRADIENT.getValue() ;

			Main.this.volumeRenderQuality.edgeDetect2DMethod.setValue(val) ;
		}

		/**
		 * The exponent keeps its last value while the box is disabled, so unchecking Gradient does
		 * not reset it.
		 */
		private void chkSurfaceScalarStateChanged(ChangeEvent e) {
			if ( chkSurfaceScalar.isSelected() ) {
				Main.this.volumeRenderQuality.surfaceScalarExponent.setValue(8.0f) ;
			} else {
				Main.this.volumeRenderQuality.surfaceScalarExponent.setValue(0.0f) ;
			}
		}

		private void chkLuminanceStateChanged(ChangeEvent e) {
			int val = Main.this.volumeRenderQuality.edgeDetect2DMethod.getValue() ;

			if ( chkLuminance.isSelected()) 
				val |= SoVolumeRenderingQuality.EdgeDetect2DMethods.LUMINANCE.getValue() ;
			else val &= ~SoVolumeRenderingQuality.EdgeDetect2DMethods.LUMINANCE.getValue() ;

			Main.this.volumeRenderQuality.edgeDetect2DMethod.setValue(val) ;
		}

		private void chkDepthStateChanged(ChangeEvent e) {
			int val = Main.this.volumeRenderQuality.edgeDetect2DMethod.getValue() ;

			if ( chkDepth.isSelected()) 
				val |= SoVolumeRenderingQuality.EdgeDetect2DMethods.DEPTH.getValue() ;
			else val &= ~SoVolumeRenderingQuality.EdgeDetect2DMethods.DEPTH.getValue() ;

			Main.this.volumeRenderQuality.edgeDetect2DMethod.setValue(val) ;
		}
		/**
		 * Each checkbox's selection is set before its listener is attached, so the initial state
		 * does not trigger a handler and the mask written in start is left unchanged.
		 */
		private void initComponents() 
		{
			chkLuminance = new JCheckBox () ;
			chkDepth = new JCheckBox () ;
			chkGradient = new JCheckBox () ;
			chkSurfaceScalar = new JCheckBox() ;


			setLayout ( new FlowLayout(FlowLayout.CENTER, 30, 5)) ;

			chkLuminance.setSelected(true);
			chkLuminance.setText("Luminance");
			chkLuminance.setHorizontalTextPosition(SwingConstants.LEFT);
			chkLuminance.addChangeListener ( new ChangeListener () {
				public void stateChanged(ChangeEvent arg0) {
					Edge2DOptionsPanel.this.chkLuminanceStateChanged(arg0);
				}

			}) ;
			add(chkLuminance) ;

			chkDepth.setSelected(true);
			chkDepth.setText("Depth");
			chkDepth.setHorizontalTextPosition(SwingConstants.LEFT);
			chkDepth.addChangeListener ( new ChangeListener () {
				public void stateChanged(ChangeEvent arg0) {
					Edge2DOptionsPanel.this.chkDepthStateChanged(arg0);
				}

			}) ;
			add(chkDepth) ;

			chkGradient.setText("Gradient");
			chkGradient.setHorizontalTextPosition(SwingConstants.LEFT);
			chkGradient.addChangeListener ( new ChangeListener () {
				public void stateChanged(ChangeEvent arg0) {
					Edge2DOptionsPanel.this.chkGradientStateChanged(arg0);
				}

			}) ;
			add(chkGradient) ;

			chkSurfaceScalar.setSelected(true);
			chkSurfaceScalar.setText("Surface scalar");
			// Starts disabled because Gradient starts unchecked; chkGradientStateChanged keeps the
			// two in step afterwards.
			chkSurfaceScalar.setEnabled(false);
			chkSurfaceScalar.setHorizontalTextPosition(SwingConstants.LEFT);
			chkSurfaceScalar.addChangeListener ( new ChangeListener () {
				public void stateChanged(ChangeEvent arg0) {
					Edge2DOptionsPanel.this.chkSurfaceScalarStateChanged(arg0);
				}

			}) ;
			add(chkSurfaceScalar) ;
		}//initComponents

		JCheckBox chkDepth;
		JCheckBox chkGradient;
		JCheckBox chkLuminance;
		JCheckBox chkSurfaceScalar;

    }//class Edge2DOptionsPanel
}//class Main
