/*
 * The table model of a Uspg (user program) database: the Styles columns with Music Ass. and
 * M.Ass. Extended Filename, that field after BPM in the record, flags at offset 226.
 */
package rdbm;

public class MyTableModelUspg extends MyTableModelStyles {

    public MyTableModelUspg() {
        columnNames = new String[] { "#", "Deleted", "Index", "Music Ass.", "FileName", "Extended Filename",
            "M.Ass. Extended Filename", "Internal Name", "BPM", "Size" };
        columnNumber = columnNames.length;
        fieldNames = new String[] { "FileName", "Extended Filename", "Internal Name", "BPM", "M.Ass. Extended Filename" };
        fieldLengths = new int[] { 32, 64, 16, 4, 64 };
        flagOffset = 226;
    }

    String indexName( int[] flags ) {
        return retIndexUspgName( flags );
    }
}
