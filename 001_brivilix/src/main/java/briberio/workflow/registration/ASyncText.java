/*
 * Holds a text node plus a pending message and index, and when run writes that message into the
 * node's string list at that index; setValues must come before run.
 */
package briberio.workflow.registration;

import com.calnedor.inventor.nodes.SoText2;

/**
 * This class changes the SoText2's string asynchronously.
 */
public class ASyncText implements Runnable {

    SoText2 m_text;
    String  m_msg;
    int     m_index;

    public ASyncText(SoText2 textInfo) {
        m_text = textInfo;
    }

    public void setValues(String msg, int index) {
        m_msg = msg;
        m_index = index;
    }

    public void run() {
        m_text.string.set1Value(m_index, m_msg);
    }

}
