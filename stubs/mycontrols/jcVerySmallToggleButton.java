// Replacement of the maker's library mycontrols, written from its callers.
package mycontrols;

/** Toggle button; its size comes from setBounds. */
public class jcVerySmallToggleButton extends jcToggleButton {

    public jcVerySmallToggleButton() {
    }
}
