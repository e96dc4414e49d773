package obvanix.eclipsemeshviz.gui;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The choice of the mesh shown, among the types that the current scene graph manager offers
 * (ScenegraphManager.getInstance()). A mesh that cannot be built leaves
 * the one shown, and the reason is written under the list.
 */
public class MeshTypePanel extends JPanel
{
	private JComboBox<String> m_comboBox = new JComboBox<String>();
	private JLabel m_errorLabel = new JLabel(" ");
	/**
	 * True while updateComboBox refills the list, so the selection changes this causes do not
	 * build a mesh.
	 */
	private boolean m_updating = false;

	public MeshTypePanel()
	{
		m_comboBox.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				ScenegraphManager manager = ScenegraphManager.getInstance();
				// The list stays empty while no manager exists, and the index is -1 once the items
				// are removed.
				if (m_updating || manager == null || m_comboBox.getSelectedIndex() < 0)
					return;
				String error = manager.setMeshType(m_comboBox.getSelectedIndex());
				m_errorLabel.setText(error == null ? " " : error);
				// On failure the list goes back to the mesh type still shown.
				if (error != null)
					updateComboBox();
			}
		});
		JPanel comboPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		comboPanel.add(new JLabel("Mesh"));
		comboPanel.add(m_comboBox);
		JPanel errorPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		errorPanel.add(m_errorLabel);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(comboPanel);
		add(errorPanel);
		updateComboBox();
	}

	/**
	 * Lists the manager's mesh types again and selects the one shown, telling nobody.
	 */
	public void updateComboBox()
	{
		ScenegraphManager manager = ScenegraphManager.getInstance();
		m_updating = true;
		m_comboBox.removeAllItems();
		if (manager != null)
		{
			for (String name : manager.getMeshTypeNames())
				m_comboBox.addItem(name);
			// Before the first mesh this is -1, which leaves nothing selected.
			m_comboBox.setSelectedIndex(manager.getMeshType());
		}
		m_updating = false;
	}

	public String getErrorText()
	{
		// Trimmed so the placeholder space reads as empty.
		return m_errorLabel.getText().trim();
	}

	@Override
	public String toString()
	{
		return "Mesh";
	}
}
