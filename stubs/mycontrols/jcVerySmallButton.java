// Replacement of the maker's library mycontrols, written from its callers.
package mycontrols;

/** Push button; its size comes from setBounds. */
public class jcVerySmallButton extends jcButton {

    public jcVerySmallButton() {
    }
}
