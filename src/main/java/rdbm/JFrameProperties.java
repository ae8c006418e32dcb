/*
 * The names that a database frame takes from its kind (0 = Styles, 1 = Songs, 2 = Uspg): the
 * title, the folder of the kind's files under the base folder, and the database file beside it.
 */
package rdbm;

public interface JFrameProperties {
    String[] sTitles = { "Styles", "Songs", "Uspg" };
    String[] sDirectory = { "Styles", "Songs", "Uspg" };
    String[] sDataBases = { "Styles.db", "Songs.db", "Uspg.db" };
}
