/*
 * The dialog that rewrites the Extended Filename column from a text file of old,new lines: the
 * form, the static jfb and tab and the line handling of ReplaceExtFileNameUsingFile_MassExt, on
 * that column.
 */
package rdbm;

public class ReplaceExtFileNameUsingFile extends ReplaceExtFileNameUsingFile_MassExt {

    /** Creates new form ReplaceExtFileNameUsingFile */
    public ReplaceExtFileNameUsingFile( java.awt.Frame parent, boolean modal ) {
        super( parent, modal );
    }

    String columnName() {
        return "Extended Filename";
    }
}
