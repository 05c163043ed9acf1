// Replacement of the maker's library mycontrols, written from its callers.
package mycontrols;

/**
 * Big (frequency) knob: turns without end; each step angle of rotation moves the long value by
 * stepValue. The pointer is drawn at angle modulo 360.
 */
public class jcBigKnob extends jcKnob {

    private static final int STEP_ANGLE = 10;

    private long value = 0;
    private long stepValue = 1;
    private int angle = 0;

    public jcBigKnob() {
    }

    public long getValue() {
        return value;
    }

    /** Sets the value; fires nothing. */
    public void setValue(long value) {
        this.value = value;
    }

    public void setStepValue(long stepValue) {
        this.stepValue = stepValue;
    }

    /** The fixed rotation in degrees of one step. */
    public int getStepAngle() {
        return STEP_ANGLE;
    }

    public int getAngle() {
        return angle;
    }

    /** Sets the pointer position (unbounded, shown modulo 360); fires nothing. */
    public void setAngle(int angle) {
        this.angle = angle;
        repaint();
    }

    void turn(int direction) {
        angle += direction * STEP_ANGLE;
        value += direction * stepValue;
        repaint();
        fire();
    }

    int stepAngle() {
        return STEP_ANGLE;
    }

    double pointerAngle() {
        return Math.floorMod(angle, 360);
    }
}
