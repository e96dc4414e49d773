/*
 * Stand-in for the calnedor toolkit's SliderPanel (the toolkit's own class cannot be had): a Swing
 * panel (FlowLayout) with a check box, an info label, a slider and a text field, for a float value
 * shown with a number of decimals or an int value, between min and max. The listeners are told
 * each change of the value, from the slider or from the text field (Enter or focus lost), and
 * each setSliderValue, even of the value it has (the demos set what the slider drives so), but
 * not again while they are being told: a listener's setSliderValue on a panel that is telling
 * (two panels' listeners that set each other) only stores and shows the value. The check box has
 * no effect of its own: its callers read and set it.
 */
package com.calnedor.inventor.viewercomponents.awt.tools;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

public class SliderPanel extends JPanel {

    /** Told the new value at each change. */
    public static class Listener {
        public void stateChanged(float value) {
        }
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final JCheckBox box = new JCheckBox();
    private final JLabel infoLabel = new JLabel();
    private final JSlider slider = new JSlider();
    private final JTextField textField = new JTextField(5);
    private final boolean isInt;
    private final int numDecimals;
    private float min;
    private float max;
    private float value;
    private double scale;
    private boolean settingSlider;
    private boolean telling;

    public SliderPanel(float min, float max, float value, int numDecimals) {
        this(min, max, value, numDecimals, true);
    }

    public SliderPanel(float min, float max, float value, int numDecimals, boolean boxVisible) {
        this(false, min, max, value, Math.max(0, numDecimals), boxVisible);
    }

    public SliderPanel(int min, int max, int value) {
        this(min, max, value, true);
    }

    public SliderPanel(int min, int max, int value, boolean boxVisible) {
        this(true, min, max, value, 0, boxVisible);
    }

    private SliderPanel(boolean isInt, float min, float max, float value, int numDecimals, boolean boxVisible) {
        super(new FlowLayout());
        this.isInt = isInt;
        this.numDecimals = numDecimals;
        this.min = min;
        this.max = Math.max(min, max);
        this.value = clamp(value);
        infoLabel.setVisible(false);
        box.setVisible(boxVisible);
        add(box);
        add(infoLabel);
        add(slider);
        add(textField);
        slider.addChangeListener(e -> {
            if (!settingSlider) {
                changeValue(clamp((float) (slider.getValue() / scale)), false, false);
            }
        });
        textField.addActionListener(e -> textEntered());
        textField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                textEntered();
            }
        });
        updateRange();
    }

    public void addSliderPanelListener(Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void addInfoText(String text) {
        infoLabel.setText(text);
        infoLabel.setVisible(true);
    }

    public void setInfoTextSize(Dimension size) {
        infoLabel.setPreferredSize(size);
        revalidate();
    }

    public void setSliderSize(Dimension size) {
        slider.setPreferredSize(size);
        revalidate();
    }

    public void setTextFieldColumns(int columns) {
        textField.setColumns(columns);
        revalidate();
    }

    public void addSliderMouseListener(MouseListener listener) {
        slider.addMouseListener(listener);
    }

    public void addSliderMouseMotionListener(MouseMotionListener listener) {
        slider.addMouseMotionListener(listener);
    }

    public boolean isSliderBoxSelected() {
        return box.isSelected();
    }

    public void setBoxSelected(boolean selected) {
        box.setSelected(selected);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        box.setEnabled(enabled);
        infoLabel.setEnabled(enabled);
        slider.setEnabled(enabled);
        textField.setEnabled(enabled);
    }

    public float getSliderValue() {
        return value;
    }

    public void setSliderValue(float value) {
        changeValue(clamp(value), true, true);
    }

    public void setSliderValue(int value) {
        setSliderValue((float) value);
    }

    public void setSliderMin(float min) {
        this.min = min;
        this.max = Math.max(min, max);
        updateRange();
    }

    public void setSliderMin(int min) {
        setSliderMin((float) min);
    }

    public void setSliderMax(float max) {
        this.max = max;
        this.min = Math.min(min, max);
        updateRange();
    }

    public void setSliderMax(int max) {
        setSliderMax((float) max);
    }

    private float clamp(float v) {
        if (isInt) {
            v = Math.round(v);
        }
        return Math.max(min, Math.min(max, v));
    }

    /** New slider bounds (in steps of 10^-numDecimals); the value is kept in them. */
    private void updateRange() {
        scale = Math.pow(10, numDecimals);
        double largest = Math.max(Math.abs((double) min), Math.abs((double) max));
        while (scale > 1 && largest * scale > 1e9) {
            scale /= 10;
        }
        settingSlider = true;
        slider.setMinimum((int) Math.round(min * scale));
        slider.setMaximum((int) Math.round(max * scale));
        settingSlider = false;
        changeValue(clamp(value), true, false);
    }

    /**
     * Stores the value, moves the slider if asked, shows the value and tells the listeners if it
     * changed or if asked, unless they are being told.
     */
    private void changeValue(float newValue, boolean moveSlider, boolean tell) {
        tell = (tell || newValue != value) && !telling;
        value = newValue;
        if (moveSlider) {
            settingSlider = true;
            slider.setValue((int) Math.round(value * scale));
            settingSlider = false;
        }
        textField.setText(format(value));
        if (tell) {
            telling = true;
            try {
                for (Listener listener : listeners) {
                    listener.stateChanged(value);
                }
            } finally {
                telling = false;
            }
        }
    }

    private String format(float v) {
        return isInt ? Integer.toString(Math.round(v)) : String.format(Locale.ROOT, "%." + numDecimals + "f", v);
    }

    private void textEntered() {
        try {
            changeValue(clamp(Float.parseFloat(textField.getText().trim().replace(',', '.'))), true, false);
        } catch (NumberFormatException e) {
            textField.setText(format(value));
        }
    }
}
