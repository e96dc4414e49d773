/*
 * Builds the flag demo's side panel: a single checkbox, selected at start, whose item listener
 * passes each change to Main.setAnim to turn the timer's parameter updates on or off.
 */
package inventor.advanced.shaders.AnimatedFlag;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * jPanel with stand alone user interface
 */
public class UserInterface
{
    private JPanel m_mainPanel;

    // reference to the parent class
    private Main m_ivPanel;

    //constructor
    public UserInterface(Main inventorPanel)
    {
        // memorize inventorPanel
        m_ivPanel = inventorPanel;

        try
        {
            // An exception here is only printed, and getMainPanel can then return null.
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public JPanel getMainPanel()
    {
        return m_mainPanel;
    }

    private void jbInit() throws Exception
    {
        JCheckBox jCheckAnim = new JCheckBox();
        jCheckAnim.addItemListener(new UserInterface.jCheckAnim());
        jCheckAnim.setEnabled(true);
        jCheckAnim.setToolTipText("animate flag with wind effect");
        jCheckAnim.setVerifyInputWhenFocusTarget(true);
        // The listener is attached before this call, so selecting the box here fires it once and
        // calls setAnim(true), which matches Main's default.
        jCheckAnim.setSelected(true);
        jCheckAnim.setText("Anim flag");

        m_mainPanel = new JPanel( new BorderLayout() );
        m_mainPanel.add(jCheckAnim, java.awt.BorderLayout.CENTER);
    }


    class jCheckAnim implements ItemListener
    {
        @Override
        public void itemStateChanged(ItemEvent e)
        {
            if(e.getStateChange() == ItemEvent.SELECTED)
                m_ivPanel.setAnim(true);

            else
                m_ivPanel.setAnim(false);

        }
    }


}
