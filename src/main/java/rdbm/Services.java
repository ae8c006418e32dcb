/*
 * Small helpers shared by the frames and dialogs: the system test, byte buffers for the database's
 * NUL padded strings, numbers with thousands separators and the choosers for files and folders.
 */
package rdbm;

import java.io.File;
import java.util.Locale;

import javax.swing.JFileChooser;

public class Services {

    static boolean isMacIntosh() {
        return System.getProperty( "os.name" ).toLowerCase().startsWith( "mac" );
    }

    /**
     * The string's characters, then NULs to the buffer's end; a longer string is cut.
     */
    static void setDataByte( byte[] buf, String s ) {
        for( int i = 0; i < buf.length; i++ )
            buf[i] = i < s.length() ? (byte) s.charAt( i ) : 0;
    }

    static String int2StringWithCommaInside( long n ) {
        return String.format( Locale.US, "%,d", n );
    }

    static String stripComma( String s ) {
        return s.replace( ",", "" );
    }

    /**
     * A chooser of files and folders; the chosen path, or null.
     */
    static String ask4Dir( String title ) {
        JFileChooser jFileChooser1 = new JFileChooser();
        jFileChooser1.setDialogTitle( title );
        jFileChooser1.setFileSelectionMode( JFileChooser.FILES_AND_DIRECTORIES );
        if( jFileChooser1.showOpenDialog( Main.WorkBench.ioSonoIo ) != JFileChooser.APPROVE_OPTION )
            return null;
        return jFileChooser1.getSelectedFile().getAbsolutePath();
    }

    /**
     * A folder chooser whose approve button reads approveText; the chosen folder, or null.
     */
    static File ask4DirOfMidiOrStylesOrUspg( String title, int kind, String approveText ) {
        JFileChooser jFileChooser1 = new JFileChooser();
        jFileChooser1.setDialogTitle( title );
        jFileChooser1.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
        if( jFileChooser1.showDialog( Main.WorkBench.ioSonoIo, approveText ) != JFileChooser.APPROVE_OPTION )
            return null;
        return jFileChooser1.getSelectedFile();
    }
}
