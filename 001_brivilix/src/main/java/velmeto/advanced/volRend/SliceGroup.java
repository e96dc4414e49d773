package velmeto.advanced.volRend;

import com.calnedor.inventor.SbPlane;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.actions.SoSearchAction;
import com.calnedor.inventor.draggers.SoJackDragger;
import com.calnedor.inventor.nodes.SoClipPlane;
import com.calnedor.inventor.nodes.SoGroup;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.sensors.SoFieldSensor;
import com.calnedor.ldm.nodes.SoTransferFunction;
import com.calnedor.velmeto.draggers.SoOrthoSliceDragger;
import com.calnedor.velmeto.nodes.SoObliqueSlice;
import com.calnedor.velmeto.nodes.SoOrthoSlice;
import com.calnedor.velmeto.nodes.SoVolumeData;
import com.calnedor.velmeto.nodes.SoVolumeShape;

import java.util.Arrays;

/**
 * The slices of VolRend, after the slice transfer function that colours them:
 * <ul>
 * <li>m_volRenderOrthSliceSwitch: one switch per ortho slice (index i of m_orthoSwitchTab), holding
 * the slice (m_orthoTab[i]) and a switch (m_orthoDraggerSwitchTab[i]) with its dragger;
 * <li>m_volRenderObliSliceSwitch: the oblique slice, whose plane follows the jack dragger of
 * m_draggerObliSwitch;
 * <li>m_obliClipPlane: a clip plane on the oblique slice's plane, last, so that when on it clips
 * what VolRend draws after this group (the volume rendering).
 * </ul>
 * It is a group, not a separator, for that clip plane to reach the volume rendering.
 */
public class SliceGroup extends SoGroup {

  /**
   * Read for its extent (start of the oblique dragger) and for its data size (middle of each new
   * ortho slice).
   */
  private final SoVolumeData m_volData;

  SoSwitch m_volRenderOrthSliceSwitch;
  /**
   * These three arrays are resized together by createOrthoSlices, so index i of each belongs to
   * the same slice.
   */
  SoOrthoSlice[] m_orthoTab = new SoOrthoSlice[0];
  SoSwitch[] m_orthoSwitchTab = new SoSwitch[0];
  SoSwitch[] m_orthoDraggerSwitchTab = new SoSwitch[0];

  SoSwitch m_volRenderObliSliceSwitch;
  SoObliqueSlice m_obliSlice;
  SoSwitch m_draggerObliSwitch;
  SoClipPlane m_obliClipPlane;
  private SoJackDragger m_obliDragger;
  private SoFieldSensor m_obliRotationSensor, m_obliTranslationSensor;

  public SliceGroup(SoVolumeData volData, SoTransferFunction sliceTransferFunction) {
    m_volData = volData;
    setName("SliceGroup");

    m_volRenderOrthSliceSwitch = new SoSwitch();
    m_volRenderOrthSliceSwitch.setName("OrthoSlices");
    // SO_SWITCH_ALL traverses every per-slice switch, and each of those shows or hides its own
    // slice; createOrthoSlices later sets the value it is given.
    m_volRenderOrthSliceSwitch.whichChild.setValue(SoSwitch.SO_SWITCH_ALL);

    // The oblique slice starts hidden and unclipped, as the boxes of its panel start unchecked;
    // its dragger starts shown, as the panel's Dragger box starts checked (the panel's reset()
    // then unchecks the box, which hides it).
    m_obliSlice = new SoObliqueSlice();
    m_obliSlice.interpolation.setValue(SoVolumeShape.Interpolations.LINEAR);
    m_volRenderObliSliceSwitch = new SoSwitch();
    m_volRenderObliSliceSwitch.setName("ObliqueSlice");
    m_volRenderObliSliceSwitch.whichChild.setValue(SoSwitch.SO_SWITCH_NONE);
    m_volRenderObliSliceSwitch.addChild(m_obliSlice);

    m_obliDragger = new SoJackDragger();
    m_draggerObliSwitch = new SoSwitch();
    m_draggerObliSwitch.whichChild.setValue(SoSwitch.SO_SWITCH_ALL);
    m_draggerObliSwitch.addChild(m_obliDragger);

    m_obliClipPlane = new SoClipPlane();
    m_obliClipPlane.on.setValue(false);
    // Connected rather than copied, so the clip plane moves with the dragger without a sensor of
    // its own.
    m_obliClipPlane.plane.connectFrom(m_obliSlice.plane);

    // The plane goes through the dragger's centre, normal to the dragger's Y axis.
    Runnable followDragger = new Runnable() {
      public void run() {
        // The dragger's Y axis turned by its rotation: a rotation of 90 degrees about Z turns (0,
        // 1, 0) into (-1, 0, 0).
        SbVec3f normal = m_obliDragger.rotation.getValue().multVec(new SbVec3f(0, 1, 0));
        m_obliSlice.plane.setValue(new SbPlane(normal, m_obliDragger.translation.getValue()));
      }
    };
    // One sensor per field, both running the same code, because either field alone changes the
    // plane; watching only one would leave the plane behind when the other moves.
    m_obliRotationSensor = new SoFieldSensor(followDragger);
    m_obliRotationSensor.attach(m_obliDragger.rotation);
    m_obliTranslationSensor = new SoFieldSensor(followDragger);
    m_obliTranslationSensor.attach(m_obliDragger.translation);
    // Set after the sensors are attached, so they carry this start position into the plane and the
    // slice starts through the centre of the extent.
    m_obliDragger.translation.setValue(m_volData.extent.getValue().getCenter());

    // Order matters: the transfer function first, so the slices after it use it; the clip plane
    // after the slices, so it does not clip the slices of this group.
    addChild(sliceTransferFunction);
    addChild(m_volRenderOrthSliceSwitch);
    addChild(m_volRenderObliSliceSwitch);
    addChild(m_draggerObliSwitch);
    addChild(m_obliClipPlane);
  }

  /**
   * Makes the number of ortho slices num: the existing ones are kept, new ones (hidden, with their
   * dragger shown) are added along X, Y, Z in turn, in the middle of the data, and the extra ones
   * are removed. Each new dragger is given the path from root to its slice (root must hold this
   * group), and the slices' switch takes the whichChild value given (-3 shows them).
   */
  void createOrthoSlices(int num, int whichChild, SoGroup root) {
    // The count before resizing; slots from old on are new, and slots from num on are removed.
    int old = m_orthoTab.length;
    // copyOf keeps the first min(old, num) entries and pads with null when growing: going from 3
    // to 5 keeps 0 to 2 and leaves slots 3 and 4 for the loop below.
    m_orthoTab = Arrays.copyOf(m_orthoTab, num);
    m_orthoSwitchTab = Arrays.copyOf(m_orthoSwitchTab, num);
    m_orthoDraggerSwitchTab = Arrays.copyOf(m_orthoDraggerSwitchTab, num);

    SbVec3i32 size = m_volData.data.getSize();
    for (int i = old; i < num; i++) {
      // The axis cycles X, Y, Z, so the fourth slice (i = 3) is on X again.
      int axis = i % 3;
      SoOrthoSlice slice = new SoOrthoSlice();
      slice.setName("OrthoSlice" + (i + 1));
      slice.axis.setValue(SoOrthoSlice.AxisType.values()[axis]);
      // Integer middle of the slab count: a size of 64 gives slice 32, a size of 63 gives 31.
      slice.sliceNumber.setValue(size.getValueAt(axis) / 2);
      slice.interpolation.setValue(SoVolumeShape.Interpolations.LINEAR);

      SoSwitch draggerSwitch = new SoSwitch();
      draggerSwitch.whichChild.setValue(SoSwitch.SO_SWITCH_ALL);
      draggerSwitch.addChild(new SoOrthoSliceDragger());

      // A new slice starts hidden; its panel shows it (OrthoSlicePanel.setSliceVisible).
      SoSwitch sliceSwitch = new SoSwitch();
      sliceSwitch.whichChild.setValue(SoSwitch.SO_SWITCH_NONE);
      sliceSwitch.addChild(slice);
      sliceSwitch.addChild(draggerSwitch);
      m_volRenderOrthSliceSwitch.addChild(sliceSwitch);

      m_orthoTab[i] = slice;
      m_orthoSwitchTab[i] = sliceSwitch;
      m_orthoDraggerSwitchTab[i] = draggerSwitch;
    }
    // The switches of removed slices are the last children, num to old - 1; removing at index num
    // each time shifts the next one down, so going from 5 to 3 removes child 3 twice.
    for (int i = num; i < old; i++)
      m_volRenderOrthSliceSwitch.removeChild(num);

    // Run after the new switches are in the graph, since each path must lead from root to its
    // slice; a slice not found under root keeps a dragger without a path.
    SoSearchAction search = new SoSearchAction();
    // Searching all also enters switches that show nothing, so the new slices are found while
    // still hidden.
    search.setSearchingAll(true);
    for (int i = old; i < num; i++) {
      search.setNode(m_orthoTab[i]);
      search.apply(root);
      if (search.getPath() != null)
        ((SoOrthoSliceDragger) m_orthoDraggerSwitchTab[i].getChild(0)).orthoSlicePath.setValue(search.getPath());
    }
    m_volRenderOrthSliceSwitch.whichChild.setValue(whichChild);
  }
}
