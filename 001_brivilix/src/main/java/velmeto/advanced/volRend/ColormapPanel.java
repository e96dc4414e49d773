package velmeto.advanced.volRend;

import com.calnedor.inventor.SoPreferences;
import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;
import com.calnedor.ldm.nodes.SoTransferFunction;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Base of the colormap panels: a colormap chooser, the colormap range and the opaque range
 * sliders (0..255) and the "Invert transparency" box. Channel 0 is the volume, any other the
 * slices; the controls start from VolRend's ranges for that channel. Subclasses add the listeners
 * that apply the controls.
 */
public class ColormapPanel extends VolRendPanel {

  /**
   * The predefined maps, in the order of the chooser's items; the chooser's last item, one past
   * them, is the user colormap file.
   */
  static final SoTransferFunction.PredefColorMaps[] PREDEF_COLOR_MAPS = {
    SoTransferFunction.PredefColorMaps.STANDARD, SoTransferFunction.PredefColorMaps.GRAY,
    SoTransferFunction.PredefColorMaps.TEMPERATURE, SoTransferFunction.PredefColorMaps.PHYSICS,
    SoTransferFunction.PredefColorMaps.GLOW, SoTransferFunction.PredefColorMaps.BLUE_RED,
    SoTransferFunction.PredefColorMaps.SEISMIC, SoTransferFunction.PredefColorMaps.BLUE_WHITE_RED,
    SoTransferFunction.PredefColorMaps.INTENSITY, SoTransferFunction.PredefColorMaps.VOLREN_RED,
    SoTransferFunction.PredefColorMaps.VOLREN_GREEN
  };

  /**
   * Same order as PREDEF_COLOR_MAPS; the last item, at index length - 1, is the user file.
   */
  protected final String[] m_comboBoxItems = {
    "Standard", "Gray", "Temperature", "Physics", "Glow", "Blue Red", "Seismic", "Blue White Red",
    "Intensity", "VolRen Red", "VolRen Green", "User File"
  };

  /** Told the index of the item chosen in a colormap chooser. */
  public interface ChooserComboBoxListener {
    void itemSelectedChanged(int index);
  }

  protected final ColormapChooser m_colormapChooser;
  protected final SliderPanel m_colormapMin;
  protected final SliderPanel m_colormapMax;
  protected final SliderPanel m_opaqueMin;
  protected final SliderPanel m_opaqueMax;
  protected final JCheckBox m_invert;

  public ColormapPanel(String name, int channel) {
    super(name);
    // Only channel 0 is the volume; every other channel takes the slice ranges.
    boolean volume = channel == 0;
    m_colormapChooser = new ColormapChooser();
    m_colormapMin = slider("Colormap Min", volume ? VolRend.m_minColorMap : VolRend.m_minSliceColorMap);
    m_colormapMax = slider("Colormap Max", volume ? VolRend.m_maxColorMap : VolRend.m_maxSliceColorMap);
    m_opaqueMin = slider("Opaque Min", volume ? VolRend.m_minOpaqueMap : VolRend.m_minSliceOpaqueMap);
    m_opaqueMax = slider("Opaque Max", volume ? VolRend.m_maxOpaqueMap : VolRend.m_maxSliceOpaqueMap);
    m_invert = new JCheckBox("Invert Transparency",
            volume ? VolRend.m_invertTransparency : VolRend.m_invertSliceTransparency);

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(m_colormapChooser);
    add(m_colormapMin);
    add(m_colormapMax);
    add(m_opaqueMin);
    add(m_opaqueMax);
    add(m_invert);
  }

  private static SliderPanel slider(String text, int value) {
    // Integer range 0..255.
    SliderPanel slider = new SliderPanel(0, 255, value);
    slider.addInfoText(text);
    slider.setInfoTextSize(new Dimension(110, 31));
    return slider;
  }

  /**
   * The colormap combo box and a "..." button that picks the user colormap file. The user file
   * starts as the colormap of the data folder; picking a new one selects the last item, which
   * tells the listeners.
   */
  public class ColormapChooser extends JPanel {

    private final JComboBox<String> m_combo = new JComboBox<>(m_comboBoxItems);
    private File m_userFile = new File(SoPreferences.getValue("OIVJHOME") + File.separator + "data"
            + File.separator + "velmeto" + File.separator + "colormaps" + File.separator + "userColorMap.txt");
    private final UserFileChangeListener m_userFileListener = new UserFileChangeListener() {
      @Override
      public void stateChanged(File file) {
        // Stored before the item is selected, so listeners reading getUserFile see the new file.
        m_userFile = file;
        // Selecting the item again still fires the combo's listeners, so a new file is always
        // loaded.
        m_combo.setSelectedIndex(m_comboBoxItems.length - 1);
      }
    };

    ColormapChooser() {
      setLayout(new FlowLayout(FlowLayout.LEFT));
      JButton fileButton = new JButton("...");
      fileButton.setToolTipText("User colormap file");
      fileButton.addActionListener(e -> {
        // The dialog opens in the folder of the current user file.
        JFileChooser chooser = new JFileChooser(m_userFile.getParentFile());
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
          m_userFileListener.stateChanged(chooser.getSelectedFile());
      });
      add(new JLabel("Colormap"));
      add(m_combo);
      add(fileButton);
    }

    public void addComboBoxListener(ChooserComboBoxListener listener) {
      // Each call adds one more listener. It fires on every combo action, including selections
      // made by code.
      m_combo.addActionListener(e -> listener.itemSelectedChanged(m_combo.getSelectedIndex()));
    }

    public File getUserFile() {
      return m_userFile;
    }
  }
}
