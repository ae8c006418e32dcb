/*
 * The parent of the table models: the header fields that readHeader and writeHeader move between
 * the database file and the model, the index names, the counts of the loaded table and one record's
 * fields. getRecord reads one record into one table row.
 */
package rdbm;

import java.io.RandomAccessFile;

import javax.swing.table.AbstractTableModel;

public abstract class TablemodelInt extends AbstractTableModel {
    int hEADER_SIZE;        // offset of the first record
    int rECORDS_NUMBER;
    short rECORD_SIZES_DB;
    String fILETYPE = "";
    int fILETYPE_length = 20;
    // readHeader reads as many characters as this first value holds
    String dBVERSION = "0000000000";
    String iNDEX_NAMES = "";
    int iNDEX_NAMES_length = 108; // 9 names of 12 characters
    byte[] index_cnt;
    String[] strIndex = new String[ 9 ]; // "None", then the index names
    int recordNumber;
    int columnNumber;
    long totalSize;

    /**
     * One record: its string fields in file order and its two flag bytes.
     */
    static class Record {
        String[] fields;
        int[] flags = new int[ 2 ];
    }

    /**
     * Reads the record at the file pointer into row; -1 on a read error or at the end of the file.
     * The models of the three kinds read their own layout; this one reads none.
     */
    int getRecord( RandomAccessFile f, int row, int type, String pathName ) {
        return -1;
    }
}
