/*
 * Shows a modal dialog for sending raw commands to a server connection and watching what comes
 * back. SEND passes the selected text in the commands box, or all of it when nothing is selected,
 * to the comm stream's send. The reply is then appended to the "from server" box. A listener
 * registered with pcrlib.Server.Data at construction appends each event's action command to the
 * "from receiver" box. Activating the window records the port's open state and forces the port
 * open; deactivating restores the recorded state.
 */
package dratano;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DirectCommandBox extends javax.swing.JDialog {
    
    /** Creates new form DirectCommandBox */
    public DirectCommandBox(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // initComponents builds the widgets that initialize then restyles, and the listener
        // initialize registers writes into fromReceiverBox, so this order is required.
        initComponents();
        initialize();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        closeButton = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        commandsBox = new javax.swing.JTextArea();
        jScrollPane3 = new javax.swing.JScrollPane();
        fromReceiverBox = new javax.swing.JTextArea();
        jScrollPane4 = new javax.swing.JScrollPane();
        fromServerBox = new javax.swing.JTextArea();
        fromServerClearButton = new javax.swing.JButton();
        commandsSendButton = new javax.swing.JButton();
        fromReceiverClearButton = new javax.swing.JButton();
        commandsLabel = new javax.swing.JLabel();
        fromServerLabel = new javax.swing.JLabel();
        fromReceiverLabel = new javax.swing.JLabel();
        commandsClearButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Direct Commands");
        setBackground(new java.awt.Color(204, 204, 204));
        setMinimumSize(new java.awt.Dimension(604, 390));
        // This sets modality after the constructor's super call, so the dialog is modal whatever
        // value was passed for the modal argument.
        setModal(true);
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowActivated(java.awt.event.WindowEvent evt) {
                formWindowActivated(evt);
            }
            public void windowDeactivated(java.awt.event.WindowEvent evt) {
                formWindowDeactivated(evt);
            }
        });

        // With no layout manager, every component is placed by the explicit setBounds calls that
        // follow, and the dialog is also made non-resizable. There are three 196-pixel columns:
        // commands at x=2, from server at x=200 and from receiver at x=398, with headers and
        // buttons in the strip above them.
        getContentPane().setLayout(null);

        closeButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        closeButton.setText("CLOSE");
        // Negative side insets shrink the horizontal padding so the caption fits the 50-pixel
        // button width.
        closeButton.setMargin(new java.awt.Insets(0, -10, 0, -10));
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        getContentPane().add(closeButton);
        closeButton.setBounds(544, 337, 50, 25);

        commandsBox.setBackground(new java.awt.Color(255, 255, 204));
        commandsBox.setColumns(18);
        commandsBox.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        commandsBox.setRows(5);
        jScrollPane2.setViewportView(commandsBox);
        commandsBox.setFont(pcrlib.Utils.getFont());

        getContentPane().add(jScrollPane2);
        jScrollPane2.setBounds(2, 28, 196, 308);

        fromReceiverBox.setBackground(new java.awt.Color(255, 255, 204));
        fromReceiverBox.setColumns(18);
        fromReceiverBox.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        fromReceiverBox.setRows(5);
        jScrollPane3.setViewportView(fromReceiverBox);
        fromReceiverBox.setFont(pcrlib.Utils.getFont());

        getContentPane().add(jScrollPane3);
        jScrollPane3.setBounds(398, 28, 196, 308);

        jScrollPane4.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        fromServerBox.setBackground(new java.awt.Color(255, 255, 204));
        fromServerBox.setColumns(18);
        fromServerBox.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        fromServerBox.setRows(5);
        jScrollPane4.setViewportView(fromServerBox);
        fromServerBox.setFont(pcrlib.Utils.getFont());

        getContentPane().add(jScrollPane4);
        jScrollPane4.setBounds(200, 28, 196, 308);

        fromServerClearButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        fromServerClearButton.setText("CLEAR");
        fromServerClearButton.setMargin(new java.awt.Insets(0, -10, 0, -10));
        fromServerClearButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fromServerClearButtonActionPerformed(evt);
            }
        });

        getContentPane().add(fromServerClearButton);
        fromServerClearButton.setBounds(346, 2, 50, 25);
        fromServerClearButton.setFont(pcrlib.Utils.getFont());

        commandsSendButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        commandsSendButton.setText("SEND");
        commandsSendButton.setMargin(new java.awt.Insets(0, -10, 0, -10));
        commandsSendButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                commandsSendButtonActionPerformed(evt);
            }
        });

        getContentPane().add(commandsSendButton);
        commandsSendButton.setBounds(90, 2, 50, 25);
        commandsSendButton.setFont(pcrlib.Utils.getFont());

        fromReceiverClearButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        fromReceiverClearButton.setText("CLEAR");
        fromReceiverClearButton.setMargin(new java.awt.Insets(0, -10, 0, -10));
        fromReceiverClearButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fromReceiverClearButtonActionPerformed(evt);
            }
        });

        getContentPane().add(fromReceiverClearButton);
        fromReceiverClearButton.setBounds(544, 2, 50, 25);
        fromReceiverClearButton.setFont(pcrlib.Utils.getFont());

        commandsLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        commandsLabel.setText("COMMANDS");
        getContentPane().add(commandsLabel);
        commandsLabel.setBounds(6, 10, 70, 11);
        commandsLabel.setFont(pcrlib.Utils.getFont());

        fromServerLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        fromServerLabel.setText("FROM SERVER");
        getContentPane().add(fromServerLabel);
        fromServerLabel.setBounds(204, 10, 90, 11);
        fromServerLabel.setFont(pcrlib.Utils.getFont());

        fromReceiverLabel.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        fromReceiverLabel.setText("FROM RECEIVER");
        getContentPane().add(fromReceiverLabel);
        fromReceiverLabel.setBounds(402, 10, 90, 11);
        fromReceiverLabel.setFont(pcrlib.Utils.getFont());

        commandsClearButton.setFont(new java.awt.Font("Helvetica Neue OTS", 0, 10));
        commandsClearButton.setText("CLEAR");
        commandsClearButton.setMargin(new java.awt.Insets(0, -10, 0, -10));
        commandsClearButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                commandsClearButtonActionPerformed(evt);
            }
        });

        getContentPane().add(commandsClearButton);
        commandsClearButton.setBounds(148, 2, 50, 25);
        commandsClearButton.setFont(pcrlib.Utils.getFont());

        pack();
    }

    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // This only hides the dialog. The instance, its text and the listener registered in
        // initialize stay alive, so the same dialog can be shown again.
        setVisible(false);
    }
    private void commandsClearButtonActionPerformed(java.awt.event.ActionEvent evt) {
        commandsBox.setText("");
    }
    private void fromServerClearButtonActionPerformed(java.awt.event.ActionEvent evt) {
        fromServerBox.setText("");
    }
    private void fromReceiverClearButtonActionPerformed(java.awt.event.ActionEvent evt) {
        fromReceiverBox.setText("");
    }
    private void commandsSendButtonActionPerformed(java.awt.event.ActionEvent evt) {
        String s;
        String t;
        
        // A selection takes priority. getSelectedText returns null when nothing is selected, and
        // in that case the whole text of the box is sent.
        t = commandsBox.getSelectedText();
        
        if (t == null) {
            t = commandsBox.getText();
        }
        
        // Nothing is sent while the port is closed. Activation forces it open, so this mainly
        // guards the case where something else closes it while the dialog is in use.
        if (pcrlib.Server.Port.isOpen()) {
            try {
                // The reply from send is appended with a trailing newline, and the caret is moved
                // to the end so the newest reply stays visible.
                s = pcrlib.Server.Servlet.getCommStream().send(t);
                fromServerBox.setText(fromServerBox.getText().concat(s+"\n"));
                fromServerBox.setCaretPosition(fromServerBox.getText().length());
            } catch (Throwable ex) {
                pcrlib.Utils.debug("Client: *** ERROR in DirectCommandBox.commandsSendButtonActionPerformed(): "+ex.getMessage());
            }
        }
    }
    /**
     * The port goes back to the state recorded on activation. For example, if it was closed before
     * the dialog came up, activation opened it and this call closes it again.
     */
    private void formWindowDeactivated(java.awt.event.WindowEvent evt) {
        processdata = false;
        pcrlib.Server.Port.setOpen(openport.booleanValue());
    }
    /**
     * The current open state is saved before the port is forced open, so that deactivation can
     * restore it. Without this save, leaving the dialog would leave the port open.
     */
    private void formWindowActivated(java.awt.event.WindowEvent evt) {
        openport = Boolean.valueOf(pcrlib.Server.Port.isOpen());
        pcrlib.Server.Port.setOpen(true);
        processdata = true;
    }
    private javax.swing.JButton closeButton;
    private javax.swing.JTextArea commandsBox;
    private javax.swing.JButton commandsClearButton;
    private javax.swing.JLabel commandsLabel;
    private javax.swing.JButton commandsSendButton;
    private javax.swing.JTextArea fromReceiverBox;
    private javax.swing.JButton fromReceiverClearButton;
    private javax.swing.JLabel fromReceiverLabel;
    private javax.swing.JTextArea fromServerBox;
    private javax.swing.JButton fromServerClearButton;
    private javax.swing.JLabel fromServerLabel;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    /**
     * Both flags start false, so a deactivation that arrives before any activation would set the
     * port to closed.
     */
    Boolean processdata = false;
    Boolean openport = false;
    private void initialize() {
        // The listener is added once per instance and is never removed in this class, so it keeps
        // appending receiver data even while the dialog is hidden.
        pcrlib.Server.Data.addListener(new ProcessData());
        
        // Every widget gets the pcrlib.Utils font derived at 10 points, replacing the fonts set in
        // initComponents.
        commandsLabel.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        fromServerLabel.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        fromReceiverLabel.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        commandsBox.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        fromServerBox.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        fromReceiverBox.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        commandsSendButton.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        commandsClearButton.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        fromServerClearButton.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        fromReceiverClearButton.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        closeButton.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
    }
    /**
     * Each action event received from the data listener is appended as one line, its action
     * command followed by a newline, and the caret is moved to the end to keep the latest entry
     * visible.
     */
    private class ProcessData implements ActionListener {
        @Override
                public void actionPerformed(ActionEvent e){
            fromReceiverBox.setText(fromReceiverBox.getText().concat(e.getActionCommand()+"\n"));
            fromReceiverBox.setCaretPosition(fromReceiverBox.getText().length());
        }
    }
}
