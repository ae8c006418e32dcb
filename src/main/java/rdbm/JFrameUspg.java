/*
 * The frame of a Uspg database (kind 2) of a base folder.
 */
package rdbm;

public class JFrameUspg extends JFrameBase {

    public JFrameUspg( String pathName ) {
        super( 2, pathName );
        if( impossible2OpenFrame )
            return;
        associateProgressiveWithFrameUspg( this );
    }
}
