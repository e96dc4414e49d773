/*
 * A scene-graph switch that draws red, green and blue arrows for the X, Y and Z sides of a volume
 * data node's extent. Nothing is built until update is called. Its first call creates three named
 * separators and adds them as children; later calls empty and refill the same separators, so the
 * child count stays three, and any change to the extent needs another update. Each arrow is a
 * cylinder as long as its box side, topped by a cone and placed at the box centre.
 */
package velmeto.advanced.volRend;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbRotation;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.nodes.SoCone;
import com.calnedor.inventor.nodes.SoCylinder;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.nodes.SoRotation;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.velmeto.nodes.SoVolumeData;

public class VolAxesSwitch extends SoSwitch{

	private SoVolumeData m_volData;
	private SoSeparator m_XRoot;
	private SoSeparator m_YRoot;
	private SoSeparator m_ZRoot;
	boolean m_showAxes; 
	
	public VolAxesSwitch(SoVolumeData volData){
		m_volData = volData;
		m_XRoot = null;
		m_YRoot = null;
		m_ZRoot = null;

		// Boolean.valueOf yields true only for "true", in any case; otherwise whichChild keeps the
		// switch's default value.
		m_showAxes = Boolean.valueOf(System.getProperty("VOLREND_showAxes", "false")).booleanValue();
		// -3 shows all children
		if(m_showAxes)
      whichChild.setValue(-3);
	}
	
  public void update(){
		SbBox3f volExt = m_volData.extent.getValue();
		// Holds the extent's x, y and z lengths, in that order.
		float[] vBoxSize = volExt.getSize().getValue();
		SbVec3f vBoxCenter = volExt.getCenter();
		
		// A single translation node is shared by all three separators, and each separator starts
		// from the same state, so each axis shifts to the box centre once.
		SoTranslation vCenterTr = new SoTranslation();
		vCenterTr.translation.setValue(vBoxCenter);
		
		// The cone height is the mean side length divided by 20, so sides of 100, 200 and 300 give
		// (5 + 10 + 15) / 3 = 10.
		float coneHeight = (vBoxSize[0]/20 + vBoxSize[1]/20 + vBoxSize[2]/20)/3;
		
		if(m_XRoot == null){
			m_XRoot = new SoSeparator();
			m_XRoot.setName("MISC_XGEOM");
			addChild(m_XRoot);
		}
		else{
			m_XRoot.removeAllChildren();
		}
		
		SoMaterial xMaterial = new SoMaterial();
		xMaterial.diffuseColor.setValue(new SbColor(1f,0,0));
		
		SoRotation xRotation = new SoRotation();
		// Cylinders and cones lie along local Y, so a quarter turn about -Z points this one along
		// +X.
		xRotation.rotation.setValue(new SbRotation(new SbVec3f(0f,0,-1f), (float)Math.PI/2f));
		
		SoCylinder xCylinder = new SoCylinder();
		xCylinder.height.setValue(vBoxSize[0]);
		// The cylinder radius is 1% of the Y side, and the cone base below is 2%.
		xCylinder.radius.setValue(vBoxSize[1]/100f);

		SoTranslation xTransl = new SoTranslation();
		// In the rotated frame, moving up by half the cylinder plus half the cone puts the cone's
		// base at the cylinder's end, so a side of 100 with a cone of 10 gives 50 + 5 = 55.
		xTransl.translation.setValue(new SbVec3f(0,vBoxSize[0]/2f+coneHeight/2, 0));

		SoCone xCone = new SoCone();
		xCone.height.setValue(coneHeight);
		xCone.bottomRadius.setValue(vBoxSize[1]/50);
		
		m_XRoot.addChild(vCenterTr);
		m_XRoot.addChild(xMaterial);
		m_XRoot.addChild(xRotation);
		m_XRoot.addChild(xCylinder);
		m_XRoot.addChild(xTransl);
		m_XRoot.addChild(xCone);
		
		if(m_YRoot == null){
			m_YRoot = new SoSeparator();
			m_YRoot.setName("MISC_YGEOM");
			addChild(m_YRoot);
		}
		else{
			m_YRoot.removeAllChildren();
		}

		SoMaterial yMaterial = new SoMaterial();
		yMaterial.diffuseColor.setValue(new SbColor(0f,1f,0));
		
		// The Y arrow needs no rotation; its radii come from the X side.
		SoCylinder yCylinder = new SoCylinder();
		yCylinder.height.setValue(vBoxSize[1]);
		yCylinder.radius.setValue(vBoxSize[0]/100f);
		
		SoTranslation yTransl = new SoTranslation();
		yTransl.translation.setValue(new SbVec3f(0,vBoxSize[1]/2f+coneHeight/2, 0));
		
		SoCone yCone = new SoCone();
		yCone.height.setValue(coneHeight);
		yCone.bottomRadius.setValue(vBoxSize[0]/50);

		m_YRoot.addChild(vCenterTr);
		m_YRoot.addChild(yMaterial);
		m_YRoot.addChild(yCylinder);
		m_YRoot.addChild(yTransl);
		m_YRoot.addChild(yCone);

		if(m_ZRoot == null){
			m_ZRoot = new SoSeparator();
			m_ZRoot.setName("MISC_ZGEOM");
			addChild(m_ZRoot);
		}
		else{
      m_ZRoot.removeAllChildren();
		}

		SoMaterial zMaterial = new SoMaterial();
		zMaterial.diffuseColor.setValue(new SbColor(0,0,1));
		
		SoRotation zRotation = new SoRotation();
		// A quarter turn about +X turns local +Y into +Z.
		zRotation.rotation.setValue(new SbRotation(new SbVec3f(1f,0,0), (float)Math.PI/2f));
		
		SoCylinder zCylinder = new SoCylinder();
		zCylinder.height.setValue(vBoxSize[2]);
		// The radii for the Z arrow come from the Y side.
		zCylinder.radius.setValue(vBoxSize[1]/100);
		
		SoTranslation zTransl = new SoTranslation();
		zTransl.translation.setValue(new SbVec3f(0,vBoxSize[2]/2f+coneHeight/2, 0));
		
		SoCone zCone = new SoCone();
		zCone.height.setValue(coneHeight);
		zCone.bottomRadius.setValue(vBoxSize[1]/50);
		
		m_ZRoot.addChild(vCenterTr);
		m_ZRoot.addChild(zMaterial);
		m_ZRoot.addChild(zRotation);
		m_ZRoot.addChild(zCylinder);
		m_ZRoot.addChild(zTransl);
		m_ZRoot.addChild(zCone);
	}
}
