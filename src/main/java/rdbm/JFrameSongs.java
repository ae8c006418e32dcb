/*
 * The frame of a Songs database (kind 1) of a base folder.
 */
package rdbm;

public class JFrameSongs extends JFrameBase {

    public JFrameSongs( String pathName ) {
        super( 1, pathName );
        if( impossible2OpenFrame )
            return;
        associateProgressiveWithFrameSong( this );
        // Music Assistant is a Uspg flag
        jMMAss.setVisible( false );
    }
}
