/*
 * Swing panel that limits what is shown to an i, j, k index box and a float data range, and passes
 * every change on to the registered FilteringListener objects. Callers register listeners, then
 * call updateROI and updateDataRange to set the slider bounds. All sliders, and the Reverse box,
 * stay disabled until Active is ticked. The six index sliders share one handler that sends the
 * whole box. The two data sliders share another handler that sends the min and max pair. Before
 * each of these notifications, startDownsampling is called unless m_sliderDragStart is true.
 */
package obvanix.eclipsemeshviz.gui;

import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * The type argument fixes the listener type the container works with, and getDownsamplingListeners
 * hands that container the list kept here.
 */
public class FilteringPanel extends SliderPanelContainer<FilteringPanel.FilteringListener> {
	private JCheckBox m_activeCheckBox;
	private JCheckBox m_reverseCheckBox;

	private SliderPanel m_iMinSliderPanel;
	private SliderPanel m_iMaxSliderPanel;
	private SliderPanel m_jMinSliderPanel;
	private SliderPanel m_jMaxSliderPanel;
	private SliderPanel m_kMinSliderPanel;
	private SliderPanel m_kMaxSliderPanel;
	private SliderPanel m_dMinSliderPanel;
	private SliderPanel m_dMaxSliderPanel;
	/**
	 * Listeners are notified in registration order; the list does no duplicate check, so a
	 * listener added twice is called twice.
	 */
	private ArrayList<FilteringListener> m_listeners = new ArrayList<FilteringPanel.FilteringListener>();

	/**
	 * Create the panel.
	 */
	public FilteringPanel() {
		buildUI();
		addListeners();
		
		// All eight sliders start disabled so nothing can be changed before Active is ticked; the
		// Active handler then enables or disables them together with Reverse.
		m_iMinSliderPanel.setEnabled(false);
		m_iMaxSliderPanel.setEnabled(false);
		m_jMinSliderPanel.setEnabled(false);
		m_jMaxSliderPanel.setEnabled(false);
		m_kMinSliderPanel.setEnabled(false);
		m_kMaxSliderPanel.setEnabled(false);
		m_dMinSliderPanel.setEnabled(false);
		m_dMaxSliderPanel.setEnabled(false);		
	}

	/**
	 * This is the only way to register here, and a registered listener gets activation, reverse
	 * and data range events as well as ROI ones.
	 */
	public void addROIListener(FilteringListener listener) {
		m_listeners.add(listener);		
	}

	/**
	 * Each axis gets the same bounds on its min and its max slider, then the min slider is put at
	 * the low end and the max slider at the high end, so the box starts as the full range. Bounds
	 * are set before values so each value is set against the new range, not the old one. For
	 * example, updateROI(0, 99, 0, 49, 0, 9) leaves both i sliders spanning 0..99 with values 0
	 * and 99.
	 */
	public void updateROI(int iMin, int iMax, int jMin, int jMax, int kMin, int kMax) {
		m_iMinSliderPanel.setSliderMin(iMin);
		m_iMinSliderPanel.setSliderMax(iMax);
		m_iMaxSliderPanel.setSliderMin(iMin);
		m_iMaxSliderPanel.setSliderMax(iMax);
		m_iMinSliderPanel.setSliderValue(iMin);
		m_iMaxSliderPanel.setSliderValue(iMax);
		
		m_jMinSliderPanel.setSliderMin(jMin);
		m_jMinSliderPanel.setSliderMax(jMax);
		m_jMaxSliderPanel.setSliderMin(jMin);
		m_jMaxSliderPanel.setSliderMax(jMax);
		m_jMinSliderPanel.setSliderValue(jMin);
		m_jMaxSliderPanel.setSliderValue(jMax);
		
		m_kMinSliderPanel.setSliderMin(kMin);
		m_kMinSliderPanel.setSliderMax(kMax);
		m_kMaxSliderPanel.setSliderMin(kMin);
		m_kMaxSliderPanel.setSliderMax(kMax);
		m_kMinSliderPanel.setSliderValue(kMin);
		m_kMaxSliderPanel.setSliderValue(kMax);
	}
	
	/**
	 * Resets both data sliders to span min..max, with the low slider at min and the high slider at
	 * max; nothing here checks that min is not above max.
	 */
	public void updateDataRange(float min, float max){		
		m_dMinSliderPanel.setSliderMin(min);
		m_dMinSliderPanel.setSliderMax(max);
		m_dMinSliderPanel.setSliderValue(min);
		m_dMaxSliderPanel.setSliderMin(min);
		m_dMaxSliderPanel.setSliderMax(max);
		m_dMaxSliderPanel.setSliderValue(max);
	}

	@Override
	public String toString() {
		return "Filtering";
	}

	/**
	 * Outer grid puts Active at row 0 across two columns, the ROI box at row 1 and the data box at
	 * row 7; the rows in between hold nothing, so they take no height.
	 */
	private void buildUI() {
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] {0, 0, 0, 0, 0, 0};
		gridBagLayout.rowHeights = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		// The extra trailing Double.MIN_VALUE entry is the usual GridBagLayout idiom of a
		// near-zero weight past the last used column or row.
		gridBagLayout.columnWeights = new double[] {0.0, 1.0, 0.0, 1.0, 1.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);
		
		m_activeCheckBox = new JCheckBox("Active");
		GridBagConstraints gbc_checkBox_1 = new GridBagConstraints();
		gbc_checkBox_1.ipady = 20;
		gbc_checkBox_1.anchor = GridBagConstraints.WEST;
		gbc_checkBox_1.gridwidth = 2;
		gbc_checkBox_1.insets = new Insets(0, 0, 5, 5);
		gbc_checkBox_1.gridx = 0;
		gbc_checkBox_1.gridy = 0;
		add(m_activeCheckBox, gbc_checkBox_1);
				
		JPanel roiPanel = new JPanel();
		roiPanel.setBorder(new TitledBorder(null, "ROI Filtering", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		GridBagConstraints gbc_panel_1 = new GridBagConstraints();
		gbc_panel_1.fill = GridBagConstraints.VERTICAL;
		gbc_panel_1.gridx = 0;
		gbc_panel_1.gridy = 1;
		add(roiPanel, gbc_panel_1);
		GridBagLayout gbl_panel_1 = new GridBagLayout();
		gbl_panel_1.columnWidths = new int[] {0, 0, 0};
		gbl_panel_1.rowHeights = new int[] {0, 0, 0};
		gbl_panel_1.columnWeights = new double[] {0.0, 1.0, Double.MIN_VALUE};
		gbl_panel_1.rowWeights = new double[] {0.0, 0.0, Double.MIN_VALUE};
		roiPanel.setLayout(gbl_panel_1);
		
		JLabel iMinLabel = new JLabel("i min");
		GridBagConstraints gbc_lblNewLabel_1 = new GridBagConstraints();
		gbc_lblNewLabel_1.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel_1.insets = new Insets(0, 0, 0, 5);
		gbc_lblNewLabel_1.gridx = 0;
		gbc_lblNewLabel_1.gridy = 1;
		roiPanel.add(iMinLabel, gbc_lblNewLabel_1);
		
		// Index sliders are built with all-zero bounds and use the integer constructor; their real
		// ranges arrive later through updateROI.
		m_iMinSliderPanel = new SliderPanel(0, 0, 0);
		GridBagConstraints gbc_iMinSliderPanel = new GridBagConstraints();
		gbc_iMinSliderPanel.anchor = GridBagConstraints.WEST;
		gbc_iMinSliderPanel.insets = new Insets(0, 0, 0, 5);
		gbc_iMinSliderPanel.fill = GridBagConstraints.VERTICAL;
		gbc_iMinSliderPanel.gridx = 1;
		gbc_iMinSliderPanel.gridy = 1;
		roiPanel.add(m_iMinSliderPanel, gbc_iMinSliderPanel);
		
		JLabel iMaxLabel = new JLabel("i max");
		GridBagConstraints gbc_lblNewLabel_2 = new GridBagConstraints();
		gbc_lblNewLabel_2.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel_2.insets = new Insets(0, 0, 5, 5);
		gbc_lblNewLabel_2.gridx = 0;
		gbc_lblNewLabel_2.gridy = 2;
		roiPanel.add(iMaxLabel, gbc_lblNewLabel_2);
		
		m_iMaxSliderPanel = new SliderPanel(0, 0, 0);
		GridBagConstraints gbc_iMaxSliderPanel = new GridBagConstraints();
		gbc_iMaxSliderPanel.anchor = GridBagConstraints.WEST;
		gbc_iMaxSliderPanel.insets = new Insets(0, 0, 5, 5);
		gbc_iMaxSliderPanel.fill = GridBagConstraints.VERTICAL;
		gbc_iMaxSliderPanel.gridx = 1;
		gbc_iMaxSliderPanel.gridy = 2;
		roiPanel.add(m_iMaxSliderPanel, gbc_iMaxSliderPanel);
		
		JLabel jMinLabel = new JLabel("j min");
		GridBagConstraints gbc_lblNewLabel_2_1 = new GridBagConstraints();
		gbc_lblNewLabel_2_1.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel_2_1.insets = new Insets(0, 0, 0, 5);
		gbc_lblNewLabel_2_1.gridx = 0;
		gbc_lblNewLabel_2_1.gridy = 3;
		roiPanel.add(jMinLabel, gbc_lblNewLabel_2_1);
		
		m_jMinSliderPanel = new SliderPanel(0, 0, 0);
		GridBagConstraints gbc_jMinSliderPanel = new GridBagConstraints();
		gbc_jMinSliderPanel.anchor = GridBagConstraints.WEST;
		gbc_jMinSliderPanel.insets = new Insets(5, 0, 0, 5);
		gbc_jMinSliderPanel.fill = GridBagConstraints.VERTICAL;
		gbc_jMinSliderPanel.gridx = 1;
		gbc_jMinSliderPanel.gridy = 3;
		roiPanel.add(m_jMinSliderPanel, gbc_jMinSliderPanel);
		
		JLabel jMaxLabel = new JLabel("j max");
		GridBagConstraints gbc_lblNewLabel_2_1_1 = new GridBagConstraints();
		gbc_lblNewLabel_2_1_1.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel_2_1_1.insets = new Insets(0, 0, 5, 5);
		gbc_lblNewLabel_2_1_1.gridx = 0;
		gbc_lblNewLabel_2_1_1.gridy = 4;
		roiPanel.add(jMaxLabel, gbc_lblNewLabel_2_1_1);
		
		m_jMaxSliderPanel = new SliderPanel(0, 0, 0);
		GridBagConstraints gbc_jMaxSliderPanel = new GridBagConstraints();
		gbc_jMaxSliderPanel.anchor = GridBagConstraints.WEST;
		gbc_jMaxSliderPanel.insets = new Insets(0, 0, 5, 5);
		gbc_jMaxSliderPanel.fill = GridBagConstraints.VERTICAL;
		gbc_jMaxSliderPanel.gridx = 1;
		gbc_jMaxSliderPanel.gridy = 4;
		roiPanel.add(m_jMaxSliderPanel, gbc_jMaxSliderPanel);
		
		JLabel kMinLabel = new JLabel("k min");
		GridBagConstraints gbc_lblNewLabel_2_1_2 = new GridBagConstraints();
		gbc_lblNewLabel_2_1_2.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel_2_1_2.insets = new Insets(5, 0, 0, 5);
		gbc_lblNewLabel_2_1_2.gridx = 0;
		gbc_lblNewLabel_2_1_2.gridy = 5;
		roiPanel.add(kMinLabel, gbc_lblNewLabel_2_1_2);
		
		m_kMinSliderPanel = new SliderPanel(0, 0, 0);
		GridBagConstraints gbc_kMinSliderPanel = new GridBagConstraints();
		gbc_kMinSliderPanel.anchor = GridBagConstraints.WEST;
		gbc_kMinSliderPanel.insets = new Insets(5, 0, 0, 5);
		gbc_kMinSliderPanel.fill = GridBagConstraints.VERTICAL;
		gbc_kMinSliderPanel.gridx = 1;
		gbc_kMinSliderPanel.gridy = 5;
		roiPanel.add(m_kMinSliderPanel, gbc_kMinSliderPanel);
		
		JLabel kMaxLabel = new JLabel("k max");
		GridBagConstraints gbc_lblNewLabel_2_1_3 = new GridBagConstraints();
		gbc_lblNewLabel_2_1_3.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel_2_1_3.insets = new Insets(0, 0, 5, 5);
		gbc_lblNewLabel_2_1_3.gridx = 0;
		gbc_lblNewLabel_2_1_3.gridy = 6;
		roiPanel.add(kMaxLabel, gbc_lblNewLabel_2_1_3);
		
		m_kMaxSliderPanel = new SliderPanel(0, 0, 0);
		GridBagConstraints gbc_kMaxSliderPanel = new GridBagConstraints();
		gbc_kMaxSliderPanel.anchor = GridBagConstraints.WEST;
		gbc_kMaxSliderPanel.insets = new Insets(0, 0, 5, 5);
		gbc_kMaxSliderPanel.fill = GridBagConstraints.VERTICAL;
		gbc_kMaxSliderPanel.gridx = 1;
		gbc_kMaxSliderPanel.gridy = 6;
		roiPanel.add(m_kMaxSliderPanel, gbc_kMaxSliderPanel);
		
		JPanel dataPanel = new JPanel();
		dataPanel.setBorder(new TitledBorder(null, "Data Filtering", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		GridBagConstraints gbc_panel_2 = new GridBagConstraints();
		gbc_panel_2.fill = GridBagConstraints.VERTICAL;
		gbc_panel_2.gridx = 0;
		gbc_panel_2.gridy = 7;
		add(dataPanel, gbc_panel_2);
		
		GridBagLayout gbl_panel_2 = new GridBagLayout();
		gbl_panel_2.columnWidths = new int[] {0, 0, 0};
		gbl_panel_2.rowHeights = new int[] {0, 0, 0};
		gbl_panel_2.columnWeights = new double[] {0.0, 1.0, Double.MIN_VALUE};
		gbl_panel_2.rowWeights = new double[] {0.0, 0.0, Double.MIN_VALUE};
		dataPanel.setLayout(gbl_panel_2);
		
		
		m_reverseCheckBox = new JCheckBox("Reverse");
		GridBagConstraints gbc_checkBox_1_1 = new GridBagConstraints();
		gbc_checkBox_1_1.ipady = 20;
		gbc_checkBox_1_1.anchor = GridBagConstraints.WEST;
		gbc_checkBox_1_1.gridwidth = 2;
		gbc_checkBox_1_1.insets = new Insets(0, 0, 5, 5);
		gbc_checkBox_1_1.gridx = 0;
		gbc_checkBox_1_1.gridy = 7;
		// Reverse starts disabled like the sliders; only the Active handler turns it on.
		m_reverseCheckBox.setEnabled(false);
		dataPanel.add(m_reverseCheckBox, gbc_checkBox_1_1);
		
		
		JLabel dataMinLabel = new JLabel("data min");
		GridBagConstraints gbc_lblNewLabel_2_1_4 = new GridBagConstraints();
		gbc_lblNewLabel_2_1_4.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel_2_1_4.insets = new Insets(5, 0, 0, 5);
		gbc_lblNewLabel_2_1_4.gridx = 0;
		gbc_lblNewLabel_2_1_4.gridy = 8;
		dataPanel.add(dataMinLabel, gbc_lblNewLabel_2_1_4);
		
		// Data sliders use the float constructor, unlike the index sliders; their bounds arrive
		// through updateDataRange.
		m_dMinSliderPanel = new SliderPanel(0f, 0f, 0f, 3);
		GridBagConstraints gbc_dataMinSliderPanel = new GridBagConstraints();
		gbc_dataMinSliderPanel.anchor = GridBagConstraints.WEST;
		gbc_dataMinSliderPanel.insets = new Insets(5, 0, 0, 5);
		gbc_dataMinSliderPanel.gridx = 1;
		gbc_dataMinSliderPanel.gridy = 8;
		dataPanel.add(m_dMinSliderPanel, gbc_dataMinSliderPanel);
		
		JLabel dataMaxLabel = new JLabel("data max");
		GridBagConstraints gbc_lblNewLabel_2_1_3_1 = new GridBagConstraints();
		gbc_lblNewLabel_2_1_3_1.anchor = GridBagConstraints.EAST;
		gbc_lblNewLabel_2_1_3_1.insets = new Insets(0, 2, 5, 5);
		gbc_lblNewLabel_2_1_3_1.gridx = 0;
		gbc_lblNewLabel_2_1_3_1.gridy = 9;
		dataPanel.add(dataMaxLabel, gbc_lblNewLabel_2_1_3_1);
		
		m_dMaxSliderPanel = new SliderPanel(0f, 0f, 0f, 3);
		GridBagConstraints gbc_dataMaxSliderPanel = new GridBagConstraints();
		gbc_dataMaxSliderPanel.anchor = GridBagConstraints.WEST;
		gbc_dataMaxSliderPanel.insets = new Insets(0, 0, 5, 5);
		gbc_dataMaxSliderPanel.gridx = 1;
		gbc_dataMaxSliderPanel.gridy = 9;
		dataPanel.add(m_dMaxSliderPanel, gbc_dataMaxSliderPanel);
	}

	private void addListeners() {		
		
		// Listeners hear about activation before the controls change state. Unticking Active
		// disables the sliders and Reverse but leaves their values, and Reverse's tick, as they
		// were.
		m_activeCheckBox.addItemListener(new ItemListener() {
			
			public void itemStateChanged(ItemEvent arg0) {
				boolean state = arg0.getStateChange() == ItemEvent.SELECTED;
				for (FilteringListener listener : m_listeners) listener.filteringActivated(state);
				m_iMinSliderPanel.setEnabled(state);
				m_iMaxSliderPanel.setEnabled(state);
				m_jMinSliderPanel.setEnabled(state);
				m_jMaxSliderPanel.setEnabled(state);
				m_kMinSliderPanel.setEnabled(state);		
				m_kMaxSliderPanel.setEnabled(state);
				m_dMinSliderPanel.setEnabled(state);
				m_dMaxSliderPanel.setEnabled(state);
				m_reverseCheckBox.setEnabled(state);
			}
		});
		
		// Reverse sends only its new tick state; the data range is not sent again with it.
		m_reverseCheckBox.addItemListener(new ItemListener() {
			
			public void itemStateChanged(ItemEvent arg0) {
				boolean reverse = arg0.getStateChange() == ItemEvent.SELECTED;
				for(FilteringListener listener : m_listeners) listener.reverseChanged(reverse);
			}
		});
		
		// One handler serves all six index sliders. It ignores the value passed in and reads every
		// slider again, so each notification carries the whole box whichever slider moved.
		SliderPanel.Listener iSliderListener = new SliderPanel.Listener() {			
			public void stateChanged(float value) {
				
				// getSliderValue gives a float; the cast truncates toward zero, so 12.8 becomes
				// 12.
				int iMin = (int)m_iMinSliderPanel.getSliderValue();
				int iMax = (int)m_iMaxSliderPanel.getSliderValue();
				int jMin = (int)m_jMinSliderPanel.getSliderValue();
				int jMax = (int)m_jMaxSliderPanel.getSliderValue();
				int kMin = (int)m_kMinSliderPanel.getSliderValue();
				int kMax = (int)m_kMaxSliderPanel.getSliderValue();
				
				// Nothing here stops a min slider from passing its max; listeners get the values
				// as read, for example iMin 40 with iMax 30.
				for (final FilteringListener l : m_listeners) {
					// Each listener gets startDownsampling just before its own filteringChanged,
					// and only while m_sliderDragStart is false.
					if(!m_sliderDragStart) l.startDownsampling();
					l.filteringChanged(iMin, iMax, jMin, jMax, kMin, kMax);
				}
			}
		};
		
		m_iMinSliderPanel.addSliderPanelListener(iSliderListener);
		m_iMaxSliderPanel.addSliderPanelListener(iSliderListener);
		m_jMinSliderPanel.addSliderPanelListener(iSliderListener);
		m_jMaxSliderPanel.addSliderPanelListener(iSliderListener);
		m_kMinSliderPanel.addSliderPanelListener(iSliderListener);
		m_kMaxSliderPanel.addSliderPanelListener(iSliderListener);
		
		// Each index slider goes to addDownsamplingBehaviours only after its change handler is
		// attached.
		addDownsamplingBehaviours(m_iMinSliderPanel);
		addDownsamplingBehaviours(m_iMaxSliderPanel);
		addDownsamplingBehaviours(m_jMinSliderPanel);
		addDownsamplingBehaviours(m_jMaxSliderPanel);
		addDownsamplingBehaviours(m_kMinSliderPanel);
		addDownsamplingBehaviours(m_kMaxSliderPanel);
		
		// Same shape as the index handler, but the float values are passed on without a cast.
		SliderPanel.Listener dSliderListener = new SliderPanel.Listener() {			
			public void stateChanged(float value) {
				
				float min = m_dMinSliderPanel.getSliderValue();
				float max = m_dMaxSliderPanel.getSliderValue();
				
				for (final FilteringListener l : m_listeners) {
					if(!m_sliderDragStart)
						l.startDownsampling();
					l.dataRangeChanged(min, max);
				}
			}
		};
		
		m_dMinSliderPanel.addSliderPanelListener(dSliderListener);
		m_dMaxSliderPanel.addSliderPanelListener(dSliderListener);
		addDownsamplingBehaviours(m_dMinSliderPanel);
		addDownsamplingBehaviours(m_dMaxSliderPanel);
	}
	
	/**
	 * Returns the same list object, not a copy, so the superclass reaches exactly the listeners
	 * added through addROIListener, including any added later.
	 */
	protected ArrayList<FilteringListener> getDownsamplingListeners() {
		return m_listeners;
	}

	/**
	 * startDownsampling is not declared here, so listeners get it through DownsamplingListener.
	 */
	public interface FilteringListener extends DownsamplingListener {
		void filteringActivated(boolean activate);
		/**
		 * Receives all six bounds as whole numbers, ordered i, j, k with min before max.
		 */
		void filteringChanged(int iMin, int iMax, int jMin, int jMax, int kMin, int kMax);
		void dataRangeChanged(float min, float max);
		void reverseChanged(boolean reverse);
	}
}
