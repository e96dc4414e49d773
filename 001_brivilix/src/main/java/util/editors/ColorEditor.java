/*
 * A Swing window edits one color through a hue/saturation wheel, optional RGB and HSV sliders and
 * two color patches, and can be bound to a color field of a scene-graph node: a single color, one
 * element of a multi-color field, or one packed 32-bit value that also carries transparency. The
 * shared state is the pair baseRGB/baseHSV. Every input path (wheel, slider, arrow button, node
 * sensor, setColor) updates that pair and then refreshes the other widgets while ignoreEvent is
 * raised. It then calls doUpdates, which writes the bound field and notifies registered listeners,
 * either at once in CONTINUOUS mode or when Accept is pressed. A node sensor, active only while
 * the window is shown, reads the field back into the editor when the node changes.
 */
package util.editors;

import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.fields.SoMFColor;
import com.calnedor.inventor.fields.SoMFInt32;
import com.calnedor.inventor.fields.SoSFColor;
import com.calnedor.inventor.misc.SoBase;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.sensors.SoNodeSensor;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.MemoryImageSource;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class ColorEditor extends JFrame
{
  //  Color Editor Menu sliders setting
  public static final int NONE = 0;
  /**
   * Together with NONE above, these are the slider layouts accepted by setCurrentSliders; the
   * values 0 to 5 match the literal cases there and the cases in doSliderLayout.
   */
  public static final int INTENSITY = 1;
  public static final int RGB = 2;
  public static final int HSV = 3;
  public static final int RGB_V = 4;
  public static final int RGB_HSV = 5;
  /**
   * CONTINUOUS writes the bound field on every change; AFTER_ACCEPT waits for the Accept button.
   */
  public enum UpdateMode { CONTINUOUS, AFTER_ACCEPT };

  /**
   * Each of these arrays has 36 entries, and getARGB turns each entry into 8 pixels, giving 288
   * pixels: the 24 by 12 images built below, three entries per row.
   */
  private static final int[] RIGHT_ARROW_DATA = {
    0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x40, 0x0, 0x0, 0xc0, 0x1,
    0x0, 0xc0, 0x7, 0xf0, 0xff, 0x1f, 0xf0, 0xff, 0x1f, 0x0, 0xc0,
    0x7, 0x0, 0xc0, 0x1, 0x0, 0x40, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,
    0x0  };

  private static final int[] SWITCH_ARROW_DATA = {
    0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x40, 0x0, 0x2, 0x70, 0x0, 0xe,
    0x7c, 0x0, 0x3e, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0x7c, 0x0,
    0x3e, 0x70, 0x0, 0xe, 0x40, 0x0, 0x2, 0x0, 0x0, 0x0, 0x0, 0x0,
    0x0  };

  private static final int[] LEFT_ARROW_DATA = {
    0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x2, 0x0, 0x80, 0x3, 0x0,
    0xe0, 0x3, 0x0, 0xf8, 0xff, 0xf, 0xf8, 0xff, 0xf, 0xe0, 0x3,
    0x0, 0x80, 0x3, 0x0, 0x0, 0x2, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0
    , 0x0  };
  
  // Expands each bit of the bitmap into a pixel: set bits are opaque black, others transparent white
  private static int[] getARGB(int[] imgData)
  {
      // One output pixel per input bit, so 36 entries give 288 pixels.
      int[] argbImgData = new int [(imgData.length)*8];
      int k = 0;
      for (int i = 0; i < imgData.length; i++)
      {
          // Bits are read lowest first, because tmp is shifted right after each pixel; bit 0 of an
          // entry becomes the leftmost of its 8 pixels.
          for (int j = 0, tmp = imgData[i]; j < 8; j++, tmp >>= 1)
          {
              if ((tmp & 0x01) != 0)
                argbImgData[k] = 0xff000000;
              else
                argbImgData[k] = 0x00ffffff;
              k++;
          }
      }
      return argbImgData;
  }
  
  /**
   * Width 24, height 12, offset 0 and scan width 24 need exactly 24 * 12 = 288 pixels, which the
   * 36-entry arrays supply.
   */
  private static final MemoryImageSource RIGHT_ARROW =
    new MemoryImageSource(24, 12, getARGB (RIGHT_ARROW_DATA), 0, 24);

  private static final MemoryImageSource SWITCH_ARROW =
        new MemoryImageSource(24, 12, getARGB (SWITCH_ARROW_DATA), 0, 24);

  private static final MemoryImageSource LEFT_ARROW =
        new MemoryImageSource(24, 12, getARGB (LEFT_ARROW_DATA), 0, 24);

/**
 * Slider ids double as indexes into sliders: 0 to 2 are R, G, B and 3 to 5 are H, S, V, and the
 * code maps an HSV slider to baseHSV with i - 3.
 */
private static final int R_SLIDER_ID = 0;
  private static final int G_SLIDER_ID = 1;
  private static final int B_SLIDER_ID = 2;
  private static final int H_SLIDER_ID = 3;
  private static final int S_SLIDER_ID = 4;
  private static final int V_SLIDER_ID = 5;
  /**
   * The ids from here down are only used to tell listeners apart in their switch statements.
   */
  private static final int SAVE_ID = 7;
  private static final int SWAP_ID = 8;
  private static final int RESTORE_ID = 9;
  private static final int ACCEPT_ID = 10;
  private static final int CONTINUOUS_ID = 11;
  private static final int MANUAL_ID  = 12;
  private static final int NONE_SLIDER_ID = 13;
  private static final int INTENSITY_SLIDER_ID = 14;
  private static final int RGB_SLIDERS_ID = 15;
  private static final int HSV_SLIDERS_ID = 16;
  private static final int RGB_V_SLIDERS_ID = 17;
  private static final int RGB_HSV_SLIDERS_ID = 18;
  private static final int WYSIWYG_ID = 19;
  private static final int CLOSE_ID = 23;

  /**
   * Starts false so the constructor's setWYSIWYG(true) registers as a change and reaches the
   * wheel.
   */
  private boolean	WYSIWYGmode;
  /**
   * Starts at -1, which matches no mode, so the constructor's first setCurrentSliders call is
   * never skipped.
   */
  private int		whichSliders;
  private SbColor	baseRGB = new SbColor();
  /**
   * Kept in step with baseRGB by every input path; each component is loaded into a slider whose
   * range is 0 to 1.
   */
  private float[]	baseHSV;
  /**
   * Raised while code moves sliders itself, so ListenColorSlider ignores the callbacks those moves
   * cause.
   */
  private boolean	ignoreEvent;
  private SliderPanel[] 	sliders = new SliderPanel[6];
  private ColorWheel 	wheel;
  private ColorPatch 	current, previous;

  private UpdateMode	updateFreq;
  private boolean		attached;
  /**
   * Binding state: attach clears the old binding before setting one of colorSF, colorMF or
   * colorUInt32MF, so at most one is non-null; index selects the element in the multi-value
   * fields.
   */
  private SoBase 		editNode;
  private SoSFColor 	colorSF;
  private SoMFColor 	colorMF;
  private SoNodeSensor 	colorSensor;
  private List<Listener> editorListeners;
  private int 			index;
  private SoMFInt32 colorUInt32MF;
  /**
   * Transparency read from the packed value, kept so doUpdates can repack the color without losing
   * it.
   */
  private float			transparency;

  private JPanel 		contentPane;
  private JButton 		acceptButton;
  private JButton       rightButton, switchButton, leftButton;
  private JCheckBoxMenuItem menuCheckNone, menuCheckVal, menuCheckRGB, menuCheckHSV,
      menuCheckRGBV, menuCheckRGBHSV, menuCheckWys, menuCheckCont, menuCheckMan;

  /**
   * Order matters: buildGUI must create the menu items and widgets before setWYSIWYG,
   * setCurrentSliders and setUpdateFrequency touch them. updateFreq is still null while the GUI is
   * built, so Manual starts checked and Accept starts hidden, and setUpdateFrequency(CONTINUOUS)
   * then sees a change and runs in full.
   */
  public ColorEditor()
  {
    setTitle("Color Editor");
    addComponentListener(new VisibilityChange());
    WYSIWYGmode = false;
    whichSliders = -1;
    baseRGB.setValue(1.0f, 0.0f, 1.0f);
    baseHSV = baseRGB.getHSVValue();
    attached = false;
    colorSensor = new SoNodeSensor(new FieldChanged());
    colorUInt32MF = null;
    transparency = 0.0f;
    editorListeners = new ArrayList<Listener>();
    ignoreEvent = false;
    buildGUI();
    
    // Closing only hides the window; componentHidden then detaches the sensor, while the binding
    // itself stays.
    addWindowListener(new WindowAdapter() {
        @Override
        public void windowClosing(WindowEvent arg0) {
          setVisible(false);
        }
      });

    setWYSIWYG(true);
    // Mode 1 is INTENSITY, which matches the Value item that buildMenuBar checks.
    setCurrentSliders(1);
    setUpdateFrequency(UpdateMode.CONTINUOUS);
    pack();
  }

  public ColorEditor(String title) {
    this();
    setTitle(title);
  }

  /**
   * Releases the node sensor if the editor is collected while still bound.
   */
  @Override
  protected void finalize() throws Throwable
  {
    if (isAttached()) detach();
  }

  /**
   * The content pane must be installed before buildControls and buildSlidersPanel add to it.
   */
  private void buildGUI()
  {       
    contentPane = new JPanel();
    setContentPane(contentPane);
    GridBagLayout gbl_contentPane = new GridBagLayout();
    contentPane.setLayout(gbl_contentPane);
    
    setJMenuBar(buildMenuBar());

    buildControls();
    buildSlidersPanel();
  }

  private JMenuBar buildMenuBar()
  {
    JMenuBar mb = new JMenuBar();
    JMenu menu = new JMenu("Edit"); 
    mb.add(menu);

    // When called from the constructor, updateFreq is still null, so continuous is false here.
    boolean continuous = updateFreq == UpdateMode.CONTINUOUS;
    ButtonGroup g = new ButtonGroup();
    menuCheckCont = new JCheckBoxMenuItem("Continuous", continuous);
    menuCheckMan = new JCheckBoxMenuItem("Manual", !continuous);
    menuCheckCont.addItemListener(new ListenEditItems(CONTINUOUS_ID));
    menuCheckMan.addItemListener(new ListenEditItems(MANUAL_ID));

    g.add(menuCheckCont);
    g.add(menuCheckMan);
    menu.add(menuCheckCont);
    menu.add(menuCheckMan);

    menu.addSeparator();
    menuCheckWys = new JCheckBoxMenuItem("Wysiwyg", isWYSIWYG());
    menuCheckWys.addItemListener(new ListenEditItems(WYSIWYG_ID));
    menu.add(menuCheckWys);
    menu.addSeparator();

    JMenuItem closeItem = new JMenuItem("Close");
    closeItem.addActionListener(new ListenEditItems(CLOSE_ID));
    menu.add(closeItem);

    // Sliders menu setting
    menu = new JMenu("Sliders");
    mb.add(menu);

    // A new group, so the slider choices exclude each other but not the update choices.
    g = new ButtonGroup();
    menuCheckNone = new JCheckBoxMenuItem("None", false);
    menuCheckVal = new JCheckBoxMenuItem("Value", true);
    menuCheckRGB = new JCheckBoxMenuItem("RGB", false);
    menuCheckHSV = new JCheckBoxMenuItem("HSV", false);
    menuCheckRGBV = new JCheckBoxMenuItem("RGB V", false);
    menuCheckRGBHSV = new JCheckBoxMenuItem("RGB HSV", false);
    menuCheckNone.addItemListener(new ListenEditItems(NONE_SLIDER_ID));
    menuCheckVal.addItemListener(new ListenEditItems(INTENSITY_SLIDER_ID));
    menuCheckRGB.addItemListener(new ListenEditItems(RGB_SLIDERS_ID));
    menuCheckHSV.addItemListener(new ListenEditItems(HSV_SLIDERS_ID));
    menuCheckRGBV.addItemListener(new ListenEditItems(RGB_V_SLIDERS_ID));
    menuCheckRGBHSV.addItemListener(new ListenEditItems(RGB_HSV_SLIDERS_ID));

    g.add(menuCheckNone);
    g.add(menuCheckVal);
    g.add(menuCheckRGB);
    g.add(menuCheckHSV);
    g.add(menuCheckRGBV);
    g.add(menuCheckRGBHSV);

    menu.add(menuCheckNone);
    menu.add(menuCheckVal);
    menu.add(menuCheckRGB);
    menu.add(menuCheckHSV);
    menu.add(menuCheckRGBV);
    menu.add(menuCheckRGBHSV);
    return mb;
  }

  /**
   * Grid layout: current patch at column 0, previous patch at column 1, both on row 0; the arrow
   * buttons on row 1 across those two columns; the wheel in column 2 over rows 0 to 1; the sliders
   * on rows 2 to 7; Accept on row 8.
   */
  private void buildControls()
  {
    // Build the color patches
    current = new ColorPatch();
    current.setColor(baseRGB);
    GridBagConstraints gbc_current = new GridBagConstraints();
    gbc_current.fill = GridBagConstraints.BOTH;
    gbc_current.weighty = 1.0;
    gbc_current.weightx = 0.5;
    gbc_current.insets = new Insets(0, 0, 5, 5);
    gbc_current.gridx = 0;
    gbc_current.gridy = 0;
    contentPane.add(current, gbc_current);

    previous = new ColorPatch();
    previous.setColor(baseRGB);
    GridBagConstraints gbc_previous = new GridBagConstraints();
    gbc_previous.fill = GridBagConstraints.BOTH;
    gbc_previous.insets = new Insets(0, 0, 5, 5);
    gbc_previous.weighty = 1.0;
    gbc_previous.weightx = 0.5;
    gbc_previous.gridx = 1;
    gbc_previous.gridy = 0;
    contentPane.add(previous, gbc_previous);

    // Build the ColorWheel
    wheel = new ColorWheel();
    wheel.setBaseColor(baseHSV);
    wheel.addListener(new WheelChanged());
    GridBagConstraints gbc_colWheel = new GridBagConstraints();
    gbc_colWheel.weighty = 1.0;
    gbc_colWheel.weightx = 1.0;
    gbc_colWheel.gridheight = 2;
    gbc_colWheel.fill = GridBagConstraints.BOTH;
    gbc_colWheel.insets = new Insets(0, 0, 5, 0);
    gbc_colWheel.gridx = 2;
    gbc_colWheel.gridy = 0;
    contentPane.add(wheel, gbc_colWheel);
    
    // Build buttons
    JPanel buttonPanel = new JPanel();
    GridBagConstraints gbc_buttonPanel = new GridBagConstraints();
    gbc_buttonPanel.fill = GridBagConstraints.HORIZONTAL;
    gbc_buttonPanel.gridwidth = 2;
    gbc_buttonPanel.insets = new Insets(0, 0, 5, 5);
    gbc_buttonPanel.gridx = 0;
    gbc_buttonPanel.gridy = 1;
    contentPane.add(buttonPanel, gbc_buttonPanel);
    buttonPanel.setLayout(new GridLayout(0, 3, 0, 0));
    
    rightButton = new JButton(new ImageIcon(Toolkit.getDefaultToolkit().createImage (RIGHT_ARROW)));
    switchButton = new JButton(new ImageIcon(Toolkit.getDefaultToolkit().createImage (SWITCH_ARROW)));
    leftButton = new JButton(new ImageIcon(Toolkit.getDefaultToolkit().createImage (LEFT_ARROW)));

    buttonPanel.add(rightButton);
    buttonPanel.add(switchButton);
    buttonPanel.add(leftButton);


    acceptButton = new JButton("Accept");
    // During construction updateFreq is null, so Accept starts hidden; setUpdateFrequency shows it
    // later for AFTER_ACCEPT.
    if (updateFreq != UpdateMode.AFTER_ACCEPT)
    {
      acceptButton.setVisible(false);
    }
    GridBagConstraints gbc_acceptButton = new GridBagConstraints();
    gbc_acceptButton.gridwidth = 3;
    gbc_acceptButton.insets = new Insets(0, 0, 0, 5);
    gbc_acceptButton.gridx = 0;
    gbc_acceptButton.gridy = 8;
    contentPane.add(acceptButton, gbc_acceptButton);

    rightButton.addActionListener(new ListenButtons(SAVE_ID));
    switchButton.addActionListener(new ListenButtons(SWAP_ID));
    leftButton.addActionListener(new ListenButtons(RESTORE_ID));
    acceptButton.addActionListener(new ListenButtons(ACCEPT_ID));
  }

  /**
   * Loads values into the sliders of the current layout and shows them. It never hides any slider,
   * so callers hide them all first. NONE and -1 match no case and leave every slider hidden.
   */
  private void doSliderLayout()
  {
    //    First do all the assigning of values and making them visible
    int i;
    float[] rgbValue = baseRGB.getValue();
    // Keeps the setSliderValue calls below from reaching ListenColorSlider as user edits.
    ignoreEvent = true;
    switch (whichSliders)
    {
    case INTENSITY:
            sliders[V_SLIDER_ID].setVisible(true);
      break;

    case RGB:
      for (i = 0; i < 3; i++)
      {
        sliders[i].setSliderValue(rgbValue[i]);
        sliders[i].setVisible(true);
      }
      break;

    case HSV:
      for (i = 3; i < 6; i++)
      {
        sliders[i].setSliderValue(baseHSV[i-3]);
        sliders[i].setVisible(true);
      }
      break;

    case RGB_V:
      for (i = 0; i < 3; i++)
      {
        sliders[i].setSliderValue(rgbValue[i]);
        sliders[i].setVisible(true);
      }
      //    Set the value slider
      sliders[V_SLIDER_ID].setSliderValue(baseHSV[2]);
      sliders[V_SLIDER_ID].setVisible(true);
      break;

    case RGB_HSV:
      for (i = 0; i < 3; i++)
      {
        sliders[i].setSliderValue(rgbValue[i]);
        sliders[i].setVisible(true);
      }
      for (i = 3; i < 6; i++)
      {
        sliders[i].setSliderValue(baseHSV[i-3]);
        sliders[i].setVisible(true);
      }
      break;
    }
    ignoreEvent = false;

  }

  /**
   * Creates the six sliders, each ranging from 0 to 1, loads them from baseRGB and baseHSV, and
   * adds them to rows 2 to 7, all hidden.
   */
  private void buildSlidersPanel()
  {
    // Build the sliders
    sliders[R_SLIDER_ID] = new SliderPanel(0.0f, 1.0f, 0.0f, 2);
    sliders[G_SLIDER_ID] = new SliderPanel(0.0f, 1.0f, 0.0f, 2);
    sliders[B_SLIDER_ID] = new SliderPanel(0.0f, 1.0f, 0.0f, 2);
    sliders[H_SLIDER_ID] = new SliderPanel(0.0f, 1.0f, 0.0f, 2);
    sliders[S_SLIDER_ID] = new SliderPanel(0.0f, 1.0f, 0.0f, 2);
    sliders[V_SLIDER_ID] = new SliderPanel(0.0f, 1.0f, 0.0f, 2);

    float[] rgbValue = baseRGB.getValue();
    int i;

    for ( i = 0; i < 3; i++) sliders[i].setSliderValue(rgbValue[i]);
    for (i = 3; i < 6; i++) sliders[i].setSliderValue(baseHSV[i-3]);

    sliders[R_SLIDER_ID].addInfoText("R");
    sliders[G_SLIDER_ID].addInfoText("G");
    sliders[B_SLIDER_ID].addInfoText("B");
    sliders[H_SLIDER_ID].addInfoText("H");
    sliders[S_SLIDER_ID].addInfoText("S");
    sliders[V_SLIDER_ID].addInfoText("V");
    for (i = 0; i < 6; i++)
    {
      // R_SLIDER_ID is 0, so the listener id equals the array index, which ListenColorSlider
      // relies on.
      sliders[i].addSliderPanelListener(new ListenColorSlider(R_SLIDER_ID + i));
      sliders[i].setVisible(false);

      GridBagConstraints gbc_slider = new GridBagConstraints();
      gbc_slider.fill = GridBagConstraints.HORIZONTAL;
      gbc_slider.gridwidth = 3;
      gbc_slider.insets = new Insets(0, 0, 0, 5);
      gbc_slider.gridx = 0;
      gbc_slider.gridy = i + 2;    
      contentPane.add (sliders[i], gbc_slider);
    }
    // whichSliders is still -1 here, so no slider is made visible yet.
    doSliderLayout();
  }

  /**
   * Null is ignored; the same listener added twice is called twice per change.
   */
  public void addListener (Listener listener)
  {
    if (listener != null)
    {
      editorListeners.add(listener);
    }
  }

  /**
   * Returns whether the listener was registered; one call removes one registration.
   */
  public boolean removeListener (Listener listener){
    return editorListeners.remove(listener);
  }

  /**
   * Every listener receives baseRGB itself, the editor's working object.
   */
  private void invokeValueChanged (SbColor selection)
  {
    for (Listener listener : editorListeners)
    {
      listener.valueChanged(selection);
    }
  }

  /**
   * Replaces any previous binding. If either argument is null the editor stays detached. setColor
   * runs before the field is stored while attached is false, so its doUpdates only notifies
   * listeners and does not write back into the field. base is cast to SoNode, so any other SoBase
   * throws ClassCastException.
   */
  public void attach (SoSFColor color, SoBase base)
  {
    if (isAttached())
    {
        detach();
    }
    if (color != null &&  base != null)
    {
      setColor(color.getValue());
      colorSF = color;
      editNode = base;
      colorSensor.attach((SoNode) editNode);
      attached = true;
    }
  }

  /**
   * Only a negative idx is rejected here; the upper bound is left to getValueAt.
   */
  public void attach (SoMFColor color, int idx, SoBase base)
  {
    if (isAttached())
    {
      detach();
    }
    if (color != null && idx >= 0 && base != null)
    {
      setColor(color.getValueAt(idx));
      colorMF = color;
      index = idx;
      editNode = base;
      colorSensor.attach ((SoNode) editNode);
      attached = true;
    }
  }

  /**
   * setPackedValue splits the packed value into the color and, through d[0], the transparency. The
   * transparency is stored so later writes keep it.
   */
  public void attach (SoMFInt32 color, int idx, SoBase base)
  {
    if (isAttached())
    {
      detach();
    }

    if (color != null && idx >= 0 && base != null)
    {
      SbColor col = new SbColor();
      float[] d = new float[1];
      col.setPackedValue(color.getValueAt(idx), d);
      transparency = d[0];
      setColor(col);
      colorUInt32MF = color;
      index = idx;
      editNode = base;
      colorSensor.attach((SoNode) editNode);
      attached = true;
    }
  }

  /**
   * Does nothing when unbound. index is left as it was; the next attach sets it again.
   */
  public void detach()
  {
    if ( !isAttached())
    {
      return;
    }

    colorSensor.detach();
    editNode = null;
    colorSF = null;
    colorMF = null;
    colorUInt32MF = null;
    transparency = 0.0f;
    attached = false;
  }

  public boolean isAttached()
  {
    return attached;
  }

  /**
   * An equal color returns at once, so neither the field nor the listeners hear of it. Otherwise
   * HSV is recomputed, every slider, the wheel and the current patch are refreshed under
   * ignoreEvent, and the change is pushed only in CONTINUOUS mode.
   */
  public void setColor (SbColor color)
  {
    if (color.equals(baseRGB))
    {
      return;
    }

    baseRGB.setValue(color);
    baseHSV = baseRGB.getHSVValue();

    ignoreEvent = true;
    float[] rgbValue = baseRGB.getValue();
    int i;

    // Set the r, g, b values
    for ( i = 0; i < 3; i++)
        sliders[i].setSliderValue(rgbValue[i]);

    // Set the h, s, v values
    for (i = 3; i < 6; i++) sliders[i].setSliderValue(baseHSV[i-3]);

    // Set the ColorWheel
    wheel.setBaseColor(baseHSV);

    // Change the current color patch
    current.setColor(baseRGB);

    ignoreEvent = false;
    if (updateFreq == UpdateMode.CONTINUOUS)
    {
        doUpdates();
    }

  }

  /**
   * Returns the baseRGB field object itself, so changing it changes the editor's state without any
   * refresh.
   */
  public SbColor getColor()
  {
    return baseRGB;
  }

  /**
   * The menu item's listener toggles the mode, so it only changes when setState changes the check
   * state. For example, the constructor turns the unchecked item on and the mode goes false to
   * true; calling again with true leaves it alone.
   */
  public void setWYSIWYG (boolean mode)
  {
    menuCheckWys.setState(mode);  // This will do the real updating
  }

  /**
   * The mode is passed to the wheel only when it differs.
   */
  private void updateWYSIWYG (boolean mode)
  {
    if (WYSIWYGmode == mode)
    {
      return;
    }
    WYSIWYGmode = mode;
    wheel.setWYSIWYG(WYSIWYGmode);
  }

  public boolean isWYSIWYG()
  {
    return WYSIWYGmode;
  }

  /**
   * Hides all six sliders, then shows the new layout. Selecting the menu item makes its listener
   * call back here with the same mode, which returns at once. A value outside 0 to 5 hides
   * everything and selects no item.
   */
  public void setCurrentSliders(int mode)
  {
    if (whichSliders == mode)
    {
      return;
    }

    // Clear out everything from the panel
    for (int i = 0; i < 6; i++)
    {
        sliders[i].setVisible(false);
    }
    whichSliders = mode;
    doSliderLayout();

    switch (whichSliders)
    {
    case 0: menuCheckNone.setSelected(true); break;
    case 1: menuCheckVal.setSelected(true); break;
    case 2: menuCheckRGB.setSelected(true); break;
    case 3: menuCheckHSV.setSelected(true); break;
    case 4: menuCheckRGBV.setSelected(true); break;
    case 5: menuCheckRGBHSV.setSelected(true); break;
    }
  }

  public int getCurrentSliders()
  {
    return whichSliders;
  }

  /**
   * Switching to CONTINUOUS pushes the current color at once, so an edit not yet accepted is
   * written. Selecting the menu item re-enters through its listener, which returns at the equality
   * check.
   */
  public void setUpdateFrequency (UpdateMode howOftenToUpdate)
  {
    if (updateFreq == howOftenToUpdate)
    {
      return;
    }
    updateFreq = howOftenToUpdate;

        // Null only while the constructor is still building the GUI.
        if (acceptButton != null)
            acceptButton.setVisible(updateFreq == UpdateMode.AFTER_ACCEPT);

    if (updateFreq == UpdateMode.CONTINUOUS)
    {
      doUpdates();
      menuCheckCont.setSelected(true);
    }
    else
    {
      menuCheckMan.setSelected(true);
    }
  }

  public UpdateMode getUpdateFrequency()
  {
    return updateFreq;
  }

  /**
   * Writes baseRGB into whichever field is bound and clears that field's ignore flag if set.
   * Listeners are notified even when nothing is bound.
   */
  private void doUpdates()
  {
    if (isAttached())
    {
      if (colorSF != null)
      {
          colorSF.setValue(baseRGB);
          if (colorSF.isIgnored()) colorSF.setIgnored(false);
      }
      else if (colorMF != null)
      {
          colorMF.set1Value(index,  baseRGB);
          if (colorMF.isIgnored()) colorMF.setIgnored(false);
      }
      else if (colorUInt32MF != null)
      {
        // Repacks with the transparency read at attach time or in the latest FieldChanged.
        int packed = baseRGB.getPackedValue(transparency);
        colorUInt32MF.set1Value(index, packed);
        if (colorUInt32MF.isIgnored()) colorUInt32MF.setIgnored(false);
      }
    }
    invokeValueChanged (baseRGB);
  }

  /**
   * A class with an empty method rather than an interface, so subclasses override only
   * valueChanged.
   */
  public static class Listener
  {
      public void valueChanged (SbColor selection) { }
  }

  /**
   * The wheel supplies hue and saturation, while value is kept from baseHSV[2]. For example,
   * newValue {0.5, 1} with baseHSV[2] = 0.8 gives h 0.5, s 1, v 0.8. The wheel is not refreshed
   * because it sent the change. NONE and INTENSITY have no RGB, H or S sliders to update.
   */
  class WheelChanged extends ColorWheel.Listener
  {
      public void valueChanged (float[] newValue)
      {
          baseHSV[0] = newValue[0];
          baseHSV[1] = newValue[1];
          baseRGB.setHSVValue (baseHSV[0], baseHSV[1], baseHSV[2]);

          ignoreEvent = true;
          float[] rgbValue = baseRGB.getValue();
          int i;

          switch (whichSliders)
          {
          case RGB:
          case RGB_V:
              for (i = 0; i < 3; i++)
                  sliders[i].setSliderValue(rgbValue[i]);
              if (whichSliders == RGB_V)
                  sliders[V_SLIDER_ID].setSliderValue(baseHSV[2]);
              break;

          case HSV:
              for (i = H_SLIDER_ID; i <= V_SLIDER_ID; i++)
                  sliders[i].setSliderValue(baseHSV[i-3]);
              break;

          case RGB_HSV:
              for (i = 0; i < 3; i++)
                  sliders[i].setSliderValue(rgbValue[i]);
              for (i = H_SLIDER_ID; i <= V_SLIDER_ID; i++)
                  sliders[i].setSliderValue(baseHSV[i-3]);
              break;

          default:
              break;
          }

          current.setColor(baseRGB);

          ignoreEvent = false;
          if (updateFreq == UpdateMode.CONTINUOUS)
          {
              doUpdates();
          }
      }
  }

  /**
   * The sensor is attached only while the window is shown, so node changes are not followed while
   * the editor is hidden.
   */
  class VisibilityChange extends ComponentAdapter
  {
      @Override
      public void componentShown(ComponentEvent e)
      {
          // Re-attaches only when a node is still bound and the sensor is not already on a node.
          if (editNode != null && colorSensor.getAttachedNode() == null)
          {
              colorSensor.attach((SoNode) editNode);
          }
      }

      @Override
      public void componentHidden(ComponentEvent e)
      {
          colorSensor.detach();
      }
  }

  /**
   * sliderId identifies the slider this listener was built for; the field i is only a loop
   * counter.
   */
  class ListenColorSlider extends SliderPanel.Listener
  {
      int i;
      int sliderId;

      public ListenColorSlider (int id)
      {
          super();
          sliderId = id;
      }

      public void stateChanged (float slider)
      {
          // Skips callbacks from sliders moved by code; the flag is then raised here too, so the
          // sliders this handler moves do not start another round.
          if (ignoreEvent)
          {
              return;
          }

          ignoreEvent = true;

          switch (sliderId)
          {
          case R_SLIDER_ID:
          case G_SLIDER_ID:
          case B_SLIDER_ID:
              // The id is the RGB index, e.g. the G slider, id 1, sets component 1.
              baseRGB.setValueAt (sliderId-R_SLIDER_ID, slider);
              baseHSV = baseRGB.getHSVValue();
              float[] rgbValue = baseRGB.getValue();

              // Update the other values
              for (i = 0; i < 3; i++)
                  if (i != sliderId)
                      sliders[i].setSliderValue(rgbValue[i]);

              if (whichSliders == RGB_V)
              {
                  sliders[V_SLIDER_ID].setSliderValue(baseHSV[2]);
              }
              else if (whichSliders == RGB_HSV)
              {
                  for (i = H_SLIDER_ID; i <= V_SLIDER_ID; i++)
                      sliders[i].setSliderValue(baseHSV[i-3]);
              }
              wheel.setBaseColor(baseHSV);
              current.setColor(baseRGB);

              break;

          case H_SLIDER_ID:
          case S_SLIDER_ID:
          case V_SLIDER_ID:
              // An HSV id minus 3 gives the HSV index, e.g. the S slider, id 4, sets baseHSV[1].
              baseHSV[sliderId-3] = slider;
              baseRGB.setHSVValue(baseHSV);
              float[] rgbVal = baseRGB.getValue();

              switch (whichSliders)
              {
              case HSV:
                  // Update the other values
                  for (i = H_SLIDER_ID; i <= V_SLIDER_ID; i++)
                      if (i != sliderId)
                          sliders[i].setSliderValue(baseHSV[i-3]);
                  break;

              case RGB_V:
                  for (i = 0; i < 3; i++)
                      sliders[i].setSliderValue(rgbVal[i]);
                  break;

              case RGB_HSV:
                  for (i = 0; i < 3; i++)
                      sliders[i].setSliderValue(rgbVal[i]);
                  // Update the other values
                  for (i = H_SLIDER_ID; i <= V_SLIDER_ID; i++)
                  {
                      if (i != sliderId)
                      {
                          sliders[i].setSliderValue(baseHSV[i-3]);
                      }
                  }
                  break;
            default:
                break;
              }
              wheel.setBaseColor(baseHSV);
              current.setColor(baseRGB);
              break;
          }

          ignoreEvent = false;
          if (updateFreq == UpdateMode.CONTINUOUS)
          {
              doUpdates();
          }
      }
  }

  /**
   * SAVE copies the current color into the previous patch, SWAP exchanges the two, and RESTORE
   * makes the previous color current.
   */
  class ListenButtons implements ActionListener
  {
      int buttonId;

      public ListenButtons(int id)
      {
          buttonId = id;
      }

      public void actionPerformed (ActionEvent e)
      {
          SbColor color = new SbColor();

          switch (buttonId)
          {
          case SAVE_ID:
              previous.setColor(baseRGB);
              break;

          case SWAP_ID:
          case RESTORE_ID:
              // The previous color is copied into a fresh SbColor first, because SWAP then
              // overwrites the previous patch.
              color.setValue(previous.getColor());
              if (buttonId == SWAP_ID)
                  previous.setColor(baseRGB);
              setColor(color);
              // This also runs when setColor returned early on an equal color, so a restore in
              // CONTINUOUS mode still writes the field.
              if (updateFreq == UpdateMode.CONTINUOUS)
                  doUpdates();
              break;

          case ACCEPT_ID:
              // In AFTER_ACCEPT mode, apart from switching back to CONTINUOUS, this is the only
              // path that writes the field.
              doUpdates();
              break;
          }
      }
  }

  /**
   * The check items report through itemStateChanged, keyed by itemId; Close reports through
   * actionPerformed.
   */
  class ListenEditItems implements ItemListener, ActionListener
  {
      int itemId;

      public ListenEditItems (int id)
      {
          itemId = id;
      }

      public void itemStateChanged (ItemEvent e)
      {
          switch (itemId)
          {
          case CONTINUOUS_ID:
              setUpdateFrequency(UpdateMode.CONTINUOUS);
              // Lays the window out again because setUpdateFrequency may have shown or hidden
              // Accept.
              doLayout();
              break;

          case MANUAL_ID:
              setUpdateFrequency(UpdateMode.AFTER_ACCEPT);
              doLayout();
              break;

          case NONE_SLIDER_ID:
              setCurrentSliders(NONE);
              // Resizes the window to fit the sliders now visible.
              pack();
              break;

          case INTENSITY_SLIDER_ID:
              setCurrentSliders(INTENSITY);
              pack();
              break;

          case RGB_SLIDERS_ID:
              setCurrentSliders(RGB);
              pack();
              break;

          case HSV_SLIDERS_ID:
              setCurrentSliders(HSV);
              pack();
              break;

          case RGB_V_SLIDERS_ID:
              setCurrentSliders(RGB_V);
              pack();
              break;

          case RGB_HSV_SLIDERS_ID:
              setCurrentSliders(RGB_HSV);
              pack();
              break;

          case WYSIWYG_ID:
              // Toggles the stored mode instead of reading the check state, so it depends on one
              // event per actual check change.
              updateWYSIWYG(!WYSIWYGmode);
              doLayout();
              break;

          default:
                  break;
          }
      }

      public void actionPerformed (ActionEvent e)
      {
          switch (itemId)
          {
          case CLOSE_ID:
              setVisible(false);
              break;

          default:
              break;
          }
      }
  }

  /**
   * Run by the node sensor. It reads the bound value back through setColor, and does nothing while
   * the window is hidden. If the sensor reports the editor's own write from doUpdates, the value
   * read back equals baseRGB and setColor returns early, ending the cycle.
   */
  class FieldChanged implements Runnable
  {
      public void run()
      {
            if ( !ColorEditor.this.isVisible())
            {
              return;
            }

            if (colorSF != null)
            {
               setColor(colorSF.getValue());
            }
            else if (colorMF != null)
            {
                setColor(colorMF.getValueAt(index));
            }

            else if (colorUInt32MF != null)
            {
              SbColor col = new SbColor();
              float[] d = new float[1];
              // The transparency is refreshed as well, so later writes repack with the value now
              // in the field.
              col.setPackedValue(colorUInt32MF.getValueAt(index), d);
              transparency = d[0];
              setColor(col);
            }
      }
  }
}
