/*
 * The frame of a Styles database (kind 0) of a base folder.
 */
package rdbm;

public class JFrameStyles extends JFrameBase {

    public JFrameStyles( String pathName ) {
        super( 0, pathName );
        if( impossible2OpenFrame )
            return;
        associateProgressiveWithFrameStyle( this );
        // Music Assistant is a Uspg flag
        jMMAss.setVisible( false );
    }
}
