/*
 * Tests the table model directly against files from disk: reading every database kind, updating
 * and appending records and reading them back, writing the index totals into the header, decoding
 * the two flag bytes of a record, and MgSort's ordering. Models are built fresh through reload, so
 * each check runs against what is actually stored in the file.
 */
package rdbm;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static rdbm.TestKit.*;

import java.io.File;
import java.io.RandomAccessFile;
import org.junit.jupiter.api.Test;

class ModelTest {

    @Test
    void readsEachKind() throws Exception {
        // Kinds 0, 1 and 2 are Styles, Songs and Uspg; each reads the same three records.
        for (int kind = 0; kind < 3; kind++) {
            MyTableModelGeneric m = reload(kind, disk(kind, "c.x", "a.x", "b.x"));
            assertEquals(3, m.getRowCount());
            // Uspg has two more columns, Music Ass. and M.Ass. Extended Filename.
            assertEquals(kind == 2 ? 10 : 8, m.getColumnCount());
            // The files are 1, 2 and 3 bytes long, so the total is 6.
            assertEquals(6, m.totalSize);
            // strIndex is one slot ahead of the header's names: slot 8 holds the eighth name,
            // Idx8.
            assertEquals("Idx8", m.strIndex[8].trim());
            assertEquals(2, cell(m, 1, "#"));
            assertEquals("a.x", cell(m, 1, "FileName"));
            assertEquals("a", cell(m, 1, "Extended Filename"));
            assertEquals("in1", cell(m, 1, "Internal Name"));
            assertEquals(2L, cell(m, 1, "Size"));
            assertEquals(false, cell(m, 1, "Deleted"));
            assertEquals("None", cell(m, 0, "Index"));
            // record 1 has Music Assistant on: the Uspg index shows None for it
            assertEquals(kind == 2 ? "None" : "Idx1", cell(m, 1, "Index").toString().trim());
            // Record 2 has bit 1 of its index byte set, which decodes to Idx2.
            assertEquals("Idx2", cell(m, 2, "Index").toString().trim());
            if (kind == 2) {
                assertEquals(true, cell(m, 1, "Music Ass."));
                assertEquals(false, cell(m, 2, "Music Ass."));
                assertEquals("m2", cell(m, 2, "M.Ass. Extended Filename"));
            }
        }
    }

    @Test
    void updateAndAppendSurviveReading() throws Exception {
        File dir = disk(2, "c.x", "a.x");
        MyTableModelGeneric m = reload(2, dir);
        try (RandomAccessFile f = new RandomAccessFile(new File(dir, "Uspg.db"), "rw")) {
            m.setValueAt("new", 1, m.findColumn("M.Ass. Extended Filename"));
            m.setValueAt("99", 1, m.findColumn("BPM"));
            // Writes the edited row 1 back to record 1 in the file.
            m.updateRecord(f, 1, 0);
            // The appended file's Extended Filename drops only the last extension, so d.song.x
            // becomes d.song.
            m.appendRecordOnDatabase(f, "d.song.x", new File("d.song.x"), "120", "inD");
            m.appendDataOnJTable(2, dir.getPath());
            f.seek(0);
            // Rewrites the header from offset 0 so that the reread below finds three records.
            m.writeHeader(f, 2);
        }
        assertEquals("d.song", cell(m, 2, "Extended Filename"));
        m = reload(2, dir);
        assertEquals(3, m.getRowCount());
        assertEquals("new", cell(m, 1, "M.Ass. Extended Filename"));
        assertEquals("99", cell(m, 1, "BPM"));
        // Updating record 1 kept the fields that were not edited.
        assertEquals("a", cell(m, 1, "Extended Filename"));
        assertEquals(true, cell(m, 1, "Music Ass."));
        assertEquals("d.song", cell(m, 2, "Extended Filename"));
        assertEquals("inD", cell(m, 2, "Internal Name"));
        assertEquals("120", cell(m, 2, "BPM"));
        // An appended record has an empty M.Ass. name.
        assertEquals("", cell(m, 2, "M.Ass. Extended Filename"));
        // Column 0 is the 1-based record number.
        assertEquals(3, m.getValueAt(2, 0));
    }

    @Test
    void writeIndexOnDBWritesTheTotalsWhereTheHeaderKeepsThem() throws Exception {
        // The totals start at these offsets for Styles, Songs and Uspg, in the zero block that
        // disk writes after the index names.
        int[] at = { 151, 150, 163 };
        for (int kind = 0; kind < 3; kind++) {
            File dir = disk(kind, "a", "b", "c", "d");
            int[] totals = new int[9];
            try (RandomAccessFile f = new RandomAccessFile(new File(dir, JFrameProperties.sDataBases[kind]), "rw")) {
                new MyTableModelGeneric().writeIndexOnDB(f, kind);
                f.seek(at[kind]);
                for (int i = 0; i < (kind == 2 ? 9 : 8); i++)
                    totals[i] = f.readInt();
                // The totals end 2 bytes before the header's end, where the record-length short
                // sits.
                assertEquals(HEADER[kind] - 2, f.getFilePointer());
            }
            // Records b, c and d carry bits 0, 1 and 2, giving one count each. The ninth total,
            // present only for Uspg, counts record 1, which has Music Assistant on.
            assertArrayEquals(new int[] { 1, 1, 1, 0, 0, 0, 0, 0, kind == 2 ? 1 : 0 }, totals);
        }
    }

    @Test
    void indexBytesDecode() {
        MyTableModelGeneric m = new MyTableModelStyles();
        for (int i = 0; i < 9; i++)
            m.strIndex[i] = "n" + i;
        assertEquals("n0", m.retIndexName(new int[] { 1, 0 }));
        assertEquals("n3", m.retIndexName(new int[] { 0, 4 }));
        // With several bits set (12 is bits 2 and 3), the lowest bit decides.
        assertEquals("n3", m.retIndexName(new int[] { 0, 12 }));
        assertEquals("n8", m.retIndexName(new int[] { 0, 128 }));
        // For Uspg, bit 0 of the first byte (3 has it set) overrides the index byte and gives slot
        // 0.
        assertEquals("n0", m.retIndexUspgName(new int[] { 3, 4 }));
        assertEquals("n3", m.retIndexUspgName(new int[] { 2, 4 }));
        // For Uspg, bit 7 of the index byte also decodes to slot 0.
        assertEquals("n0", m.retIndexUspgName(new int[] { 0, 128 }));
        // This method returns the zero-based bit number, one less than the name slot: 12 gives 2
        // and 128 gives 7.
        assertEquals(2, m.retIndexFromIndex(new int[] { 0, 12 }));
        assertEquals(7, m.retIndexFromIndex(new int[] { 0, 128 }));
        assertEquals(-1, m.retIndexFromIndex(new int[] { 1, 0 }));
        assertEquals(8, m.retIndexFromIndexIfMass(new int[] { 1, 0 }));
        // Only bit 0 of the first byte counts; 2 has it clear, so the result is -1.
        assertEquals(-1, m.retIndexFromIndexIfMass(new int[] { 2, 4 }));
    }

    @Test
    void mgSortOrdersByDataThenBaseAndKeepsTies() {
        String[] data = { "b[0]", "a[1]", "b[2]", "a[3]", "a[4]" };
        String[] base = { "y[0]", "z[1]", "x[2]", "z[3]", "y[4]" };
        // The sort is by data, then by base, and equal pairs keep their input order. Among the a
        // entries, a[4] (base y) comes first, then a[1] and a[3] (both base z) in input order.
        // Among the b entries, b[2] (base x) comes before b[0] (base y).
        assertArrayEquals(new String[] { "a[4]", "a[1]", "a[3]", "b[2]", "b[0]" }, new MgSort(data, base).getReturnArray());
    }
}
