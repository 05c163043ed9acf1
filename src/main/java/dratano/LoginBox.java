/*
 * Offers sign-in and sign-out against the server configuration in a small dialog with an absolute
 * layout. The constructor builds the widgets and then pre-fills the current user name. LOGIN
 * passes the trimmed user name and the password to userLogin and closes only when that call
 * returns true. On failure it shows a red message and clears the password for another try. LOGOUT
 * calls userLogout and closes without checking any result, and CANCEL just closes, leaving the
 * server state as it was.
 */
package dratano;

/**
 * Modal dialog to sign in to the server with a user name and password, or to sign out. The caller
 * compares the user name before and after and reloads the settings when it changed.
 */
public class LoginBox extends javax.swing.JDialog {
    
    /** Creates new form LoginBox */
    public LoginBox(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Runs after initComponents() because it writes into userField, which is created there.
        initialize();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        userLabel = new javax.swing.JLabel();
        userField = new javax.swing.JTextField();
        passwordLabel = new javax.swing.JLabel();
        passwordField = new javax.swing.JPasswordField();
        messageLabel = new javax.swing.JLabel();
        loginButton = new javax.swing.JButton();
        logoutButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Login");
        setBackground(new java.awt.Color(204, 204, 204));
        setResizable(false);

        // The caller fixes the window at 360 x 170, so everything fits in about 340 x 125.
        getContentPane().setLayout(null);
        getContentPane().setPreferredSize(new java.awt.Dimension(340, 125));

        userLabel.setText("USER");
        getContentPane().add(userLabel);
        userLabel.setBounds(10, 12, 70, 16);

        getContentPane().add(userField);
        // Fields start at x 90, past the 70-pixel labels at x 10, and end at 330, leaving a
        // 10-pixel margin in the 340-wide pane.
        userField.setBounds(90, 10, 240, 22);

        passwordLabel.setText("PASSWORD");
        getContentPane().add(passwordLabel);
        passwordLabel.setBounds(10, 42, 70, 16);

        getContentPane().add(passwordField);
        passwordField.setBounds(90, 40, 240, 22);

        // Red text; the label stays empty until a login attempt fails.
        messageLabel.setForeground(new java.awt.Color(204, 0, 0));
        getContentPane().add(messageLabel);
        messageLabel.setBounds(90, 68, 240, 16);

        loginButton.setText("LOGIN");
        loginButton.setMargin(new java.awt.Insets(0, -10, 0, -10));
        loginButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loginButtonActionPerformed(evt);
            }
        });
        getContentPane().add(loginButton);
        // The three 55-pixel buttons at x 150, 210 and 275 end at 330, lining up with the right
        // edge of the fields.
        loginButton.setBounds(150, 92, 55, 25);

        logoutButton.setText("LOGOUT");
        logoutButton.setMargin(new java.awt.Insets(0, -10, 0, -10));
        logoutButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                logoutButtonActionPerformed(evt);
            }
        });
        getContentPane().add(logoutButton);
        logoutButton.setBounds(210, 92, 55, 25);

        cancelButton.setText("CANCEL");
        cancelButton.setMargin(new java.awt.Insets(0, -10, 0, -10));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        getContentPane().add(cancelButton);
        cancelButton.setBounds(275, 92, 55, 25);

        // Enter in either field presses LOGIN.
        getRootPane().setDefaultButton(loginButton);

        pack();
    }

    private void loginButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Only the user name is trimmed (" radio " becomes "radio"); spaces typed into the
        // password are kept and sent as they are.
        String user = userField.getText().trim();
        // getPassword() returns a char array, which is turned into a String because userLogin
        // takes one.
        String password = new String(passwordField.getPassword());
        
        if (pcrlib.Server.Config.userLogin(user, password)) {
            // The dialog closes only on success, so a modal caller stays blocked through any
            // number of failed attempts.
            dispose();
        } else {
            // The text stays in place until the dialog closes, because a later failure sets the
            // same message again.
            messageLabel.setText("Wrong user or password");
            // Only the password is cleared; the user name stays so the user needs to retype just
            // the password.
            passwordField.setText("");
        }
    }
    private void logoutButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Signs out whoever is signed in, whatever was typed into the fields, and then closes
        // unconditionally.
        pcrlib.Server.Config.userLogout();
        dispose();
    }
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Closes without any server call, so the sign-in state stays exactly as it was.
        dispose();
    }

    private javax.swing.JButton cancelButton;
    private javax.swing.JButton loginButton;
    private javax.swing.JButton logoutButton;
    private javax.swing.JLabel messageLabel;
    private javax.swing.JPasswordField passwordField;
    private javax.swing.JLabel passwordLabel;
    private javax.swing.JTextField userField;
    private javax.swing.JLabel userLabel;
    private void initialize() {
        // The user who is signed in now, "" when nobody is.
        userField.setText(pcrlib.Server.Config.getUserName());
        
        // Each widget gets its own 10-point copy from deriveFont; the shared font from Utils keeps
        // its size.
        userLabel.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        userField.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        passwordLabel.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        passwordField.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        messageLabel.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        loginButton.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        logoutButton.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        cancelButton.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
    }
}
