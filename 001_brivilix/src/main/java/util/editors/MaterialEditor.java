package util.editors;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.fields.SoMFColor;
import com.calnedor.inventor.fields.SoMFFloat;
import com.calnedor.inventor.nodes.SoMaterial;
import com.calnedor.inventor.sensors.SoNodeSensor;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * Edits a material: its ambient, diffuse, specular and emissive colours, its shininess and its
 * transparency (the first value of each field). Each colour has a patch, an intensity slider and a
 * button that opens a ColorEditor on it. Attached to an SoMaterial, the editor writes every change
 * into it and follows the changes made to it elsewhere. The editor keeps its own SoMaterial with the
 * edited values; the listeners receive it at each change.
 */
public class MaterialEditor extends JFrame
{
  private static final String[] COLOR_NAMES = { "Ambient", "Diffuse", "Specular", "Emissive" };
  /**
   * Must equal the length of COLOR_NAMES and the order of colorFields(): ambient, diffuse,
   * specular, emissive.
   */
  private static final int NUM_COLORS = 4;
  // State layout of values(): 3 floats per colour, then shininess, then transparency.
  private static final int SHININESS = 3 * NUM_COLORS;
  /**
   * TRANSPARENCY is the last slot, so a values() array has TRANSPARENCY + 1 = 14 floats: colour i
   * at 3*i..3*i+2, shininess at 12, transparency at 13.
   */
  private static final int TRANSPARENCY = SHININESS + 1;

  /**
   * The SbColor objects are changed in place and never replaced once the constructor has set them.
   */
  private final SbColor[] colors = new SbColor[NUM_COLORS];
  private float shininess;
  private float transparency;

  private final SoMaterial material;
  /**
   * Null when detached. The sensor follows this node only while the editor is visible.
   */
  private SoMaterial editNode;
  private final SoNodeSensor materialSensor;
  // What the attached node gave back after the editor's last write, so that the sensor call this
  // write causes is not taken for a change made elsewhere.
  private float[] lastWritten;
  private final List<Listener> editorListeners = new ArrayList<Listener>();
  /**
   * Set while code moves the sliders, so that their listeners do not take the move for a user
   * edit.
   */
  private boolean ignoreEvent;

  private final ColorPatch[] patches = new ColorPatch[NUM_COLORS];
  private final SliderPanel[] colorSliders = new SliderPanel[NUM_COLORS];
  private SliderPanel shininessSlider;
  private SliderPanel transparencySlider;
  private ColorEditor colorEditor;
  /**
   * Index of the colour shown in the colour editor; -1 for none, which ColorChanged ignores.
   */
  private int editedColor = -1;

  /**
   * Every method is a no-op, so subclasses override only what they need.
   */
  public static class Listener
  {
    public void valueChanged(SoMaterial material) { }
  }

  public MaterialEditor()
  {
    setTitle("Material Editor");
    // The toolkit's default material.
    colors[0] = new SbColor(0.2f, 0.2f, 0.2f);
    colors[1] = new SbColor(0.8f, 0.8f, 0.8f);
    colors[2] = new SbColor(0.0f, 0.0f, 0.0f);
    colors[3] = new SbColor(0.0f, 0.0f, 0.0f);
    shininess = 0.2f;
    transparency = 0.0f;
    material = new SoMaterial();
    // The editor's own material holds the defaults from the start, before any listener or node is
    // involved.
    writeFields(material);
    materialSensor = new SoNodeSensor(new MaterialChanged());
    addComponentListener(new VisibilityChange());
    buildGUI();
    // Needs the widgets made by buildGUI.
    showValues();
    pack();
  }

  private void buildGUI()
  {
    JMenuBar mb = new JMenuBar();
    JMenu menu = new JMenu("Edit");
    JMenuItem closeItem = new JMenuItem("Close");
    closeItem.addActionListener(e -> setVisible(false));
    menu.add(closeItem);
    mb.add(menu);
    setJMenuBar(mb);

    JPanel contentPane = new JPanel(new GridBagLayout());
    setContentPane(contentPane);

    for (int i = 0; i < NUM_COLORS; i++)
    {
      final int index = i;
      addCell(contentPane, new JLabel(COLOR_NAMES[i]), 0, i, 1);

      patches[i] = new ColorPatch();
      patches[i].setPreferredSize(new Dimension(30, 30));
      patches[i].addMouseListener(new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent e)
        {
          editColor(index);
        }
      });
      addCell(contentPane, patches[i], 1, i, 1);

      // The slider shows the colour's HSV value (intensity), 0..1.
      colorSliders[i] = new SliderPanel(0.0f, 1.0f, 0.0f, 2, false);
      colorSliders[i].addSliderPanelListener(new IntensityChanged(i));
      addCell(contentPane, colorSliders[i], 2, i, 1);

      JButton editButton = new JButton("Edit...");
      editButton.addActionListener(e -> editColor(index));
      addCell(contentPane, editButton, 3, i, 1);
    }

    addCell(contentPane, new JLabel("Shininess"), 0, NUM_COLORS, 1);
    shininessSlider = new SliderPanel(0.0f, 1.0f, 0.0f, 2, false);
    shininessSlider.addSliderPanelListener(new SliderPanel.Listener() {
      @Override
      public void stateChanged(float value)
      {
        if (ignoreEvent) return;
        shininess = value;
        valuesEdited();
      }
    });
    addCell(contentPane, shininessSlider, 1, NUM_COLORS, 2);

    addCell(contentPane, new JLabel("Transparency"), 0, NUM_COLORS + 1, 1);
    transparencySlider = new SliderPanel(0.0f, 1.0f, 0.0f, 2, false);
    transparencySlider.addSliderPanelListener(new SliderPanel.Listener() {
      @Override
      public void stateChanged(float value)
      {
        if (ignoreEvent) return;
        transparency = value;
        valuesEdited();
      }
    });
    addCell(contentPane, transparencySlider, 1, NUM_COLORS + 1, 2);
  }

  private static void addCell(JPanel panel, Component c, int x, int y, int width)
  {
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = x;
    gbc.gridy = y;
    gbc.gridwidth = width;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(2, 5, 2, 5);
    panel.add(c, gbc);
  }

  public void addListener(Listener listener)
  {
    if (listener != null)
    {
      editorListeners.add(listener);
    }
  }

  public boolean removeListener(Listener listener)
  {
    return editorListeners.remove(listener);
  }

  /**
   * Edits that material node: the editor shows its values and writes every change into it. Any
   * earlier attachment is dropped first.
   */
  public void attach(SoMaterial mtl)
  {
    if (isAttached())
    {
      detach();
    }
    if (mtl == null)
    {
      return;
    }
    // Done before editNode is set, so setValues writes only the editor's own material and the node
    // is not written back. Listeners are not told on attach.
    setValues(valuesOf(mtl));
    editNode = mtl;
    // Read back from the node so that a sensor call giving these same values is ignored by
    // MaterialChanged.
    lastWritten = valuesOf(mtl);
    // When hidden, componentShown attaches the sensor later and reads the node again.
    if (isVisible())
    {
      materialSensor.attach(editNode);
    }
  }

  public void detach()
  {
    if (!isAttached())
    {
      return;
    }
    materialSensor.detach();
    editNode = null;
    lastWritten = null;
  }

  public boolean isAttached()
  {
    return editNode != null;
  }

  /**
   * Loads the values of that material into the editor (and into the attached node, if any) and
   * tells the listeners.
   */
  public void setMaterial(SoMaterial mtl)
  {
    if (mtl == null)
    {
      return;
    }
    setValues(valuesOf(mtl));
    // Unlike attach, this writes the attached node and tells the listeners.
    valuesEdited();
  }

  /** Closes the colour editor with this editor and detaches from the node. */
  @Override
  public void dispose()
  {
    detach();
    // Made only at the first colour edit, so it may still be null.
    if (colorEditor != null)
    {
      colorEditor.dispose();
    }
    super.dispose();
  }

  private void editColor(int index)
  {
    // One colour editor, made on first use, serves all four colours.
    if (colorEditor == null)
    {
      colorEditor = new ColorEditor();
      colorEditor.addListener(new ColorChanged());
    }
    editedColor = index;
    colorEditor.setTitle(COLOR_NAMES[index] + " Color");
    showInColorEditor();
    colorEditor.setVisible(true);
  }

  private void showInColorEditor()
  {
    if (colorEditor == null || editedColor < 0)
    {
      return;
    }
    // setColor tells the colour editor's listeners; the edited index is cleared meanwhile so that
    // ColorChanged does not take it for an edit.
    int index = editedColor;
    editedColor = -1;
    colorEditor.setColor(colors[index]);
    editedColor = index;
  }

  /** The values of a material; an empty field gives the editor's current value. */
  private float[] valuesOf(SoMaterial mtl)
  {
    // Starts from the editor's values, so an empty field keeps the current one.
    float[] v = values();
    SoMFColor[] fields = colorFields(mtl);
    for (int i = 0; i < NUM_COLORS; i++)
    {
      if (fields[i].getNum() > 0)
      {
        // Only the first entry counts; its 3 components go to slots 3*i..3*i+2.
        System.arraycopy(fields[i].getValueAt(0).getValue(), 0, v, 3 * i, 3);
      }
    }
    v[SHININESS] = firstValue(mtl.shininess, v[SHININESS]);
    v[TRANSPARENCY] = firstValue(mtl.transparency, v[TRANSPARENCY]);
    return v;
  }

  private static float firstValue(SoMFFloat field, float current)
  {
    float[] v = field.getNum() > 0 ? field.getValues(0) : null;
    return v != null && v.length > 0 ? v[0] : current;
  }

  private static SoMFColor[] colorFields(SoMaterial mtl)
  {
    return new SoMFColor[] { mtl.ambientColor, mtl.diffuseColor, mtl.specularColor, mtl.emissiveColor };
  }

  /** The editor's values, laid out as valuesOf gives them. */
  private float[] values()
  {
    float[] v = new float[TRANSPARENCY + 1];
    for (int i = 0; i < NUM_COLORS; i++)
    {
      System.arraycopy(colors[i].getValue(), 0, v, 3 * i, 3);
    }
    v[SHININESS] = shininess;
    v[TRANSPARENCY] = transparency;
    return v;
  }

  private void setValues(float[] v)
  {
    for (int i = 0; i < NUM_COLORS; i++)
    {
      colors[i].setValue(v[3 * i], v[3 * i + 1], v[3 * i + 2]);
    }
    shininess = v[SHININESS];
    transparency = v[TRANSPARENCY];
    // Writes only the editor's own material; valuesEdited writes the attached node.
    writeFields(material);
    showValues();
  }

  private void writeFields(SoMaterial mtl)
  {
    SoMFColor[] fields = colorFields(mtl);
    for (int i = 0; i < NUM_COLORS; i++)
    {
      fields[i].setValue(colors[i]);
      // An ignored field would not take effect, so it is cleared once a value is written.
      if (fields[i].isIgnored()) fields[i].setIgnored(false);
    }
    mtl.shininess.set1Value(0, shininess);
    if (mtl.shininess.isIgnored()) mtl.shininess.setIgnored(false);
    mtl.transparency.set1Value(0, transparency);
    if (mtl.transparency.isIgnored()) mtl.transparency.setIgnored(false);
  }

  /** Shows the values in the patches, the sliders and the colour editor. */
  private void showValues()
  {
    // ignoreEvent is cleared before showInColorEditor, which guards its own echo through
    // editedColor.
    ignoreEvent = true;
    for (int i = 0; i < NUM_COLORS; i++)
    {
      patches[i].setColor(colors[i]);
      colorSliders[i].setSliderValue(colors[i].getHSVValue()[2]);
    }
    shininessSlider.setSliderValue(shininess);
    transparencySlider.setSliderValue(transparency);
    ignoreEvent = false;
    showInColorEditor();
  }

  /** After an edit: the editor's material and the attached node get the values; listeners are told. */
  private void valuesEdited()
  {
    writeFields(material);
    if (isAttached())
    {
      writeFields(editNode);
      // Compared later by MaterialChanged to tell this write's sensor call from a change made
      // elsewhere.
      lastWritten = valuesOf(editNode);
    }
    for (Listener listener : editorListeners)
    {
      // Listeners always get the editor's own material, never the attached node.
      listener.valueChanged(material);
    }
  }

  /** Sets the intensity (the HSV value) of one colour, keeping its hue and saturation. */
  class IntensityChanged extends SliderPanel.Listener
  {
    private final int index;

    IntensityChanged(int index)
    {
      this.index = index;
    }

    @Override
    public void stateChanged(float value)
    {
      if (ignoreEvent) return;
      float[] hsv = colors[index].getHSVValue();
      colors[index].setHSVValue(hsv[0], hsv[1], value);
      patches[index].setColor(colors[index]);
      // showInColorEditor clears editedColor during setColor, so ColorChanged ignores the echo.
      if (editedColor == index) showInColorEditor();
      valuesEdited();
    }
  }

  class ColorChanged extends ColorEditor.Listener
  {
    @Override
    public void valueChanged(SbColor color)
    {
      int index = editedColor;
      // An unchanged colour is skipped, which also ends the echo of setColor.
      if (index < 0 || color.equals(colors[index]))
      {
        return;
      }
      colors[index].setValue(color);
      // Keeps IntensityChanged from recomputing the colour from the slider's rounded value.
      ignoreEvent = true;
      patches[index].setColor(colors[index]);
      colorSliders[index].setSliderValue(colors[index].getHSVValue()[2]);
      ignoreEvent = false;
      valuesEdited();
    }
  }

  /** The attached node changed: the editor shows its values unless they are the editor's own. */
  class MaterialChanged implements Runnable
  {
    public void run()
    {
      if (editNode == null)
      {
        return;
      }
      float[] v = valuesOf(editNode);
      // lastWritten catches the echo of the editor's own write; values() catches a change to
      // values the editor already holds.
      if (Arrays.equals(v, lastWritten) || Arrays.equals(v, values()))
      {
        return;
      }
      lastWritten = v;
      // setValues does not write the node, which is the source here; the listeners are told below.
      setValues(v);
      for (Listener listener : editorListeners)
      {
        listener.valueChanged(material);
      }
    }
  }

  class VisibilityChange extends ComponentAdapter
  {
    @Override
    public void componentShown(ComponentEvent e)
    {
      // While hidden the node is not followed: it is read again when the editor shows.
      if (editNode != null && materialSensor.getAttachedNode() == null)
      {
        materialSensor.attach(editNode);
        // Picks up any change made to the node while the editor was hidden.
        new MaterialChanged().run();
      }
    }

    @Override
    public void componentHidden(ComponentEvent e)
    {
      // Changes made while hidden are read in componentShown.
      materialSensor.detach();
    }
  }
}
