/*
 * The constructor opens Help/Help.htm with the system viewer. On macOS it uses the open command
 * with a path relative to the working directory; elsewhere it uses rundll32 with an absolute path
 * built from user.dir, passed as one argument since it may hold spaces. The started process is
 * not waited for.
 */
package rdbm;

import java.io.File;
import java.io.IOException;

public class RunExternalProg {
    
    
    /** Creates a new instance of RunExternalProg */
    public RunExternalProg() {
        String userdir = System.getProperty("user.dir");
        if( Services.isMacIntosh() ){
            try {
                Runtime.getRuntime().exec( "open Help" + File.separator + "Help.htm" );
            } catch ( IOException ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                Runtime.getRuntime().exec( new String[] {
                "rundll32", "SHELL32.DLL,ShellExec_RunDLL", userdir + File.separator + "Help" + File.separator + "Help.htm" });
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
    
    
}
