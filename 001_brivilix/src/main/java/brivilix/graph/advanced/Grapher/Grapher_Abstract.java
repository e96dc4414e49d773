package brivilix.graph.advanced.Grapher;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

import util.Example;

/**
 * Swing frame for the grapher demo. Every component is built lazily by its get_ method on first
 * call and cached in a field, so later calls return the same instance. Each creation goes through
 * an overridable _CreateInstance method so subclasses can substitute component classes. Subclasses
 * supply the window-closed and button handlers.
 */
abstract class Grapher_Abstract extends Example {

   private JFrame _Frame;
   private JTabbedPane _TabbedPane;
   private JPanel _Panel;
   private JPanel _Panel3;
   private BevelBorder _BevelBorder;
   private JLabel _Label;
   private JLabel _Label1;
   private JTextField _TextField;
   private JTextField _TextField1;
   private JLabel _Label2;
   private JLabel _Label3;
   private JTextField _TextField2;
   private JTextField _TextField3;
   private JLabel _Label4;
   private JTextField _TextField4;
   private JButton _Button;
   private JPanel _Panel4;
   private BevelBorder _BevelBorder1;
   private JPanel _Panel1;
   private JEditorPane _EditorPane;
   private JScrollPane _EditorPane_Pane;
   private JPanel _Panel2;
   private JEditorPane _EditorPane1;
   private JScrollPane _EditorPane1_Pane;
   private JPanel _Panel6;
   private JButton _Button3;
   private JButton _Button4;
   private EtchedBorder _EtchedBorder;

   protected  Grapher_Abstract () {
      super();
   }

   /**
    * Building the frame pulls in the whole tree: the tabbed pane, which in turn creates the three
    * tab panels and their children.
    */
   protected  JFrame get_Frame () {
      if (_Frame == null) {
         _Frame = Frame_CreateInstance();
         _Frame.setName("Frame");
         _Frame.setBounds   ( 72, 46,700, 600);
         _Frame.setTitle("Open Inventor Java - Grapher demo");
         _Frame.setResizable (true);
         // DISPOSE_ON_CLOSE is what makes windowClosed fire, which is the only window event
         // forwarded to Frame_windowClosed.
         _Frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
         _Frame.getContentPane().add( get_TabbedPane(), BorderLayout.CENTER);
         _Frame.addWindowListener( new Frame_WindowAdapter());
      }
      return _Frame;
   }

   /**
    * Constructeur de la SWING fenêtre principale.
    * Overriding this method allows classes that inherit from this class to substitute
    * different subclasses for components.
    **/
   protected JFrame Frame_CreateInstance () {
      return new JFrame();
   }

   protected abstract void  Frame_windowClosed ( WindowEvent  e) ;

   protected  JTabbedPane get_TabbedPane () {
      if (_TabbedPane == null) {
         _TabbedPane = TabbedPane_CreateInstance();
         _TabbedPane.setName("TabbedPane");
         _TabbedPane.setOpaque(false);
         // Wraps whatever border the pane already has, so the etched border is drawn inside the
         // existing one.
         _TabbedPane.setBorder(new CompoundBorder( _TabbedPane.getBorder(), get_EtchedBorder()));
         // Tab indices 0, 1, 2 are inserted in order; each insert index must not exceed the
         // current tab count.
         _TabbedPane.insertTab("Graph", null, get_Panel(), null,0);
         _TabbedPane.insertTab("Help", null, get_Panel1(), null,1);
         _TabbedPane.insertTab("About", null, get_Panel2(), null,2);
      }
      return _TabbedPane;
   }

   /**
    * Container définissant les différents onglets de la SWING fenêtre principale.
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JTabbedPane TabbedPane_CreateInstance () {
      return new JTabbedPane();
   }

   protected  JPanel get_Panel () {
      if (_Panel == null) {
         _Panel = Panel_CreateInstance();
         _Panel.setName("Panel");
         _Panel.setLayout(new BorderLayout( 5, 5));
         _Panel.add( get_Panel3(), BorderLayout.NORTH);
         _Panel.add( get_Panel4(), BorderLayout.CENTER);
      }
      return _Panel;
   }

   /**
    * Panel contenant les différentes informations relatives aux composants ci-dessous.
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JPanel Panel_CreateInstance () {
      return new JPanel();
   }

   /**
    * Two-row grid of controls. Columns 0 to 3 hold label and field pairs for the two expressions
    * and for a min and a max; column 4 row 0 holds the point-count label, and column 5 holds the
    * point-count field in row 0 and the Go button in row 1.
    */
   protected  JPanel get_Panel3 () {
      if (_Panel3 == null) {
         _Panel3 = Panel3_CreateInstance();
         _Panel3.setName("Panel3");
         // setBounds is overridden by the layout manager; the preferred and minimum sizes are what
         // the parent BorderLayout honours.
         _Panel3.setBounds(0,0,565,63);
         _Panel3.setPreferredSize(new Dimension( 565, 63));
         _Panel3.setMinimumSize(new Dimension( 565, 63));
         // The same GridBagConstraints object is reused; setConstraints copies it, so changing
         // gridx or gridy afterwards affects only the components that follow.
         GridBagLayout g = new GridBagLayout();
         _Panel3.setLayout(g);
         GridBagConstraints c = new GridBagConstraints();
         c.insets = new Insets(1,1,1,1);
         _Panel3.setBorder(new CompoundBorder( _Panel3.getBorder(), get_BevelBorder()));
         c.gridwidth=1;
         c.gridheight=1;
         c.gridx=0;c.gridy=0;
         c.weightx=0;c.weighty=0;
         c.anchor=GridBagConstraints.WEST;
         c.fill=GridBagConstraints.NONE;
         g.setConstraints( get_Label(), c);
         _Panel3.add( get_Label());
         c.gridy=1;
         g.setConstraints( get_Label1(), c);
         _Panel3.add( get_Label1());
         // Resetting gridy to 0 here matters because the previous component left it at 1.
         c.gridx=1;c.gridy=0;
         g.setConstraints( get_TextField(), c);
         _Panel3.add( get_TextField());
         c.gridy=1;
         g.setConstraints( get_TextField1(), c);
         _Panel3.add( get_TextField1());
         c.gridx=2;c.gridy=0;
         g.setConstraints( get_Label2(), c);
         _Panel3.add( get_Label2());
         c.gridy=1;
         g.setConstraints( get_Label3(), c);
         _Panel3.add( get_Label3());
         c.gridx=3;c.gridy=0;
         g.setConstraints( get_TextField2(), c);
         _Panel3.add( get_TextField2());
         c.gridy=1;
         g.setConstraints( get_TextField3(), c);
         _Panel3.add( get_TextField3());
         c.gridx=4;c.gridy=0;
         g.setConstraints( get_Label4(), c);
         _Panel3.add( get_Label4());
         // gridy stays 0 from the label above, so the point-count field sits in row 0 beside its
         // label.
         c.gridx=5;
         g.setConstraints( get_TextField4(), c);
         _Panel3.add( get_TextField4());
         c.gridy=1;
         g.setConstraints( get_Button(), c);
         _Panel3.add( get_Button());
         // A group with a single button does nothing beyond holding it.
         ButtonGroup bb = new ButtonGroup();
         bb.add( get_Button());
      }
      return _Panel3;
   }

   /**
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JPanel Panel3_CreateInstance () {
      return new JPanel();
   }

   protected  BevelBorder get_BevelBorder () {
      if (_BevelBorder == null) {
         _BevelBorder = new BevelBorder ( BevelBorder.LOWERED);
      }
      return _BevelBorder;
   }

   protected  JLabel get_Label () {
      if (_Label == null) {
         _Label = Label_CreateInstance();
         _Label.setName("Label");
         _Label.setBounds(255,12,90,22);
         _Label.setPreferredSize(new Dimension( 90, 22));
         _Label.setMinimumSize(new Dimension( 90, 22));
         _Label.setText("y=f(a) or x=f(a)");
         _Label.setHorizontalAlignment(JLabel.RIGHT);
      }
      return _Label;
   }

   /**
    * Text explicatif.
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JLabel Label_CreateInstance () {
      return new JLabel();
   }

   protected  JLabel get_Label1 () {
      if (_Label1 == null) {
         _Label1 = Label1_CreateInstance();
         _Label1.setName("Label1");
         _Label1.setBounds(342,25,90,22);
         _Label1.setPreferredSize(new Dimension( 90, 22));
         _Label1.setMinimumSize(new Dimension( 90, 22));
         _Label1.setText("y=f(a)");
         _Label1.setHorizontalAlignment(JLabel.RIGHT);
      }
      return _Label1;
   }

   /**
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JLabel Label1_CreateInstance () {
      return new JLabel();
   }

   /**
    * Default first expression in terms of a; with the second field this draws a parametric curve.
    */
   protected  JTextField get_TextField () {
      if (_TextField == null) {
         _TextField = TextField_CreateInstance();
         _TextField.setName("TextField");
         _TextField.setBounds(401,32,200,22);
         _TextField.setPreferredSize(new Dimension( 200, 22));
         _TextField.setMinimumSize(new Dimension( 200, 22));
         _TextField.setEditable(true);
         _TextField.setText("cos(4*a)*cos(a)");
         _TextField.setHorizontalAlignment(JTextField.LEFT);
      }
      return _TextField;
   }

   /**
    * Zone de texte permettant à l'utilisateur de saisir une fonction.
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JTextField TextField_CreateInstance () {
      return new JTextField();
   }

   protected  JTextField get_TextField1 () {
      if (_TextField1 == null) {
         _TextField1 = TextField1_CreateInstance();
         _TextField1.setName("TextField1");
         _TextField1.setBounds(317,28,200,22);
         _TextField1.setPreferredSize(new Dimension( 200, 22));
         _TextField1.setMinimumSize(new Dimension( 200, 22));
         _TextField1.setEditable(true);
         _TextField1.setText("cos(4*a)*sin(a)");
         _TextField1.setHorizontalAlignment(JTextField.LEFT);
      }
      return _TextField1;
   }

   /**
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JTextField TextField1_CreateInstance () {
      return new JTextField();
   }

   protected  JLabel get_Label2 () {
      if (_Label2 == null) {
         _Label2 = Label2_CreateInstance();
         _Label2.setName("Label2");
         _Label2.setBounds(252,22,35,22);
         _Label2.setPreferredSize(new Dimension( 35, 22));
         _Label2.setMinimumSize(new Dimension( 35, 22));
         _Label2.setText("a min");
         _Label2.setHorizontalAlignment(JLabel.RIGHT);
      }
      return _Label2;
   }

   /**
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JLabel Label2_CreateInstance () {
      return new JLabel();
   }

   protected  JLabel get_Label3 () {
      if (_Label3 == null) {
         _Label3 = Label3_CreateInstance();
         _Label3.setName("Label3");
         _Label3.setBounds(202,26,35,22);
         _Label3.setPreferredSize(new Dimension( 35, 22));
         _Label3.setMinimumSize(new Dimension( 35, 22));
         _Label3.setText("a max");
         _Label3.setHorizontalAlignment(JLabel.RIGHT);
      }
      return _Label3;
   }

   /**
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JLabel Label3_CreateInstance () {
      return new JLabel();
   }

   /**
    * Lower bound of a, default 0.
    */
   protected  JTextField get_TextField2 () {
      if (_TextField2 == null) {
         _TextField2 = TextField2_CreateInstance();
         _TextField2.setName("TextField2");
         _TextField2.setBounds(198,8,80,22);
         _TextField2.setPreferredSize(new Dimension( 80, 22));
         _TextField2.setMinimumSize(new Dimension( 80, 22));
         _TextField2.setEditable(true);
         _TextField2.setText("0");
         _TextField2.setHorizontalAlignment(JTextField.LEFT);
      }
      return _TextField2;
   }

   /**
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JTextField TextField2_CreateInstance () {
      return new JTextField();
   }

   /**
    * Upper bound of a, default 6.28, roughly one full turn of 2π.
    */
   protected  JTextField get_TextField3 () {
      if (_TextField3 == null) {
         _TextField3 = TextField3_CreateInstance();
         _TextField3.setName("TextField3");
         _TextField3.setBounds(165,5,80,22);
         _TextField3.setPreferredSize(new Dimension( 80, 22));
         _TextField3.setMinimumSize(new Dimension( 80, 22));
         _TextField3.setEditable(true);
         _TextField3.setText("6.28");
         _TextField3.setHorizontalAlignment(JTextField.LEFT);
      }
      return _TextField3;
   }

   /**
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JTextField TextField3_CreateInstance () {
      return new JTextField();
   }

   protected  JLabel get_Label4 () {
      if (_Label4 == null) {
         _Label4 = Label4_CreateInstance();
         _Label4.setName("Label4");
         _Label4.setBounds(161,22,45,22);
         _Label4.setPreferredSize(new Dimension( 45, 22));
         _Label4.setMinimumSize(new Dimension( 45, 22));
         _Label4.setText("#points");
         _Label4.setHorizontalAlignment(JLabel.RIGHT);
      }
      return _Label4;
   }

   /**
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JLabel Label4_CreateInstance () {
      return new JLabel();
   }

   /**
    * Number of sample points, default 250. The text is not checked here; parsing is left to
    * whoever reads the field.
    */
   protected  JTextField get_TextField4 () {
      if (_TextField4 == null) {
         _TextField4 = TextField4_CreateInstance();
         _TextField4.setName("TextField4");
         _TextField4.setBounds(254,30,50,22);
         _TextField4.setPreferredSize(new Dimension( 50, 22));
         _TextField4.setMinimumSize(new Dimension( 50, 22));
         _TextField4.setEditable(true);
         _TextField4.setText("250");
         _TextField4.setHorizontalAlignment(JTextField.LEFT);
      }
      return _TextField4;
   }

   /**
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JTextField TextField4_CreateInstance () {
      return new JTextField();
   }

   protected  JButton get_Button () {
      if (_Button == null) {
         _Button = Button_CreateInstance();
         _Button.setName("Button");
         _Button.setBounds(231,37,50,22);
         _Button.setPreferredSize(new Dimension( 50, 22));
         _Button.setMinimumSize(new Dimension( 50, 22));
         _Button.setText("Go");
         // Clicking Go is forwarded through Button_ActionAdapter to the abstract
         // Button_actionPerformed.
         _Button.addActionListener( new Button_ActionAdapter());
      }
      return _Button;
   }

   /**
    * Bouton permettant de lancer le tracé de la courbe.
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JButton Button_CreateInstance () {
      return new JButton();
   }

   protected abstract void  Button_actionPerformed ( ActionEvent  e) ;

   /**
    * Empty panel with a BorderLayout, left for subclasses to fill with the plotted image.
    */
   protected  JPanel get_Panel4 () {
      if (_Panel4 == null) {
         _Panel4 = Panel4_CreateInstance();
         _Panel4.setName("Panel4");
         _Panel4.setBounds(0,55,533,312);
         _Panel4.setPreferredSize(new Dimension( 533, 312));
         _Panel4.setMinimumSize(new Dimension( 533, 312));
         _Panel4.setLayout(new BorderLayout( 5, 5));
         _Panel4.setBorder(new CompoundBorder( _Panel4.getBorder(), get_BevelBorder1()));
      }
      return _Panel4;
   }

   /**
    * Panel destiné à recevoir l'image de la courbe.
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JPanel Panel4_CreateInstance () {
      return new JPanel();
   }

   protected  BevelBorder get_BevelBorder1 () {
      if (_BevelBorder1 == null) {
         _BevelBorder1 = new BevelBorder ( BevelBorder.LOWERED);
      }
      return _BevelBorder1;
   }

   protected  JPanel get_Panel1 () {
      if (_Panel1 == null) {
         _Panel1 = Panel1_CreateInstance();
         _Panel1.setName("Panel1");
         _Panel1.setLayout(new BorderLayout( 5, 5));
         _Panel1.add( get_EditorPane_Pane(), BorderLayout.CENTER);
      }
      return _Panel1;
   }

   /**
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JPanel Panel1_CreateInstance () {
      return new JPanel();
   }

   protected  JScrollPane get_EditorPane_Pane () {
      if (_EditorPane_Pane == null) {
         _EditorPane_Pane = EditorPane_Pane_CreateInstance();
         _EditorPane_Pane.setName("EditorPane");
         _EditorPane_Pane.setViewportView( get_EditorPane());
         _EditorPane_Pane.setBounds(0,1,520,536);
         _EditorPane_Pane.setPreferredSize(new Dimension( 520, 536));
         _EditorPane_Pane.setMinimumSize(new Dimension( 520, 536));
         _EditorPane_Pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
         _EditorPane_Pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      }
      return _EditorPane_Pane;
   }

   /**
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JScrollPane EditorPane_Pane_CreateInstance () {
      return new JScrollPane();
   }

   /**
    * The help page is resolved relative to this class's package. A missing resource or load
    * failure is swallowed, leaving the pane empty.
    */
   protected  JEditorPane get_EditorPane () {
      if (_EditorPane == null) {
         _EditorPane = EditorPane_CreateInstance();
         _EditorPane.setName("EditorPane");
         _EditorPane.setBackground(new Color(204, 204, 204));
         _EditorPane.setEditable(false);
            try {
         	   _EditorPane.setPage(getClass().getResource("./help.htm"));
            }
            catch (Exception  e) {}
     }
      return _EditorPane;
   }

   /**
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JEditorPane EditorPane_CreateInstance () {
      return new JEditorPane();
   }

   protected  JPanel get_Panel2 () {
      if (_Panel2 == null) {
         _Panel2 = Panel2_CreateInstance();
         _Panel2.setName("Panel2");
         _Panel2.setLayout(new BorderLayout( 5, 5));
         _Panel2.add( get_EditorPane1_Pane(), BorderLayout.CENTER);
         _Panel2.add( get_Panel6(), BorderLayout.NORTH);
      }
      return _Panel2;
   }

   /**
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JPanel Panel2_CreateInstance () {
      return new JPanel();
   }

   protected  JScrollPane get_EditorPane1_Pane () {
      if (_EditorPane1_Pane == null) {
         _EditorPane1_Pane = EditorPane1_Pane_CreateInstance();
         _EditorPane1_Pane.setName("EditorPane1");
         _EditorPane1_Pane.setViewportView( get_EditorPane1());
         _EditorPane1_Pane.setBounds(0,0,533,367);
         _EditorPane1_Pane.setPreferredSize(new Dimension( 533, 367));
         _EditorPane1_Pane.setMinimumSize(new Dimension( 533, 367));
         _EditorPane1_Pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
         _EditorPane1_Pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      }
      return _EditorPane1_Pane;
   }

   /**
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JScrollPane EditorPane1_Pane_CreateInstance () {
      return new JScrollPane();
   }

   /**
    * Same as the help pane, with about.htm; any load error leaves the pane blank.
    */
   protected  JEditorPane get_EditorPane1 () {
      if (_EditorPane1 == null) {
         _EditorPane1 = EditorPane1_CreateInstance();
         _EditorPane1.setName("EditorPane1");
         _EditorPane1.setBackground(new Color(204, 204, 204));
         _EditorPane1.setEditable(false);
            try {
         	   _EditorPane1.setPage(getClass().getResource("./about.htm"));
            }
            catch ( Exception  ex ) {}
      	
      }
      return _EditorPane1;
   }

   /**
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JEditorPane EditorPane1_CreateInstance () {
      return new JEditorPane();
   }

   /**
    * Toolbar holding the previous and next buttons, placed above the About text.
    */
   protected  JPanel get_Panel6 () {
      if (_Panel6 == null) {
         _Panel6 = Panel6_CreateInstance();
         _Panel6.setName("Panel6");
         _Panel6.setBounds(0,0,520,25);
         _Panel6.setPreferredSize(new Dimension( 520, 25));
         _Panel6.setMinimumSize(new Dimension( 520, 25));
         _Panel6.setLayout(new FlowLayout( FlowLayout.LEFT, 1, 1));
         _Panel6.add( get_Button3());
         ButtonGroup bb = new ButtonGroup();
         bb.add( get_Button3());
         _Panel6.add( get_Button4());
         bb.add( get_Button4());
      }
      return _Panel6;
   }

   /**
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JPanel Panel6_CreateInstance () {
      return new JPanel();
   }

   protected  JButton get_Button3 () {
      if (_Button3 == null) {
         _Button3 = Button3_CreateInstance();
         _Button3.setName("Button3");
         _Button3.setBounds(210,1,24,24);
         _Button3.setPreferredSize(new Dimension( 24, 24));
         _Button3.setMinimumSize(new Dimension( 24, 24));
         _Button3.setText("");
         // getResource returns null if prev.gif is missing, and ImageIcon then throws, so this
         // icon must ship beside the class.
         _Button3.setIcon(new ImageIcon(getClass().getResource("./prev.gif")));
         _Button3.addActionListener( new Button3_ActionAdapter());
      }
      return _Button3;
   }

   /**
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JButton Button3_CreateInstance () {
      return new JButton();
   }

   protected abstract void  Button3_actionPerformed ( ActionEvent  e) ;

   protected  JButton get_Button4 () {
      if (_Button4 == null) {
         _Button4 = Button4_CreateInstance();
         _Button4.setName("Button4");
         _Button4.setBounds(260,1,24,24);
         _Button4.setPreferredSize(new Dimension( 24, 24));
         _Button4.setMinimumSize(new Dimension( 24, 24));
         _Button4.setText("");
         // Same requirement for next.gif as for prev.gif.
         _Button4.setIcon(new ImageIcon(getClass().getResource("./next.gif")));
         _Button4.addActionListener( new Button4_ActionAdapter());
      }
      return _Button4;
   }

   /**
    * Overriding this method allows classes that inherit from this class to
    * substitute different subclasses for components.
    **/
   protected JButton Button4_CreateInstance () {
      return new JButton();
   }

   protected abstract void  Button4_actionPerformed ( ActionEvent  e) ;

   protected  EtchedBorder get_EtchedBorder () {
      if (_EtchedBorder == null) {
         _EtchedBorder = new EtchedBorder ( EtchedBorder.RAISED);
      }
      return _EtchedBorder;
   }

   /**
    * This method provides means for subclasses to override the generic
    * handling of thrown java.lang.Throwable objects.
    **/
   protected void  generalHandleException ( Throwable  e) {
   }
   /**
    * Implements every WindowListener method but forwards only windowClosed; the other events are
    * ignored.
    */
   protected class Frame_WindowAdapter implements WindowListener {

	   public void windowOpened(WindowEvent e) { 
      }

	   public void windowClosing(WindowEvent e) { 
      }

	   public void windowClosed(WindowEvent e) { 
		   Frame_windowClosed(e);
      }

	   public void windowIconified(WindowEvent e) { 
      }

	   public void windowDeiconified(WindowEvent e) { 
      }

	   public void windowActivated(WindowEvent e) { 
      }

	   public void windowDeactivated(WindowEvent e) { 
      }
   }
   /**
    * Inner adapters delegate to the enclosing instance's abstract handlers, so subclasses override
    * methods rather than register listeners.
    */
   protected class Button_ActionAdapter implements ActionListener {

	   public void actionPerformed(ActionEvent e) {
		   Button_actionPerformed(e);
      }
   }
   protected class Button3_ActionAdapter implements ActionListener {

	   public void actionPerformed(ActionEvent e) {
		   Button3_actionPerformed(e);
      }
   }
   protected class Button4_ActionAdapter implements ActionListener {

	   public void actionPerformed(ActionEvent e) {
		   Button4_actionPerformed(e);
      }
   }
}
