/*
 * Builds the editing panel for one 2D mesh vector field node and wires each control straight to a
 * field of that node's vector-field Inventor node. The constructor stores the node, resolves the
 * help page and then calls jbInit, which reads each current field value to seed a slider or combo
 * box. Each listener writes the new value back into the same field as soon as the control changes.
 * The layout nests an "End Arrow" sub-panel under the body-length slider, both placed with
 * SpringLayout.
 */
package brivilix.mesh.advanced.meshViewer;

import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.TitledBorder;

public class Mesh2DVecFieldPanel extends RepresentNodePanel 
{
  public Mesh2DVecFieldPanel(Mesh2DVecFieldNode node)
  {
    super(node, node.toString());
    
	m_node = node;
    try 
    {
      // Any failure here or in jbInit is caught below, so a bad prefix does not stop construction.
      m_helpPage = new File(MeshViewer.m_filePrefix + "data/Mesh2DVecHelp.htm").toURI().toURL();
      this.jbInit(); 
    }
    
    catch(Exception e) 
    { 
      // The exception is only printed; the panel then keeps whatever controls jbInit added before
      // the failure.
      e.printStackTrace(); 
    }
  }
  
  private void jbInit() throws Exception 
  {
    float filteringValue;

	m_visibilityButton.setToolTipText("Vector field visibility");
	
	//Body Length
    filteringValue = m_node.m_mesh2DVecField.bodyLengthFactor.getValue();
    // The range is 0 to twice the current value, starting at that value: for a 10×4×2 bounding box
    // the node sets 0.05×10 = 0.5, so the slider spans 0 to 1. A current value of zero gives a
    // range of 0 to 0.
    final SliderPanel bodyLengthSliderPanel = new SliderPanel(0, filteringValue*2, filteringValue, 3);
    bodyLengthSliderPanel.addInfoText("Vectors' length");
	
	bodyLengthSliderPanel.addSliderPanelListener(new SliderPanel.Listener()
    {
      public void stateChanged(float value) 
      {
	     // Each slider change is written straight into the field, with no confirm step.
	     m_node.m_mesh2DVecField.bodyLengthFactor.setValue(value);
      }
    });	

	//End Arrow Shape
	JLabel endArrowShapeLabel = new JLabel("Arrow Shape");
    final JComboBox end_arrow_shape = new JComboBox(TYPE_ITEMS);
	// Combo indices are used as field values directly, so the initial selection is the field value
	// as an index.
	end_arrow_shape.setSelectedIndex(m_node.m_mesh2DVecField.endArrowShape.getValue());
	end_arrow_shape.addActionListener(new ActionListener() 
	{
      public void actionPerformed(ActionEvent e) 
	  {
		 // The selected index becomes the shape value, so the order of TYPE_ITEMS must match the
		 // shape values it stands for.
		 int item = end_arrow_shape.getSelectedIndex();
		 m_node.m_mesh2DVecField.endArrowShape.setValue(item);
      }
    });
	
	//End Arrow Height Mode
    JLabel endArrowHeightModeLabel = new JLabel("Height Type");
    final JComboBox end_arrow_height_type = new JComboBox(HEIGHT_ITEMS);
	end_arrow_height_type.setSelectedIndex(m_node.m_mesh2DVecField.endArrowHeightType.getValue());
	end_arrow_height_type.addActionListener(new ActionListener() 
	{
      public void actionPerformed(ActionEvent e) 
	  {
		 int item = end_arrow_height_type.getSelectedIndex();
		 m_node.m_mesh2DVecField.endArrowHeightType.setValue(item);
      }
    });
	
	// One size is shared by both end-arrow slider labels so their texts line up.
	Dimension dim = new Dimension(85,20);
	//End Arrow Height
    filteringValue = m_node.m_mesh2DVecField.endArrowHeightFactor.getValue();
    // The node sets this factor to 0.25, so by default the slider spans 0 to 0.5.
    final SliderPanel horSliderPanel = new SliderPanel(0, filteringValue*2, filteringValue, 3);
    horSliderPanel.addInfoText("Height");
	horSliderPanel.setInfoTextSize(dim);
	
	horSliderPanel.addSliderPanelListener(new SliderPanel.Listener()
    {
      public void stateChanged(float value) 
      {
	     m_node.m_mesh2DVecField.endArrowHeightFactor.setValue(value);
      }
    });	

	//End Arrow Radius
    filteringValue = m_node.m_mesh2DVecField.endArrowRadiusFactor.getValue();
    final SliderPanel verSliderPanel = new SliderPanel(0, filteringValue*2, filteringValue, 3);
    verSliderPanel.addInfoText("Radius");
    verSliderPanel.setInfoTextSize(dim);
	
	verSliderPanel.addSliderPanelListener(new SliderPanel.Listener()
    {
      public void stateChanged(float value) 
      {
	     m_node.m_mesh2DVecField.endArrowRadiusFactor.setValue(value);
      }
    });	

	SpringLayout sL = new SpringLayout();
    JPanel vecFieldTubePanel = new JPanel(sL); 
	vecFieldTubePanel.setBorder(new TitledBorder(BorderFactory.createRaisedBevelBorder(), 
		"End Arrow"));
    vecFieldTubePanel.add(endArrowShapeLabel);
	vecFieldTubePanel.add(end_arrow_shape);
	vecFieldTubePanel.add(endArrowHeightModeLabel);
	vecFieldTubePanel.add(end_arrow_height_type);
	vecFieldTubePanel.add(horSliderPanel);
	vecFieldTubePanel.add(verSliderPanel);

	// Labels sit 8 px down and combos 5 px down, offsetting each label by 3 px against its combo
	// box.
	sL.putConstraint(SpringLayout.NORTH, endArrowShapeLabel, 8, SpringLayout.NORTH, vecFieldTubePanel); 
    sL.putConstraint(SpringLayout.WEST, endArrowShapeLabel, 5, SpringLayout.WEST, vecFieldTubePanel);
	
    sL.putConstraint(SpringLayout.NORTH, end_arrow_shape, 5, SpringLayout.NORTH, vecFieldTubePanel); 
    sL.putConstraint(SpringLayout.WEST, end_arrow_shape, 20, SpringLayout.EAST, endArrowShapeLabel);
		
	sL.putConstraint(SpringLayout.NORTH, endArrowHeightModeLabel, 8, SpringLayout.SOUTH, end_arrow_shape); 
    sL.putConstraint(SpringLayout.WEST, endArrowHeightModeLabel, 5, SpringLayout.WEST, vecFieldTubePanel);
	
    sL.putConstraint(SpringLayout.NORTH, end_arrow_height_type, 5, SpringLayout.SOUTH, end_arrow_shape); 
    sL.putConstraint(SpringLayout.WEST, end_arrow_height_type, 28, SpringLayout.EAST, endArrowHeightModeLabel);
	
	sL.putConstraint(SpringLayout.NORTH, horSliderPanel, 05, SpringLayout.SOUTH, end_arrow_height_type);
    sL.putConstraint(SpringLayout.NORTH, verSliderPanel, 05, SpringLayout.SOUTH, horSliderPanel);	

	// Tying the sub-panel's south and east edges to the last slider makes it grow to fit its
	// contents.
	sL.putConstraint(SpringLayout.SOUTH, vecFieldTubePanel, 5, SpringLayout.SOUTH, verSliderPanel);
	sL.putConstraint(SpringLayout.EAST, vecFieldTubePanel, 49, SpringLayout.EAST, verSliderPanel);
	
	add(bodyLengthSliderPanel);
	add(vecFieldTubePanel);
	
	// m_spLayout is inherited; the 30 px top gap leaves room above the body-length slider.
	m_spLayout.putConstraint(SpringLayout.NORTH, bodyLengthSliderPanel, 30, SpringLayout.NORTH,this);
	m_spLayout.putConstraint(SpringLayout.WEST, bodyLengthSliderPanel, 5, SpringLayout.WEST,this);
    m_spLayout.putConstraint(SpringLayout.NORTH, vecFieldTubePanel, 15, SpringLayout.SOUTH,bodyLengthSliderPanel);
    // The outer panel's bottom follows the end-arrow sub-panel, so its height fits everything
    // added here.
    m_spLayout.putConstraint(SpringLayout.SOUTH, this, 5, SpringLayout.SOUTH, vecFieldTubePanel); 
  }

  /**
   * Order matters: the array index is the value stored in endArrowShape.
   */
  private final String[] TYPE_ITEMS = {
      "No Shape", "Point", "Chevron", "Triangle"};
  private final String[] HEIGHT_ITEMS = {
      "Constant", "Relative   "};
  												
  Mesh2DVecFieldNode m_node;  
}
