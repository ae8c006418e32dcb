/*
 * Drives the main window through its menu bar and checks the internal frames on its desktop pane.
 * Menu items are found by text with item, and frames are listed from the desktop pane. Tests that
 * open frames first run Close all, so frame counts and numbering start from an empty desktop.
 */
package rdbm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static rdbm.TestKit.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import org.junit.jupiter.api.Test;

class WorkBenchTest {

    static void menu(String text) {
        item(Main.WorkBench.ioSonoIo.getJMenuBar(), text).doClick();
    }

    static JInternalFrame[] frames() {
        // The tests read getAllFrames with the frame opened last at index 0, as the assertions
        // below show.
        return find(Main.WorkBench.ioSonoIo.getContentPane(), JDesktopPane.class, d -> true).getAllFrames();
    }

    @Test
    void startShowsTheMainWindowWithItsMenus() {
        assertTrue(Main.WorkBench.ioSonoIo.isShowing());
        assertEquals("File", Main.WorkBench.ioSonoIo.getJMenuBar().getMenu(0).getText());
        assertEquals("Help", Main.WorkBench.ioSonoIo.getJMenuBar().getMenu(1).getText());
        for (String s : new String[] { "Open Styles...", "Open Songs...", "Open Uspg...", "Export...", "Close all", "Exit", "About" })
            assertNotNull(item(Main.WorkBench.ioSonoIo.getJMenuBar(), s), s);
    }

    @Test
    void openPutsTheDatabaseOnTheDesktopAndCloseAllRenumbers() throws Exception {
        drive(() -> menu("Close all"));
        File dir = disk(2, "b.prm", "a.prm");
        // Opening the same folder twice gives two frames.
        drive(() -> menu("Open Uspg..."), choose(dir));
        drive(() -> menu("Open Uspg..."), choose(dir));
        JInternalFrame[] open = frames();
        assertEquals(2, open.length);
        JFrameBase f = (JFrameBase) open[1];
        // The newest frame, numbered 2, comes first; open[1] is the first one opened.
        assertEquals("Uspg:2", open[0].getTitle());
        assertEquals(2, f.jTable1.getRowCount());
        assertEquals("2", f.jLabelTotalFiles.getText());
        // The record files are 1 and 2 bytes long.
        assertEquals("3", f.jLabelTotalSize.getText());
        // The folder has only a Uspg database, so Opening Songs shows a dialog, answered with OK,
        // and adds no frame.
        drive(() -> menu("Open Songs..."), choose(dir), click("OK"));
        assertEquals(2, frames().length);
        drive(() -> menu("Close all"));
        assertEquals(0, frames().length);
        drive(() -> menu("Open Uspg..."), choose(dir));
        // After Close all, numbering restarts at 1.
        assertEquals("Uspg:1", frames()[0].getTitle());
    }

    @Test
    void exportWritesTheTickedUndeletedRowsToANewDisk() throws Exception {
        drive(() -> menu("Close all"));
        File one = disk(1, "c.x", "a.x", "b.x"), two = disk(1, "b.x", "d.x"), out = Files.createTempDirectory("export").toFile();
        for (File dir : new File[] { one, two, disk(1, "e.x") })
            drive(() -> menu("Open Songs..."), choose(dir));
        // Slots are numbered from 1 in opening order after Close all: folder one is slot 1 and the
        // e.x folder is slot 3.
        JFrameBase first = JFrameBase.songprogNum[1], unticked = JFrameBase.songprogNum[3];
        // View row 1 of folder one is record 1, a, which the export then leaves out.
        first.writeOnCol("Deleted", 1, true);
        find(unticked, JCheckBox.class, c -> c.getText().equals("Export data")).doClick();
        drive(() -> menu("Export..."), choose(out), click("OK"));
        MyTableModelGeneric m = reload(1, out);
        assertEquals(4, m.getRowCount());
        // b from the first folder is its record 2, from the second its record 0
        boolean oneFirst = one.getPath().compareTo(two.getPath()) < 0;
        String[] internal = { oneFirst ? "in2" : "in0", oneFirst ? "in0" : "in2", "in0", "in1" };
        for (int i = 0; i < 4; i++) {
            // Rows come out sorted by Extended Filename as b, b, c, d, with a (deleted) and e
            // (unticked frame) left out.
            assertEquals("bbcd".substring(i, i + 1), cell(m, i, "Extended Filename"));
            assertEquals(internal[i], cell(m, i, "Internal Name"));
        }
        // Both b records share b.x, so the output folder holds three files.
        assertEquals(List.of("b.x", "c.x", "d.x"), List.of(new File(out, "Songs").list()).stream().sorted().toList());
        // d.x is record 1 of folder two, so it is 2 bytes long.
        assertEquals(2, new File(out, "Songs/d.x").length());
        // index totals recounted: slot 0 for d (index bit 0), slot 1 for b of folder one (bit 1)
        assertEquals("\1\1", read(new File(out, "Songs.db"), 150, 32));
        assertFalse(new File(out, "Uspg.db").exists());
    }

    @Test
    void helpOpensTheHelpPage() throws Exception {
        // The test expects the opened help path in the file named by the RUNDLL32_LOG variable.
        File log = new File(System.getenv("RUNDLL32_LOG")), spaced = Files.createTempDirectory("my disk").toFile();
        new File(spaced, "Help").mkdir();
        Files.write(new File(spaced, "Help/Help.htm").toPath(), new byte[0]);
        String dir = System.getProperty("user.dir");
        try {
            for (String d : new String[] { dir, spaced.getPath() }) { // the program's folder, then one whose path has a space
                log.delete();
                // The help path is built from user.dir, so changing it moves where the program
                // looks.
                System.setProperty("user.dir", d);
                // item skips JMenu entries, so this finds the Help item inside the Help menu and
                // not the menu itself.
                menu("Help");
                // Help is not run through drive, so the test polls for the log, up to 100 tries of
                // 50 ms.
                for (int i = 0; i < 100 && !log.exists(); i++)
                    sleep(50);
                // The path is logged as one line, unchanged even when it contains a space.
                assertEquals(List.of(new File(d, "Help/Help.htm").getPath()), Files.readAllLines(log.toPath()));
            }
        } finally {
            // Restores user.dir so later tests see the program's real folder.
            System.setProperty("user.dir", dir);
        }
    }

    @Test
    void tenClicksOnThePictureShowTheHiddenLabel() throws Exception {
        drive(() -> menu("About"), d -> {
            JLabel hidden = find(d, JLabel.class, l -> !l.isVisible());
            AbstractButton picture = find(d, AbstractButton.class, b -> b.getIcon() != null);
            // Nine clicks leave the label hidden; the tenth shows it.
            for (int i = 1; i < 10; i++)
                picture.doClick();
            assertFalse(hidden.isVisible());
            picture.doClick();
            assertTrue(hidden.isVisible());
            click("OK").accept(d);
        });
    }
}
