/*
 * Shows one database file (styles, songs or uspg, chosen by kind) as a sortable table in an
 * internal frame, and lets the user change its records. The constructor finds the file under
 * pathName, and addJTable reads it into a table model of the right kind, wrapped in a TableSorter
 * that the JTable displays. Cell edits are handed to UpdateFields, while the popup menu writes the
 * Music Ass. and Index flag bytes straight into the database file at each record's position.
 * Because a write can re-sort the rows, every bulk action first collects the "#" values of the
 * rows and then finds each row again by that number. Static counters number the frames of each
 * kind, and static fields keep the last pressed cell, which all frames share.
 */
package rdbm;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Each instance works on exactly one kind of data, set once by the constructor.
 */
public class JFrameBase extends javax.swing.JInternalFrame implements JFrameProperties {
    /**
     * Set when the database file for this kind is missing or cannot be read; the constructor then
     * returns before the frame is numbered, so callers must check this flag before showing it.
     */
    boolean impossible2OpenFrame = false;
    /**
     * Created by addJTable to suit kind; it then reads the header and the records from dbFile.
     */
    MyTableModelGeneric pMyTab; // punta al model su cui riempire la tabella
    /**
     * Every path the frame uses (database, data directory, DB directory) is built from this base.
     */
    String pathName; // nome della directory base es: D:\Midi S.M.
    boolean updated=false;
    int progressiveNumber;
    /**
     * The highest frame number any kind has reached since the last reset; incProgressiveStatic
     * raises it and resetProgressiveStatic sets it back to zero.
     */
    static int howMuchDB;
    /**
     * Sits between pMyTab and jTable1, so view row numbers follow the sort order and not the order
     * of the records in the file.
     */
    TableSorter sorter;
    int kind; // 0 = Styles, 1 = Songs, 2 = Uspg
    /**
     * Checked for existence in the constructor and opened read-only by addJTable.
     */
    File dbFile;
    int oldPriority;
    
    /**
     * One counter per kind, indexed by kind, which counts how many frames of that kind have been
     * opened since the last reset.
     */
    protected static int [] progNumStatic = { 0,0,0,0 }; // per numero progressivo dei JFrameBase
    /**
     * Frames indexed by their progressive number for their kind; each array holds at most 100
     * entries, and a number past the last slot shares it.
     */
    public static JFrameSongs [] songprogNum = new JFrameSongs[100];
    /**
     * Filled the same way as songprogNum, through associateProgressiveWithFrameStyle.
     */
    public static JFrameStyles [] styleprogNum = new JFrameStyles[100];
    /**
     * Filled the same way as songprogNum, through associateProgressiveWithFrameUspg.
     */
    public static JFrameUspg [] uspgprogNum = new JFrameUspg[100];
    
    /**
     * Sets every counter, howMuchDB and every slot of the three frame arrays back to their
     * starting values, so the next frame of each kind is numbered 1 again.
     */
    static void resetProgressiveStatic() { // reimposta a 0 l'inc del progressivo di Frame aperti
        int i;
        for(i=0; i< progNumStatic.length; i++)
            progNumStatic[i]=0;
        
        howMuchDB=0;
        for(i=0; i<songprogNum.length; i++) {
            songprogNum[i]=null;
            styleprogNum[i]=null;
            uspgprogNum[i]=null;
        }
    }

    /**
     * The slot is the current songs counter, capped at the last index: with the counter at 5 the
     * frame goes to slot 5, and with it at 150 the frame goes to slot 99.
     */
    void associateProgressiveWithFrameSong(JFrameSongs data) {
        songprogNum [
            ( progNumStatic[1] >= songprogNum.length) ? songprogNum.length - 1 : progNumStatic[1]] // [1] serve per Songs
             = data; // 0=styles 1=songs  2=uspg
    }
    
    /**
     * Same capping as for songs, using the styles counter at index 0.
     */
    void associateProgressiveWithFrameStyle(JFrameStyles data) {
        styleprogNum [
            (progNumStatic[0] >= styleprogNum.length) ? styleprogNum.length - 1 : progNumStatic[0] ]
             = data; // 0=styles 1=songs  2=uspg
    }
    
    /**
     * Same capping as for songs, using the uspg counter at index 2.
     */
    void associateProgressiveWithFrameUspg(JFrameUspg data) {
        uspgprogNum [
            (progNumStatic[2] >= uspgprogNum.length) ? uspgprogNum.length - 1 : progNumStatic[2] ]
             = data; // 0=styles 1=songs  2=uspg
    }
    
    /**
     * Returns the shared count for this kind, not this frame's own progressiveNumber, so the two
     * differ once another frame of the same kind has been opened.
     */
    int getProgressiveStatic() {
        return progNumStatic[kind];
    }
    
    
    /**
     * Called once per frame that opens; howMuchDB keeps the maximum across kinds. For example,
     * with styles at 3 and a second songs frame opening, songs becomes 2 and howMuchDB stays 3.
     */
    void incProgressiveStatic(){
        ( progNumStatic[kind] )++;
        if(howMuchDB < progNumStatic[kind])
            howMuchDB=progNumStatic[kind];
    }
    
    /**
     * The title uses the kind's counter at the time of the call, for example the title text for
     * kind 1 followed by ":2" for the second frame of that kind.
     */
    void displayTitle() {
        setFont(new java.awt.Font("MS Sans Serif", 0, 16));
        setTitle(sTitles[kind] + ":" +  getProgressiveStatic());
    }
                
    /**
     * Mirrors the "Export data" checkbox; jCExportActionPerformed flips it and the constructor
     * copies it onto the box.
     */
    public boolean exportCheckValue = true;
    
    /**
     * One entry per index string of the model, built in the constructor and placed under the Index
     * submenu.
     */
    JMenuItem[] jMIIndex;
    /**
     * Set on every mouse press in any frame's table, because these fields are static and shared by
     * all frames.
     */
    private static Object oldValue;
    static int oldRow;
    static int oldCol;
    static String oldHeader;
    /**
     * The "#" value of the row last pressed, or whose edit last started; tabPropertyChange uses it
     * to find that row again after sorting.
     */
    Integer progressivo;
    /**
     * Used as the cell editor of the Index column; getIndexValue(String) also changes its
     * selection as a side effect.
     */
    public javax.swing.JComboBox indexCombo;
    
        /**
         * The order matters: the components must exist before the checkbox is set, the counter
         * must advance before the title reads it, and addJTable must run before pMyTab is used for
         * the combo box and column widths, and before the counter, which a database that cannot
         * be read leaves as it was.
         */
        public JFrameBase(int kind, String pathName) {
            // Both fields must be set before getDbName, which reads them.
            this.pathName = pathName;
            this.kind=kind;
            dbFile = new File(getDbName());
            // When the file is missing the method returns before initComponents, so no component
            // of the frame is created.
            if(!dbFile.exists()) {
                impossible2OpenFrame=true;
                return;
            }
            
            initComponents();
            addJTable(); //  crea pMyTb e sorter
            // addJTable sets the flag when the file cannot be read; returning here leaves the
            // kind's counter and the title unchanged.
            if(impossible2OpenFrame) return;
            this.jCExport.setSelected(  exportCheckValue );
            incProgressiveStatic();
            this.progressiveNumber = getProgressiveStatic();
            this.displayTitle();
            
            // The combo box lists the model's index strings in order, so its selected position
            // matches the value that getIndexValue returns.
            indexCombo =  new javax.swing.JComboBox(pMyTab.strIndex);
            
            // The column is found by its name in the model, and its position is then used in the
            // table's column model.
            jTable1.getColumnModel().getColumn(pMyTab.findColumn("Index")).setCellEditor(new javax.swing.DefaultCellEditor(indexCombo));
            jTable1.setRowHeight(20);
            
            // The "#" and "Deleted" columns are narrowed so the wider text columns get the room.
            jTable1.getColumnModel().getColumn(pMyTab.findColumn("#")).setMaxWidth(50);
            jTable1.getColumnModel().getColumn(pMyTab.findColumn("Deleted")).setMaxWidth(40);
            
            // One menu item per index string.
            jMIIndex = new JMenuItem[pMyTab.strIndex.length];
            
            // Each item calls jMIIndexActionPerformed, which reads the index string from the text
            // of the item that was clicked.
            for(int i = 0; i < jMIIndex.length; i++) {
                jMIIndex[i] = new JMenuItem();
                jMIIndex[i].setText( pMyTab.strIndex[i]);
                jMIIndex[i].addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        jMIIndexActionPerformed(evt);
                    }
                });
                jMenuSetIndex.add( jMIIndex[i] );
            }
            
            //  *not Modified*
            jLabModify.setText("          *Not Modified*   ");
            jLabModify.setForeground(java.awt.Color.blue);
            
        }
        
        /**
         * Sorts ascending on the named column; findColumn gives its position in the model.
         */
        public synchronized void setSortOnColumn(String columnname) {
            sorter.setSortingStatus(pMyTab.findColumn(columnname), 1); // ordine crescente
        }
        
        public synchronized void clearSortOnallColumns() {
            sorter.clearSortingState();
        }
        
        /**
         * Writes the index chosen from the menu to every selected row, both in the table and as
         * one byte in the database file.
         */
        private void jMIIndexActionPerformed(ActionEvent evt) {
            JMenuItem m = (JMenuItem) evt.getSource();
            // The "#" numbers are taken before any write, since writing to the Index column can
            // re-sort the view.
            int [] r = getSelectedProgressives();
            File fOutDb = new File(getDbName());
            RandomAccessFile fisdbOutput;
            try {
                // Opening in "rw" mode lets the same handle seek and write in place, without
                // rewriting the rest of the file.
                fisdbOutput = new RandomAccessFile(fOutDb, "rw");
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                new WarningDialog("Database File not found", "Error..");
                return;
            }
            
            for(int i = 0; i < r.length; i++) {
                String sValue = m.getText();
                writeOnCol( "Index", inSearchOf( r[i], jTable1 ), sValue);
                // The "#" values start at 1, while the model counts record positions from 0, so
                // row number 4 maps to record 3.
                long pos = pMyTab.posizioneRecordnelDb( r[i]-1);  // r[i] da 1 a ...
                // The index byte follows the Music Assistant byte at the model's flag offset.
                pos += pMyTab.flagOffset;
                try {
                    fisdbOutput.seek(pos +1);
                } catch (java.io.IOException ex) {
                    ex.printStackTrace();
                    new WarningDialog("Database File Io Error", "Error..");
                    break;
                }
                
                // *** ora scrive sul DB
                
                int indexByte;
                // The value is the position of sValue in the model's index strings, or 0 when the
                // string is not in the list.
                byte offset = getIndexValue(sValue);
                // Positions 0 and 9 both give a zero byte; any other position sets one bit. For
                // example, position 1 gives 1, position 3 gives 4 and position 8 gives 128.
                if(offset == 9 )
                    indexByte=0;
                else if(offset == 0)
                    indexByte=0;
                else
                    indexByte= 1 << (offset -1);
                // Any write failure stops the loop, leaving later selected rows unchanged on disk;
                // the file is closed below.
                try {
                    // RandomAccessFile.write(int) stores only the low eight bits of indexByte.
                    fisdbOutput.write(indexByte);
                    displayModifiedLabel();
                } catch (java.io.IOException ex) {
                    ex.printStackTrace();
                    new WarningDialog("Database File Io Error", "Error..");
                    break;
                }
            }
            
            try {
                // Runs both after a full pass and after a break, so the handle is released in
                // either case.
                fisdbOutput.close();
            } catch (java.io.IOException ex) {
                ex.printStackTrace();
                new WarningDialog("Database File Io Error", "Error..");
                return;
            }
            
        }
        
        /**
         * Matches without regard to case and returns the first match; it also selects that entry
         * in indexCombo. A string that is not in the list returns 0 and leaves the selection
         * unchanged.
         */
        byte getIndexValue(String string) {
            
            for(byte m =0; m < pMyTab.strIndex.length; m++) {
                if( string.equalsIgnoreCase(pMyTab.strIndex[m]) ){
                    indexCombo.setSelectedIndex(m);
                    return m;
                }
            }
            
            return 0;
        }
        
        /**
         * Returns the combo box's current position; with nothing selected the cast gives -1.
         */
        byte getIndexValue( ) {
            return (byte) indexCombo.getSelectedIndex();
        }
        
        /**
         * Builds pathName, the kind's data directory and a trailing separator; for example, a base
         * "base" and a directory "X" give "base/X/" where the separator is "/".
         */
        String getDirOfStyleSongOrUspgFile() {
            return pathName + File.separator + sDirectory[kind] + File.separator;
        }

        /**
         * The file name is appended directly, so it must not start with a separator.
         */
        String getStyleSongOrUspgFile(String fileName) {
            return  getDirOfStyleSongOrUspgFile() + fileName;           
        }        
        /**
         * Points to a "DB" directory under the base path, ending with a separator.
         */
        String getDbDirectory() {
            return pathName + File.separator + "DB" + File.separator;
        }
        
        /**
         * The database file lies directly under pathName; its name depends on kind.
         */
        String getDbName() {
            return pathName + File.separator + sDataBases[kind]; 
        }          
        
        void addJTable() {
            // Any kind other than 0 or 1 gets the uspg model, so kind 2 and any larger value
            // behave alike.
            switch(kind) {
                case 0: pMyTab = new MyTableModelStyles();      break;
                case 1:  pMyTab = new MyTableModelSongs();   break;
                default: pMyTab = new MyTableModelUspg();
            }
            
            // The sorter is created before the records are read, so it wraps the model that is
            // filled below.
            sorter = new TableSorter( pMyTab ); 
            
            //- riempimento tabella
            // If the file cannot be read the method marks the frame impossible to open and returns
            // early, and the table, scroll pane and listeners set up below are never created.
            try (RandomAccessFile fisdb = new RandomAccessFile(dbFile, "r")) {
              // The header must be read first, because readFile goes on from where readHeader
              // leaves the file pointer.
              pMyTab.readHeader(fisdb, kind);
              pMyTab.readFile(fisdb, kind, pathName);
              // These label texts carry thousands separators; add2jLabelTotalFile and
              // add2jLabelTotalSize strip them off again before adding.
              jLabelTotalSize.setText(Services.int2StringWithCommaInside( pMyTab.totalSize ) );
              jLabelTotalFiles.setText(Services.int2StringWithCommaInside( pMyTab.recordNumber ) );          
            } catch (IOException e) {
              System.out.println(e);
              impossible2OpenFrame = true;
              return;
            }
            
            
            // The scroll pane and table made in initComponents are replaced here by a table bound
            // to the sorter.
            jScrollPane1 = new JScrollPane();
            jTable1 = new JTable(sorter);
            // Linking the header lets clicks on the column titles change the sort order of the
            // sorter.
            sorter.setTableHeader( jTable1.getTableHeader() );
            
            // With no constraint the content pane's BorderLayout puts the new scroll pane in the
            // centre, where it takes the place of the one added by initComponents.
            getContentPane().add(jScrollPane1);
            jScrollPane1.setViewportView(jTable1);
            
            
            jTable1.addPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    tabPropertyChange(evt);
                }
            });
            
            // The popup is checked on both press and release, because Swing platforms differ on
            // which of the two events is the popup trigger.
            jTable1.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent evt) {
                    // The pressed cell is recorded first, so the menu items shown next already
                    // match the column under the mouse.
                    tabMousePressed(evt);
                    if (evt.isPopupTrigger()) {
                        jPopupMenu1.show(evt.getComponent(), evt.getX(), evt.getY());
                    }
                    
                }
                public void mouseReleased(MouseEvent evt) {
                    if (evt.isPopupTrigger()) {
                        jPopupMenu1.show(evt.getComponent(), evt.getX(), evt.getY());
                    }
                }
            });
            
            
        } //**************** fine addJTable
        
        /**
         * Records the pressed cell in the shared static fields and sets up the popup items and the
         * helper dialogs for the column under the mouse.
         */
        public void tabMousePressed(MouseEvent evt) {
            Object o = evt.getSource();
            
            if(! (o instanceof javax.swing.JTable) ) return;
            Point p = evt.getPoint();
            JTable tab = (JTable) evt.getSource();
            int col = tab.columnAtPoint(p);
            int row = tab.rowAtPoint(p);
            oldValue = tab.getValueAt(row, col);
            oldRow = row;
            oldCol = col;
            // The column title, not its position, decides which menu items apply, so moving
            // columns does not change that choice.
            oldHeader = tab.getColumnModel().getColumn(col).getHeaderValue().toString();
            
            // abilita la funzione jMRenameField solo se appropriata
            if(
            tab.getSelectedRow() != -1
            && tab.isCellEditable(row, col)
            && (! oldHeader.equals("Music Ass."))
            && (! oldHeader.equals("Deleted"))
            && (! oldHeader.equals("Index"))
            && (! oldHeader.equals("Extended Filename"))
            && (! oldHeader.equals("M.Ass. Extended Filename"))
            ) {
                // jMRenameFieldActionPerformed later splits this text on ":" and takes the last
                // part as the column to change, so this prefix and the header must stay in this
                // form.
                jMRenameField.setText("Rename Field:" + oldHeader );
                jMRenameField.setEnabled(true);
            } else {
                jMRenameField.setEnabled(false);
                jMRenameField.setText("Rename Field:" );
            }
            // SCAELTA DI ABILITARE O NO LE 2 FUNZIONI JMReplaceFromFile E jMReplaceFromFile_massExtFileName
            if(oldHeader.equals("Extended Filename") && kind == 2) {
                jMReplaceFromFile.setVisible(true);
            }else {
                jMReplaceFromFile.setVisible(false);
            }
            
            if(oldHeader.equals("M.Ass. Extended Filename") && kind == 2) {
                jMReplaceFromFile_massExtFileName.setVisible(true);
            }else {
                jMReplaceFromFile_massExtFileName.setVisible(false);
            }
            
            // These static fields tell the replace and export dialogs which table and frame to
            // work on, so they always follow the frame that was pressed last.
            ReplaceExtFileNameUsingFile.tab = tab;
            ReplaceExtFileNameUsingFile.jfb = this;
            
            ReplaceExtFileNameUsingFile_MassExt.tab = tab;
            ReplaceExtFileNameUsingFile_MassExt.jfb = this;
            
            ExportColumnIntoTextFile.tab = tab;
            ExportColumnIntoTextFile.jfb = this;
            
            // The "#" value of the clicked row is kept, in this frame, so a later edit can find
            // the same record even if the sort order changes.
            progressivo = (Integer) readOnCol("#", row);
            
        }
        
         /**
          * Fires for every table property change; an editing column of -1 means no edit is in
          * progress, and nothing is done but keeping the "#" of the row whose edit starts, where
          * its editor already lies.
          */
         public void tabPropertyChange(PropertyChangeEvent evt) {
                // The listener is attached only to jTable1, so the check on the source's type
                // guards the cast.
                Object o = evt.getSource();
                if(o instanceof javax.swing.JTable) {
                JTable tab = (JTable) evt.getSource();                    
                    int col = tab.getEditingColumn();
                    // With no edit under way but an editor still placed, the "#" of the row under
                    // the editor is kept for the next edit.
                    if(col == -1 && tab.getEditorComponent() != null)
                        progressivo = (Integer) readOnCol("#", tab.rowAtPoint(tab.getEditorComponent().getLocation()));
                    if(col == -1) return; // finito di editare
                    String header = tab.getColumnModel().getColumn(col).getHeaderValue().toString();
                    // The frame is marked modified as soon as any property of the table changes
                    // while a column is being edited.
                    displayModifiedLabel();
                    // The row passed on is looked up by the "#" value saved when the edit started,
                    // not by the editing row, which the write may have sorted elsewhere.
                    new UpdateFields(header, inSearchOf( progressivo, tab ), col, this, tab);
                    
                }
            }
        
         /**
          * Scans the view rows from the top and compares their "#" values; if no row matches it
          * returns 0, so the first visible row is used.
          */
         private int inSearchOf(Integer prg, JTable tab) {
             int i =0;
             int j = tab.getRowCount();
             for( ; i <j; i++) {
                 Integer progr2Match = (Integer) readOnCol("#", i);
                 if(progr2Match.equals(prg))
                     return i;
             }
             return 0;
         }
         
         /**
          * The files label carries thousands separators, as addJTable writes it, so they are
          * stripped before parsing and adding num.
          */
         void add2jLabelTotalFile(int num) {
             // For example, "1,234" with num 2 becomes 1236, which is written back without
             // separators.
             String s = jLabelTotalFiles.getText();
             int files = Integer.parseInt(Services.stripComma(s));
             files += num;
             jLabelTotalFiles.setText(Integer.toString(files) );              
         }
         
         /**
          * The sum is formatted again with separators, and a negative num makes the total smaller.
          */
         void add2jLabelTotalSize(long num) {
             
            String s = jLabelTotalSize.getText();
            String newStringa = Services.stripComma(s) ;
             
            long size = Long.parseLong( newStringa );
            size += num;
            jLabelTotalSize.setText( Services.int2StringWithCommaInside(size) );              
             
         }
         
    /**
     * Builds the components once; addJTable later replaces the table and scroll pane, and the
     * constructor overwrites the placeholder label texts.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPopupMenu1 = new javax.swing.JPopupMenu();
        jMDelete = new javax.swing.JMenu();
        jMOff = new javax.swing.JMenuItem();
        jMOn = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JSeparator();
        jMExtractFile = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JSeparator();
        jMenuSetIndex = new javax.swing.JMenu();
        jMMAss = new javax.swing.JMenu();
        jMMassSet = new javax.swing.JMenuItem();
        jMMassReset = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JSeparator();
        jMRenameField = new javax.swing.JMenuItem();
        jSeparator5 = new javax.swing.JSeparator();
        jMReplaceFromFile = new javax.swing.JMenuItem();
        jMReplaceFromFile_massExtFileName = new javax.swing.JMenuItem();
        jMExportColumn = new javax.swing.JMenuItem();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        jLabel1 = new javax.swing.JLabel();
        jLabelTotalFiles = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabelTotalSize = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jCExport = new javax.swing.JCheckBox();
        jLabModify = new javax.swing.JLabel();
        jToolBar2 = new javax.swing.JToolBar();
        jBDeleteAll = new javax.swing.JButton();
        jBUndeleteAll = new javax.swing.JButton();
        jBAdd = new javax.swing.JButton();
        
        // The popup is shown by the table's mouse listener, not through a component's built-in
        // popup setting.
        jPopupMenu1.setInvoker(this);
        jPopupMenu1.setLabel("Menù");
        jPopupMenu1.getAccessibleContext().setAccessibleParent(jTable1);
        jMDelete.setText("Delete");
        jMOff.setText("Delete Off");
        jMOff.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMOffActionPerformed(evt);
            }
        });
        
        jMDelete.add(jMOff);
        
        jMOn.setText("Delete ON");
        jMOn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMOnActionPerformed(evt);
            }
        });
        
        jMDelete.add(jMOn);
        
        
        jPopupMenu1.add(jMDelete);
        
        
        jPopupMenu1.add(jSeparator1);
        
        
        jMExtractFile.setText("Extract file(s)");
        jMExtractFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMExtractFileActionPerformed(evt);
            }
        });
        
        jPopupMenu1.add(jMExtractFile);
        
        
        jPopupMenu1.add(jSeparator2);
        
        
        jMenuSetIndex.setText("Index");
        jMenuSetIndex.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuSetIndexActionPerformed(evt);
            }
        });
        
        jPopupMenu1.add(jMenuSetIndex);
        
        
        jMMAss.setText("Music Assistant");
        jMMassSet.setText("ON");
        jMMassSet.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMMassSetActionPerformed(evt);
            }
        });
        
        jMMAss.add(jMMassSet);
        
        jMMassReset.setText("OFF");
        jMMassReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMMassResetActionPerformed(evt);
            }
        });
        
        jMMAss.add(jMMassReset);
        
        
        jPopupMenu1.add(jMMAss);
        
        
        jPopupMenu1.add(jSeparator4);
        
        
        jMRenameField.setText("Rename Field:");
        jMRenameField.setEnabled(false);
        jMRenameField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMRenameFieldActionPerformed(evt);
            }
        });
        
        jPopupMenu1.add(jMRenameField);
        
        
        jPopupMenu1.add(jSeparator5);
        
        
        jMReplaceFromFile.setText("Replace");
        jMReplaceFromFile.setToolTipText("Replace Extended Filename using a file descriptor");
        jMReplaceFromFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMReplaceFromFileActionPerformed(evt);
            }
        });
        
        jPopupMenu1.add(jMReplaceFromFile);
        
        
        jMReplaceFromFile_massExtFileName.setText("Replace");
        jMReplaceFromFile_massExtFileName.setToolTipText("Replace Extended Filename using a file descriptor");
        jMReplaceFromFile_massExtFileName.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMReplaceFromFile_massExtFileNameActionPerformed(evt);
            }
        });
        
        jPopupMenu1.add(jMReplaceFromFile_massExtFileName);
        
        
        jMExportColumn.setText("Export into text file");
        jMExportColumn.setToolTipText("Replace Extended Filename using a file descriptor");
        jMExportColumn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMExportColumnActionPerformed(evt);
            }
        });
        
        jPopupMenu1.add(jMExportColumn);
        
        // The preferred size of 800 by 600 is what pack uses at the end of this method.
        setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0), 4));
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(800, 600));
        setVisible(true);
        // This one-column model is only a placeholder until addJTable binds a new table to the
        // sorter.
        jTable1.setModel(new DefaultTableModel(
            
            new Object [][] {
                {null}
            },
            new String [] {
                "Title 1"
            }
        ));
        
        jTable1.setCellSelectionEnabled(true);
        jTable1.setGridColor(new Color(0, 153, 153));
        jTable1.setIntercellSpacing(new Dimension(2, 2));
        jScrollPane1.setViewportView(jTable1);
        
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);
        
        jToolBar1.setFloatable(false);
        jLabel1.setText("Files:");
        jToolBar1.add(jLabel1);
        
        jLabelTotalFiles.setForeground(new Color(0, 153, 153));
        // Placeholder text that addJTable replaces with the real file count.
        jLabelTotalFiles.setText("0123456789");
        jToolBar1.add(jLabelTotalFiles);
        
        jLabel3.setText("  -  ");
        jToolBar1.add(jLabel3);
        
        jLabel4.setText("Size:");
        jToolBar1.add(jLabel4);
        
        jLabelTotalSize.setForeground(new Color(0, 153, 153));
        // Placeholder text that addJTable replaces with the real total size.
        jLabelTotalSize.setText("0123456789");
        jToolBar1.add(jLabelTotalSize);
        
        jLabel2.setText("           ");
        jToolBar1.add(jLabel2);
        
        jCExport.setFont(new Font("MS Sans Serif", 2, 12));
        jCExport.setForeground(new Color(102, 102, 255));
        // The constructor sets the box again from exportCheckValue once the components exist.
        jCExport.setSelected(true);
        jCExport.setText("Export data");
        jCExport.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jCExport.setHorizontalTextPosition(SwingConstants.LEADING);
        jCExport.setMargin(new Insets(0, 0, 0, 0));
        jCExport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCExportActionPerformed(evt);
            }
        });
        
        jToolBar1.add(jCExport);
        
        jLabModify.setFont(new Font("MS Sans Serif", 0, 14));
        jLabModify.setForeground(new Color(255, 51, 0));
        jLabModify.setText("                       *not Modified*");
        jToolBar1.add(jLabModify);
        
        getContentPane().add(jToolBar1, BorderLayout.SOUTH);
        
        jToolBar2.setFloatable(false);
        // The icons are loaded from the classpath, so the image files must be packaged in the rdbm
        // resource directory.
        jBDeleteAll.setIcon(new ImageIcon(getClass().getResource("/rdbm/spunta_on_1.jpg")));
        jBDeleteAll.setText("Delete all");
        jBDeleteAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBDeleteAllActionPerformed(evt);
            }
        });
        
        jToolBar2.add(jBDeleteAll);
        
        jBUndeleteAll.setIcon(new ImageIcon(getClass().getResource("/rdbm/spunta_off_1.jpg")));
        jBUndeleteAll.setText("Undelete all");
        jBUndeleteAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBUndeleteAllActionPerformed(evt);
            }
        });
        
        jToolBar2.add(jBUndeleteAll);
        
        jBAdd.setIcon(new ImageIcon(getClass().getResource("/rdbm/Add.jpg")));
        jBAdd.setText("Add");
        jBAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBAddActionPerformed(evt);
            }
        });
        
        jToolBar2.add(jBAdd);
        
        getContentPane().add(jToolBar2, BorderLayout.NORTH);
        
        // Sizes the frame from the preferred sizes of its parts.
        pack();
    }//GEN-END:initComponents

    private void jMExportColumnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMExportColumnActionPerformed
        // The dialog is modal and works on the table and frame that tabMousePressed stored in its
        // static fields.
        new ExportColumnIntoTextFile(Main.WorkBench.ioSonoIo, true); // modal = true
    }//GEN-LAST:event_jMExportColumnActionPerformed

    private void jMReplaceFromFile_massExtFileNameActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMReplaceFromFile_massExtFileNameActionPerformed
        // Relies on the static table and frame that tabMousePressed set just before the popup was
        // shown.
        new ReplaceExtFileNameUsingFile_MassExt( Main.WorkBench.ioSonoIo, true); // modal = true
    }//GEN-LAST:event_jMReplaceFromFile_massExtFileNameActionPerformed

    private void jMReplaceFromFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMReplaceFromFileActionPerformed
        // Relies on the static table and frame that tabMousePressed set just before the popup was
        // shown.
        new ReplaceExtFileNameUsingFile( Main.WorkBench.ioSonoIo, true); // modal = true
    }//GEN-LAST:event_jMReplaceFromFileActionPerformed

    /**
     * Writes one text, asked from the user, into the clicked column of every selected row, and
     * passes each changed cell to UpdateFields.
     */
    private void jMRenameFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMRenameFieldActionPerformed
        String [] head = jMRenameField.getText().split(":");
        // Taking the last part after ":" gives the header that tabMousePressed put into the item's
        // text.
        String header = head[head.length-1];
        int [] r = jTable1.getSelectedRows();
        // prima fase vede il range della selezione e preserva i progressivi
        if(r.length == 0) return;
        String newValue = JOptionPane.showInputDialog(
        Main.WorkBench.ioSonoIo,
        "Changing fields: " + header);
        // A cancelled dialog returns null and changes nothing; an empty answer goes ahead and
        // writes an empty string.
        if(newValue == null) return;
        int nprog [] = new int [ r.length ];
        for(int i=0; i< r.length; i++) {
            // jTable1.getModel() is the sorter, so a view row gives the "#" of the record shown in
            // that row.
            nprog[i] = ((Integer) readOnColFromModel("#", r[i] ) ).intValue();
        }
        // ora riceca le righe corrette nonostante l'ordinamento (in readOn...)
        for(int i=0; i< nprog.length; i++) {
            int j=0;
            for(; j<jTable1.getRowCount(); j++) {
                int n = ((Integer) readOnColFromModel("#", j ) ).intValue(); // progressivo
                if(nprog[i] == n ){
                    // The flag is set again before every write, so no table event moves the rows
                    // while the loop is still finding them by number.
                    pMyTab.requestFire4Table=false;
                    writeOnCol(header, j, newValue );
                    displayModifiedLabel();
                    // The column position is looked up by name in the current view, because that
                    // is where the value was just written.
                    new UpdateFields(header, j, getColNumber(header, j), this, jTable1);
                    break;
                }
            }
        }
        // One refresh after the loop shows every change at once and lets the sorter apply the new
        // values.
        pMyTab.fireTableDataChanged();
        
    }//GEN-LAST:event_jMRenameFieldActionPerformed

    private void jBUndeleteAllActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBUndeleteAllActionPerformed
        // Every row in the view is changed, whether or not it is selected.
        int r = jTable1.getRowCount();
        for(int i=0; i< r; i++) {
            pMyTab.requestFire4Table=false; // the rows must not move until the loop ends
            writeOnCol("Deleted", i, new Boolean(false));
        }
        // One refresh after the loop replaces the events held back during the writes.
        pMyTab.fireTableDataChanged();
    }//GEN-LAST:event_jBUndeleteAllActionPerformed

    private void jBAddActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBAddActionPerformed
        new ImportaFiles(this);
    }//GEN-LAST:event_jBAddActionPerformed

    private void jBDeleteAllActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBDeleteAllActionPerformed
        
        // When the table is empty nothing is written and the modified label stays as it was.
        int r = jTable1.getRowCount();
        for(int i=0; i< r; i++) {
            pMyTab.requestFire4Table=false; // the rows must not move until the loop ends
            writeOnCol("Deleted", i, new Boolean(true));
        }
        pMyTab.fireTableDataChanged();
        if(r != 0) {
            displayModifiedLabel(); // modif il label in  *modified*
        }
    }//GEN-LAST:event_jBDeleteAllActionPerformed

    private void jMMassResetActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMMassResetActionPerformed
        setResetIsMusicAssist(evt, false);
    }//GEN-LAST:event_jMMassResetActionPerformed
    
    /**
     * Sets or clears the Music Assistant flag on the selected rows, writing 1 or 0 as a single
     * byte at the record position plus the model's flag offset.
     */
    private void setResetIsMusicAssist(ActionEvent evt, boolean flag) {
        // The "#" numbers are taken before any write, since a write to the Music Ass. column can
        // re-sort the view.
        int [] r = getSelectedProgressives();
        
        File fOutDb = new File(getDbName());
        RandomAccessFile fisdbOutput;
        try {
            fisdbOutput = new RandomAccessFile(fOutDb, "rw");
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            new WarningDialog("Database File not found", "Error..");
            return;
        }
        
        // A failed seek or write ends the loop at once, so rows after the failing one are not
        // written to the file, which is closed below.
        for(int i = 0; i < r.length; i++) {
            writeOnCol( "Music Ass.", inSearchOf( r[i], jTable1 ), new Boolean(flag));
            // The "#" value counts from 1 and the model's record positions from 0, so it is
            // lowered by one.
            long pos = pMyTab.posizioneRecordnelDb( r[i]-1);  // r[i] da 1 a ...
            pos += pMyTab.flagOffset;
            try {
                fisdbOutput.seek(pos);
            } catch (java.io.IOException ex) {
                ex.printStackTrace();
                new WarningDialog("Database File Io Error", "Error..");
                break;
            }
            
            // *** ora scrive sul DB
            
            try {
                // The flag byte is written at the exact flag offset, while the index byte in
                // jMIIndexActionPerformed goes one byte further on.
                fisdbOutput.write(flag ? 1 : 0);
                displayModifiedLabel();
            } catch (java.io.IOException ex) {
                ex.printStackTrace();
                new WarningDialog("Database File Io Error", "Error..");
                break;
            }
        }
        
        try {
            fisdbOutput.close();
        } catch (java.io.IOException ex) {
            ex.printStackTrace();
            new WarningDialog("Database File Io Error", "Error..");
            return;
        }
    }
    
    private void jMMassSetActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMMassSetActionPerformed
        setResetIsMusicAssist(evt, true);
    }//GEN-LAST:event_jMMassSetActionPerformed

    private void jMenuSetIndexActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuSetIndexActionPerformed
    }//GEN-LAST:event_jMenuSetIndexActionPerformed

    private void jCExportActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCExportActionPerformed
        // Clicking the box has already flipped it; flipping the flag and setting the box from it
        // keeps the two in step, because the constructor makes them equal.
        exportCheckValue =  ! exportCheckValue;
        jCExport.setSelected(exportCheckValue);
    }//GEN-LAST:event_jCExportActionPerformed
    
    /**
     * Copies the data file of each selected row out of the kind's directory into a folder the user
     * picks.
     */
    private void extract_it() {
        int [] r = jTable1.getSelectedRows();
        if(r.length == 0) {
            new WarningDialog("Please select almost one file", "Warning");
            return;
        }
        File fil = Services.ask4DirOfMidiOrStylesOrUspg("Please select directory where to extract file(s)", kind, "Extract Here");
        if(fil == null ) return;
        File fDirOut;
        // If the user picks a file rather than a directory, its parent directory is used.
        if(! fil.isDirectory())
            fDirOut = new File( fil.getParent() );
        else
            fDirOut = fil;
        // Becomes true after "Overwrite all", after which no further existing file is asked about.
        boolean goAhead = false;
        for(int i = 0; i < r.length; i++) {
            String fileName = readOnCol("FileName", r[i]).toString();
            if(! goAhead ) { // v. se c'è già alcun file
                File temp = new File( fDirOut.getAbsolutePath() + File.separator + fileName );
                if(temp.exists() ) {
                    Object[] options = {"Yes, overwrite", "No, don't overwrite", "Overwrite all" };
                    // The three custom options return 0, 1 or 2, which match YES_OPTION, NO_OPTION
                    // and the default branch of the switch below.
                    int n = JOptionPane.showOptionDialog(Main.WorkBench.ioSonoIo,
                    "File '"  + temp.getName() + "' already exist, do you want to  "
                    + "overwrite it ?", "Warning", JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    options,
                    options[2]);
                    // Closing the dialog stops the whole extraction, so files not yet copied are
                    // skipped and "Done." is not shown.
                    if(n == JOptionPane.CLOSED_OPTION)
                        return;
                    switch(n) {
                        case JOptionPane.YES_OPTION: break;
                        // Moves on to the next selected row without copying this file.
                        case JOptionPane.NO_OPTION: continue;
                        default: goAhead = true;
                    }
                }
            }
            
            // A failed copy is printed and told, and the loop continues with the next file.
            try {
                // The source is the file of the same name in the kind's data directory under
                // pathName.
                CopyFiles.scopy( getStyleSongOrUspgFile( fileName )  , fDirOut.getAbsolutePath() + File.separator + fileName );
            } catch (IOException ex) {
                ex.printStackTrace();
                new WarningDialog("File '" + fileName + "' not extracted", "Error..");
            }
        }
        JOptionPane.showMessageDialog(Main.WorkBench.ioSonoIo,"Done." );
        
    }
    
    private void jMExtractFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMExtractFileActionPerformed
        extract_it();
    }
    
    //*** Services Routine
    public int getColNumber(String headerColumnName, int row) {
        JTable tab = jTable1;
        for(int i=0; i < tab.getColumnCount(); i++) {
            if(tab.getColumnName(i).compareToIgnoreCase(headerColumnName) == 0)
                return i;
        }
        return -1;
    }
    
    /**
     * Writes into every column whose name matches without regard to case, not just the first; a
     * name that matches nothing writes nothing.
     */
    public void writeOnCol(String headerColumnName, int row, Object value) {
        JTable tab = jTable1;
        for(int i=0; i < tab.getColumnCount(); i++) {
            if(tab.getColumnName(i).compareToIgnoreCase(headerColumnName) == 0) {
                tab.setValueAt(value, row, i);
            }
        }
    }
    
    /**
     * Reads through the view by view row and column, returning the first matching column's value,
     * or null if no name matches.
     */
    public Object readOnCol(String headerColumnName, int row) {
        JTable tab = jTable1;
        for(int i=0; i < tab.getColumnCount(); i++) {
            if(tab.getColumnName(i).compareToIgnoreCase(headerColumnName) == 0) {
                return tab.getValueAt(row, i);
            }
        }
        return null;
    }
    
    /**
     * Because the table's model is the sorter, the row here counts in sorted order.
     */
    public Object readOnColFromModel(String headerColumnName, int row) { // dal Model della JTable, il sorter
        TableModel tab = jTable1.getModel();
        for(int i=0; i < tab.getColumnCount(); i++) {
            if(tab.getColumnName(i).compareToIgnoreCase(headerColumnName) == 0) {
                return tab.getValueAt(row, i);
            }
        }
        return null;
    }
    
    /**
     * Looks the column up in the table's model but reads the value from the sorter's underlying
     * model, by model row.
     */
    public Object readOnColFromUnsortedModel(String headerColumnName, int row) {
        TableModel tab = jTable1.getModel();
        for(int i=0; i < tab.getColumnCount(); i++) {
            if(tab.getColumnName(i).compareToIgnoreCase(headerColumnName) == 0) {
                return sorter.tableModel.getValueAt(row, i);
            }
        }
        return null;
    }
    
    /**
     * Reads through the sorter by column position, with no lookup of the name.
     */
    public Object readOnColFromModelNum(int col, int row) {
        TableModel tab = jTable1.getModel();
        return tab.getValueAt(row, col);
    }
    
    /**
     * The "#" values of the selected rows, read before any write: a write to the sorted column
     * sorts the rows again, so each row is then found by its "#" (inSearchOf).
     */
    int [] getSelectedProgressives() {
        // The array returned by getSelectedRows is reused, with each view row replaced by its "#"
        // value.
        int [] r = jTable1.getSelectedRows();
        for(int i = 0; i < r.length; i++)
            r[i] = ((Integer) readOnCol("#", r[i])).intValue();
        return r;
    }
    
    //*** fine Services Routine
    
    private void jMOffActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMOffActionPerformed
        // Clears Deleted on each selected row, finding each one again by its "#" because a write
        // can re-sort the view.
        int [] r =  getSelectedProgressives();
        for(int i=0; i< r.length; i++) {
            writeOnCol( "Deleted", inSearchOf( r[i], jTable1 ), new Boolean(false));
        }
    }//GEN-LAST:event_jMOffActionPerformed
    
    private void jMOnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMOnActionPerformed
        // Sets Deleted on each selected row, finding each one again by its "#" because a write can
        // re-sort the view.
        int [] r =  getSelectedProgressives();
        for(int i=0; i< r.length; i++) {
            writeOnCol( "Deleted", inSearchOf( r[i], jTable1 ), new Boolean(true));
        }
    }//GEN-LAST:event_jMOnActionPerformed
    
    /**
     * Cascades the desktop's frames of the same kind 40 pixels apart, each 700 by 400 and brought
     * to the front; for example, the third match is placed at (80, 80).
     */
    private void disposeFrame() {
        JInternalFrame [] ji = getDesktopPane().getAllFrames();
        int j = 0;
        for(int i=0; i < ji.length; i++) {
            if(((JFrameBase) ji[i]).kind == this.kind) {
                ji[i].reshape(j*40, j*40, 700, 400);
                ji[i].moveToFront();
                j++;
            }
        }
    }
    private void loadSerializedJTable() {
        // The name the user picks is used directly as the path of the file to read.
        String fileName = Services.ask4Dir("Loding data into : " + getTitle() );
        if(fileName == null)
            return;
        ObjectInputStream ois;
        try {
            FileInputStream fis = new FileInputStream(fileName);
            ois = new ObjectInputStream(fis);
            try {
                // Only the displayed table is replaced; pMyTab, sorter and the listeners attached
                // by addJTable are not set up for the new one.
                jTable1 = (JTable) ois.readObject();
                jScrollPane1.setViewportView(jTable1);
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // The stream is closed even when reading the table fails, since both errors are caught
            // inside.
            ois.close();
        } catch (java.io.IOException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Stores the whole JTable with Java serialization; loadSerializedJTable reads such a file
     * back.
     */
    void saveSerializeJTable() {
        String fileName = Services.ask4Dir("Saving data from : " + getTitle());
        if(fileName == null)
            return;
        // try-with-resources closes both streams, including when writeObject fails.
        try (FileOutputStream fos = new FileOutputStream(fileName);
            ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(jTable1);
        } catch (java.io.IOException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Changes the toolbar label to red "*Modified*"; in the code shown, only the constructor sets
     * the blue "*Not Modified*" text.
     */
    protected void displayModifiedLabel() {
        jLabModify.setText("              *Modified*   ");
        jLabModify.setForeground(Color.red);
    }
    
    
    // Variables declaration - do not modify
    protected javax.swing.JButton jBAdd;
    private javax.swing.JButton jBDeleteAll;
    private javax.swing.JButton jBUndeleteAll;
    private javax.swing.JCheckBox jCExport;
    private javax.swing.JLabel jLabModify;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    /**
     * The text must stay a number with optional separators, because add2jLabelTotalFile parses it.
     */
    protected javax.swing.JLabel jLabelTotalFiles;
    /**
     * The text must stay a number with optional separators, because add2jLabelTotalSize parses it
     * as a long.
     */
    protected javax.swing.JLabel jLabelTotalSize;
    private javax.swing.JMenu jMDelete;
    private javax.swing.JMenuItem jMExportColumn;
    private javax.swing.JMenuItem jMExtractFile;
    protected javax.swing.JMenu jMMAss;
    private javax.swing.JMenuItem jMMassReset;
    private javax.swing.JMenuItem jMMassSet;
    private javax.swing.JMenuItem jMOff;
    private javax.swing.JMenuItem jMOn;
    private javax.swing.JMenuItem jMRenameField;
    private javax.swing.JMenuItem jMReplaceFromFile;
    private javax.swing.JMenuItem jMReplaceFromFile_massExtFileName;
    /**
     * Holds the jMIIndex items that the constructor adds.
     */
    protected javax.swing.JMenu jMenuSetIndex;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JSeparator jSeparator5;
    /**
     * Replaced by addJTable with a table bound to the sorter, and possibly again by
     * loadSerializedJTable.
     */
    protected javax.swing.JTable jTable1;
    private javax.swing.JToolBar jToolBar1;
    protected javax.swing.JToolBar jToolBar2;
    // End of variables declaration//GEN-END:variables
    
}
