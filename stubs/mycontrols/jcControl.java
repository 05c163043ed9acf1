// Replacement of the maker's library mycontrols, written from its callers.
package mycontrols;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the knobs, the slider and the buttons: a transparent JPanel that keeps the
 * ActionPerformedListeners and the active flag. Listeners are fired only on user input.
 */
abstract class jcControl extends javax.swing.JPanel {

    /** Called when the user changes the control. */
    public interface ActionPerformedListener {
        void actionPerformed(ActionEvent evt);
    }

    private final List<ActionPerformedListener> listeners = new ArrayList<ActionPerformedListener>();
    private boolean active = true;

    jcControl() {
        setOpaque(false);
    }

    public void addActionPerformedListener(ActionPerformedListener l) {
        listeners.add(l);
    }

    /** false: the control ignores input but still shows its state (listen mode). */
    public void setActive(boolean active) {
        this.active = active;
    }

    /** True when user input is to be taken: active and enabled. */
    boolean takesInput() {
        return active && isEnabled();
    }

    void fire() {
        ActionEvent evt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getName());
        for (ActionPerformedListener l : new ArrayList<ActionPerformedListener>(listeners)) {
            l.actionPerformed(evt);
        }
    }
}
