// Replacement of the maker's library mycontrols, written from its callers.
package mycontrols;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Round power button drawn in a colour per status: 0 off and free (grey), 1 someone else's
 * receiver that can be listened to (yellow), 2 not available (red), 3 listening (blue), 4 on
 * (green). It has no listener of its own: the GUI adds a MouseListener.
 */
public class jcPowerButton extends javax.swing.JPanel {

    private static final Color[] COLORS = {
        new Color(110, 110, 116), new Color(230, 200, 40), new Color(200, 40, 40),
        new Color(60, 120, 230), new Color(40, 200, 70)
    };

    private int status = 0;

    public jcPowerButton() {
        setOpaque(false);
    }

    public int getStatus() {
        return status;
    }

    /** Sets the status 0..4; fires nothing. */
    public void setStatus(int status) {
        this.status = Math.max(0, Math.min(COLORS.length - 1, status));
        repaint();
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int d = Math.min(getWidth(), getHeight()) - 2;
        int x = (getWidth() - d) / 2, y = (getHeight() - d) / 2;
        g2.setColor(COLORS[status]);
        g2.fillOval(x, y, d, d);
        g2.setColor(new Color(40, 40, 44));
        g2.drawOval(x, y, d, d);
        // the power sign: an open ring and a bar
        g2.setStroke(new BasicStroke(Math.max(1.5f, d / 12f), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        g2.setColor(new Color(245, 245, 245));
        int r = d / 4;
        int cx = x + d / 2, cy = y + d / 2;
        g2.drawArc(cx - r, cy - r, 2 * r, 2 * r, 120, 300);
        g2.drawLine(cx, cy - r - r / 3, cx, cy);
        g2.dispose();
    }
}
