/*
 * The table model of a Songs database: the Styles columns and fields, flags at offset 192.
 */
package rdbm;

public class MyTableModelSongs extends MyTableModelStyles {

    public MyTableModelSongs() {
        flagOffset = 192;
    }
}
