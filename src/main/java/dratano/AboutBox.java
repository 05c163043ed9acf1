/*
 * Builds a fixed-size About dialog whose three centred labels are filled from DrataNoApp's
 * resource map, with a CLOSE button that disposes it. The constructor stores the caller's context,
 * then initComponents creates and places the widgets, then initialize picks the resource source
 * and sets the texts and fonts. That order matters because initialize writes into widgets that
 * only exist after initComponents.
 */
package dratano;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;

/**
 * Modal dialog that shows the application's title, version and homepage, read from the resource
 * map of DrataNoApp (dratano/resources/DrataNoApp.properties).
 */
public class AboutBox extends javax.swing.JDialog {
    
    /** Creates new form AboutBox */
    public AboutBox(java.awt.Frame parent, boolean modal, Object context) {
        super(parent, modal);
        // The field's "= null" initializer runs right after super(), so this assignment comes
        // later and wins, and it is in place before initialize() reads it.
        this.context = context;
        initComponents();
        // Must follow initComponents(): the labels and the button are still null until then, and
        // setting their text would throw NullPointerException.
        initialize();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        titleLabel = new javax.swing.JLabel();
        versionLabel = new javax.swing.JLabel();
        homepageLabel = new javax.swing.JLabel();
        closeButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("About");
        setBackground(new java.awt.Color(204, 204, 204));
        setResizable(false);

        // With a null layout every child is placed by its setBounds call, and pack() sizes the
        // dialog from this explicit preferred size alone.
        getContentPane().setLayout(null);
        getContentPane().setPreferredSize(new java.awt.Dimension(300, 110));

        titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        getContentPane().add(titleLabel);
        titleLabel.setBounds(10, 10, 280, 20);

        versionLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        getContentPane().add(versionLabel);
        versionLabel.setBounds(10, 32, 280, 16);

        homepageLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        getContentPane().add(homepageLabel);
        homepageLabel.setBounds(10, 50, 280, 16);

        closeButton.setText("CLOSE");
        // Negative side insets widen the text area so "CLOSE" fits inside the 50-pixel-wide
        // button.
        closeButton.setMargin(new java.awt.Insets(0, -10, 0, -10));
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });
        getContentPane().add(closeButton);
        // x = (300 - 50) / 2 = 125 centres the button in the 300-pixel pane.
        closeButton.setBounds(125, 78, 50, 25);

        pack();
    }

    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The window's close box also disposes (DISPOSE_ON_CLOSE), so both ways of closing release
        // the dialog in the same way.
        dispose();
    }

    private javax.swing.JButton closeButton;
    private javax.swing.JLabel homepageLabel;
    private javax.swing.JLabel titleLabel;
    private javax.swing.JLabel versionLabel;
    private Object context = null;
    /**
     * The texts come from the context given by the caller when it is an ApplicationContext, else
     * from the running Application's context. A missing key gives null, which shows an empty label.
     */
    private void initialize() {
        ApplicationContext ctx;
        
        // instanceof is false for null, so a null context also takes the fallback branch.
        if (context instanceof ApplicationContext) {
            ctx = (ApplicationContext)context;
        } else {
            ctx = Application.getInstance().getContext();
        }
        
        // Keys are looked up in DrataNoApp's resources, not in resources for this dialog class.
        ResourceMap resourceMap = ctx.getResourceMap(DrataNoApp.class);
        titleLabel.setText(resourceMap.getString("Application.title"));
        // String concatenation turns a missing key into the text "VERSION null" rather than an
        // empty label.
        versionLabel.setText("VERSION " + resourceMap.getString("Application.version"));
        homepageLabel.setText(resourceMap.getString("Application.homepage"));
        
        // deriveFont returns a new 10-point Font, so the shared font from Utils is left at its own
        // size.
        titleLabel.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        versionLabel.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        homepageLabel.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        closeButton.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
    }
}
