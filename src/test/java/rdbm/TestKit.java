/*
 * Starts the application once when the class loads, then gives tests three kinds of help. disk
 * writes folders in the database layout described by RECORD, FLAGS and HEADER. read, field and
 * flag read record bytes back at the matching offsets, and reload builds models from those files.
 * press, item, popup and find locate and operate components, and drive runs an action on the event
 * thread while the test thread answers each modal dialog with the click, choose and type
 * consumers.
 */
package rdbm;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Predicate;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuElement;

/** Test data in the database layout, and a user's hands for frames, menus and modal dialogs. */
class TestKit {
    /**
     * Indexed by kind (0 Styles, 1 Songs, 2 Uspg): the record length, the offset within a record
     * of its two flag bytes (the record's last two bytes), and the header length. Record r
     * therefore starts at HEADER + r * RECORD.
     */
    static final int[] RECORD = { 132, 194, 228 }, FLAGS = { 130, 192, 226 }, HEADER = { 185, 184, 201 };

    static {
        // Polls at most 100 times, every 100 ms (10 s), until the main window shows; after that
        // the tests go ahead anyway.
        Main.main(new String[0]);
        for (int i = 0; i < 100 && (Main.WorkBench.ioSonoIo == null || !Main.WorkBench.ioSonoIo.isShowing()); i++)
            sleep(100);
    }

    /**
     * A base folder with one database of kind: record i lists names[i] (a file of i + 1 bytes),
     * Extended Filename its name without extension, Internal Name "in" + i, M.Ass. "m" + i,
     * index bit i - 1 (none for record 0), and Music Assistant on record 1.
     */
    static File disk(int kind, String... names) throws Exception {
        // The files listed in the database go into a subfolder for the kind; the database file
        // sits beside that subfolder.
        File dir = Files.createTempDirectory("disk").toFile(), sub = new File(dir, JFrameProperties.sDirectory[kind]);
        sub.mkdir();
        try (DataOutputStream o = new DataOutputStream(new FileOutputStream(new File(dir, JFrameProperties.sDataBases[kind])))) {
            // The header begins with its own length, then the record count.
            o.writeInt(HEADER[kind]);
            o.writeInt(names.length);
            // Songs has one byte fewer here, so the index names end at 151, 150 and 163 for the
            // three kinds, where ModelTest looks for the totals.
            o.write(new byte[17 + 30 - (kind == 1 ? 1 : 0)]);
            // Index names are NUL-padded to 12 bytes; Uspg has nine and the other kinds eight.
            for (int i = 1; i <= (kind == 2 ? 9 : 8); i++)
                o.write(Arrays.copyOf(("Idx" + i).getBytes(), 12));
            // A zero block for the index totals: eight 4-byte ints, or nine for Uspg.
            o.write(new byte[kind == 2 ? 36 : 32]);
            // The record length closes the header: 185, 184 and 201 bytes for the three kinds.
            o.writeShort(RECORD[kind]);
            for (int i = 0; i < names.length; i++) {
                // File i is i + 1 bytes long, so names a, b and c give sizes 1, 2 and 3.
                Files.write(new File(sub, names[i]).toPath(), new byte[i + 1]);
                byte[] r = new byte[RECORD[kind]];
                put(r, 0, names[i]);
                // The regex cuts at the first dot, so a.x gives a; a name with no dot is kept
                // whole.
                put(r, 32, names[i].replaceAll("\\..*", ""));
                put(r, 96, "in" + i);
                if (kind == 2)
                    put(r, 116, "m" + i);
                r[FLAGS[kind]] = (byte) (i == 1 ? 1 : 0);
                // Record i gets bit i - 1, so records 1, 2 and 3 get 1, 2 and 4. From record 9 on,
                // the shifted bit falls outside the byte and the cast leaves 0.
                r[FLAGS[kind] + 1] = (byte) (i == 0 ? 0 : 1 << (i - 1));
                o.write(r);
            }
        }
        return dir;
    }

    static void put(byte[] r, int at, String s) {
        System.arraycopy(s.getBytes(), 0, r, at, s.length());
    }

    /** length bytes of the file from pos, NULs dropped. */
    static String read(File f, long pos, int length) throws Exception {
        byte[] b = new byte[length];
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            in.seek(pos);
            in.readFully(b);
        }
        // ISO-8859-1 maps each byte to one char of the same value. Dropping NULs makes zero
        // padding vanish, so an all-zero field reads as an empty string.
        return new String(b, "ISO-8859-1").replace("\0", "");
    }

    static int flag(JFrameBase f, int record, int which) throws Exception {
        // The result is the single byte's value, 0 to 255; a zero byte is dropped as a NUL and
        // sums to 0. Example: Songs record 1, byte 1 is at 184 + 194 + 192 + 1 = 571.
        return read(f.dbFile, HEADER[f.kind] + record * RECORD[f.kind] + FLAGS[f.kind] + which, 1).chars().sum();
    }

    static String field(JFrameBase f, int record, int offset, int length) throws Exception {
        // Example: the BPM field of Songs record 2 is at 184 + 2 * 194 + 112 = 684.
        return read(f.dbFile, HEADER[f.kind] + record * RECORD[f.kind] + offset, length);
    }

    /** A fresh model of the kind, read from the folder's database as a frame reads it. */
    static MyTableModelGeneric reload(int kind, File dir) throws Exception {
        MyTableModelGeneric m = kind == 0 ? new MyTableModelStyles() : kind == 1 ? new MyTableModelSongs() : new MyTableModelUspg();
        try (RandomAccessFile f = new RandomAccessFile(new File(dir, JFrameProperties.sDataBases[kind]), "r")) {
            m.readHeader(f, kind);
            m.readFile(f, kind, dir.getPath());
        }
        return m;
    }

    static Object cell(MyTableModelGeneric m, int row, String column) {
        return m.getValueAt(row, m.findColumn(column));
    }

    /** A mouse press on a cell, as a user's first click on it. */
    static void press(JFrameBase f, int row, String column) {
        JTable t = f.jTable1;
        // Maps the column name to its current view position, so the press still hits the right
        // cell if columns are moved.
        Rectangle r = t.getCellRect(row, t.getColumnModel().getColumnIndex(column), true);
        // Dispatched directly, so the table handles the press on the caller's thread before the
        // helper returns.
        t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK,
            r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
    }

    /** The item (not a submenu) of a menu tree (the frame's popup, the main menu bar) whose text, trimmed, is text. */
    static JMenuItem item(MenuElement menu, String text) {
        for (MenuElement e : menu.getSubElements()) {
            // JMenu is excluded so that a submenu whose text matches is not returned; the search
            // still descends into it. Trimming lets padded labels, such as index names, match.
            if (e instanceof JMenuItem && !(e instanceof javax.swing.JMenu) && text.equals(((JMenuItem) e).getText().trim()))
                return (JMenuItem) e;
            JMenuItem i = item(e, text);
            if (i != null)
                return i;
        }
        return null;
    }

    static JMenuItem popup(JFrameBase f, String text) {
        // The menu tree is reached through the parent of jMenuSetIndex; item then searches the
        // whole tree, submenus included.
        return item((MenuElement) f.jMenuSetIndex.getParent(), text);
    }

    static <T extends Component> T find(Container c, Class<T> type, Predicate<T> p) {
        for (Component k : c.getComponents()) {
            // The search is depth first in component order, and the first match wins; subclasses
            // of type also match.
            if (type.isInstance(k) && p.test(type.cast(k)))
                return type.cast(k);
            T t = k instanceof Container ? find((Container) k, type, p) : null;
            if (t != null)
                return t;
        }
        return null;
    }

    static Consumer<JDialog> click(String text) {
        // The button's text must match exactly, with no trimming.
        return d -> find(d, AbstractButton.class, b -> text.equals(b.getText())).doClick();
    }

    static Consumer<JDialog> choose(File... files) {
        return d -> {
            JFileChooser c = find(d, JFileChooser.class, x -> true);
            // A folder can be passed too, for choosers that pick a directory; approveSelection
            // acts as the chooser's confirm button.
            c.setSelectedFiles(files);
            c.approveSelection();
        };
    }

    static Consumer<JDialog> type(String text) {
        return d -> {
            // The first text field in the dialog gets the text, then OK confirms it.
            find(d, JTextField.class, x -> true).setText(text);
            click("OK").accept(d);
        };
    }

    /**
     * Runs action on the event thread and answers, in turn, each modal dialog that it shows; fails
     * rather than waits when a dialog does not come or the action does not end.
     */
    @SafeVarargs
    static void drive(Runnable action, Consumer<JDialog>... answers) throws Exception {
        // Windows already showing are recorded so only new dialogs are answered. Because seen.add
        // is false for a window it already holds, each dialog is answered once.
        Set<Window> seen = new HashSet<>();
        for (Window w : Window.getWindows())
            if (w.isShowing())
                seen.add(w);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // The action runs on the event thread, where a modal dialog blocks it. That leaves the
        // test thread free to find each dialog and answer it.
        EventQueue.invokeLater(() -> {
            try {
                action.run();
            } catch (Throwable t) {
                failure.set(t);
            }
            // Reached after a failure too, so the wait below never hangs on an action that threw.
            done.countDown();
        });
        try {
            for (Consumer<JDialog> answer : answers) {
                JDialog d = null;
                // Waits up to 100 tries of 50 ms (5 s) for each dialog.
                for (int i = 0; i < 100 && d == null; i++, sleep(50))
                    for (Window w : Window.getWindows())
                        if (w instanceof JDialog && w.isShowing() && seen.add(w))
                            d = (JDialog) w;
                assertNotNull(d, "a dialog should show");
                JDialog dialog = d;
                // The answer is queued on the event thread; a modal dialog keeps pumping events
                // while it blocks, so the answer runs there.
                EventQueue.invokeLater(() -> answer.accept(dialog));
            }
            assertTrue(done.await(10, TimeUnit.SECONDS), "the action should end");
        } finally {
            // Any dialog left open, for example after a failed assertion, is disposed so it cannot
            // block later tests.
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    EventQueue.invokeLater(w::dispose);
        }
        // An exception from the action is rethrown on the test thread so the test fails with it.
        if (failure.get() != null)
            throw new AssertionError(failure.get());
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
