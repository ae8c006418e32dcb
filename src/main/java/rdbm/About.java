/*
 * An about dialog that places title and version labels, two image buttons and an OK button at
 * fixed positions, then centres itself on the screen. The constructor builds the components, hides
 * the extra label and shows the dialog straight away. Clicking the first image button ten times
 * reveals that label, and OK disposes the dialog.
 */
package rdbm;

public class About extends javax.swing.JDialog {

    /**
     * Counts clicks on the first image button and is never reset, so the label can be revealed
     * only once per dialog instance.
     */
    int press = 0;
    /** Creates new form About */
    public About(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The label is hidden here rather than in initComponents, so it exists and is positioned
        // but starts out invisible until the click count reaches ten.
        jLabel4.setVisible(false);
        // The dialog shows itself from its own constructor; when modal is true this call blocks
        // until the dialog is closed, so the constructor returns only afterwards.
        setVisible(true);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jButton4 = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();

        jButton4.setText("jButton4");

        // With no layout manager, every component must be given explicit bounds, as each setBounds
        // call below does.
        getContentPane().setLayout(null);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("About");
        jButton1.setText("OK");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton1);
        jButton1.setBounds(170, 250, 80, 40);

        jLabel2.setBackground(new java.awt.Color(51, 0, 255));
        jLabel2.setFont(new java.awt.Font("Comic Sans MS", 1, 14));
        jLabel2.setForeground(new java.awt.Color(255, 51, 0));
        jLabel2.setText("G-70 Database Manager");
        getContentPane().add(jLabel2);
        jLabel2.setBounds(120, 20, 180, 20);

        jLabel3.setForeground(new java.awt.Color(0, 153, 153));
        jLabel3.setText("Ver.1.1   build 6");
        getContentPane().add(jLabel3);
        jLabel3.setBounds(20, 50, 380, 14);

        jLabel4.setText("Developed by Piero Valdes");
        getContentPane().add(jLabel4);
        jLabel4.setBounds(10, 220, 250, 14);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rdbm/g-70-1.jpg")));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton2);
        jButton2.setBounds(10, 110, 170, 70);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/rdbm/Roland Logo 1.jpg")));
        getContentPane().add(jButton3);
        jButton3.setBounds(240, 170, 160, 39);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 423 by 325 window: on a 1920 by 1080 screen the origin is ((1920-423)/2,
        // (1080-325)/2) = (748, 377).
        setBounds((screenSize.width-423)/2, (screenSize.height-325)/2, 423, 325);
    }

    // the hidden label shows up after ten clicks on the picture
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        press++;
        // Equality rather than >= means the label is made visible exactly on the tenth click;
        // later clicks keep counting with no further effect.
        if( press == 10 ) {
           jLabel4.setVisible(true);
        }
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }
    
    /**
    * @param args the command line arguments
    */
    public static void main(String[] args) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new About(new javax.swing.JFrame(), true);
            }
        });
    }
    
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    
}
