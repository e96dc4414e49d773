package velmeto.advanced.volRend;

import com.calnedor.inventor.SbBox3i32;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.nodes.SoAntiSquish;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoScale;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.sensors.SoFieldSensor;
import com.calnedor.ldm.manips.SoROIManip;
import com.calnedor.ldm.nodes.SoROI;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeRender;
import com.calnedor.velmeto.nodes.SoVolumeRenderingQuality;
import com.calnedor.velmeto.nodes.SoVolumeShape;
import com.calnedor.velmeto.nodes.SoVolumeSkin;

import util.editors.DirectionalLightEditor;

/**
 *
 * Define Volume Rendering attributes
 * volume shape.
 * Class members :
 *   - SoSwitch m_volROISwitch, holds the dragger switch, the ROI and the boxes
 *   - SoROIManip m_ROIManip
 *   - SoROI m_volROI
 *   - ROIBBoxSwitch m_roiManipBoxBBoxSwitch
 *   - ROIBBoxSwitch m_roiManipSubVolBBoxSwitch
 *   - SoSwitch m_volRendQualitySwitch, for lighting
 *   - SoPickStyle m_pick, to make the rendering unpickable
 *   - SoSwitch m_volSkinSwitch, one child is rendering, other is skin
 *   - SoVolumeSkin m_volSkin
 *   - SoVolumeRender m_volRend
 */
public class VolRenderSwitch extends SoSwitch
{
	private SoVolumeData m_volData;
	SbBox3i32           m_boxInitSize;

	SbBox3i32           m_subVolInitSize;


	SoSwitch            m_volROISwitch;
	SoSwitch            m_volROIDraggerSwitch;
	SoPickStyle         m_volROIPickStyle;
	SoROIManip          m_ROIManip; 
	SoROI               m_volROI;

	ROIBBoxSwitch       m_roiManipBoxBBoxSwitch;
	ROIBBoxSwitch       m_roiManipSubVolBBoxSwitch;

	SoPickStyle m_pick;
	// Volume skin switch for volume skin rendering
	SoSwitch m_volSkinSwitch;

	DirectionalLightEditor  m_headlightEd;

	SoSwitch                m_volRendQualitySwitch;
	SoVolumeRenderingQuality m_volRendQuality;
	SoVolumeRender          m_volRend;

	SoVolumeSkin m_volSkin;

	SoFieldSensor m_roiManip_sensor, m_subVol_sensor;

	public VolRenderSwitch( SoVolumeData  volData  )
	{

		m_volData = volData;
		this. build();
	}


	//
	// Build graph for ROI manip 
	//
	private void build()
	{
		m_volRend = new SoVolumeRender();
		m_volRend.interpolation.setValue( SoVolumeShape.Interpolations.LINEAR );
		m_volRend.numSlicesControl.setValue( SoVolumeRender.NumSlicesControls.AUTOMATIC );

		Integer i;
		// The sampling alignment is read from a system property as an integer, defaulting to the
		// enum value of BOUNDARY_ALIGNED; a non-numeric value throws NumberFormatException out of
		// the constructor.
		String  volRend_samplingAlignment = System.getProperty("VOLREND_samplingAlignment", String.valueOf(SoVolumeRender.SamplingAlignments.BOUNDARY_ALIGNED.getValue()));
		i = java.lang.Integer.valueOf( volRend_samplingAlignment );
		m_volRend.samplingAlignment.setValue(i.intValue());

		// This replaces the AUTOMATIC setting made above whenever the property is set, and by
		// default with the raw value 2.
		String volRend_numSlicesControl = System.getProperty("VOLREND_numSlicesControl", "2");
		i = java.lang.Integer.valueOf( volRend_numSlicesControl );
		m_volRend.numSlicesControl.setValue( i.intValue() );

		// Only a positive slice count is applied; the default of -1 and any zero or negative value
		// leave numSlices unchanged.
		i = java.lang.Integer.valueOf( System.getProperty("VOLREND_numSlices", "-1"));
		if( i.intValue()> 0){
			m_volRend.numSlices.setValue(i.intValue());
		}

		m_headlightEd = new DirectionalLightEditor(); 
		m_headlightEd.setTitle("Light Direction Editor");

		//
		//Default Quality
		//
		m_volRendQuality = new com.calnedor.velmeto.nodes.SoVolumeRenderingQuality();

		String lighting = System.getProperty("VOLREND_lighting", "false" );
		m_volRendQuality.lighting.setValue( Boolean.valueOf( lighting ) );

		m_volRendQualitySwitch = new SoSwitch(); 
		// The quality node starts switched off, so lighting from the property has no effect until
		// this switch selects its child.
		m_volRendQualitySwitch.whichChild.setValue(SO_SWITCH_NONE);
		m_volRendQualitySwitch.addChild(m_volRendQuality);

		new SoAntiSquish().recalcAlways.setValue( true );

		//
		//ROI box must be rescaled since the volume size is scaled to the unit cube
		//
		SoScale  scale = new SoScale();
		scale.setName("ScaleForROI");

		// Scale factors are each extent size divided by the largest, so the longest axis becomes
		// 1; an extent of 2 x 1 x 0.5 gives 1, 0.5, 0.25. A zero-size extent would divide by zero.
		float[] sizeColorMap = m_volData.extent.getValue().getSize().getValue();
		float   max = sizeColorMap[0];

		if ( max < sizeColorMap[1] )
			max = sizeColorMap[1];
		if ( max < sizeColorMap[2])
			max = sizeColorMap[2];

		scale.scaleFactor.setValue( sizeColorMap[0]/max, 
				sizeColorMap[1]/max, 
				sizeColorMap[2]/max );

		// The group for the ROIManip attributes...
		SoSeparator gDragger = new SoSeparator();
		gDragger.setName("GroupForROIAttributes");

		// Some attributes that will control the ROI manip behavior
		// This attributes are for picking

		m_volROIPickStyle = new SoPickStyle();
		gDragger.addChild(scale);
		gDragger.addChild(m_volROIPickStyle);

		//
		//A switch to choose between ROIManips and Rois(no dragger bboxes)
		//
		m_volROIDraggerSwitch   = new SoSwitch();
		m_volROIDraggerSwitch.setName("SwitchForROI" );
		m_volROIDraggerSwitch.whichChild.setValue(SO_SWITCH_NONE);

		//
		// The same for the bounding boxes of ROI rendering
		//

		SbVec3i32 size = m_volData.data.getSize();

		m_volROI = new SoROI();
		m_volROI.setName("ROI");
		// Box and subVolume use inclusive voxel indices, so the full volume ends at size minus one
		// on each axis.
		m_volROI.box.setValue( 0, 0, 0,
				size.getX()-1,
				size.getY()-1,
				size.getZ()-1);

		m_volROI.subVolume.setValue( 0,0,0, 
				size.getX()-1, 
				size.getY()-1, 
				size.getZ()-1 );


		//
		// The same for total ROI box
		//
		m_volROISwitch   = new SoSwitch();
		m_volROISwitch.setName("ROISwitch" );

		////////////////////////////////////////////////////
		// The ROI manip 
		//

		m_ROIManip = new SoROIManip();

		// Two separate boxes are built so the manip box and subVolume never share one instance.
		m_boxInitSize = new SbBox3i32( new SbVec3i32(0,0,0), size.minus( new SbVec3i32(1,1,1)) );
		m_subVolInitSize =  new SbBox3i32( new SbVec3i32(0,0,0), size.minus( new SbVec3i32(1,1,1)) );

		m_ROIManip.box.setValue( m_boxInitSize );
		m_ROIManip.subVolume.setValue( m_subVolInitSize );

		// With constrained set, the manip keeps the box inside the subVolume and the subVolume
		// inside the data.
		m_ROIManip.constrained.setValue( true );
		m_ROIManip.setName("ROIManip");

		///////////////////////////////////////////////////
		// Bboxes for ROI manip ( in dataset coordinates, thus multiplied by dims )
		//

		m_roiManipBoxBBoxSwitch    = new ROIBBoxSwitch( m_volData, m_ROIManip.box, 
				new SbColor(0.0f, 1.0f, 0.0f));
		m_roiManipSubVolBBoxSwitch = new ROIBBoxSwitch( m_volData, m_ROIManip.subVolume,	                            new SbColor(1.0f, 0.0f, 0.0f));



		// Pick style
		m_pick = new SoPickStyle();
		m_pick.style.setValue( SoPickStyle.Styles.UNPICKABLE );

		//
		// Switch between volume rendering and skin rendering
		//
		m_volSkinSwitch = new SoSwitch();
		// Child 0 is the volume render and child 1 the skin; the order of addChild below must keep
		// that mapping.
		m_volSkinSwitch.whichChild.setValue( 0 );// first one is volume render

		//
		// The skin of the volume
		//
		m_volSkin = new SoVolumeSkin();

		//
		// Group for rendering
		//
		SoGroup g = new SoGroup(); 
		g.setName("VolRendGrp");

		this. setName("SwitchForVolumeRenderNodes");

		// This switch shows all children, so visibility is driven by the inner switches.
		this. whichChild.setValue( SO_SWITCH_ALL );

		//
		// The group
		//
		gDragger.addChild(m_ROIManip);
		m_volROIDraggerSwitch.addChild(gDragger);


		//
		// ROISwitch group
		//

		m_volROISwitch.addChild(m_volROIDraggerSwitch);
		m_volROISwitch.addChild(m_volROI);

		m_volROISwitch.addChild(m_roiManipSubVolBBoxSwitch);
		m_volROISwitch.addChild(m_roiManipBoxBBoxSwitch);

		//
		// VolRender/Skin switch
		//
		m_volSkinSwitch.addChild(m_volRend);
		m_volSkinSwitch.addChild(m_volSkin);


		// Main group
		g.addChild(m_volROISwitch);
		// The pick style comes after the ROI switch, so the ROI dragger stays pickable while the
		// rendering after it does not.
		g.addChild(m_pick);
		g.addChild(m_volRendQualitySwitch );
		g.addChild(m_volSkinSwitch);
		addChild( g );

		/**
		 * To update the ROI box of the box sub volume switch
		 * (The dataset roi manip box, in DSA coords)
		 */
		Runnable r = new Runnable() {
			public void run() {
				m_roiManipBoxBBoxSwitch.update();
			}
		};
		m_roiManip_sensor = new SoFieldSensor(r);
		// Each change of the manip box redraws the green box outline.
		m_roiManip_sensor.attach(m_ROIManip.box);

		/**
		 * To update the "sub volume" box
		 */
		Runnable r2 = new Runnable() {
			public void run() {
				m_roiManipSubVolBBoxSwitch.update();
				// In relative mode the box is expressed inside the subVolume, so the green box is
				// also refreshed and moved to the subVolume's minimum corner.
				if(m_ROIManip.relative.getValue() || m_volROI.relative.getValue()){
					m_roiManipBoxBBoxSwitch.update();

					float[] vBounds = m_roiManipSubVolBBoxSwitch.getBBoxBounds();
					m_roiManipBoxBBoxSwitch.setTranslation( new SbVec3f(vBounds[0], vBounds[1], vBounds[2]));
				}
			}
		};
		m_subVol_sensor = new SoFieldSensor(r2);
		m_subVol_sensor.attach(m_ROIManip.subVolume);
	}
}
