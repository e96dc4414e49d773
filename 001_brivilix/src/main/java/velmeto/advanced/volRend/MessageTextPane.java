/*
 * Styled text pane that appends messages in two looks, red for errors and black italic for
 * information.
 */
package velmeto.advanced.volRend;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class MessageTextPane extends JTextPane {

  SimpleAttributeSet m_error = new SimpleAttributeSet();
  SimpleAttributeSet m_info = new SimpleAttributeSet();

  public MessageTextPane() {
    StyleConstants.setForeground(m_error, Color.red);
    StyleConstants.setForeground(m_info, Color.black);
    StyleConstants.setItalic(m_info, true);
  }

  public void insertInfoText(String text) {
    try {
      // Inserting at the current length appends. Text is added exactly as given, so callers must
      // supply their own line breaks.
      getDocument().insertString(getDocument().getLength(), text, m_info);
    }
    catch (BadLocationException ex) {
      ex.printStackTrace();
    }
  }

  public void insertErrorText(String text) {
    try {
      getDocument().insertString(getDocument().getLength(), text, m_error);
    }
    catch (BadLocationException ex) {
      ex.printStackTrace();
    }
  }
}
