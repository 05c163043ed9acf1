// Replacement of the maker's library mycontrols, written from its callers.
package mycontrols;

/**
 * Base of the toggle buttons: a click flips the selected state, then fires. A selected button is
 * drawn lit.
 */
abstract class jcToggleButton extends jcButton {

    jcToggleButton() {
    }

    void clicked() {
        setSelected(!selected);
        fire();
    }

    public boolean isSelected() {
        return selected;
    }

    /** Sets the state; fires nothing. */
    public void setSelected(boolean selected) {
        this.selected = selected;
        repaint();
    }
}
