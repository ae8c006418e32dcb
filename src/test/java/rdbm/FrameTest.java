/*
 * Tests the three database frames (Styles, Songs, Uspg) through their table, popup menu, toolbar
 * and dialogs, checking both what the table shows and the bytes written to the frame's database
 * file. Each test builds a fresh folder with disk, opens a frame on it, and acts as a user would:
 * header clicks, mouse presses, popup items, and modal dialogs answered through drive. It then
 * reads view cells with at, model cells with cell, and record bytes with field and flag. Many
 * tests sort first and then act, to show that view rows still reach the right record while sorted
 * rows move.
 */
package rdbm;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static rdbm.TestKit.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;
import org.junit.jupiter.api.Test;

class FrameTest {

    /**
     * Reads a view cell by column name; readOnCol takes the column first and the row second, the
     * reverse of this helper's arguments.
     */
    static Object at(JFrameBase f, int row, String column) {
        return f.readOnCol(column, row);
    }

    static void clickHeader(JFrameBase f, String column) {
        JTableHeader h = f.jTable1.getTableHeader();
        // Aims 5 pixels inside the header rectangle of the named column, so the click lands on
        // that column and not on its border.
        int x = h.getHeaderRect(f.jTable1.getColumnModel().getColumnIndex(column)).x + 5;
        // The click is dispatched straight to the header with a click count of 1, so the header
        // handles it synchronously before the next assertion.
        h.dispatchEvent(new java.awt.event.MouseEvent(h, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false));
    }

    @Test
    void headerClicksCycleAscendingDescendingUnsorted() throws Exception {
        // Records are c.x, a.x and b.x in file order, so "#" is 1, 2 and 3 and Extended Filename
        // is c, a and b.
        JFrameBase f = new JFrameStyles(disk(0, "c.x", "a.x", "b.x").getPath());
        clickHeader(f, "Extended Filename");
        // The first click sorts ascending; a comes first, and "#" shows 2 because it is record 1
        // and "#" counts from 1.
        assertEquals("a", at(f, 0, "Extended Filename"));
        assertEquals(2, at(f, 0, "#"));
        clickHeader(f, "Extended Filename");
        assertEquals("c", at(f, 0, "Extended Filename"));
        // The third click returns to file order, where record 0 (c, "#" 1) leads again.
        clickHeader(f, "Extended Filename");
        assertEquals(1, at(f, 0, "#"));
        f.setSortOnColumn("FileName");
        assertEquals("a.x", at(f, 0, "FileName"));
        f.clearSortOnallColumns();
        assertEquals("c.x", at(f, 0, "FileName"));
    }

    @Test
    void inPlaceEditsReachTheirRecordWhileSorted() throws Exception {
        JFrameBase f = new JFrameSongs(disk(1, "c.x", "a.x", "b.x").getPath());
        // View rows 0, 1 and 2 are now records 1, 2 and 0.
        f.setSortOnColumn("Extended Filename"); // a, b, c
        press(f, 2, "FileName");
        f.jTable1.editCellAt(2, f.getColNumber("Extended Filename", 2));
        ((JTextField) f.jTable1.getEditorComponent()).setText("zz");
        f.jTable1.getCellEditor().stopCellEditing();
        // Editing view row 2 wrote record 0 (c), at offset 32 with length 64; record 1, which sits
        // at view row 2 in file order, is untouched.
        assertEquals("zz", field(f, 0, 32, 64));
        assertEquals("a", field(f, 1, 32, 64));
        press(f, 0, "FileName"); // a, record 1
        f.jTable1.editCellAt(0, f.getColNumber("Index", 0));
        // Combo position 3 is Idx3; in the record's second flag byte that is bit 2, so the byte
        // becomes 4.
        f.indexCombo.setSelectedIndex(3); // choosing from the list ends the edit
        assertEquals("Idx3", at(f, 0, "Index").toString().trim());
        assertEquals(4, flag(f, 1, 1));
        assertEquals(0, flag(f, 0, 1));
        // A second frame, used below to take a click while the first frame's edit is still open.
        JFrameBase other = new JFrameSongs(disk(1, "q.x").getPath());
        press(f, 0, "FileName"); // a, record 1
        f.jTable1.editCellAt(1, f.getColNumber("BPM", 1)); // as F2 starts it on the row below: b, record 2
        ((JTextField) f.jTable1.getEditorComponent()).setText("99");
        press(other, 0, "FileName"); // a click in another frame before the edit ends
        f.jTable1.getCellEditor().stopCellEditing();
        // The value lands in record 2 (b), the row where the edit began, and not in record 1,
        // whose row was pressed last, nor in the other frame.
        assertEquals("99", field(f, 2, 112, 4));
        assertEquals("", field(f, 1, 112, 4));
    }

    @Test
    void folderWithoutDatabaseOpensNoFrame() throws Exception {
        // Slot 2 holds the Uspg frame count; it is read first so the test can show that neither
        // failed open below adds a frame.
        int before = JFrameBase.progNumStatic[2];
        // An empty folder has no Uspg.db at all.
        JFrameBase f = new JFrameUspg(Files.createTempDirectory("empty").toString());
        assertTrue(f.impossible2OpenFrame);
        File dir = Files.createTempDirectory("unreadable").toFile();
        new File(dir, "Uspg.db").mkdir(); // there, but not a file to read
        assertTrue(new JFrameUspg(dir.getPath()).impossible2OpenFrame);
        assertEquals(before, JFrameBase.progNumStatic[2]);
        // No frame was registered in the slot the next Uspg frame would take.
        assertNull(JFrameBase.uspgprogNum[before + 1]);
    }

    @Test
    void deleteMarksOnlyTheTable() throws Exception {
        JFrameBase f = new JFrameStyles(disk(0, "a", "b", "c").getPath());
        byte[] db = Files.readAllBytes(f.dbFile.toPath());
        f.jTable1.setRowSelectionInterval(1, 1);
        popup(f, "Delete ON").doClick();
        // Only the selected row 1 is marked.
        assertArrayEquals(new Object[] { false, true, false }, new Object[] { at(f, 0, "Deleted"), at(f, 1, "Deleted"), at(f, 2, "Deleted") });
        popup(f, "Delete Off").doClick();
        assertEquals(false, at(f, 1, "Deleted"));
        find(f.jToolBar2, javax.swing.JButton.class, b -> b.getText().equals("Delete all")).doClick();
        assertEquals(true, at(f, 0, "Deleted"));
        assertEquals(true, at(f, 2, "Deleted"));
        find(f.jToolBar2, javax.swing.JButton.class, b -> b.getText().equals("Undelete all")).doClick();
        assertEquals(false, at(f, 2, "Deleted"));
        // All rows are undeleted here, so the sort keeps file order until a row changes.
        f.setSortOnColumn("Deleted"); // a row that changes moves behind the others
        find(f.jToolBar2, javax.swing.JButton.class, b -> b.getText().equals("Delete all")).doClick();
        // Reads the model, not the view: with the sort on Deleted, each changed row moves, so view
        // rows stop lining up with records. Record 1 being set shows that no row was skipped while
        // the order shifted.
        assertEquals(true, cell(f.pMyTab, 1, "Deleted"));
        find(f.jToolBar2, javax.swing.JButton.class, b -> b.getText().equals("Undelete all")).doClick();
        f.jTable1.setRowSelectionInterval(0, 1);
        popup(f, "Delete ON").doClick();
        // View rows 0 and 1 were records 0 and 1; both are marked even though the first one moved
        // as it changed.
        assertArrayEquals(new Object[] { true, true, false }, new Object[] { cell(f.pMyTab, 0, "Deleted"), cell(f.pMyTab, 1, "Deleted"), cell(f.pMyTab, 2, "Deleted") });
        // All the marking above left the database file byte for byte as it was read.
        assertArrayEquals(db, Files.readAllBytes(f.dbFile.toPath()));
    }

    @Test
    void setIndexWritesTheIndexByte() throws Exception {
        JFrameBase f = new JFrameSongs(disk(1, "a", "b", "c").getPath());
        f.jTable1.setRowSelectionInterval(0, 1);
        popup(f, "Idx3").doClick();
        assertEquals("Idx3", at(f, 1, "Index").toString().trim());
        // Records a and b both get bit 2 (value 4); record c keeps its own bit 1 (value 2).
        assertEquals(4, flag(f, 0, 1));
        assertEquals(4, flag(f, 1, 1));
        assertEquals(2, flag(f, 2, 1));
        popup(f, "None").doClick();
        assertEquals(0, flag(f, 1, 1));
        // None clears the index byte but leaves the first flag byte, which disk set to 1 on record
        // 1.
        assertEquals(1, flag(f, 1, 0));
        f.setSortOnColumn("Index"); // c (Idx2), a, b (None)
        f.jTable1.setRowSelectionInterval(1, 2);
        // The selection is view rows 1 and 2, records 0 and 1; both get bit 0 (value 1), and
        // record 2 keeps 2.
        popup(f, "Idx1").doClick(); // a and b move before c as they change
        assertEquals(1, flag(f, 0, 1));
        assertEquals(1, flag(f, 1, 1));
        assertEquals(2, flag(f, 2, 1));
    }

    @Test
    void musicAssistantOnOffIsUspgOnly() throws Exception {
        JFrameBase f = new JFrameUspg(disk(2, "a", "b").getPath());
        f.jTable1.setRowSelectionInterval(0, 0);
        popup(f, "ON").doClick();
        assertEquals(true, at(f, 0, "Music Ass."));
        // ON sets the first flag byte of record 0 to 1.
        assertEquals(1, flag(f, 0, 0));
        f.jTable1.setRowSelectionInterval(1, 1);
        popup(f, "OFF").doClick();
        assertEquals(false, at(f, 1, "Music Ass."));
        assertEquals(0, flag(f, 1, 0));
        // OFF clears the first flag byte of record 1 but keeps its index byte at 1.
        assertEquals(1, flag(f, 1, 1));
        f.setSortOnColumn("Music Ass."); // b (off), a (on)
        f.jTable1.setRowSelectionInterval(0, 0);
        popup(f, "ON").doClick(); // b moves behind a as it changes
        // View row 0 is record 1 (b); it gets ON although it moves after the change.
        assertEquals(1, flag(f, 1, 0));
        assertTrue(f.jMMAss.isVisible());
        // The menu is shown on the Uspg frame and hidden on a Songs frame.
        assertFalse(new JFrameSongs(disk(1, "a").getPath()).jMMAss.isVisible());
    }

    @Test
    void renameFieldGivesTheSelectedRowsOneValue() throws Exception {
        JFrameBase f = new JFrameStyles(disk(0, "c", "a", "b").getPath());
        f.setSortOnColumn("Extended Filename");
        press(f, 0, "Extended Filename");
        // With the Extended Filename column pressed, the item is labelled with no field name and
        // is disabled.
        assertFalse(popup(f, "Rename Field:").isEnabled());
        // Pressing a BPM cell relabels the item as Rename Field:BPM and enables it.
        press(f, 0, "BPM");
        f.jTable1.setRowSelectionInterval(0, 1);
        // View rows 0 and 1 are a and b (records 1 and 2); the dialog's text field gets 140 and is
        // confirmed with OK.
        drive(() -> popup(f, "Rename Field:BPM").doClick(), type("140"));
        assertEquals("140", at(f, 1, "BPM"));
        assertEquals("", at(f, 2, "BPM"));
        assertEquals("140", field(f, 1, 112, 4)); // a
        assertEquals("140", field(f, 2, 112, 4)); // b
        assertEquals("", field(f, 0, 112, 4));
        // The 4-byte BPM field at 112 ends before offset 116, so the 16-byte Internal Name at 96
        // keeps in2.
        assertEquals("in2", field(f, 2, 96, 16));
    }

    @Test
    void extractCopiesTheSelectedFilesAskingBeforeOverwrite() throws Exception {
        JFrameBase f = new JFrameSongs(disk(1, "a", "b", "c").getPath());
        File out = Files.createTempDirectory("out").toFile();
        Files.write(new File(out, "a").toPath(), new byte[9]);
        Files.write(new File(out, "b").toPath(), new byte[9]);
        f.jTable1.setRowSelectionInterval(0, 1);
        // The dialogs come in this order: a folder chooser, the overwrite question for a, the same
        // question for b, then a closing OK.
        drive(() -> popup(f, "Extract file(s)").doClick(), choose(out), click("Yes, overwrite"), click("No, don't overwrite"), click("OK"));
        // a was overwritten with the 1-byte record file.
        assertEquals(1, new File(out, "a").length());
        // b kept its 9 bytes because overwrite was refused.
        assertEquals(9, new File(out, "b").length());
        // c was not selected, so it is not copied.
        assertFalse(new File(out, "c").exists());
    }

    @Test
    void replaceFromFileRewritesTheMatchingRows() throws Exception {
        JFrameBase f = new JFrameUspg(disk(2, "a.x", "b.x", "a.y").getPath());
        File lines = File.createTempFile("lines", ".txt");
        // The line a,new matches records 0 and 2 (a.x and a.y both have Extended Filename a).
        // m1,mass matches only an M.Ass. name. b,c,d has three fields and leaves b as it was.
        Files.write(lines.toPath(), List.of("a,new", "m1,mass", "b,c,d"));
        press(f, 0, "FileName");
        drive(() -> new ReplaceExtFileNameUsingFile(Main.WorkBench.ioSonoIo, true), choose(lines), click("OK"));
        assertEquals("new", at(f, 2, "Extended Filename"));
        assertEquals("b", at(f, 1, "Extended Filename"));
        assertEquals("new", field(f, 0, 32, 64));
        assertEquals("new", field(f, 2, 32, 64));
        assertEquals("b", field(f, 1, 32, 64));
        // The first replace changes only Extended Filename; the M.Ass. field at 116 keeps m0.
        assertEquals("m0", field(f, 0, 116, 64));
        drive(() -> new ReplaceExtFileNameUsingFile_MassExt(Main.WorkBench.ioSonoIo, true), choose(lines), click("OK"));
        assertEquals("mass", at(f, 1, "M.Ass. Extended Filename"));
        assertEquals("mass", field(f, 1, 116, 64));
        assertEquals("m2", field(f, 2, 116, 64));
        // The M.Ass. replace leaves Extended Filename alone.
        assertEquals("b", field(f, 1, 32, 64));
        f.setSortOnColumn("Extended Filename"); // b, new, new
        Files.write(lines.toPath(), List.of("new,a"));
        drive(() -> new ReplaceExtFileNameUsingFile(Main.WorkBench.ioSonoIo, true), choose(lines), click("OK"));
        // Sorted as b, new, new, both records that read new (records 0 and 2) are rewritten to a,
        // even though the rows move as they change.
        assertEquals("a", field(f, 0, 32, 64));
        assertEquals("a", field(f, 2, 32, 64));
    }

    @Test
    void exportIntoTextFilesWritesAlignedLines() throws Exception {
        JFrameBase f = new JFrameUspg(disk(2, "c.x", "a.x").getPath());
        File out = Files.createTempDirectory("txt").toFile();
        press(f, 0, "FileName");
        drive(() -> new ExportColumnIntoTextFile(Main.WorkBench.ioSonoIo, true), choose(out), click("OK"));
        // Each file has one line per record in file order, so line i of each file belongs to the
        // same record.
        assertEquals(List.of("c.x", "a.x"), Files.readAllLines(new File(out, "filename.txt").toPath()));
        assertEquals(List.of("c", "a"), Files.readAllLines(new File(out, "ext_filename.txt").toPath()));
        assertEquals(List.of("m0", "m1"), Files.readAllLines(new File(out, "ext_filename_ma.txt").toPath()));
    }

    @Test
    void addCopiesFilesAndAppendsTheirRecords() throws Exception {
        File dir = disk(1, "a.x", "b.x");
        JFrameBase f = new JFrameSongs(dir.getPath());
        // The two new files are 10 and 20 bytes long.
        File src = Files.createTempDirectory("src").toFile(), d = new File(src, "d.mid"), e = new File(src, "e.mid");
        Files.write(d.toPath(), new byte[10]);
        Files.write(e.toPath(), new byte[20]);
        drive(() -> f.jBAdd.doClick(), choose(d, e), click("OK"));
        assertEquals(4, f.jTable1.getRowCount());
        assertEquals("e", at(f, 3, "Extended Filename"));
        assertEquals(4, at(f, 3, "#"));
        assertEquals("4", f.jLabelTotalFiles.getText());
        // 33 is 1 + 2 from the existing files plus 10 + 20 from the added ones.
        assertEquals("33", f.jLabelTotalSize.getText());
        f.jLabelTotalFiles.setText("1,234"); // as addJTable writes a thousand files or more
        f.add2jLabelTotalFile(1);
        // The comma grouping is read past: 1,234 plus 1 shows 1235.
        assertEquals("1235", f.jLabelTotalFiles.getText());
        assertEquals(20, new File(dir, "Songs/e.mid").length());
        MyTableModelGeneric m = reload(1, dir);
        assertEquals(4, m.rECORDS_NUMBER);
        // d.mid is appended as record 2 and e.mid as record 3, after the two existing records.
        assertEquals("d.mid", cell(m, 2, "FileName"));
        assertEquals("e", cell(m, 3, "Extended Filename"));
        // The existing records keep their index bytes.
        assertEquals("Idx1", cell(m, 1, "Index").toString().trim());
        try (java.io.RandomAccessFile r = new java.io.RandomAccessFile(f.dbFile, "r")) {
            // For Songs the index totals begin at byte 150 of the header; the first total counts
            // Idx1.
            r.seek(150);
            assertEquals(1, r.readInt()); // the index totals, recounted
        }
    }
}
