package dratano;

import java.io.InputStream;

/**
 * Modal dialog that lists the recordings kept by the server, newest first, and copies the selected
 * one to a file that the user chooses.
 */
public class FilesBox extends javax.swing.JDialog {
    
    /** Creates new form FilesBox */
    public FilesBox(java.awt.Frame parent, boolean modal, Object context) {
        super(parent, modal);
        initComponents();
        initialize();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        recordingsLabel = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        recordingsList = new javax.swing.JList<String>();
        saveButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Files");
        setBackground(new java.awt.Color(204, 204, 204));
        setResizable(false);

        getContentPane().setLayout(null);
        getContentPane().setPreferredSize(new java.awt.Dimension(300, 260));

        recordingsLabel.setText("RECORDINGS");
        getContentPane().add(recordingsLabel);
        recordingsLabel.setBounds(6, 6, 120, 14);

        recordingsList.setBackground(new java.awt.Color(255, 255, 204));
        recordingsList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(recordingsList);
        getContentPane().add(jScrollPane1);
        jScrollPane1.setBounds(2, 24, 296, 204);

        saveButton.setText("SAVE");
        saveButton.setMargin(new java.awt.Insets(0, -10, 0, -10));
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });
        getContentPane().add(saveButton);
        saveButton.setBounds(190, 232, 50, 25);

        closeButton.setText("CLOSE");
        closeButton.setMargin(new java.awt.Insets(0, -10, 0, -10));
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });
        getContentPane().add(closeButton);
        closeButton.setBounds(248, 232, 50, 25);

        pack();
    }

    private void closeButtonActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }
    /**
     * Nothing happens when no recording is selected. The stream is closed once fileSave has
     * copied it (or the user cancelled the save dialog).
     */
    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {
        String name = recordingsList.getSelectedValue();
        
        if (name == null) {
            return;
        }
        
        try (InputStream in = pcrlib.Server.Files.getRecording(name)) {
            pcrlib.Client.Files.fileSave(name, in);
        } catch (Throwable ex) {
            pcrlib.Utils.debug("Client: *** ERROR in FilesBox.saveButtonActionPerformed(): "+ex.toString());
        }
    }

    private javax.swing.JButton closeButton;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel recordingsLabel;
    private javax.swing.JList<String> recordingsList;
    private javax.swing.JButton saveButton;
    private void initialize() {
        // getRecordings() is "" when there are none, which must give an empty list, not one "".
        String recordings = pcrlib.Server.Files.getRecordings();
        
        if (recordings != null && !recordings.isEmpty()) {
            recordingsList.setListData(recordings.split("\\|"));
            recordingsList.setSelectedIndex(0);
        }
        
        recordingsLabel.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        recordingsList.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        saveButton.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
        closeButton.setFont(pcrlib.Utils.getFont().deriveFont((float)10));
    }
}
