// Replacement of the maker's library mycontrols, written from its callers.
package mycontrols;

/**
 * Small knob: an int value in 0..maxValue, stepValue per step, the pointer at value * stepAngle
 * degrees from its start (seven o'clock).
 */
public class jcSmallKnob extends jcKnob {

    private static final int START_ANGLE = -135;

    private int value = 0;
    private int maxValue = 255;
    private int stepValue = 1;
    private int stepAngle = 1;

    public jcSmallKnob() {
    }

    public int getValue() {
        return value;
    }

    /** Sets the value, clamped to 0..maxValue; fires nothing. */
    public void setValue(int value) {
        this.value = Math.max(0, Math.min(maxValue, value));
        repaint();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setValue(value);
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    /** Degrees of rotation per step. */
    public void setStepAngle(int stepAngle) {
        this.stepAngle = stepAngle;
        repaint();
    }

    void turn(int direction) {
        int old = value;
        setValue(value + direction * stepValue);
        if (value != old) fire();
    }

    int stepAngle() {
        return stepAngle;
    }

    double pointerAngle() {
        return START_ANGLE + (double) value * stepAngle;
    }
}
