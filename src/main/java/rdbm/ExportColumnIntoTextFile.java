/*
 * A dialog that asks for a directory and writes selected columns of the main table into plain text
 * files there, one line per table row. The static jfb must be set before the dialog is built,
 * because go reads the table, the kind value and the row data through it. Kinds 0 and 1 produce
 * ext_filename.txt and filename.txt; kind 2 also produces ext_filename_ma.txt, so line n of every
 * file comes from the same row n. After writing it shows a completion dialog and closes itself.
 */
package rdbm;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JTable;

public class ExportColumnIntoTextFile extends javax.swing.JDialog {
    
    /**
     * Static, so one value is shared by every instance and must be assigned by the caller before
     * the dialog is constructed.
     */
    static JFrameBase jfb;
    static JTable tab;

    
    /** Creates new form ExportColumnIntoTextFile */
    public ExportColumnIntoTextFile( java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setVisible(true);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jFileChooser1 = new javax.swing.JFileChooser();
        jLabel1 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Replace Extended filename using file");
        jFileChooser1.setDialogType(javax.swing.JFileChooser.SAVE_DIALOG);
        // Directories only, so getSelectedFile returns the target folder that the file names are
        // appended to.
        jFileChooser1.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
        jFileChooser1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jFileChooser1ActionPerformed(evt);
            }
        });

        getContentPane().add(jFileChooser1, java.awt.BorderLayout.CENTER);

        jLabel1.setForeground(new java.awt.Color(255, 51, 255));
        jLabel1.setText("Choose a directory.......");
        getContentPane().add(jLabel1, java.awt.BorderLayout.SOUTH);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-599)/2, (screenSize.height-478)/2, 599, 478);
    }

    private void jFileChooser1ActionPerformed(java.awt.event.ActionEvent evt) {
        // JFileChooser reports the approve button with the command ApproveSelection; cancel or any
        // other command just closes the dialog.
        if( "ApproveSelection".equals( evt.getActionCommand() ) ) {
            go( jFileChooser1.getSelectedFile().getAbsolutePath() );
        } else {
            dispose();
        }
    }
    
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ExportColumnIntoTextFile(new javax.swing.JFrame(), true);
            }
        });
    }
    
    private void go( String fname ) {
        BufferedWriter out_ext_filename = null;
        BufferedWriter out_filename = null;
        BufferedWriter out_filename_ma = null;
        // An I/O error at any step is printed and told, the files opened so far are closed, and
        // the dialog stays open, so the user can pick another directory.
        try {
            // kind 2 also writes the M.Ass. column, then falls through to the common files
            switch( jfb.kind ){
            case 2:
                // For a chosen folder /tmp/out this becomes /tmp/out/ext_filename_ma.txt where the
                // separator is '/'; FileWriter replaces any existing file of that name.
                out_filename_ma = new BufferedWriter( new FileWriter( fname + File.separatorChar + "ext_filename_ma.txt"));
            case 0:
            case 1:
                out_ext_filename = new BufferedWriter( new FileWriter( fname + File.separatorChar + "ext_filename.txt"));
                out_filename = new BufferedWriter( new FileWriter( fname + File.separatorChar + "filename.txt"));
                break;
            default:
                break;
            }
            
            int r = jfb.pMyTab.getRowCount();
            
            for( int i = 0; i < r; i++ ) {
                // Same fall-through as above: a kind 2 row writes one line to each of three files
                // and kinds 0 and 1 write to two, keeping all files aligned row by row.
                switch( jfb.kind ){
                case 2:
                    String data = jfb.readOnCol( "M.Ass. Extended Filename", i ).toString();
                    out_filename_ma.write( data );
                    out_filename_ma.newLine();
                case 0:
                case 1:
                    data = jfb.readOnCol( "Extended Filename", i ).toString();
                    out_ext_filename.write( data );
                    out_ext_filename.newLine();
                    data = jfb.readOnCol( "FileName", i ).toString();
                    out_filename.write( data );
                    out_filename.newLine();
                    break;
                    
                }
            }
            if( jfb.kind == 2 )
                out_filename_ma.close();
            out_ext_filename.close();
            out_filename.close();
            new WarningDialog( "Operation complete!", "");
            dispose();
        } catch (IOException e) {System.out.println( e ); e.printStackTrace(); new WarningDialog( "File Io Error", "Error.." );}
        finally {
            for( BufferedWriter out : new BufferedWriter[] { out_filename_ma, out_ext_filename, out_filename } )
                try { if( out != null ) out.close(); } catch (IOException e) {}
        }
    }
    
    private javax.swing.JFileChooser jFileChooser1;
    private javax.swing.JLabel jLabel1;
    
}
