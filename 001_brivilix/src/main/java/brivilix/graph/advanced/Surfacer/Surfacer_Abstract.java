/*
 * Builds a Swing window with three tabs (Graph, Help and About) and hands its behavior to a
 * subclass through abstract hooks. Every component is created lazily by its own getter on first
 * call and cached in a private field, and each getter builds its children by calling their
 * getters. One call to get_Frame therefore builds the whole tree: frame, tabbed pane, panels, then
 * labels, fields and buttons. Each getter gets its raw widget from a matching *_CreateInstance
 * factory, which a subclass can override, and then sets name, size and text. Small inner listener
 * classes pass the Go button, the two About-tab buttons and the window's windowClosed event to the
 * abstract methods.
 */
package brivilix.graph.advanced.Surfacer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

import util.Example;

/**
 * The class is abstract, so a concrete subclass must implement Frame_windowClosed,
 * Button_actionPerformed, Button3_actionPerformed and Button4_actionPerformed before any instance
 * exists.
 */
abstract class Surfacer_Abstract extends Example
{

    /**
     * Builds no components. The tree is made by the first getter call, so if that call comes after
     * construction, any overridden factory runs on a fully built subclass.
     */
    protected Surfacer_Abstract()
    {
        super();
    }

    /**
     * Null until the first get_Frame call, then holds the single frame for the life of this
     * object.
     */
    private JFrame _Frame;

    /**
     * The first call makes the frame through the factory and places it at (72, 46) with size 650
     * by 600. Adding get_TabbedPane to the content pane is what builds every tab and control below
     * it. Later calls skip the block and return the same frame.
     */
    protected JFrame get_Frame()
    {
        if(_Frame == null)
        {
            _Frame = Frame_CreateInstance();
            JFrame frame = _Frame;
            frame.setName("Frame");
            frame.setBounds(72, 46, 650, 600);
            frame.setTitle("Open Inventor Java - Surfacer demo");
            frame.setResizable(true);
            // DISPOSE_ON_CLOSE releases the window when the user closes it. Disposing is what
            // fires windowClosed, the only window event the adapter below passes on.
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            // The tabbed pane fills the CENTER of the content pane's BorderLayout, so it takes all
            // the space the frame has.
            frame.getContentPane().add(get_TabbedPane(), java.awt.BorderLayout.CENTER);
            // The listener is added only inside the null check, so repeated get_Frame calls never
            // stack listeners.
            frame.addWindowListener(new Frame_WindowAdapter());
        }
        return _Frame;
    }

    /**
     * Factory hook: a subclass can override it to return its own JFrame subclass. The getter then
     * applies all the settings to whatever this returns.
     */
    protected JFrame Frame_CreateInstance()
    {
        return new JFrame();
    }

    /**
     * Implements the full WindowListener interface, so all seven methods must be present. Six have
     * empty bodies, and only windowClosed reaches the subclass.
     */
    protected class Frame_WindowAdapter implements java.awt.event.WindowListener
    {
        public void windowOpened(java.awt.event.WindowEvent event)
        {
        }

        public void windowClosing(java.awt.event.WindowEvent event)
        {
        }

        public void windowIconified(java.awt.event.WindowEvent event)
        {
        }

        public void windowDeiconified(java.awt.event.WindowEvent event)
        {
        }

        public void windowActivated(java.awt.event.WindowEvent event)
        {
        }

        public void windowDeactivated(java.awt.event.WindowEvent event)
        {
        }

        /**
         * Runs after dispose, which DISPOSE_ON_CLOSE in get_Frame triggers when the user closes
         * the window.
         */
        public void windowClosed(java.awt.event.WindowEvent event)
        {
            Frame_windowClosed(event);
        }
    }

    /**
     * Hook the subclass supplies to react to the window having been closed and disposed.
     */
    protected abstract void Frame_windowClosed(java.awt.event.WindowEvent event);

    private JTabbedPane _TabbedPane;

    /**
     * Builds the three tabs at explicit indexes 0, 1 and 2, so Graph is the tab shown first. Each
     * insertTab calls a panel getter, so building this pane builds every tab's contents.
     */
    protected JTabbedPane get_TabbedPane()
    {
        if(_TabbedPane == null)
        {
            _TabbedPane = TabbedPane_CreateInstance();
            JTabbedPane tabbedpane = _TabbedPane;
            tabbedpane.setName("TabbedPane");
            tabbedpane.setOpaque(false);
            // CompoundBorder keeps the pane's existing border on the outside and adds the shared
            // etched border inside it.
            tabbedpane.setBorder(new CompoundBorder(tabbedpane.getBorder(), get_EtchedBorder()));
            tabbedpane.insertTab("Graph", null, get_Panel(), null, 0);
            tabbedpane.insertTab("Help", null, get_Panel1(), null, 1);
            tabbedpane.insertTab("About", null, get_Panel2(), null, 2);
        }
        return _TabbedPane;
    }

    protected JTabbedPane TabbedPane_CreateInstance()
    {
        return new JTabbedPane();
    }

    private JPanel _Panel;

    /**
     * Graph tab: a BorderLayout with 5-pixel gaps. The input row goes in SOUTH at its preferred
     * height, and Panel4 in CENTER takes all remaining space.
     */
    protected JPanel get_Panel()
    {
        if(_Panel == null)
        {
            _Panel = Panel_CreateInstance();
            JPanel panel = _Panel;
            panel.setName("Panel");
            panel.setLayout(new BorderLayout(5, 5));
            panel.add(get_Panel3(), java.awt.BorderLayout.SOUTH);
            panel.add(get_Panel4(), java.awt.BorderLayout.CENTER);
        }
        return _Panel;
    }

    protected JPanel Panel_CreateInstance()
    {
        return new JPanel();
    }

    private JPanel _Panel3;

    /**
     * Input row laid out by GridBagLayout. One constraints object is reused for every control;
     * setConstraints stores a copy, so changing gridx or gridy afterwards does not move controls
     * already placed. Row 0 holds the function label and field in columns 0 and 1. Columns 2 to 5
     * hold three rows of label and field pairs for a and b: min, max and point count. The Go
     * button sits alone in column 6, row 2.
     */
    protected JPanel get_Panel3()
    {
        if(_Panel3 == null)
        {
            _Panel3 = Panel3_CreateInstance();
            JPanel panel = _Panel3;
            panel.setName("Panel3");
            // In the parent's SOUTH slot, BorderLayout uses the preferred height of 100 and
            // stretches the width, so these bounds are replaced at layout time.
            panel.setBounds(0, 0, 565, 100);
            panel.setPreferredSize(new Dimension(565, 100));
            panel.setMinimumSize(new Dimension(565, 100));
            GridBagLayout gridbaglayout = new GridBagLayout();
            panel.setLayout(gridbaglayout);
            GridBagConstraints gridbagconstraints = new GridBagConstraints();
            // A 1-pixel gap on every side of each cell keeps neighboring fields from touching.
            gridbagconstraints.insets = new Insets(1, 1, 1, 1);
            panel.setBorder(new CompoundBorder(panel.getBorder(), get_BevelBorder()));
            gridbagconstraints.gridwidth = 1;
            gridbagconstraints.gridheight = 1;
            gridbagconstraints.gridx = 0;
            gridbagconstraints.gridy = 0;
            // With every weight zero, GridBagLayout gives no extra space to any cell. The grid
            // keeps its natural size and sits centered in the panel.
            gridbagconstraints.weightx = 0.0D;
            gridbagconstraints.weighty = 0.0D;
            // WEST with fill NONE keeps each control at its own size, left-aligned within its
            // cell.
            gridbagconstraints.anchor = GridBagConstraints.WEST;
            gridbagconstraints.fill = GridBagConstraints.NONE;
            gridbaglayout.setConstraints(get_Label(), gridbagconstraints);
            panel.add(get_Label());
            // Only gridx changes here. gridwidth and gridheight stay 1 from above, so the function
            // field takes exactly one cell.
            gridbagconstraints.gridx = 1;
            gridbagconstraints.gridy = 0;
            gridbaglayout.setConstraints(get_TextField(), gridbagconstraints);
            panel.add(get_TextField());
            gridbagconstraints.gridx = 2;
            gridbagconstraints.gridy = 0;
            gridbaglayout.setConstraints(get_Label2x(), gridbagconstraints);
            panel.add(get_Label2x());
            // gridx is still 2, so this stacks "a max" under "a min". The same pattern follows for
            // columns 3 to 5.
            gridbagconstraints.gridy = 1;
            gridbaglayout.setConstraints(get_Label3x(), gridbagconstraints);
            panel.add(get_Label3x());
            gridbagconstraints.gridy = 2;
            gridbaglayout.setConstraints(get_Label4x(), gridbagconstraints);
            panel.add(get_Label4x());
            gridbagconstraints.gridx = 3;
            gridbagconstraints.gridy = 0;
            gridbaglayout.setConstraints(get_TextField2x(), gridbagconstraints);
            panel.add(get_TextField2x());
            gridbagconstraints.gridy = 1;
            gridbaglayout.setConstraints(get_TextField3x(), gridbagconstraints);
            panel.add(get_TextField3x());
            gridbagconstraints.gridy = 2;
            gridbaglayout.setConstraints(get_TextField4x(), gridbagconstraints);
            panel.add(get_TextField4x());
            // Column 4 starts over at row 0 with the b labels, mirroring the a labels in column 2.
            gridbagconstraints.gridx = 4;
            gridbagconstraints.gridy = 0;
            gridbaglayout.setConstraints(get_Label2y(), gridbagconstraints);
            panel.add(get_Label2y());
            gridbagconstraints.gridy = 1;
            gridbaglayout.setConstraints(get_Label3y(), gridbagconstraints);
            panel.add(get_Label3y());
            gridbagconstraints.gridy = 2;
            gridbaglayout.setConstraints(get_Label4y(), gridbagconstraints);
            panel.add(get_Label4y());
            gridbagconstraints.gridx = 5;
            gridbagconstraints.gridy = 0;
            gridbaglayout.setConstraints(get_TextField2y(), gridbagconstraints);
            panel.add(get_TextField2y());
            gridbagconstraints.gridy = 1;
            gridbaglayout.setConstraints(get_TextField3y(), gridbagconstraints);
            panel.add(get_TextField3y());
            gridbagconstraints.gridy = 2;
            gridbaglayout.setConstraints(get_TextField4y(), gridbagconstraints);
            panel.add(get_TextField4y());
            // Column 6 is used only in row 2, so the Go button lines up with the point-count row.
            gridbagconstraints.gridx = 6;
            gridbagconstraints.gridy = 2;
            gridbaglayout.setConstraints(get_Button(), gridbagconstraints);
            panel.add(get_Button());
			new javax.swing.ButtonGroup().add(get_Button());
        }
        return _Panel3;
    }

    protected JPanel Panel3_CreateInstance()
    {
        return new JPanel();
    }

    private BevelBorder _BevelBorder;

    /**
     * BevelBorder(1) is the LOWERED style. It is made once and shared by every caller of this
     * getter.
     */
    protected BevelBorder get_BevelBorder()
    {
        if(_BevelBorder == null)
        {
            _BevelBorder = new BevelBorder(1);
        }
        return _BevelBorder;
    }

    private JLabel _Label;

    /**
     * The label is right-aligned so its text sits against the function field in the next column.
     */
    protected JLabel get_Label()
    {
        if(_Label == null)
        {
            _Label = Label_CreateInstance();
            JLabel label = _Label;
            label.setName("Label");
            label.setBounds(255, 12, 90, 22);
            label.setPreferredSize(new Dimension(90, 22));
            // Setting the minimum equal to the preferred size means the label keeps 90 by 22 even
            // when GridBagLayout falls back to minimum sizes in a narrow window.
            label.setMinimumSize(new Dimension(90, 22));
            label.setText("z=f(a,b)");
            label.setHorizontalAlignment(JLabel.RIGHT);
        }
        return _Label;
    }

    protected JLabel Label_CreateInstance()
    {
        return new JLabel();
    }

    private JTextField _TextField;

    /**
     * The function field, 200 pixels wide, starts with a sample expression in a and b. Nothing in
     * this class reads or checks the text.
     */
    protected JTextField get_TextField()
    {
        if(_TextField == null)
        {
            _TextField = TextField_CreateInstance();
            JTextField textfield = _TextField;
            textfield.setName("TextField");
            textfield.setBounds(401, 32, 200, 22);
            textfield.setPreferredSize(new Dimension(200, 22));
            textfield.setMinimumSize(new Dimension(200, 22));
            textfield.setEditable(true);
            textfield.setText("sin(2*M_PI*a)*cos(2*M_PI*b)");
            textfield.setHorizontalAlignment(JTextField.LEFT);
        }
        return _TextField;
    }

    protected JTextField TextField_CreateInstance()
    {
        return new JTextField();
    }

    private JLabel _Label2x;

    /**
     * Label for column 2, row 0, right-aligned against the a-minimum field.
     */
    protected JLabel get_Label2x()
    {
        if(_Label2x == null)
        {
            _Label2x = Label2x_CreateInstance();
            JLabel label = _Label2x;
            label.setName("Label2x");
            label.setBounds(252, 22, 55, 22);
            label.setPreferredSize(new Dimension(55, 22));
            label.setMinimumSize(new Dimension(55, 22));
            label.setText("a min");
            label.setHorizontalAlignment(JLabel.RIGHT);
        }
        return _Label2x;
    }

    protected JLabel Label2x_CreateInstance()
    {
        return new JLabel();
    }

    private JLabel _Label2y;

    /**
     * Label for column 4, row 0. It has the same size as "a min" so both label columns line up.
     */
    protected JLabel get_Label2y()
    {
        if(_Label2y == null)
        {
            _Label2y = Label2y_CreateInstance();
            JLabel label = _Label2y;
            label.setName("Label2y");
            label.setBounds(252, 22, 55, 22);
            label.setPreferredSize(new Dimension(55, 22));
            label.setMinimumSize(new Dimension(55, 22));
            label.setText("b min");
            label.setHorizontalAlignment(JLabel.RIGHT);
        }
        return _Label2y;
    }

    protected JLabel Label2y_CreateInstance()
    {
        return new JLabel();
    }

    private JLabel _Label3x;

    /**
     * Label for column 2, row 1, above the a point-count label.
     */
    protected JLabel get_Label3x()
    {
        if(_Label3x == null)
        {
            _Label3x = Label3x_CreateInstance();
            JLabel label = _Label3x;
            label.setName("Label3x");
            label.setBounds(202, 26, 55, 22);
            label.setPreferredSize(new Dimension(55, 22));
            label.setMinimumSize(new Dimension(55, 22));
            label.setText("a max");
            label.setHorizontalAlignment(JLabel.RIGHT);
        }
        return _Label3x;
    }

    protected JLabel Label3x_CreateInstance()
    {
        return new JLabel();
    }

    private JLabel _Label3y;

    /**
     * Label for column 4, row 1, matching "a max" in size.
     */
    protected JLabel get_Label3y()
    {
        if(_Label3y == null)
        {
            _Label3y = Label3y_CreateInstance();
            JLabel label = _Label3y;
            label.setName("Label3y");
            label.setBounds(202, 26, 55, 22);
            label.setPreferredSize(new Dimension(55, 22));
            label.setMinimumSize(new Dimension(55, 22));
            label.setText("b max");
            label.setHorizontalAlignment(JLabel.RIGHT);
        }
        return _Label3y;
    }

    protected JLabel Label3y_CreateInstance()
    {
        return new JLabel();
    }

    private JLabel _Label4x;

    /**
     * Label for column 2, row 2, next to the a point-count field. It is the widest text in its
     * column at the same 55-pixel width.
     */
    protected JLabel get_Label4x()
    {
        if(_Label4x == null)
        {
            _Label4x = Label4x_CreateInstance();
            JLabel label = _Label4x;
            label.setName("Label4x");
            label.setBounds(161, 22, 55, 22);
            label.setPreferredSize(new Dimension(55, 22));
            label.setMinimumSize(new Dimension(55, 22));
            label.setText("x#points");
            label.setHorizontalAlignment(JLabel.RIGHT);
        }
        return _Label4x;
    }

    protected JLabel Label4x_CreateInstance()
    {
        return new JLabel();
    }

    private JLabel _Label4y;

    /**
     * Label for column 4, row 2, beside the b point-count field.
     */
    protected JLabel get_Label4y()
    {
        if(_Label4y == null)
        {
            _Label4y = Label4y_CreateInstance();
            JLabel label = _Label4y;
            label.setName("Label4y");
            label.setBounds(161, 22, 55, 22);
            label.setPreferredSize(new Dimension(55, 22));
            label.setMinimumSize(new Dimension(55, 22));
            label.setText("y#points");
            label.setHorizontalAlignment(JLabel.RIGHT);
        }
        return _Label4y;
    }

    protected JLabel Label4y_CreateInstance()
    {
        return new JLabel();
    }

    private JTextField _TextField2x;

    /**
     * Lower bound for a, defaulting to "0". Nothing here limits the text to numbers, so whatever
     * reads it sees any string the user types.
     */
    protected JTextField get_TextField2x()
    {
        if(_TextField2x == null)
        {
            _TextField2x = TextField2x_CreateInstance();
            JTextField textfield = _TextField2x;
            textfield.setName("TextField2x");
            textfield.setBounds(198, 8, 80, 22);
            textfield.setPreferredSize(new Dimension(80, 22));
            textfield.setMinimumSize(new Dimension(80, 22));
            textfield.setEditable(true);
            textfield.setText("0");
            textfield.setHorizontalAlignment(JTextField.LEFT);
        }
        return _TextField2x;
    }

    protected JTextField TextField2x_CreateInstance()
    {
        return new JTextField();
    }

    private JTextField _TextField2y;

    /**
     * Lower bound for b, defaulting to "0". Together with the upper field below it gives a default
     * range of 0 to 1.
     */
    protected JTextField get_TextField2y()
    {
        if(_TextField2y == null)
        {
            _TextField2y = TextField2y_CreateInstance();
            JTextField textfield = _TextField2y;
            textfield.setName("TextField2y");
            textfield.setBounds(198, 8, 80, 22);
            textfield.setPreferredSize(new Dimension(80, 22));
            textfield.setMinimumSize(new Dimension(80, 22));
            textfield.setEditable(true);
            textfield.setText("0");
            textfield.setHorizontalAlignment(JTextField.LEFT);
        }
        return _TextField2y;
    }

    protected JTextField TextField2y_CreateInstance()
    {
        return new JTextField();
    }

    private JTextField _TextField3x;

    /**
     * Upper bound for a, defaulting to "1". No check here keeps it above the "a min" value.
     */
    protected JTextField get_TextField3x()
    {
        if(_TextField3x == null)
        {
            _TextField3x = TextField3x_CreateInstance();
            JTextField textfield = _TextField3x;
            textfield.setName("TextField3x");
            textfield.setBounds(165, 5, 80, 22);
            textfield.setPreferredSize(new Dimension(80, 22));
            textfield.setMinimumSize(new Dimension(80, 22));
            textfield.setEditable(true);
            textfield.setText("1");
            textfield.setHorizontalAlignment(JTextField.LEFT);
        }
        return _TextField3x;
    }

    protected JTextField TextField3x_CreateInstance()
    {
        return new JTextField();
    }

    private JTextField _TextField3y;

    /**
     * Upper bound for b, defaulting to "1". No check here ties it to "b min".
     */
    protected JTextField get_TextField3y()
    {
        if(_TextField3y == null)
        {
            _TextField3y = TextField3y_CreateInstance();
            JTextField textfield = _TextField3y;
            textfield.setName("TextField3y");
            textfield.setBounds(165, 5, 80, 22);
            textfield.setPreferredSize(new Dimension(80, 22));
            textfield.setMinimumSize(new Dimension(80, 22));
            textfield.setEditable(true);
            textfield.setText("1");
            textfield.setHorizontalAlignment(JTextField.LEFT);
        }
        return _TextField3y;
    }

    protected JTextField TextField3y_CreateInstance()
    {
        return new JTextField();
    }

    private JTextField _TextField4x;

    /**
     * Point count for a, defaulting to "50". The narrower 50-pixel field fits short integers.
     */
    protected JTextField get_TextField4x()
    {
        if(_TextField4x == null)
        {
            _TextField4x = TextField4x_CreateInstance();
            JTextField textfield = _TextField4x;
            textfield.setName("TextField4x");
            textfield.setBounds(254, 30, 50, 22);
            textfield.setPreferredSize(new Dimension(50, 22));
            textfield.setMinimumSize(new Dimension(50, 22));
            textfield.setEditable(true);
            textfield.setText("50");
            textfield.setHorizontalAlignment(JTextField.LEFT);
        }
        return _TextField4x;
    }

    protected JTextField TextField4x_CreateInstance()
    {
        return new JTextField();
    }

    private JTextField _TextField4y;

    /**
     * Point count for b, defaulting to "50". With the other defaults the form starts at a and b in
     * 0 to 1 with 50 points each.
     */
    protected JTextField get_TextField4y()
    {
        if(_TextField4y == null)
        {
            _TextField4y = TextField4y_CreateInstance();
            JTextField textfield = _TextField4y;
            textfield.setName("TextField4y");
            textfield.setBounds(254, 30, 50, 22);
            textfield.setPreferredSize(new Dimension(50, 22));
            textfield.setMinimumSize(new Dimension(50, 22));
            textfield.setEditable(true);
            textfield.setText("50");
            textfield.setHorizontalAlignment(JTextField.LEFT);
        }
        return _TextField4y;
    }

    protected JTextField TextField4y_CreateInstance()
    {
        return new JTextField();
    }

    private JButton _Button;

    /**
     * The Go button. Its click is passed on to Button_actionPerformed in the subclass.
     */
    protected JButton get_Button()
    {
        if(_Button == null)
        {
            _Button = Button_CreateInstance();
            JButton button = _Button;
            button.setName("Button");
            button.setBounds(231, 37, 50, 22);
            button.setPreferredSize(new Dimension(50, 22));
            button.setMinimumSize(new Dimension(50, 22));
            button.setText("Go");
            // The listener is added only when the button is first made, so calling get_Button
            // again never adds a second handler.
            button.addActionListener(new Button_ActionAdapter());
        }
        return _Button;
    }

    protected JButton Button_CreateInstance()
    {
        return new JButton();
    }

    /**
     * Lets the subclass handle the click by overriding a method instead of registering its own
     * listener.
     */
    protected class Button_ActionAdapter implements java.awt.event.ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            Button_actionPerformed(event);
        }
    }

    /**
     * Hook run on each Go click. The subclass decides what the form values drive.
     */
    protected abstract void Button_actionPerformed(java.awt.event.ActionEvent event);

    private JPanel _Panel4;

    /**
     * Center area of the Graph tab. It holds no children here; its BorderLayout and lowered bevel
     * frame whatever is added to it through this getter.
     */
    protected JPanel get_Panel4()
    {
        if(_Panel4 == null)
        {
            _Panel4 = Panel4_CreateInstance();
            JPanel panel = _Panel4;
            panel.setName("Panel4");
            // In the parent's CENTER slot these bounds and sizes are replaced by BorderLayout. The
            // preferred 533 by 312 only shapes the frame's preferred size.
            panel.setBounds(0, 55, 533, 312);
            panel.setPreferredSize(new Dimension(533, 312));
            panel.setMinimumSize(new Dimension(533, 312));
            panel.setLayout(new BorderLayout(5, 5));
            panel.setBorder(new CompoundBorder(panel.getBorder(), get_BevelBorder1()));
        }
        return _Panel4;
    }

    protected JPanel Panel4_CreateInstance()
    {
        return new JPanel();
    }

    private BevelBorder _BevelBorder1;

    /**
     * A separate lowered bevel instance used only by Panel4, so the two panels never share one
     * border object.
     */
    protected BevelBorder get_BevelBorder1()
    {
        if(_BevelBorder1 == null)
        {
            _BevelBorder1 = new BevelBorder(1);
        }
        return _BevelBorder1;
    }

    private JPanel _Panel1;

    /**
     * Help tab: the scroll pane holding the help page fills the whole panel.
     */
    protected JPanel get_Panel1()
    {
        if(_Panel1 == null)
        {
            _Panel1 = Panel1_CreateInstance();
            JPanel panel = _Panel1;
            panel.setName("Panel1");
            panel.setLayout(new BorderLayout(5, 5));
            panel.add(get_EditorPane_Pane(), java.awt.BorderLayout.CENTER);
        }
        return _Panel1;
    }

    protected JPanel Panel1_CreateInstance()
    {
        return new JPanel();
    }

    private JScrollPane _EditorPane_Pane;

    /**
     * Scroll pane for the help page, with both scroll bars shown only when the page outgrows the
     * view.
     */
    protected JScrollPane get_EditorPane_Pane()
    {
        if(_EditorPane_Pane == null)
        {
            _EditorPane_Pane = EditorPane_Pane_CreateInstance();
            JScrollPane scrollpane = _EditorPane_Pane;
            // The scroll pane is given the same name, "EditorPane", as the editor pane it wraps,
            // so a lookup by name cannot tell the two apart.
            scrollpane.setName("EditorPane");
            // Setting the viewport view calls get_EditorPane, which builds the editor and loads
            // help.htm.
            scrollpane.setViewportView(get_EditorPane());
            scrollpane.setBounds(0, 1, 520, 536);
            scrollpane.setPreferredSize(new Dimension(520, 536));
            scrollpane.setMinimumSize(new Dimension(520, 536));
            scrollpane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        }
        return _EditorPane_Pane;
    }

    protected JScrollPane EditorPane_Pane_CreateInstance()
    {
        return new JScrollPane();
    }

    private JEditorPane _EditorPane;

    /**
     * Read-only HTML viewer on a gray (204, 204, 204) background, filled from a resource file.
     */
    protected JEditorPane get_EditorPane()
    {
        if(_EditorPane == null)
        {
            _EditorPane = EditorPane_CreateInstance();
            JEditorPane editorpane = _EditorPane;
            editorpane.setName("EditorPane");
            editorpane.setBackground(new Color(204, 204, 204));
            editorpane.setEditable(false);
            try
            {
                // getClass() returns the runtime class, so the relative name is looked up in the
                // concrete subclass's package, not necessarily this one.
                editorpane.setPage(getClass().getResource("./help.htm"));
            }
            catch(Exception e1)
            {
            }
        }
        return _EditorPane;
    }

    protected JEditorPane EditorPane_CreateInstance()
    {
        return new JEditorPane();
    }

    private JPanel _Panel2;

    /**
     * About tab: a row of two navigation buttons in NORTH above the scrolling about page in
     * CENTER.
     */
    protected JPanel get_Panel2()
    {
        if(_Panel2 == null)
        {
            _Panel2 = Panel2_CreateInstance();
            JPanel panel = _Panel2;
            panel.setName("Panel2");
            panel.setLayout(new BorderLayout(5, 5));
            panel.add(get_EditorPane1_Pane(), java.awt.BorderLayout.CENTER);
            panel.add(get_Panel6(), java.awt.BorderLayout.NORTH);
        }
        return _Panel2;
    }

    protected JPanel Panel2_CreateInstance()
    {
        return new JPanel();
    }

    private JScrollPane _EditorPane1_Pane;

    /**
     * Scroll pane for the about page, shown only when its view outgrows the tab.
     */
    protected JScrollPane get_EditorPane1_Pane()
    {
        if(_EditorPane1_Pane == null)
        {
            _EditorPane1_Pane = EditorPane1_Pane_CreateInstance();
            JScrollPane scrollpane = _EditorPane1_Pane;
            scrollpane.setName("EditorPane1");
            // Setting the viewport view calls get_EditorPane1, which builds the editor and loads
            // about.htm.
            scrollpane.setViewportView(get_EditorPane1());
            scrollpane.setBounds(0, 0, 533, 367);
            scrollpane.setPreferredSize(new Dimension(533, 367));
            scrollpane.setMinimumSize(new Dimension(533, 367));
            scrollpane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        }
        return _EditorPane1_Pane;
    }

    protected JScrollPane EditorPane1_Pane_CreateInstance()
    {
        return new JScrollPane();
    }

    private JEditorPane _EditorPane1;

    /**
     * Read-only viewer for about.htm. It uses the same gray background and the same lookup next to
     * the runtime class as the help viewer.
     */
    protected JEditorPane get_EditorPane1()
    {
        if(_EditorPane1 == null)
        {
            _EditorPane1 = EditorPane1_CreateInstance();
            JEditorPane editorpane = _EditorPane1;
            editorpane.setName("EditorPane1");
            editorpane.setBackground(new Color(204, 204, 204));
            editorpane.setEditable(false);
            try
            {
                editorpane.setPage(getClass().getResource("./about.htm"));
            }
            catch(Exception e1)
            {
            }
        }
        return _EditorPane1;
    }

    protected JEditorPane EditorPane1_CreateInstance()
    {
        return new JEditorPane();
    }

    private JPanel _Panel6;

    /**
     * A 25-pixel strip with left-aligned FlowLayout and 1-pixel gaps, holding the two icon buttons
     * side by side.
     */
    protected JPanel get_Panel6()
    {
        if(_Panel6 == null)
        {
            _Panel6 = Panel6_CreateInstance();
            JPanel panel = _Panel6;
            panel.setName("Panel6");
            panel.setBounds(0, 0, 520, 25);
            panel.setPreferredSize(new Dimension(520, 25));
            panel.setMinimumSize(new Dimension(520, 25));
            panel.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 1));
            panel.add(get_Button3());
			// The group is local, so only these two buttons belong to it.
			javax.swing.ButtonGroup group = new javax.swing.ButtonGroup();
			group.add(get_Button3());
            panel.add(get_Button4());
			group.add(get_Button4());
        }
        return _Panel6;
    }

    protected JPanel Panel6_CreateInstance()
    {
        return new JPanel();
    }

    private JButton _Button3;

    /**
     * A 24 by 24 icon-only button with an empty text, so only the image shows. Its click goes to
     * Button3_actionPerformed.
     */
    protected JButton get_Button3()
    {
        if(_Button3 == null)
        {
            _Button3 = Button3_CreateInstance();
            JButton button = _Button3;
            button.setName("Button3");
            button.setBounds(210, 1, 24, 24);
            button.setPreferredSize(new Dimension(24, 24));
            button.setMinimumSize(new Dimension(24, 24));
            button.setText("");
            // The icon is loaded from prev.gif beside the runtime class, as the help page is, but
            // outside any try block.
            button.setIcon(new ImageIcon(getClass().getResource("./prev.gif")));
            button.addActionListener(new Button3_ActionAdapter());
        }
        return _Button3;
    }

    protected JButton Button3_CreateInstance()
    {
        return new JButton();
    }

    /**
     * Passes the click to the subclass hook, just as the Go button's adapter does.
     */
    protected class Button3_ActionAdapter implements java.awt.event.ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            Button3_actionPerformed(event);
        }
    }

    /**
     * Hook run on each click of the prev-icon button in the About tab.
     */
    protected abstract void Button3_actionPerformed(java.awt.event.ActionEvent event);

    private JButton _Button4;

    /**
     * Mirror of Button3 with the next.gif icon. Its click goes to Button4_actionPerformed.
     */
    protected JButton get_Button4()
    {
        if(_Button4 == null)
        {
            _Button4 = Button4_CreateInstance();
            JButton button = _Button4;
            button.setName("Button4");
            button.setBounds(260, 1, 24, 24);
            button.setPreferredSize(new Dimension(24, 24));
            button.setMinimumSize(new Dimension(24, 24));
            button.setText("");
            button.setIcon(new ImageIcon(getClass().getResource("./next.gif")));
            button.addActionListener(new Button4_ActionAdapter());
        }
        return _Button4;
    }

    protected JButton Button4_CreateInstance()
    {
        return new JButton();
    }

    protected class Button4_ActionAdapter implements java.awt.event.ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            Button4_actionPerformed(event);
        }
    }

    /**
     * Hook run on each click of the next-icon button in the About tab.
     */
    protected abstract void Button4_actionPerformed(java.awt.event.ActionEvent event);

    private EtchedBorder _EtchedBorder;

    /**
     * EtchedBorder(0) is the RAISED etch. It is built once and used inside the tabbed pane's
     * compound border.
     */
    protected EtchedBorder get_EtchedBorder()
    {
        if(_EtchedBorder == null)
        {
            _EtchedBorder = new EtchedBorder(0);
        }
        return _EtchedBorder;
    }

    protected void generalHandleException(Throwable e)
    {
    }
}
