// Replacement of the maker's library mycontrols, written from its callers.
package mycontrols;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;

/**
 * Base of the push buttons: a rounded button with centred text, or an icon instead of the text.
 * A click (press and release on the button) fires.
 */
abstract class jcButton extends jcControl {

    private String text = "";
    private Icon icon;
    private boolean pressed;
    /** Lit state; only the toggle buttons change it. */
    boolean selected;

    jcButton() {
        setForeground(new Color(20, 20, 20));
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                pressed = takesInput();
                repaint();
            }
            public void mouseReleased(MouseEvent evt) {
                boolean click = pressed && contains(evt.getPoint()) && takesInput();
                pressed = false;
                repaint();
                if (click) clicked();
            }
        });
    }

    /** A user click: toggles flip their state first. */
    void clicked() {
        fire();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        repaint();
    }

    /** An icon drawn instead of the text (null: the text again). */
    public void setIcon(Icon icon) {
        this.icon = icon;
        repaint();
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        int w = getWidth(), h = getHeight();
        boolean on = isEnabled();
        Color fill = !on ? new Color(150, 150, 150)
                : selected ? new Color(255, 196, 64)
                : new Color(196, 196, 204);
        if (pressed) fill = fill.darker();
        g2.setColor(fill);
        g2.fillRoundRect(0, 0, w - 1, h - 1, 6, 6);
        g2.setColor(on ? new Color(70, 70, 76) : new Color(110, 110, 110));
        g2.drawRoundRect(0, 0, w - 1, h - 1, 6, 6);
        if (selected) {
            g2.setColor(on ? new Color(255, 240, 150) : new Color(200, 200, 200));
            g2.fillRect(4, 2, w - 8, 2);
        }
        if (icon != null) {
            icon.paintIcon(this, g2, (w - icon.getIconWidth()) / 2, (h - icon.getIconHeight()) / 2);
        } else if (!text.isEmpty()) {
            g2.setFont(getFont());
            FontMetrics fm = g2.getFontMetrics();
            g2.setColor(on ? getForeground() : new Color(100, 100, 100));
            g2.drawString(text, (w - fm.stringWidth(text)) / 2, (h - fm.getHeight()) / 2 + fm.getAscent());
        }
        g2.dispose();
    }
}
