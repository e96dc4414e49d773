package velmeto.advanced.volRend;

import com.calnedor.inventor.nodes.SoFaceSet;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoVertexProperty;
import com.calnedor.inventor.sensors.SoFieldSensor;
import com.calnedor.ldm.nodes.SoTransferFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * The 2D legend of VolRend's colour maps, for InfoSep's overlay (whose view spans -1..1): two
 * vertical bars at the right, the volume's map then the slices' map, entry 0 at the bottom. Each
 * bar follows the actualColorMap (RGBA entries) of its transfer function.
 */
public class ColorMapLegend extends SoSeparator {

  /**
   * Bars span -0.8..0.8, 1.6 high, leaving a margin of 0.2 in the -1..1 view.
   */
  private static final float BOTTOM = -0.8f;
  private static final float TOP = 0.8f;

  private final List<SoFieldSensor> m_sensors = new ArrayList<>();

  public ColorMapLegend(SoTransferFunction transferFunction, SoTransferFunction sliceTransferFunction) {
    setName("ColorMapLegend");
    // The bars span x 0.780..0.830 and 0.835..0.885, 0.005 apart.
    addChild(bar(transferFunction, 0.780f, 0.830f));
    addChild(bar(sliceTransferFunction, 0.835f, 0.885f));
  }

  private SoFaceSet bar(final SoTransferFunction transferFunction, final float left, final float right) {
    final SoVertexProperty vertexProperty = new SoVertexProperty();
    // PER_PART gives one colour per face, so each quad takes one orderedRGBA entry.
    vertexProperty.materialBinding.setValue(SoVertexProperty.Bindings.PER_PART);
    final SoFaceSet faces = new SoFaceSet();
    faces.vertexProperty.setValue(vertexProperty);

    Runnable update = new Runnable() {
      public void run() {
        fill(transferFunction, vertexProperty, faces, left, right);
      }
    };
    // Run once for the current map; the sensor fires only on later changes.
    update.run();
    SoFieldSensor sensor = new SoFieldSensor(update);
    sensor.attach(transferFunction.actualColorMap);
    // Kept so that each sensor lives as long as the legend.
    m_sensors.add(sensor);
    return faces;
  }

  /**
   * One quad per entry of the map, in the entry's colour packed as 0xRRGGBBAA; for example 256
   * entries give quads 1.6/256 high.
   */
  static void fill(SoTransferFunction transferFunction, SoVertexProperty vertexProperty, SoFaceSet faces,
          float left, float right) {
    float[] map = transferFunction.actualColorMap.getValues(0);
    // A null map gives an empty bar; a trailing partial entry (fewer than 4 floats) is dropped.
    int n = map == null ? 0 : map.length / 4;
    vertexProperty.vertex.setNum(4 * n);
    vertexProperty.orderedRGBA.setNum(n);
    faces.numVertices.setNum(n);
    // max keeps the divisor at 1 or more when the map is empty.
    float step = (TOP - BOTTOM) / Math.max(n, 1);
    for (int i = 0; i < n; i++) {
      float y0 = BOTTOM + i * step;
      float y1 = y0 + step;
      vertexProperty.vertex.set1Value(4 * i, left, y0, 0f);
      vertexProperty.vertex.set1Value(4 * i + 1, right, y0, 0f);
      vertexProperty.vertex.set1Value(4 * i + 2, right, y1, 0f);
      vertexProperty.vertex.set1Value(4 * i + 3, left, y1, 0f);
      int rgba = 0;
      for (int c = 0; c < 4; c++)
        rgba = (rgba << 8) | Math.round(Math.max(0f, Math.min(1f, map[4 * i + c])) * 255f);
      vertexProperty.orderedRGBA.set1Value(i, rgba);
      faces.numVertices.set1Value(i, 4);
    }
  }
}
