/*
 * The Add dialog of a database frame: the chosen files are copied into the frame's kind folder,
 * their records appended to the database and their rows to the table, then the header is
 * rewritten with the new record count and index totals. It shows itself from its constructor.
 */
package rdbm;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ImportaFiles extends javax.swing.JDialog {

    JFrameBase jfb;

    /** Creates new form ImportaFiles */
    public ImportaFiles( JFrameBase jfb ) {
        super( Main.WorkBench.ioSonoIo, true );
        this.jfb = jfb;
        initComponents();
        setVisible( true );
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jFileChooser1 = new javax.swing.JFileChooser();
        jLabel1 = new javax.swing.JLabel();

        setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
        setTitle( "Add files to " + jfb.getTitle() );
        jFileChooser1.setApproveButtonText( "Add" );
        jFileChooser1.setMultiSelectionEnabled( true );
        jFileChooser1.addActionListener( new java.awt.event.ActionListener() {
            public void actionPerformed( java.awt.event.ActionEvent evt ) {
                jFileChooser1ActionPerformed( evt );
            }
        });

        getContentPane().add( jFileChooser1, java.awt.BorderLayout.CENTER );

        jLabel1.setForeground( new java.awt.Color( 255, 51, 255 ) );
        jLabel1.setText( "Choose one or more files......." );
        getContentPane().add( jLabel1, java.awt.BorderLayout.SOUTH );

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setBounds( ( screenSize.width - 599 ) / 2, ( screenSize.height - 478 ) / 2, 599, 478 );
    }

    private void jFileChooser1ActionPerformed( java.awt.event.ActionEvent evt ) {
        if( "ApproveSelection".equals( evt.getActionCommand() ) ) {
            go( jFileChooser1.getSelectedFiles() );
        } else {
            dispose();
        }
    }

    private void go( File[] files ) {
        MyTableModelGeneric pMyTab = jfb.pMyTab;
        try {
            RandomAccessFile f = new RandomAccessFile( jfb.dbFile, "rw" );
            for( int i = 0; i < files.length; i++ ) {
                String fileName = files[i].getName();
                File target = new File( jfb.getStyleSongOrUspgFile( fileName ) );
                if( ! target.exists() )
                    CopyFiles.scopy( files[i].getAbsolutePath(), target.getAbsolutePath() );
                // BPM and Internal Name stay blank, to be edited in the table
                pMyTab.appendRecordOnDatabase( f, fileName, target, "", "" );
                pMyTab.appendDataOnJTable( jfb.kind, jfb.pathName );
                jfb.add2jLabelTotalFile( 1 );
                jfb.add2jLabelTotalSize( target.length() );
            }
            f.seek( 0 );
            pMyTab.writeHeader( f, jfb.kind );
            pMyTab.writeIndexOnDB( f, jfb.kind );
            f.close();
        } catch( IOException ex ) {
            ex.printStackTrace();
            new WarningDialog( "Database File Io Error", "Error.." );
        }
        jfb.displayModifiedLabel();
        pMyTab.fireTableDataChanged();
        new WarningDialog( "Operation complete!", "" );
        dispose();
    }

    private javax.swing.JFileChooser jFileChooser1;
    private javax.swing.JLabel jLabel1;

}
