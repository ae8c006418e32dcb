/*
 * The table model of a Styles database, and the record code that the Songs and Uspg models share:
 * a record holds its string fields one after the other from offset 0, each NUL padded to its
 * length, and its two flag bytes at flagOffset. The subclasses change only the columns, the fields
 * and flagOffset.
 */
package rdbm;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class MyTableModelStyles extends MyTableModelGeneric {
    // the record's string fields, by column name, and their lengths; the first four are the same
    // in every layout
    String[] fieldNames = { "FileName", "Extended Filename", "Internal Name", "BPM" };
    int[] fieldLengths = { 32, 64, 16, 4 };

    public MyTableModelStyles() {
        flagOffset = 130;
        columnNames = new String[] { "#", "Deleted", "Index", "FileName", "Extended Filename",
            "Internal Name", "BPM", "Size" };
        columnNumber = columnNames.length;
        data = new Object[0][]; // no rows until readFile
    }

    String indexName( int[] flags ) {
        return retIndexName( flags );
    }

    public boolean isCellEditable( int row, int col ) {
        switch( columnNames[col] ) {
            case "Index":
            case "Extended Filename":
            case "M.Ass. Extended Filename":
            case "Internal Name":
            case "BPM":
                return true;
            default:
                return false;
        }
    }

    int getRecord( RandomAccessFile f, int row, int type, String pathName ) {
        byte[] buf = new byte[ rECORD_SIZES_DB ];
        try {
            f.readFully( buf );
        } catch( IOException e ) {
            return -1;
        }
        rec = new TablemodelInt.Record();
        rec.fields = new String[ fieldNames.length ];
        for( int i = 0, pos = 0; i < fieldNames.length; pos += fieldLengths[i++] ) {
            String s = new String( buf, pos, fieldLengths[i], StandardCharsets.ISO_8859_1 );
            rec.fields[i] = s.indexOf( '\0' ) < 0 ? s : s.substring( 0, s.indexOf( '\0' ) );
        }
        rec.flags[0] = buf[ flagOffset ] & 0xff;
        rec.flags[1] = buf[ flagOffset + 1 ] & 0xff;
        data[ row ] = newRow( row + 1, type, pathName );
        return 0;
    }

    /**
     * The table row of rec, numbered number; the size of its file is added to totalSize.
     */
    Object[] newRow( int number, int type, String pathName ) {
        Object[] row = new Object[ columnNumber ];
        for( int c = 0; c < columnNumber; c++ ) {
            switch( columnNames[c] ) {
                case "#": row[c] = Integer.valueOf( number ); break;
                case "Deleted": row[c] = Boolean.FALSE; break;
                case "Index": row[c] = indexName( rec.flags ); break;
                case "Music Ass.": row[c] = Boolean.valueOf( isMusicAss( rec.flags ) ); break;
                case "Size":
                    long size = new File( pathName + File.separator + JFrameProperties.sDirectory[type]
                        + File.separator + rec.fields[0] ).length();
                    totalSize += size;
                    row[c] = Long.valueOf( size );
                    break;
                default: row[c] = rec.fields[ Arrays.asList( fieldNames ).indexOf( columnNames[c] ) ];
            }
        }
        return row;
    }

    /**
     * The string fields laid out as the record begins, each NUL padded to its length.
     */
    byte[] fieldBytes( String[] fields ) {
        byte[] buf = new byte[ Arrays.stream( fieldLengths ).sum() ];
        for( int i = 0, pos = 0; i < fields.length; pos += fieldLengths[i++] ) {
            byte[] field = new byte[ fieldLengths[i] ];
            Services.setDataByte( field, fields[i] );
            System.arraycopy( field, 0, buf, pos, field.length );
        }
        return buf;
    }

    void updateRecord( RandomAccessFile f, int jTableRow, int pathName ) {
        String[] fields = new String[ fieldNames.length ];
        for( int i = 0; i < fields.length; i++ )
            fields[i] = getValueAt( jTableRow, findColumn( fieldNames[i] ) ).toString();
        try {
            f.seek( posizioneRecordnelDb( jTableRow ) );
            f.write( fieldBytes( fields ) );
        } catch( IOException ex ) {
            ex.printStackTrace();
        }
    }

    void appendRecordOnDatabase( RandomAccessFile f, String fileName, File file, String BPM, String InternalName ) throws IOException {
        rec = new TablemodelInt.Record();
        rec.fields = new String[ fieldNames.length ];
        Arrays.fill( rec.fields, "" );
        rec.fields[0] = fileName;
        rec.fields[1] = fileName.lastIndexOf( '.' ) < 0 ? fileName : fileName.substring( 0, fileName.lastIndexOf( '.' ) );
        rec.fields[2] = InternalName;
        rec.fields[3] = BPM;
        byte[] buf = new byte[ rECORD_SIZES_DB ];
        byte[] strings = fieldBytes( rec.fields );
        System.arraycopy( strings, 0, buf, 0, strings.length );
        f.seek( f.length() );
        f.write( buf );
        rECORDS_NUMBER++;
    }

    void appendDataOnJTable( int type, String pathName ) {
        data = Arrays.copyOf( data, recordNumber + 1 );
        data[ recordNumber ] = newRow( recordNumber + 1, type, pathName );
        recordNumber++;
    }
}
