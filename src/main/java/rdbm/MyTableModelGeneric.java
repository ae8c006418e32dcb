/*
 * A table model over a two-dimensional Object array that also reads and writes a binary database
 * file. readHeader fills header fields shared with the parent class, including hEADER_SIZE,
 * rECORD_SIZES_DB and the index names in strIndex, so it must run before record offsets or names
 * are used; writeHeader writes the same fields in the same order. readFile loads every record into
 * the array through getRecord, and writeIndexOnDB recounts the flag bytes of all records and
 * writes the totals into the header.
 */
package rdbm;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

/**
 * MyTableModelGeneric is the model for the JTable; it defines the table
 * structure (column headers), and provides methods for accessing/changing
 * the data.
 */
public class MyTableModelGeneric extends TablemodelInt implements Serializable {
    String columnNames[];
    
    Object data[][];
    
    public int[] IndexTypeNum_int = new int[2];
    
    int flagOffset; // where the record's two flag bytes start: 130 Styles, 192 Songs, 226 Uspg
    
    // se è false, setValueAt non chiama la fireTableCellUpdated e lo rimette a true
     public boolean requestFire4Table = true;  
    
    /**
     * Tests bit 0 of the first flag byte: {3, 0} gives true and {2, 0} gives false.
     */
    boolean isMusicAss( int[] IndexTypeNum ){
        int b = 1;
         
        if( ( IndexTypeNum[0] & b ) == b )
            return true;
        return false;
    }
    String retIndexUspgName( int[] IndexTypeNum ){
        if( isMusicAss( IndexTypeNum ))
           return strIndex[0];
        int b = 1;
        // Returns the name for the lowest set bit among bits 0 to 6 of the second byte, unless the
        // check above wins: {0, 4} sets bit 2, so i is 3 and strIndex[3] is returned.
        for( int i = 1; i < 8; i++, b <<=1 ){
            if( ( IndexTypeNum[1] & b ) == b ) 
                return strIndex[i];            
        }
        return strIndex[0];
    }
    int retIndexFromIndexIfMass( int[] IndexTypeNum ){
        if( isMusicAss( IndexTypeNum ))
           return 8;  
        else return -1;
    }
    
    /**
     * Maps the lowest set bit of the second byte to a counter slot 0 to 7, or -1 if none: {0, 12}
     * first matches at b = 4, i = 3, giving 2.
     */
    int retIndexFromIndex( int[] IndexTypeNum ){
        int b = 1, ret = -1;
        for( int i = 1; i <= 8; i++, b <<= 1 ){
            if( ( IndexTypeNum[1] & b ) == b ){
                 ret = i - 1;
                 break;
            }
        }
        return ret;
    }
    
    String retIndexName( int[] IndexTypeNum ){
        
        if( IndexTypeNum[1] == 0 )
            return strIndex[0];
            
        int b = 1;
        for( int i = 1; i < 9; i++, b <<=1 ){
            if( ( IndexTypeNum[1] & b ) == b ){
               return strIndex[i]; 
            }
        }
        return strIndex[0];
    }
    
     public int getColumnCount() {
        return columnNames.length;
    }
    
    public int getRowCount() {
        return data.length;
    }
    
    public String getColumnName(int col) {
        return columnNames[col];
    }
    
    public Object getValueAt(int row, int col) {
        return data[row][col];
    }
    
    /*
     * JTable uses this method to determine the default renderer/
     * editor for each cell.
     */
    public Class getColumnClass(int c) {
        // Renderers are chosen from the row 0 value, so every cell of a column is expected to
        // share its class.
        return getValueAt(0, c).getClass();
    }
    
    public boolean isCellEditable(int row, int col) {
        return false;
    }
    
    public void setValueAt(Object value, int row, int col) {
        
        if (DEBUG) {
            System.out.println("Setting value at " + row + "," + col
            + " to " + value
            + " (an instance of "
            + value.getClass() + ")");
        }
        
        data[row][col] = value;
        if( requestFire4Table ){
           fireTableCellUpdated( row, col );
        }
        requestFire4Table = true;
        
        if (DEBUG) {
            System.out.println("New value of data:");
            printDebugData();
        }
    }
    
    public void printDebugData() {
        int numRows = getRowCount();
        int numCols = getColumnCount();
        
        for (int i=0; i < numRows; i++) {
            System.out.print("    row " + i + ":");
            for (int j=0; j < numCols; j++) {
                System.out.print("  " + data[i][j]);
            }
            System.out.println();
        }
        System.out.println("--------------------------");
    }
    
    long posizioneRecordnelDb( int jtableRow ){
        // The # column holds the one-based record number: a value of 3 with a 100-byte header and
        // 50-byte records gives 100 + 2 * 50 = 300.
        int i = ( (Integer)getValueAt( jtableRow, findColumn( "#" ) ) ).intValue() - 1;
        return hEADER_SIZE + i * rECORD_SIZES_DB;
    }
    
    long posizioneRecordnelDbDaNumero( int numeroRecord ){
        return hEADER_SIZE + numeroRecord * rECORD_SIZES_DB;
    }
    void updateRecord( RandomAccessFile f, int jTableRow, int pathName ){}
    
    void appendDataOnJTable( int type, String pathName ){}
    
    void setDataOnJTable(){}
    
    void appendRecordOnDatabase( RandomAccessFile f, String fileName, File file, String BPM, String InternalName ) throws IOException{}
    
    
    public void readFile( RandomAccessFile f, int type, String pathName ) {
        int row = 0;
        try {
            f.seek( 0 );
            // The first two ints are the first record's offset and the record count.
            int startOfFirstRecord = f.readInt();
            recordNumber = f.readInt();
            f.seek( 0 );
            f.skipBytes( startOfFirstRecord );
            // Replaces the array and drops earlier rows; if the header read fails, the method
            // returns before this and the old data stays.
            data = new Object[ recordNumber ][ columnNumber ];
        } catch( IOException e ) {
            System.out.println( e.getMessage() + "\nOpen/read error f.skipBytes()" );
            return;
        }
        totalSize = 0;
        
        // Rows are loaded in order until getRecord returns -1; rows not reached stay null.
        while( row < recordNumber )
            if( getRecord( f, row++, type, pathName ) == -1 )
                break;

    }
    void writeIndexOnDB( RandomAccessFile f, final int kind ){
        try {
            f.seek( 0 );
            int lenHeader = f.readInt();
            int records = f.readInt();
            // The record length is the short that ends the header, so reading it leaves the
            // pointer at the first record for the loop below.
            f.seek( lenHeader - 2 );
            short lenRecord = f.readShort();
            int[] bufRec = new int[lenRecord];
            int[] ndxdataFromRec = new int[2];
            int[] countIndex = new int[9];
            for( int i = 0; i < records; i++ ){
              for( int j = 0; j < lenRecord; j++ )
                  bufRec[j] = f.read();
              // kind selects which byte pair in the record holds the flags; any other kind keeps
              // the previous pair, initially zeros.
              switch( kind ){
              case 0:
                  ndxdataFromRec[0] = bufRec[130];
                  ndxdataFromRec[1] = bufRec[131];
                  break;
              case 1:
                  ndxdataFromRec[0] = bufRec[192];
                  ndxdataFromRec[1] = bufRec[193];
                  break;
              case 2:
                  ndxdataFromRec[0] = bufRec[226];
                  ndxdataFromRec[1] = bufRec[227];
                  break;
              }
              // Variant count
              int ret = retIndexFromIndexIfMass( ndxdataFromRec );
              // Slot 8 counts records with bit 0 of the first flag byte set; the same record may
              // also count in a common slot below.
              if( ret != -1 )
                  countIndex[ret]++;
              // Common index count
              ret = retIndexFromIndex( ndxdataFromRec );
              if( ret != -1 )
                  countIndex[ret]++;

            }
            // Totals go to a kind-dependent header offset: eight ints always, plus the slot 8
            // count for kind 2, matching the 32 or 36 byte count area.
            switch( kind ){
            case 0:
                f.seek( 151 );
                break;
            case 1:
                f.seek( 150 );
                break;
            case 2:
                f.seek( 163 );
                break;
            }
            for( int i = 0; i < 8; i++ )
               f.writeInt(countIndex[i]);
                
            if( kind == 2 )
                f.writeInt( countIndex[8] ); 
                
        } catch ( IOException ex ){
           ex.printStackTrace();
        }
    }
    
    void writeHeader( RandomAccessFile f, int kind ) {
        try {
            // Writes at the current position, so the caller must place the pointer at 0 first; the
            // field order matches readHeader.
            f.writeInt(hEADER_SIZE);
            f.writeInt(rECORDS_NUMBER);
            byte[] buf = new byte["Roland Europe Spa".length()];
            Services.setDataByte( buf, "Roland Europe Spa" );
            f.write(buf);
            buf = new byte[fILETYPE.length()];
            Services.setDataByte( buf, fILETYPE );
            f.write(buf);
            buf = new byte[dBVERSION.length()];
            Services.setDataByte( buf, dBVERSION );
            f.write(buf);
            // Kinds other than 2 store 12 fewer bytes of names, which is one 12-character slot
            // less.
            buf = new byte[iNDEX_NAMES_length - ( kind == 2 ? 0 : 12 )];
            Services.setDataByte( buf, iNDEX_NAMES );
            f.write(buf);
            // The count area holds zeros until writeIndexOnDB writes the totals.
            index_cnt = kind == 2 ?
                          new byte[ 36 ] :
                          new byte[ 32 ]; 
            f.write(index_cnt);
            f.writeShort(rECORD_SIZES_DB);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    void readHeader( RandomAccessFile f, int kind ) {
        try {
            hEADER_SIZE = f.readInt();
            rECORDS_NUMBER = f.readInt();
            f.skipBytes("Roland Europe Spa".length());
            // Kind 1 reads the file type one byte shorter; the length of dBVERSION comes from its
            // value before it is cleared.
            int i = fILETYPE_length - ( kind == 1 ?  1 : 0 );
            char data;
            fILETYPE = "";
            for ( ; i > 0; i--)
                fILETYPE += (char)f.readByte();
            i = dBVERSION.length();
            dBVERSION = ""; 
            for ( ; i > 0; i--)
                dBVERSION += (char)f.readByte();
            i = iNDEX_NAMES_length - ( kind == 2 ? 0 : 12 );
            iNDEX_NAMES = "";
            for ( ; i > 0; i--){
                data = (char)f.readByte();
                // NUL padding turns into spaces in the stored names.
                iNDEX_NAMES += ( data == '\0' ? ' ' : data );
            }
            strIndex[0] = "None";
            // each index name takes 12 characters
            for( int j = 0, i1=1; i1 < strIndex.length ; i1++, j += 12 ){
                strIndex[i1] = iNDEX_NAMES.substring( j, j + 12 ); 
            }
            
            index_cnt = kind == 2 ?
                        new byte[ 36 ] :
                        new byte[ 32 ]; 
            f.read(index_cnt);
            
            rECORD_SIZES_DB = f.readShort();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    boolean DEBUG = false;
    
    TablemodelInt.Record rec = new TablemodelInt.Record();
    
}
