// Replacement of the maker's library mycontrols, written from its callers.
package mycontrols;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Vertical slider: an int value in minValue..maxValue, maxValue at the top. Clicking or dragging
 * on the track sets the value.
 */
public class jcSlider extends jcControl {

    private int value = 0;
    private int minValue = 0;
    private int maxValue = 100;

    public jcSlider() {
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                userSet(evt.getY());
            }
            public void mouseDragged(MouseEvent evt) {
                userSet(evt.getY());
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    public int getValue() {
        return value;
    }

    /** Sets the value, clamped to minValue..maxValue; fires nothing. */
    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        repaint();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        setValue(value);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setValue(value);
    }

    private int knobHeight() {
        return Math.max(6, Math.min(12, getHeight() / 8));
    }

    private void userSet(int y) {
        if (!takesInput() || maxValue <= minValue) return;
        int travel = getHeight() - knobHeight();
        double f = travel <= 0 ? 0 : (double) (y - knobHeight() / 2) / travel;
        f = Math.max(0, Math.min(1, f));
        int old = value;
        setValue(maxValue - (int) Math.round(f * (maxValue - minValue)));
        if (value != old) fire();
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int w = getWidth(), h = getHeight(), kh = knobHeight();
        boolean on = isEnabled();
        g2.setColor(on ? new Color(30, 30, 34) : new Color(120, 120, 120));
        g2.fillRoundRect(w / 2 - 2, kh / 2, 4, h - kh, 4, 4);
        double f = maxValue <= minValue ? 0 : (double) (maxValue - value) / (maxValue - minValue);
        int ky = (int) Math.round(f * (h - kh));
        g2.setColor(on ? new Color(200, 200, 208) : new Color(170, 170, 170));
        g2.fillRoundRect(1, ky, w - 2, kh, 4, 4);
        g2.setColor(on ? new Color(60, 60, 66) : new Color(130, 130, 130));
        g2.drawLine(3, ky + kh / 2, w - 4, ky + kh / 2);
        g2.dispose();
    }
}
