/*
 * Panel that turns user input into calls on every registered AnimationListener. The combo box
 * reports the selected property index, and the slider reports its value cast to int as the frame.
 * A Swing Timer calls nextFrame, which only changes the slider value and never calls the listeners
 * itself. The Play toggle starts or stops that timer, and watchWindow hooks the enclosing window
 * once so that closing it calls stop.
 */
package obvanix.eclipsemeshviz.gui;

import com.calnedor.inventor.viewercomponents.awt.tools.SliderPanel;

import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import obvanix.eclipsemeshviz.DemoSettings;

/**
 * The property shown (0 "Depth", 1 "Porosity") and its frame (1 to DemoSettings.NUM_FRAMES),
 * chosen with the slider or played: "Play" moves one frame every PLAY_DELAY ms, back to 1 after
 * the last. Playing stops when the window it was started from is closed.
 */
public class AnimationPanel extends JPanel
{
	public static final int PLAY_DELAY = 200;

	public interface AnimationListener
	{
		void dataSetChanged(int index);

		void playbackPositionChanged(int frame);
	}

	/**
	 * Listeners are called in the order they were added, and each one gets every event.
	 */
	private ArrayList<AnimationListener> m_listeners = new ArrayList<AnimationListener>();
	private JComboBox<String> m_propertyComboBox;
	private SliderPanel m_frameSliderPanel;
	private JToggleButton m_playButton;
	private Timer m_timer;
	/**
	 * The window that already has a close listener, so pressing Play again in the same window adds
	 * no second listener.
	 */
	private Window m_window;

	public AnimationPanel()
	{
		m_propertyComboBox = new JComboBox<String>(new String[] { "Depth", "Porosity" });
		m_frameSliderPanel = new SliderPanel(1, DemoSettings.NUM_FRAMES, 1, false);
		((FlowLayout) m_frameSliderPanel.getLayout()).setAlignment(FlowLayout.LEFT);
		m_frameSliderPanel.addInfoText("Frame");
		m_playButton = new JToggleButton("Play");
		// A javax.swing.Timer fires on the event dispatch thread, so nextFrame changes the slider
		// on the same thread as user input.
		m_timer = new Timer(PLAY_DELAY, new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				nextFrame();
			}
		});

		m_propertyComboBox.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				int index = m_propertyComboBox.getSelectedIndex();
				for (AnimationListener l : m_listeners)
					l.dataSetChanged(index);
			}
		});
		m_frameSliderPanel.addSliderPanelListener(new SliderPanel.Listener()
		{
			@Override
			public void stateChanged(float value)
			{
				for (AnimationListener l : m_listeners)
					l.playbackPositionChanged((int) value);
			}
		});
		m_playButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// After the click, isSelected already holds the new toggle state, so true means
				// the user just pressed Play.
				if (m_playButton.isSelected())
				{
					watchWindow();
					m_timer.start();
				}
				else
					m_timer.stop();
			}
		});

		JPanel propertyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		propertyPanel.add(new JLabel("Property"));
		propertyPanel.add(m_propertyComboBox);
		JPanel playPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		playPanel.add(m_playButton);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(propertyPanel);
		add(m_frameSliderPanel);
		add(playPanel);
	}

	public void addListener(AnimationListener listener)
	{
		m_listeners.add(listener);
	}

	private void watchWindow()
	{
		Window window = SwingUtilities.getWindowAncestor(this);
		// When the panel is not yet in a window, the timer still starts but no window close will
		// stop it.
		if (window == null || window == m_window)
			return;
		m_window = window;
		window.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosed(WindowEvent e)
			{
				stop();
			}
		});
	}

	/**
	 * Moves to the next frame, or back to 1 after the last.
	 */
	public void nextFrame()
	{
		// From frame 7 the slider goes to 8; from frame 20 (NUM_FRAMES) it gets 21, which is past
		// the last frame, so it goes back to 1.
		int frame = (int) m_frameSliderPanel.getSliderValue() + 1;
		m_frameSliderPanel.setSliderValue(frame > DemoSettings.NUM_FRAMES ? 1 : frame);
	}

	public boolean isPlaying()
	{
		return m_timer.isRunning();
	}

	/**
	 * Stops playing.
	 */
	public void stop()
	{
		// Deselecting the button keeps it in step with the timer; setSelected fires no action
		// event, so the Play listener does not run again.
		m_timer.stop();
		m_playButton.setSelected(false);
	}

	@Override
	public String toString()
	{
		return "Animation";
	}
}
