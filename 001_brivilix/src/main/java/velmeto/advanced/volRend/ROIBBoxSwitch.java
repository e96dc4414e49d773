package velmeto.advanced.volRend;

import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbVec3i32;
import com.calnedor.inventor.fields.SoSFBox3i32;
import com.calnedor.inventor.nodes.SoBaseColor;
import com.calnedor.inventor.nodes.SoDrawStyle;
import com.calnedor.inventor.nodes.SoIndexedLineSet;
import com.calnedor.inventor.nodes.SoLightModel;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.nodes.SoVertexProperty;
import com.calnedor.velmeto.nodes.SoVolumeData;

/**
 * Switch showing, in one colour, the outline of a box of voxels (a ROI's box or sub-volume) placed
 * in the volume's extent. The outline is computed from the box field by update(), which is to be
 * called when the field changes.
 */
public class ROIBBoxSwitch extends SoSwitch {

  /** The 12 edges of the box, over its corners numbered x + 2y + 4z. */
  private static final int[] EDGES = {0, 1, 3, 2, 0, -1, 4, 5, 7, 6, 4, -1, 0, 4, -1, 1, 5, -1, 2, 6, -1, 3, 7, -1};

  private final SoVolumeData m_volData;
  private final SoSFBox3i32 m_box;
  private final SoTranslation m_translation = new SoTranslation();
  private final SoVertexProperty m_vertices = new SoVertexProperty();
  private final float[] m_bounds = new float[6];

  public ROIBBoxSwitch(SoVolumeData volData, SoSFBox3i32 box, SbColor color) {
    m_volData = volData;
    m_box = box;

    SoPickStyle pickStyle = new SoPickStyle();
    // Unpickable, so picks pass through the outline.
    pickStyle.style.setValue(SoPickStyle.Styles.UNPICKABLE);
    SoLightModel lightModel = new SoLightModel();
    // BASE_COLOR draws the lines in flat colour, without lighting.
    lightModel.model.setValue(SoLightModel.Models.BASE_COLOR);
    SoBaseColor baseColor = new SoBaseColor();
    baseColor.rgb.setValue(color);
    SoDrawStyle drawStyle = new SoDrawStyle();
    drawStyle.lineWidth.setValue(2f);
    SoIndexedLineSet lines = new SoIndexedLineSet();
    lines.vertexProperty.setValue(m_vertices);
    // -1 ends each polyline: the closed loop at z min, the loop at z max, then the four vertical
    // edges.
    lines.coordIndex.setValues(0, EDGES);

    SoSeparator sep = new SoSeparator();
    sep.addChild(pickStyle);
    sep.addChild(lightModel);
    sep.addChild(baseColor);
    sep.addChild(drawStyle);
    sep.addChild(m_translation);
    sep.addChild(lines);
    addChild(sep);
    whichChild.setValue(SO_SWITCH_ALL);
    // Computed once here; later changes to the box field need an update() call.
    update();
  }

  /**
   * Rebuilds the outline from the box field. Box indices are inclusive voxel indices: voxel i of
   * an axis of n voxels spans [min + i*s, min + (i+1)*s] of the extent, s = extent size / n. For
   * example, voxels 0..63 of 64 over an extent of 0..1 give 0..1.
   */
  public void update() {
    int[] box = m_box.getValue().array;
    SbVec3i32 dim = m_volData.data.getSize();
    SbBox3f extent = m_volData.extent.getValue();
    for (int a = 0; a < 3; a++) {
      int n = dim.getValueAt(a);
      // An axis of no voxel (data not known) gives a flat outline at the extent's minimum.
      float voxelSize = n > 0 ? (extent.array[a + 3] - extent.array[a]) / n : 0f;
      m_bounds[a] = extent.array[a] + box[a] * voxelSize;
      // +1 because the max index is inclusive; for example box 10..19 of 64 over 0..1 gives
      // 0.15625..0.3125.
      m_bounds[a + 3] = extent.array[a] + (box[a + 3] + 1) * voxelSize;
    }
    for (int corner = 0; corner < 8; corner++) {
      // Bit 0 of corner picks x max, bit 1 y max, bit 2 z max; corner 5 is (xmax, ymin, zmax).
      m_vertices.vertex.set1Value(corner,
              m_bounds[(corner & 1) != 0 ? 3 : 0],
              m_bounds[(corner & 2) != 0 ? 4 : 1],
              m_bounds[(corner & 4) != 0 ? 5 : 2]);
    }
  }

  /** The outline's bounds: xmin, ymin, zmin, xmax, ymax, zmax (before the translation). */
  public float[] getBBoxBounds() {
    // A copy, so callers cannot change the stored bounds.
    return m_bounds.clone();
  }

  /** Moves the outline (for a box given relative to another one). */
  public void setTranslation(SbVec3f translation) {
    m_translation.translation.setValue(translation);
  }
}
