/*
 * The start of the program: the main window, a desktop that holds one frame per open database,
 * with the File menu (open, export, close all, exit) and the Help menu (help page, about).
 */
package rdbm;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JInternalFrame;

/**
 * Starts the program on the Swing event thread and builds the main window, whose desktop holds one
 * internal frame per opened database. Each Open item asks for a base folder and builds the frame
 * of its kind. Export gathers the undeleted rows of every ticked frame, kind by kind, and writes
 * each kind into the chosen folder: its files, and a database made of the first such frame's
 * header, the chosen records in sorted order and a rewritten index. WorkBench.ioSonoIo, set when
 * the window is built, is the parent that the dialogs and choosers use.
 */
public class Main {

    public static void main( String[] args ) {
        // Swing components must be built on the event dispatch thread, so the window is created
        // there rather than on the main thread.
        java.awt.EventQueue.invokeLater( new Runnable() {
            public void run() {
                new WorkBench().setVisible( true );
            }
        });
    }

    public static class WorkBench extends javax.swing.JFrame {
        /** The running main window, the parent of every dialog. */
        public static WorkBench ioSonoIo;

        /** Creates new form WorkBench */
        public WorkBench() {
            // Set before anything else, so every dialog opened from the menus finds its parent
            // already in place.
            ioSonoIo = this;
            initComponents();
        }

        /** This method is called from within the constructor to
         * initialize the form.
         */
        private void initComponents() {
            jDesktopPane1 = new javax.swing.JDesktopPane();
            jMenuBar1 = new javax.swing.JMenuBar();
            jMFile = new javax.swing.JMenu();
            jMIOpenStyles = new javax.swing.JMenuItem();
            jMIOpenSongs = new javax.swing.JMenuItem();
            jMIOpenUspg = new javax.swing.JMenuItem();
            jSeparator1 = new javax.swing.JSeparator();
            jMIExport = new javax.swing.JMenuItem();
            jMICloseAll = new javax.swing.JMenuItem();
            jSeparator2 = new javax.swing.JSeparator();
            jMIExit = new javax.swing.JMenuItem();
            jMHelp = new javax.swing.JMenu();
            jMIHelp = new javax.swing.JMenuItem();
            jMIAbout = new javax.swing.JMenuItem();

            setDefaultCloseOperation( javax.swing.WindowConstants.EXIT_ON_CLOSE );
            setTitle( "Database Manager" );
            getContentPane().add( jDesktopPane1, java.awt.BorderLayout.CENTER );

            jMFile.setText( "File" );
            jMIOpenStyles.setText( "Open Styles..." );
            jMIOpenStyles.addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent evt ) {
                    openDatabase( 0 );
                }
            });
            jMFile.add( jMIOpenStyles );

            jMIOpenSongs.setText( "Open Songs..." );
            jMIOpenSongs.addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent evt ) {
                    openDatabase( 1 );
                }
            });
            jMFile.add( jMIOpenSongs );

            jMIOpenUspg.setText( "Open Uspg..." );
            jMIOpenUspg.addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent evt ) {
                    openDatabase( 2 );
                }
            });
            jMFile.add( jMIOpenUspg );
            jMFile.add( jSeparator1 );

            jMIExport.setText( "Export..." );
            jMIExport.addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent evt ) {
                    jMIExportActionPerformed( evt );
                }
            });
            jMFile.add( jMIExport );

            jMICloseAll.setText( "Close all" );
            jMICloseAll.addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent evt ) {
                    jMICloseAllActionPerformed( evt );
                }
            });
            jMFile.add( jMICloseAll );
            jMFile.add( jSeparator2 );

            jMIExit.setText( "Exit" );
            jMIExit.addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent evt ) {
                    System.exit( 0 );
                }
            });
            jMFile.add( jMIExit );
            jMenuBar1.add( jMFile );

            jMHelp.setText( "Help" );
            jMIHelp.setText( "Help" );
            jMIHelp.addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent evt ) {
                    new RunExternalProg();
                }
            });
            jMHelp.add( jMIHelp );

            jMIAbout.setText( "About" );
            jMIAbout.addActionListener( new java.awt.event.ActionListener() {
                public void actionPerformed( java.awt.event.ActionEvent evt ) {
                    new About( ioSonoIo, true );
                }
            });
            jMHelp.add( jMIAbout );
            jMenuBar1.add( jMHelp );

            setJMenuBar( jMenuBar1 );

            java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
            // Centres a 1000 by 750 window; on a 1920 by 1080 screen the corner lands at 460, 165.
            setBounds( ( screenSize.width - 1000 ) / 2, ( screenSize.height - 750 ) / 2, 1000, 750 );
        }

        /**
         * Opens the kind's database of a chosen base folder in a new frame on the desktop.
         */
        private void openDatabase( int kind ) {
            // A null means the chooser was cancelled, and nothing is opened.
            String pathName = Services.ask4Dir( "Open " + JFrameProperties.sTitles[kind] + " of the folder..." );
            if( pathName == null )
                return;
            JFrameBase frame;
            // Any kind other than 0 or 1 builds a Uspg frame.
            switch( kind ) {
                case 0: frame = new JFrameStyles( pathName ); break;
                case 1: frame = new JFrameSongs( pathName ); break;
                default: frame = new JFrameUspg( pathName );
            }
            // The frame's constructor returns early when its database cannot be opened, and such a
            // frame is never put on the desktop.
            if( frame.impossible2OpenFrame ) {
                new WarningDialog( "Database File not found", "Error.." );
                return;
            }
            // Each new frame is offset by 40 pixels per frame already open, so the third one (n =
            // 2) sits at 80, 80.
            int n = jDesktopPane1.getAllFrames().length;
            jDesktopPane1.add( frame );
            frame.setLocation( n * 40, n * 40 );
            frame.moveToFront();
        }

        private void jMICloseAllActionPerformed( java.awt.event.ActionEvent evt ) {
            JInternalFrame[] frames = jDesktopPane1.getAllFrames();
            for( int i = 0; i < frames.length; i++ )
                frames[i].dispose();
            // Runs only after every frame is disposed, so no open frame is left using the statics
            // it resets.
            JFrameBase.resetProgressiveStatic();
        }

        /**
         * Gives the rows not marked Deleted of every frame whose Export data box is ticked to a new
         * disk folder: per kind, their files and a database with their records sorted by Extended
         * Filename, then base folder.
         */
        private void jMIExportActionPerformed( java.awt.event.ActionEvent evt ) {
            File dir = Services.ask4DirOfMidiOrStylesOrUspg( "Please select directory where to export data", 0, "Export Here" );
            if( dir == null )
                return;
            try {
                // The kinds go in order Styles, Songs, Uspg; an IOException in one skips the later
                // kinds but leaves what earlier kinds already wrote.
                exportKind( JFrameBase.styleprogNum, 0, dir );
                exportKind( JFrameBase.songprogNum, 1, dir );
                exportKind( JFrameBase.uspgprogNum, 2, dir );
            } catch( IOException ex ) {
                ex.printStackTrace();
                new WarningDialog( "Database File Io Error", "Error.." );
                return;
            }
            new WarningDialog( "Operation complete!", "" );
        }

        private void exportKind( JFrameBase[] progNum, int kind, File dir ) throws IOException {
            List<JFrameBase> frames = new ArrayList<JFrameBase>();
            List<Integer> rows = new ArrayList<Integer>();
            List<String> data = new ArrayList<String>();
            List<String> base = new ArrayList<String>();
            // Slot 0 of progNum is never read; frames are read from 1 up to the kind's count and
            // never past the array's end.
            for( int i = 1; i <= JFrameBase.progNumStatic[kind] && i < progNum.length; i++ ) {
                JFrameBase jfb = progNum[i];
                // Closed slots and frames whose Export data box is clear add nothing.
                if( jfb == null || ! jfb.exportCheckValue )
                    continue;
                MyTableModelGeneric pMyTab = jfb.pMyTab;
                for( int row = 0; row < pMyTab.getRowCount(); row++ ) {
                    // Deleted is only the table's check box, so a ticked row is left out of the
                    // export although its record is still in the source file.
                    if( ( (Boolean) pMyTab.getValueAt( row, pMyTab.findColumn( "Deleted" ) ) ).booleanValue() )
                        continue;
                    // the tag [n] lets the sorted strings be traced back to their row
                    String tag = "[" + frames.size() + "]";
                    // data, base, frames and rows are parallel lists; the tag is the entry's index
                    // in all four, and the same tag on both strings keeps a pair together through
                    // the sort.
                    data.add( pMyTab.getValueAt( row, pMyTab.findColumn( "Extended Filename" ) ) + tag );
                    base.add( jfb.pathName + tag );
                    frames.add( jfb );
                    rows.add( Integer.valueOf( row ) );
                }
            }
            // With no rows of this kind, no folder and no database file are created for it.
            if( frames.isEmpty() )
                return;
            // The order, by Extended Filename and then base folder, comes from MgSort; only the
            // tags in the returned strings are used afterwards.
            String[] sorted = new MgSort( data.toArray( new String[0] ), base.toArray( new String[0] ) ).getReturnArray();

            File kindDir = new File( dir, JFrameProperties.sDirectory[kind] );
            kindDir.mkdirs();
            File dbFile = new File( dir, JFrameProperties.sDataBases[kind] );
            // Deleting first matters because "rw" keeps the bytes of an existing file, so a longer
            // old database would leave stale records past the new end.
            dbFile.delete();
            RandomAccessFile out = new RandomAccessFile( dbFile, "rw" );
            JFrameBase first = frames.get( 0 );
            // The header is copied as raw bytes from the first contributing frame's database file,
            // so every other header field comes from that one file.
            byte[] buf = new byte[ first.pMyTab.hEADER_SIZE ];
            RandomAccessFile in = new RandomAccessFile( first.dbFile, "r" );
            in.readFully( buf );
            in.close();
            out.write( buf );
            // Only the record count at offset 4 changes, written as a four-byte big-endian int.
            out.seek( 4 );
            out.writeInt( sorted.length );
            out.seek( buf.length );
            for( int i = 0; i < sorted.length; i++ ) {
                // The number between the last '[' and the closing ']' is the tag: "Pop Ballad[3]"
                // gives 3, even when the name itself holds a '['.
                int n = Integer.parseInt( sorted[i].substring( sorted[i].lastIndexOf( '[' ) + 1, sorted[i].length() - 1 ) );
                JFrameBase jfb = frames.get( n );
                int row = rows.get( n ).intValue();
                String fileName = jfb.pMyTab.getValueAt( row, jfb.pMyTab.findColumn( "FileName" ) ).toString();
                try {
                    // A file that fails to copy is only logged; its record is still written, so
                    // the new database can name a file its folder lacks.
                    CopyFiles.scopy( jfb.getStyleSongOrUspgFile( fileName ), new File( kindDir, fileName ).getPath() );
                } catch( IOException ex ) {
                    ex.printStackTrace();
                }
                // Record size and position come from the row's own frame, and row is a model row,
                // matching what posizioneRecordnelDb takes; the record's bytes go out unchanged.
                buf = new byte[ jfb.pMyTab.rECORD_SIZES_DB ];
                in = new RandomAccessFile( jfb.dbFile, "r" );
                in.seek( jfb.pMyTab.posizioneRecordnelDb( row ) );
                in.readFully( buf );
                in.close();
                out.write( buf );
            }
            // The index block is written after all the records, through the first frame's model,
            // into the open output file.
            first.pMyTab.writeIndexOnDB( out, kind );
            out.close();
        }

        private javax.swing.JDesktopPane jDesktopPane1;
        private javax.swing.JMenu jMFile;
        private javax.swing.JMenu jMHelp;
        private javax.swing.JMenuBar jMenuBar1;
        private javax.swing.JMenuItem jMIAbout;
        private javax.swing.JMenuItem jMICloseAll;
        private javax.swing.JMenuItem jMIExit;
        private javax.swing.JMenuItem jMIExport;
        private javax.swing.JMenuItem jMIHelp;
        private javax.swing.JMenuItem jMIOpenSongs;
        private javax.swing.JMenuItem jMIOpenStyles;
        private javax.swing.JMenuItem jMIOpenUspg;
        private javax.swing.JSeparator jSeparator1;
        private javax.swing.JSeparator jSeparator2;
    }
}
