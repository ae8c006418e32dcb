/*
 * A dialog that picks a text file of two-part comma lines and, for each line, rewrites the M.Ass.
 * Extended Filename column of every table row whose value equals the left part, storing the right
 * part. Each change is written through jfb and followed by an UpdateFields call for that row and
 * column. The static jfb and tab must be set before the dialog is built. After the whole file is
 * processed, a completion dialog appears and this one closes.
 */
package rdbm;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JTable;

/**
 * Replace a given string in the table using the :<br>
 * string1,string2 pattern<br>
 * where string1 must match an extended filename in the record, while string2 will replace that data 
 */
public class ReplaceExtFileNameUsingFile_MassExt extends javax.swing.JDialog {
    
    /**
     * Shared by every instance; the caller assigns both before construction.
     */
    static JFrameBase jfb;
    static JTable tab;
    
    /** Creates new form ReplaceExtFileNameUsingFile_MassExt */
    public ReplaceExtFileNameUsingFile_MassExt( java.awt.Frame parent, boolean modal) {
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
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();

        getContentPane().setLayout(null);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Replace Extended filename using file");
        jFileChooser1.setApproveButtonText("Replace");
        jFileChooser1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jFileChooser1ActionPerformed(evt);
            }
        });

        getContentPane().add(jFileChooser1);
        jFileChooser1.setBounds(0, 0, 559, 365);

        jLabel1.setText("string,string");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(30, 410, 160, 15);

        jLabel2.setText("string,string");
        getContentPane().add(jLabel2);
        jLabel2.setBounds(30, 430, 160, 15);

        jLabel3.setForeground(new java.awt.Color(255, 0, 204));
        jLabel3.setText("Use this sintax writing file: string to the right of comma will be replaced string to the left");
        getContentPane().add(jLabel3);
        jLabel3.setBounds(30, 390, 560, 15);

        jLabel4.setText("....................");
        getContentPane().add(jLabel4);
        jLabel4.setBounds(30, 450, 160, 15);

        jLabel5.setText("string,string");
        getContentPane().add(jLabel5);
        jLabel5.setBounds(30, 470, 160, 15);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-599)/2, (screenSize.height-576)/2, 599, 576);
    }

    private void jFileChooser1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Only the approve button, labelled Replace, starts the run; cancel closes the dialog.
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
                new ReplaceExtFileNameUsingFile_MassExt(new javax.swing.JFrame(), true);
            }
        });
    }
    
    private void process( String[] str ){
        // Lines that do not split into exactly two parts are skipped: a,b,c gives three parts, and
        // a, gives one because split drops trailing empty strings. Parts are not trimmed, so a, b
        // stores the new value with its leading space.
        if( str.length != 2 )
           return;
        int r = jfb.pMyTab.getRowCount();
        // Every row is compared, so all rows holding the old value are changed, not just the
        // first.
        for( int i = 0; i < r; i++ ) {
            int column = jfb.pMyTab.findColumn( columnName() );
            String data = jfb.readOnCol( columnName(), i ).toString();
            if( data.equals( str[0] ) ){
                // The left part is the value searched for and the right part is the new value
                // written; the rows must not move until the loop ends.
                jfb.pMyTab.requestFire4Table = false;
                jfb.writeOnCol( columnName(), i, str[1] );  
                new UpdateFields(columnName(), i, column, jfb, tab);
            }
        }
        jfb.pMyTab.fireTableDataChanged();
    }
    
    /**
     * The column that the file's lines rewrite.
     */
    String columnName() {
        return "M.Ass. Extended Filename";
    }
    
    private void go( String fname ) {
        // A read error is told and the dialog stays open without the completion message; rows
        // changed before it stay changed.
        try( BufferedReader in = new BufferedReader( new FileReader( fname ) ) ){
            String str;
            while ((str = in.readLine()) != null){
                process(str.split(","));
            }
            new WarningDialog( "Operation complete!", "");
            dispose();
        } catch (IOException e) { new WarningDialog( "File Io Error", "Error.." ); }
    }
    
    private javax.swing.JFileChooser jFileChooser1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    
}
