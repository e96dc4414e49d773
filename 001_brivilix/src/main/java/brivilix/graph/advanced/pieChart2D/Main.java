/*
 * Shows nineteen countries as a flat 2-D pie chart in a plane navigation viewer. Integer value
 * formatting and a Courier New font apply to the whole scene. Slice grouping is set with a minimum
 * of 3 under the ABSOLUTE flag, and slice 4 starts pulled out by 0.75. The root is a selection
 * node whose callback reads the picked slice from the pick path. Outside navigation mode, that
 * callback moves the slice out or back. The chart is kept in a field so the callback can query and
 * change slice offsets after start returns.
 */
package brivilix.graph.advanced.pieChart2D;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec2f;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.misc.callbacks.SoSelectionPathCB;
import com.calnedor.inventor.nodes.SoSelection;
import com.calnedor.inventor.viewercomponents.awt.IViewerExaminer;
import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer;
import com.calnedor.brivilix.graph.PoPieChart;
import com.calnedor.brivilix.graph.PoPieChart2D;
import com.calnedor.brivilix.nodes.PoDomain;
import com.calnedor.brivilix.nodes.PoMiscTextAttr;
import com.calnedor.brivilix.nodes.PoNumericDisplayFormat;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import util.Example;
import util.ViewerComponentsFactory;

public class Main extends Example {
	private IViewerExaminer myViewer;
	private PoPieChart2D pieChart2D;
	public static void main(String[] args) 
	{ 
		new Main().demoMain("Pie Chart 2D");
	}
	
	public void start() {
		myViewer = ViewerComponentsFactory.createViewerExaminer();
		myViewer.getRenderArea().setNavigationMode(SceneExaminer.NavigationMode.PLANE);
        
		// A large set of country names
		String featureDescription[] = { "Austria", "Canada", "C.I.S", "Czechoslovakia", 
				                        "Finland", "France", "Germany", "Italy", "Japan", "Luxemburg", 
				                        "Netherland", "New Zealand", "North Korea", "Norway",
				                        "South Korea", "Spain", "Sweden", "Switzerland", "United States"};
		// Assigned values
		float values[] = {6, 2, 9, 0, 3, 3, 10, 4, 1, 0, 1, 0, 0, 9, 2, 1, 1, 1, 5};
		// Custom colors
		SbColor color[] =  {new SbColor(0.4f,1f,1f),
				 	        new SbColor(0.2f,0.1f,1f),
				            new SbColor(1f,0.1f,1f),
				            new SbColor(1f,0.6f,0.5f),
					        new SbColor(0.7f,0,0.4f),
					        new SbColor(0.8f,0.2f,0.2f),
					        new SbColor(0.1f,1f,0.5f),
					        new SbColor(0.1f,0.8f,0.1f),
					        new SbColor(0,0.6f,0)};
		
		// The domain
		PoDomain domain  = new PoDomain();        
        domain.min.setValue(0,0,0);        
        domain.max.setValue(10,10,0);
        
        // All the values are integers
        PoNumericDisplayFormat valueFormat = new PoNumericDisplayFormat();
        valueFormat.formatType.setValue(PoNumericDisplayFormat.FormatTypes.INTEGER_FORMAT);            
        
        // Use Courier New for the whole scene
        PoMiscTextAttr textAttr = new PoMiscTextAttr();	
        textAttr.fontName.setValue("Courier New");
        
        // The center is at (5,5)
        pieChart2D = new PoPieChart2D(new SbVec2f(5.0f, 5.0f), 
                                      2.5f,                 
				                      featureDescription,
                                      values,
                                      color);

        // With the ABSOLUTE flag the minimum of 3 is a plain value, not a percentage.
        pieChart2D.sliceGroupMinValue.setValue(3f);
        pieChart2D.sliceGroupFlagMin.setValue(PoPieChart.PercentStatus.ABSOLUTE);
        
        // A 2-D PieChart is flat, but you can translate a slice for more visibility
        pieChart2D.sliceToTranslateNumber.set1Value(0, (short)4);
        pieChart2D.sliceToTranslateValue.set1Value(0, 0.75f);

        // Use a larger line width for the slice border 
        pieChart2D.set("sliceBorderApp.drawStyle", "lineWidth 2");
				             				                				
		// A selection node as root is what lets picks reach the callback added below.
		SoSelection root = new SoSelection();
		root.addChild(domain);
		root.addChild(valueFormat);
		root.addChild(textAttr);
		root.addSelectionCallback(new SelectionPathCB());
		root.addChild(pieChart2D);
		myViewer.setSceneGraph(root);
		myViewer.viewAll();
		Component canvas = myViewer.getComponent();
		canvas.setPreferredSize(new Dimension(600,500));
		setLayout(new BorderLayout());
		add(canvas);
	}

	
	public void stop()
	{
		myViewer.dispose();
	}
	
	class SelectionPathCB extends SoSelectionPathCB
	{
	    public void invoke(SoPath p) 
	    { 
	    	// In navigation mode a click only moves the view and leaves every slice as it is.
	    	if(myViewer.getRenderArea().getInteractionMode()==SceneExaminer.InteractionMode.NAVIGATION)
	    		return;
	        // Which slice is picked ?
	        int slice = pieChart2D.getPickedSliceNumber(p);
	        
	        // The translation value
	        final float translateValue = 0.75f;
	        // Translate/untranslate the picked slice
	        if ( pieChart2D.getSliceToTranslate(slice) <= 0.0f )
	        	pieChart2D.setSliceToTranslate(slice  , translateValue);
	        else 
	        	pieChart2D.setSliceToTranslate(slice  , 0f);
	    }
	}
	
	private static final float TRANSLATE_VALUE = 0.75f;
}
