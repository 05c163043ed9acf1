// Replacement of the maker's library mycontrols, written from its callers.
package mycontrols;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

/**
 * Base of the knobs: a round knob with a pointer. Dragging the mouse around the centre turns it,
 * one step for each step angle of rotation; one wheel notch is one step.
 */
abstract class jcKnob extends jcControl {

    private double lastMouseAngle;
    private double turned;

    jcKnob() {
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                lastMouseAngle = mouseAngle(evt);
                turned = 0;
            }
            public void mouseDragged(MouseEvent evt) {
                if (!takesInput()) return;
                double a = mouseAngle(evt);
                double d = a - lastMouseAngle;
                if (d > 180) d -= 360;
                if (d < -180) d += 360;
                lastMouseAngle = a;
                turned += d;
                int stepAngle = Math.max(1, stepAngle());
                while (turned >= stepAngle) {
                    turned -= stepAngle;
                    turn(1);
                }
                while (turned <= -stepAngle) {
                    turned += stepAngle;
                    turn(-1);
                }
            }
            public void mouseWheelMoved(MouseWheelEvent evt) {
                if (!takesInput()) return;
                turn(evt.getWheelRotation() < 0 ? 1 : -1);
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
        addMouseWheelListener(mouse);
    }

    /** Degrees clockwise from twelve o'clock of the mouse around the centre. */
    private double mouseAngle(MouseEvent evt) {
        double dx = evt.getX() - getWidth() / 2.0;
        double dy = evt.getY() - getHeight() / 2.0;
        return Math.toDegrees(Math.atan2(dx, -dy));
    }

    /** One step clockwise, as the keyboard turns it. */
    public void moveClockWise() {
        if (takesInput()) turn(1);
    }

    public void moveCounterClockWise() {
        if (takesInput()) turn(-1);
    }

    /** The user turns the knob one step clockwise (1) or counter-clockwise (-1). */
    abstract void turn(int direction);

    abstract int stepAngle();

    /** Pointer position, degrees clockwise from twelve o'clock. */
    abstract double pointerAngle();

    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int d = Math.min(getWidth(), getHeight()) - 2;
        double cx = getWidth() / 2.0, cy = getHeight() / 2.0;
        int x = (int) Math.round(cx - d / 2.0), y = (int) Math.round(cy - d / 2.0);
        boolean on = isEnabled();
        g2.setColor(on ? new Color(60, 60, 66) : new Color(120, 120, 120));
        g2.fillOval(x, y, d, d);
        g2.setColor(on ? new Color(150, 150, 160) : new Color(160, 160, 160));
        g2.setStroke(new BasicStroke(Math.max(1f, d / 30f)));
        g2.drawOval(x, y, d, d);
        double a = Math.toRadians(pointerAngle());
        double sin = Math.sin(a), cos = -Math.cos(a);
        g2.setColor(on ? new Color(240, 240, 240) : new Color(190, 190, 190));
        g2.setStroke(new BasicStroke(Math.max(2f, d / 14f), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        double r1 = d * 0.15, r2 = d * 0.42;
        g2.drawLine((int) Math.round(cx + sin * r1), (int) Math.round(cy + cos * r1),
                (int) Math.round(cx + sin * r2), (int) Math.round(cy + cos * r2));
        g2.dispose();
    }
}
