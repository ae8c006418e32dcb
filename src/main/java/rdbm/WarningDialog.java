/*
 * A modal message over the main window with an OK button; it shows itself from its constructor,
 * which returns when the dialog is closed.
 */
package rdbm;

public class WarningDialog extends javax.swing.JDialog {

    /** Creates new form WarningDialog */
    public WarningDialog( String message, String title ) {
        super( Main.WorkBench.ioSonoIo, true );
        initComponents();
        setTitle( title );
        jLabel1.setText( message );
        pack();
        setLocationRelativeTo( Main.WorkBench.ioSonoIo );
        setVisible( true );
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();

        setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
        jLabel1.setBorder( javax.swing.BorderFactory.createEmptyBorder( 20, 20, 20, 20 ) );
        getContentPane().add( jLabel1, java.awt.BorderLayout.CENTER );

        jButton1.setText( "OK" );
        jButton1.addActionListener( new java.awt.event.ActionListener() {
            public void actionPerformed( java.awt.event.ActionEvent evt ) {
                jButton1ActionPerformed( evt );
            }
        });
        getContentPane().add( jButton1, java.awt.BorderLayout.SOUTH );
    }

    private void jButton1ActionPerformed( java.awt.event.ActionEvent evt ) {
        dispose();
    }

    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;

}
