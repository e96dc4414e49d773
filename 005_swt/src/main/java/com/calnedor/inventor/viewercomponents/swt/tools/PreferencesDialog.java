/*
 * Builds a single shared preferences window with a General tab for the navigation and
 * clipping-plane modes, and a Stereo tab for raw stereo, zero parallax balance and camera offset.
 * All widgets are created once, in the private constructor, and every later caller reaches that
 * same window through getInstance. Closing the window only hides it. User changes go out through
 * two optional listener interfaces, and each call is skipped while its listener is null.
 * setNavigationMode and setClippingPlanesAdjustMode push state in from outside by changing widgets
 * only, and the sliders hold integer hundredths that are turned into floats before a listener sees
 * them.
 */
package com.calnedor.inventor.viewercomponents.swt.tools;

import com.calnedor.inventor.viewercomponents.nodes.SceneExaminer.NavigationMode;
import com.calnedor.inventor.viewercomponents.swt.glcanvas.renderareas.RenderAreaInteractive.ClippingPlanesAdjustMode;

import java.text.DecimalFormat;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * The inherited Dialog supplies only the parent shell and the title text; the visible window is
 * the separate shell built in createContents.
 */
public class PreferencesDialog extends Dialog {
    
    // The dialog window (actually a shell)
    private Shell shell;
    
    // Listeners for events initiated by the user interactions
    public interface StereoListener{
        /**
         * Receives the check box state when the user toggles it, and also receives false from
         * enableStereoPreferences when stereo is disabled while the box is checked.
         */
        void activateRawStereo(boolean activate);
        /**
         * Receives the slider selection minus 300, divided by 100, so the value can be negative.
         */
        void balanceValueChanged(float value);
        /**
         * Receives the offset slider selection divided by 100, so it is never negative.
         */
        void offsetValueChanged(float value);
    }
    public interface GeneralPreferencesListener{
        void navigationModeChanged(NavigationMode navigationMode);
        void clippingModeChanged(ClippingPlanesAdjustMode clippingPlanesAdjustMode);
    }
    /**
     * Both listeners start as null and can be replaced or cleared at any time, because every event
     * handler checks for null before calling them.
     */
    private StereoListener stereoListener;
    private GeneralPreferencesListener generalPreferencesListener;
    
    // Widgets used in the Stereo tab
    private Button btnActivateRawStereo;
    /**
     * Gates live updates: while unchecked, dragging the balance slider changes neither the label
     * nor the listener until a non-drag selection event arrives.
     */
    private Button balanceCheckBox;
    private Slider balanceSlider;
    private Label balanceValueLabel;
    private Button offsetCheckBox;
    private Slider offsetSlider;
    private Label offsetValueLabel;

    // Widgets used in the general tab
    private Button orbitButton;
    private Button planeButton;
    private Label clippingModeLabel;
    private Combo clippingPlanesCombo;
    private Label lblNavigationMode;

    
    /**
     * Created on the first getInstance call and never reset, so the shell passed on that first
     * call stays the owner of the window.
     */
    private static PreferencesDialog m_instance = null; 
    private PreferencesDialog(Shell parent) {
        super(parent, SWT.NONE);
        setText("Preferences");
        stereoListener = null;
        generalPreferencesListener = null;
        createContents();
    }
    /**
     * The parent argument is used only when the instance does not exist yet; later calls return
     * the existing dialog whatever shell they pass.
     */
    public static PreferencesDialog getInstance(Shell parent) {
        if (m_instance == null)
            m_instance = new PreferencesDialog(parent);
        return m_instance;
    }
    
    public void setStereoListener(StereoListener listener){
        this.stereoListener = listener ;
    }
    public StereoListener getStereoListener(){
        return this.stereoListener;
    }
    public void setGeneralPreferencesListener(GeneralPreferencesListener listener){
        this.generalPreferencesListener = listener ;
    }
    public GeneralPreferencesListener getGeneralPreferencesListener(){
        return this.generalPreferencesListener;
    }
    /**
     * When disabling while raw stereo is checked, the listener is told false and the box is
     * cleared before the controls go inactive, so stereo is not left on behind a disabled control.
     * Enabling again does not re-check the box or re-notify the listener.
     */
    public void enableStereoPreferences(boolean enable){
        if (!enable && btnActivateRawStereo.getSelection()){
            if (stereoListener != null)
                stereoListener.activateRawStereo(false);
            btnActivateRawStereo.setSelection(false);
        }
        btnActivateRawStereo.setEnabled(enable);
        balanceCheckBox.setEnabled(enable);
        balanceSlider.setEnabled(enable);
        balanceValueLabel.setEnabled(enable);
        offsetCheckBox.setEnabled(enable);
        offsetSlider.setEnabled(enable);
        offsetValueLabel.setEnabled(enable);
    }
    /**
     * Programmatic setSelection does not raise SWT selection events, so the general listener is
     * not told of this change. Both radio buttons are set explicitly. A null mode throws
     * NullPointerException at the switch, and any other enum value leaves the buttons unchanged.
     */
    public void setNavigationMode(NavigationMode navigationMode){
        switch(navigationMode){
            case ORBIT:
                orbitButton.setSelection(true);
                planeButton.setSelection(false);
                break;
            case PLANE:
                planeButton.setSelection(true);
                orbitButton.setSelection(false);
                break;
        }
    }
    
    /**
     * Relies on the combo items having been filled in values() order, so an enum ordinal is also
     * the item index. select does not raise a selection event, so the listener is not called.
     */
    public void setClippingPlanesAdjustMode(ClippingPlanesAdjustMode clippingPlanesAdjustMode){
        clippingPlanesCombo.select(clippingPlanesAdjustMode.ordinal());
    }
    
    /**
     * Open the shell.
     */
    public void open() {
        // Blocks the caller in a nested event loop that sleeps when no events are pending, and
        // returns only once the shell is disposed; the Close listener hides the shell instead of
        // disposing it.
        shell.open();
        shell.layout();
        Display display = getParent().getDisplay();
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
    }

    /**
     * Create contents of the window.
     */
    private void createContents() {
        // SHELL_TRIM gives the window a title bar, close button and resizable border.
        shell = new Shell(getParent(), SWT.SHELL_TRIM);
        // Closing only hides the shell so the single instance can be shown again
        shell.addListener(SWT.Close,new Listener(){
            @Override
            public void handleEvent(Event event) {
                shell.setVisible(false);
                event.doit = false;
            }
        });
        shell.setImage(SWTResourceManager.getImage(PreferencesDialog.class, "/com/calnedor/inventor/viewercomponents/icons/preferencesMenu.png"));
        shell.setSize(450, 200);
        shell.setText(getText());
        shell.setLayout(new FillLayout(SWT.HORIZONTAL));
        
        TabFolder tabFolder = new TabFolder(shell, SWT.NONE);
        
        TabItem tbtmGeneral = new TabItem(tabFolder, SWT.NONE);
        tbtmGeneral.setText("General");
        
        Composite cpsGeneral = new Composite(tabFolder, SWT.NONE);
        tbtmGeneral.setControl(cpsGeneral);
        cpsGeneral.setLayout(new GridLayout(3, false));
        
        lblNavigationMode = new Label(cpsGeneral, SWT.NONE);
        lblNavigationMode.setText("Navigation mode");
        
        orbitButton = new Button(cpsGeneral, SWT.RADIO);
        orbitButton.setText("Orbit");
        orbitButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // SWT sends a selection event to the radio button losing its selection as well as
                // to the one gaining it, so the getSelection check makes only the newly chosen
                // mode reach the listener.
                if (generalPreferencesListener != null && orbitButton.getSelection())
                    generalPreferencesListener.navigationModeChanged(NavigationMode.ORBIT);
            }
        });
        
        planeButton = new Button(cpsGeneral, SWT.RADIO);
        planeButton.setText("Plane");
        planeButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                if (generalPreferencesListener != null && planeButton.getSelection())
                    generalPreferencesListener.navigationModeChanged(NavigationMode.PLANE);
            }
        });
        
        clippingModeLabel = new Label(cpsGeneral, SWT.CHECK);
        clippingModeLabel.setText("Clipping planes mode");
        
        // Item i of the combo is the toString of enum constant i, which keeps the ordinal-based
        // select in setClippingPlanesAdjustMode in step with the list.
        ClippingPlanesAdjustMode[] clippingPlanesAdjustModeValues= ClippingPlanesAdjustMode.values();
        String[] clippingModeNames = new String[clippingPlanesAdjustModeValues.length];
        for (int i=0 ; i< clippingPlanesAdjustModeValues.length; i++)
            clippingModeNames[i] = clippingPlanesAdjustModeValues[i].toString();
                
        clippingPlanesCombo = new Combo(cpsGeneral, SWT.READ_ONLY);
        clippingPlanesCombo.setItems(clippingModeNames);
        clippingPlanesCombo.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
        clippingPlanesCombo.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                if (generalPreferencesListener != null){
                    // The selected item text is turned back into a constant with valueOf, which
                    // matches by constant name.
                    generalPreferencesListener.clippingModeChanged(ClippingPlanesAdjustMode.valueOf(clippingPlanesCombo.getText()));
                }
            }
        });
        
        
        TabItem tbtmStereo = new TabItem(tabFolder, SWT.NONE);
        tbtmStereo.setImage(SWTResourceManager.getImage(PreferencesDialog.class, "/com/calnedor/inventor/viewercomponents/icons/ViewerStereo24.png"));
        tbtmStereo.setText("Stereo");
        
        Composite cpsStereo = new Composite(tabFolder, SWT.NONE);
        tbtmStereo.setControl(cpsStereo);
        cpsStereo.setLayout(new GridLayout(1, false));
        
        btnActivateRawStereo = new Button(cpsStereo, SWT.CHECK);
        btnActivateRawStereo.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                if (stereoListener != null)
                    stereoListener.activateRawStereo(btnActivateRawStereo.getSelection());
            }
        });
        btnActivateRawStereo.setText("Activate raw stereo");
        
        Group grpStereoAdjustment = new Group(cpsStereo, SWT.NONE);
        grpStereoAdjustment.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
        grpStereoAdjustment.setText("Stereo Adjustment");
        grpStereoAdjustment.setLayout(new GridLayout(4, false));
        
        
        Label balanceLabel = new Label(grpStereoAdjustment, SWT.NONE);
        balanceLabel.setText("Zero Parallax Balance:");
        
        balanceCheckBox = new Button(grpStereoAdjustment, SWT.CHECK);
        
        // The slider works in hundredths shifted by 300, since a slider minimum cannot be
        // negative. For example, 1.0 maps to selection 400, and the 0..600 range covers -3.00..3.00.
        float initBalanceValue = 1.f;
        balanceSlider = new Slider(grpStereoAdjustment, SWT.NONE);
        balanceSlider.setMinimum(0);
        balanceSlider.setMaximum(600);
        balanceSlider.setSelection((int) (initBalanceValue * 100) + 300);
        balanceSlider.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

        balanceValueLabel = new Label(grpStereoAdjustment, SWT.BORDER);
        GridData gd_balance_label_value = new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1);
        gd_balance_label_value.widthHint = 30;
        balanceValueLabel.setLayoutData(gd_balance_label_value);
        // Uses the default-locale number format, so the initial 1.0 shows as "1" and other values
        // may use a comma as the decimal separator.
        balanceValueLabel.setText(DecimalFormat.getInstance().format(initBalanceValue));
        balanceSlider.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Drag events are only applied when the check box is selected
                if (balanceCheckBox.getSelection() || e.detail != SWT.DRAG){
                    // Converts back to the listener's scale. For example, a selection of 150
                    // gives -1.5.
                    float balanceValue  = ((balanceSlider.getSelection() - 300) / (float) 100);
                    // The label is updated before the listener is called, so the displayed value
                    // matches what the listener received even when no listener is set.
                    balanceValueLabel.setText(DecimalFormat.getInstance().format(balanceValue));
                    if (stereoListener != null)
                        stereoListener.balanceValueChanged(balanceValue);
                }
            }
        });

        Label offsetLabel = new Label(grpStereoAdjustment, SWT.NONE);
        offsetLabel.setText("Camera Offset:");
        
        offsetCheckBox = new Button(grpStereoAdjustment, SWT.CHECK);
        
        // The offset slider has no shift and works in plain hundredths, with a minimum of 0, so
        // 0.7 maps to selection 70.
        float initOffsetValue = .7f;
        offsetSlider = new Slider(grpStereoAdjustment, SWT.NONE);
        offsetSlider.setMinimum(0);
        offsetSlider.setMaximum(200);
        offsetSlider.setSelection((int) (initOffsetValue * 100));
        offsetSlider.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
    
        offsetValueLabel = new Label(grpStereoAdjustment, SWT.BORDER);
        GridData gd_offset_label_value = new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1);
        gd_offset_label_value.widthHint = 30;
        offsetValueLabel.setLayoutData(gd_offset_label_value);
        offsetValueLabel.setText(DecimalFormat.getInstance().format(initOffsetValue));
        
        offsetSlider.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Drag events are only applied when the check box is selected
                if (offsetCheckBox.getSelection() || e.detail != SWT.DRAG){
                    // For example, a selection of 125 gives an offset of 1.25, which is formatted
                    // for the label and then passed to the listener.
                    float offsetValue = offsetSlider.getSelection() / (float) 100;
                    offsetValueLabel.setText(DecimalFormat.getInstance().format(offsetValue));
                    if (stereoListener != null)
                        stereoListener.offsetValueChanged(offsetValue);
                }
            }
        });
    }

}
