package util.editors;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SoPath;
import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.fields.SoSFColor;
import com.calnedor.inventor.nodes.SoDirectionalLight;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.sensors.SoNodeSensor;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * Edits a directional light: its direction (on a sphere pad, where a click or a drag places the
 * point the light comes from, and with X, Y, Z sliders), its intensity and its colour (through a
 * ColorEditor, when the light has a "color" field). Attached to the light at the tail of a path,
 * the editor writes every change into it and follows the changes made to it elsewhere. The editor
 * keeps its own light with the edited values; the listeners receive it at each change.
 */
public class DirectionalLightEditor extends JFrame
{
  /**
   * The default direction (0, 0, -1) shines along the view direction: on the pad the dot sits at
   * the centre, filled.
   */
  private final SbVec3f direction = new SbVec3f(0.0f, 0.0f, -1.0f);
  private float intensity = 1.0f;
  private final SbColor color = new SbColor(1.0f, 1.0f, 1.0f);

  private final SoDirectionalLight light;
  private SoDirectionalLight editNode;
  private final SoNodeSensor lightSensor;
  private final List<Listener> editorListeners = new ArrayList<Listener>();
  /**
   * Set while the editor moves its own sliders, so their listeners do not take those values for
   * user edits and write them back.
   */
  private boolean ignoreEvent;

  private DirectionPad pad;
  private final SliderPanel[] directionSliders = new SliderPanel[3];
  private SliderPanel intensitySlider;
  private ColorPatch colorPatch;
  private JButton colorButton;
  private ColorEditor colorEditor;

  /**
   * Every method is a no-op, so subclasses override only what they need.
   */
  public static class Listener
  {
    public void valueChanged(SoDirectionalLight light) { }
  }

  public DirectionalLightEditor()
  {
    setTitle("Directional Light Editor");
    light = new SoDirectionalLight();
    writeFields(light);
    // The sensor is created detached; it follows the attached light only while the editor is
    // shown.
    lightSensor = new SoNodeSensor(new LightChanged());
    addComponentListener(new VisibilityChange());
    buildGUI();
    // showValues reads the sliders, patch, button and pad, so it must come after buildGUI.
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

    pad = new DirectionPad();
    GridBagConstraints gbcPad = new GridBagConstraints();
    gbcPad.gridx = 0;
    gbcPad.gridy = 0;
    gbcPad.gridwidth = 3;
    gbcPad.insets = new Insets(5, 5, 5, 5);
    contentPane.add(pad, gbcPad);

    String[] names = { "X", "Y", "Z" };
    for (int i = 0; i < 3; i++)
    {
      addCell(contentPane, new JLabel("Direction " + names[i]), 0, i + 1, 1);
      directionSliders[i] = new SliderPanel(-1.0f, 1.0f, 0.0f, 2, false);
      directionSliders[i].addSliderPanelListener(new DirectionChanged(i));
      addCell(contentPane, directionSliders[i], 1, i + 1, 2);
    }

    addCell(contentPane, new JLabel("Intensity"), 0, 4, 1);
    intensitySlider = new SliderPanel(0.0f, 1.0f, 0.0f, 2, false);
    intensitySlider.addSliderPanelListener(new SliderPanel.Listener() {
      @Override
      public void stateChanged(float value)
      {
        if (ignoreEvent) return;
        intensity = value;
        pad.repaint();
        valuesEdited();
      }
    });
    addCell(contentPane, intensitySlider, 1, 4, 2);

    addCell(contentPane, new JLabel("Color"), 0, 5, 1);
    colorPatch = new ColorPatch();
    colorPatch.setPreferredSize(new Dimension(30, 30));
    colorPatch.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e)
      {
        // The patch opens the colour editor only when the button is enabled, that is when the
        // edited light has a colour field.
        if (colorButton.isEnabled()) editColor();
      }
    });
    addCell(contentPane, colorPatch, 1, 5, 1);
    colorButton = new JButton("Edit...");
    colorButton.addActionListener(e -> editColor());
    addCell(contentPane, colorButton, 2, 5, 1);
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
   * Edits the directional light at the tail of the path: the editor shows its values and writes
   * every change into it. A path whose tail is not a directional light leaves the editor detached.
   */
  public void attach(SoPath path)
  {
    if (isAttached())
    {
      // Detaching first stops the sensor from following the previous light.
      detach();
    }
    SoNode tail = path != null ? path.regular.getTail() : null;
    if (!(tail instanceof SoDirectionalLight))
    {
      return;
    }
    editNode = (SoDirectionalLight) tail;
    // The attached light's values are copied into the editor's own light, so listeners receive the
    // same values.
    readFields(editNode);
    writeFields(light);
    showValues();
    // When hidden, componentShown attaches the sensor later and rereads the light.
    if (isVisible())
    {
      lightSensor.attach(editNode);
    }
  }

  public void detach()
  {
    if (!isAttached())
    {
      return;
    }
    lightSensor.detach();
    editNode = null;
    // The values stay; the colour button now depends on the editor's own light.
    showValues();
  }

  public boolean isAttached()
  {
    return editNode != null;
  }

  /** Closes the colour editor with this editor and detaches from the light. */
  @Override
  public void dispose()
  {
    detach();
    if (colorEditor != null)
    {
      colorEditor.dispose();
    }
    super.dispose();
  }

  /** The light's "color" field, or null if it has none. */
  private static SoSFColor colorField(SoDirectionalLight l)
  {
    SoField field = l.getField("color");
    return field instanceof SoSFColor ? (SoSFColor) field : null;
  }

  private SoDirectionalLight edited()
  {
    return editNode != null ? editNode : light;
  }

  private void readFields(SoDirectionalLight l)
  {
    float[] d = l.direction.getValue().getValue();
    direction.setValue(d[0], d[1], d[2]);
    intensity = l.intensity.getValue();
    SoSFColor colorSF = colorField(l);
    if (colorSF != null)
    {
      color.setValue(colorSF.getValue());
    }
  }

  private void writeFields(SoDirectionalLight l)
  {
    l.direction.setValue(new SbVec3f(direction));
    // The ignore flag is cleared so that the value written is the one the light uses.
    if (l.direction.isIgnored()) l.direction.setIgnored(false);
    l.intensity.setValue(intensity);
    if (l.intensity.isIgnored()) l.intensity.setIgnored(false);
    SoSFColor colorSF = colorField(l);
    if (colorSF != null)
    {
      colorSF.setValue(color);
      if (colorSF.isIgnored()) colorSF.setIgnored(false);
    }
  }

  private boolean sameAsFields(SoDirectionalLight l)
  {
    SoSFColor colorSF = colorField(l);
    // Exact comparison tells the editor's own writes apart from outside changes; without a colour
    // field only direction and intensity count.
    return l.direction.getValue().equals(direction) && l.intensity.getValue() == intensity
        && (colorSF == null || colorSF.getValue().equals(color));
  }

  /** Shows the values in the pad, the sliders, the patch and the colour editor. */
  private void showValues()
  {
    // ignoreEvent is true only while the sliders are set here, so these updates are not taken as
    // edits.
    ignoreEvent = true;
    for (int i = 0; i < 3; i++)
    {
      directionSliders[i].setSliderValue(direction.getValueAt(i));
    }
    intensitySlider.setSliderValue(intensity);
    colorPatch.setColor(color);
    ignoreEvent = false;
    // The colour can be edited only if the edited light has a colour field.
    colorButton.setEnabled(colorField(edited()) != null);
    if (colorEditor != null)
    {
      colorEditor.setColor(color);
      // A light without a colour field cannot have its colour edited, so an open colour editor is
      // hidden.
      if (!colorButton.isEnabled()) colorEditor.setVisible(false);
    }
    pad.repaint();
  }

  /** After an edit: the editor's light and the attached light get the values; listeners are told. */
  private void valuesEdited()
  {
    // The editor's own light is written first; listeners receive it, not the attached light.
    writeFields(light);
    if (isAttached())
    {
      writeFields(editNode);
    }
    for (Listener listener : editorListeners)
    {
      listener.valueChanged(light);
    }
  }

  private void editColor()
  {
    if (colorEditor == null)
    {
      colorEditor = new ColorEditor("Light Color");
      colorEditor.setColor(color);
      colorEditor.addListener(new ColorChanged());
    }
    colorEditor.setVisible(true);
  }

  private void setDirection(float x, float y, float z)
  {
    // A null vector has no direction: it is not taken.
    if (x == 0.0f && y == 0.0f && z == 0.0f)
    {
      showValues();
      return;
    }
    direction.setValue(x, y, z);
    ignoreEvent = true;
    for (int i = 0; i < 3; i++)
    {
      directionSliders[i].setSliderValue(direction.getValueAt(i));
    }
    ignoreEvent = false;
    pad.repaint();
    valuesEdited();
  }

  class DirectionChanged extends SliderPanel.Listener
  {
    private final int index;

    DirectionChanged(int index)
    {
      this.index = index;
    }

    @Override
    public void stateChanged(float value)
    {
      if (ignoreEvent) return;
      // The other two components keep their values: from (0, 0, -1), moving Z to 0 gives a null
      // vector, which is refused and the sliders go back.
      float[] d = direction.getValue();
      d[index] = value;
      setDirection(d[0], d[1], d[2]);
    }
  }

  class ColorChanged extends ColorEditor.Listener
  {
    @Override
    public void valueChanged(SbColor newColor)
    {
      // An equal colour is no edit: nothing is written and listeners are not told.
      if (newColor.equals(color))
      {
        return;
      }
      color.setValue(newColor);
      colorPatch.setColor(color);
      pad.repaint();
      valuesEdited();
    }
  }

  /** The attached light changed: the editor shows its values unless they are the editor's own. */
  class LightChanged implements Runnable
  {
    public void run()
    {
      // Returns when the change is the editor's own write, so listeners are not told twice.
      if (editNode == null || sameAsFields(editNode))
      {
        return;
      }
      readFields(editNode);
      writeFields(light);
      showValues();
      for (Listener listener : editorListeners)
      {
        listener.valueChanged(light);
      }
    }
  }

  class VisibilityChange extends ComponentAdapter
  {
    @Override
    public void componentShown(ComponentEvent e)
    {
      // While hidden the light is not followed: it is read again when the editor shows.
      if (editNode != null && lightSensor.getAttachedNode() == null)
      {
        lightSensor.attach(editNode);
        // Picks up the changes made to the light while the editor was hidden.
        new LightChanged().run();
      }
    }

    @Override
    public void componentHidden(ComponentEvent e)
    {
      // While hidden the light is not followed.
      lightSensor.detach();
    }
  }

  /**
   * A sphere lit by the light, seen from the front (the viewer looks along -Z). A click or a drag
   * on it places the point the light comes from: the direction goes from that point of the front
   * half of the sphere to its centre. The dot marks that point; hollow when the light comes from
   * behind.
   */
  class DirectionPad extends JComponent
  {
    private static final int SIZE = 140;

    DirectionPad()
    {
      MouseAdapter mouse = new MouseAdapter() {
        @Override
        public void mousePressed(MouseEvent e)
        {
          pick(e.getX(), e.getY());
        }

        @Override
        public void mouseDragged(MouseEvent e)
        {
          pick(e.getX(), e.getY());
        }
      };
      addMouseListener(mouse);
      addMouseMotionListener(mouse);
    }

    @Override
    public Dimension getPreferredSize()
    {
      return new Dimension(SIZE, SIZE);
    }

    private float radius()
    {
      // A 4-pixel margin keeps the outline inside: a 140-pixel pad gives a radius of 66.
      return Math.min(getWidth(), getHeight()) / 2.0f - 4.0f;
    }

    private void pick(int px, int py)
    {
      float r = radius();
      if (r <= 0.0f) return;
      float x = (px - getWidth() / 2.0f) / r;
      // Screen y grows downwards, pad y upwards.
      float y = -(py - getHeight() / 2.0f) / r;
      float len2 = x * x + y * y;
      float z;
      // A pick outside the disc is pulled to the rim with z = 0: the light comes from the side.
      if (len2 > 1.0f)
      {
        float len = (float) Math.sqrt(len2);
        x /= len;
        y /= len;
        z = 0.0f;
      }
      else
      {
        z = (float) Math.sqrt(1.0f - len2);
      }
      // The direction runs from the picked point to the centre: a click at the centre picks (0, 0,
      // 1) and gives (0, 0, -1).
      setDirection(-x, -y, -z);
    }

    @Override
    protected void paintComponent(Graphics g)
    {
      int w = getWidth(), h = getHeight();
      float r = radius();
      if (r <= 0.0f) return;
      float cx = w / 2.0f, cy = h / 2.0f;
      float[] d = direction.getValue();
      float len = (float) Math.sqrt(d[0] * d[0] + d[1] * d[1] + d[2] * d[2]);
      float[] c = color.getValue();

      BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
      for (int py = 0; py < h; py++)
      {
        for (int px = 0; px < w; px++)
        {
          // Pixel centres, hence the 0.5.
          float nx = (px + 0.5f - cx) / r, ny = -(py + 0.5f - cy) / r;
          float n2 = nx * nx + ny * ny;
          if (n2 > 1.0f) continue;
          float nz = (float) Math.sqrt(1.0f - n2);
          // The direction may not be of unit length (the sliders set components freely), so it is
          // divided by its length; a null direction gives no light.
          float lambert = len > 0.0f ? -(nx * d[0] + ny * d[1] + nz * d[2]) / len : 0.0f;
          // The 0.15 floor keeps the unlit side visible; full light at intensity 1 gives 1.0.
          float shade = 0.15f + 0.85f * Math.max(0.0f, lambert) * intensity;
          // Opaque inside the disc; pixels outside it are left at zero, which is transparent in an
          // ARGB image.
          int rgb = 0xff000000 | channel(c[0] * shade) << 16 | channel(c[1] * shade) << 8 | channel(c[2] * shade);
          image.setRGB(px, py, rgb);
        }
      }
      g.drawImage(image, 0, 0, null);
      g.setColor(getForeground());
      g.drawOval(Math.round(cx - r), Math.round(cy - r), Math.round(2 * r), Math.round(2 * r));

      if (len > 0.0f)
      {
        // The point the light comes from, -direction on the unit sphere.
        int mx = Math.round(cx - d[0] / len * r), my = Math.round(cy + d[1] / len * r);
        g.setColor(Color.RED);
        // The source's z is -d[2], so d[2] <= 0 puts it on the front half: filled dot; behind:
        // hollow dot.
        if (d[2] <= 0.0f) g.fillOval(mx - 4, my - 4, 9, 9);
        else g.drawOval(mx - 4, my - 4, 8, 8);
      }
    }

    private int channel(float v)
    {
      // Clamped to 0..1 before scaling, so 1.2 gives 255 and -0.1 gives 0.
      return Math.round(Math.max(0.0f, Math.min(1.0f, v)) * 255.0f);
    }
  }
}
