/*
 * Copies one file to another path, replacing the target.
 */
package rdbm;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class CopyFiles {

    static void scopy( String from, String to ) throws IOException {
        Files.copy( Paths.get( from ), Paths.get( to ), StandardCopyOption.REPLACE_EXISTING );
    }
}
