/*
 * Writes the change of one table cell back into the database file, in the record that the row's
 * "#" names. Index goes in as the index byte, coded as the popup Index menu codes it; the other
 * editable columns rewrite the record's string fields through the model.
 */
package rdbm;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.swing.JTable;

public class UpdateFields {

    /**
     * row is a view row of tab; col is not needed, since header names the field.
     */
    public UpdateFields( String header, int row, int col, JFrameBase jfb, JTable tab ) {
        RandomAccessFile f;
        try {
            f = new RandomAccessFile( jfb.getDbName(), "rw" );
        } catch( FileNotFoundException ex ) {
            ex.printStackTrace();
            new WarningDialog( "Database File not found", "Error.." );
            return;
        }
        // model rows keep the record order, so the record numbered # is model row # - 1
        int modelRow = ( (Integer) jfb.readOnCol( "#", row ) ).intValue() - 1;
        try( f ) {
            if( header.equals( "Index" ) ) {
                byte offset = jfb.getIndexValue();
                // the index byte follows the Music Assistant byte at the model's flag offset
                f.seek( jfb.pMyTab.posizioneRecordnelDb( modelRow ) + jfb.pMyTab.flagOffset + 1 );
                f.write( offset <= 0 || offset == 9 ? 0 : 1 << ( offset - 1 ) );
            } else {
                jfb.pMyTab.updateRecord( f, modelRow, 0 );
            }
        } catch( IOException ex ) {
            ex.printStackTrace();
            new WarningDialog( "Database File Io Error", "Error.." );
        }
    }
}
