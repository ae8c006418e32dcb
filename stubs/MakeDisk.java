/*
 * A stand-in for the keyboard that writes its disk. Run as: java stubs/MakeDisk.java DIR
 * For each kind it makes the kind's folder in DIR (given three small sample files when it holds
 * none) and the kind's database file listing that folder's files in name order: a header with the
 * index names and zero totals, then one record per file. It keeps its own copy of the layout and
 * calls none of the program's classes.
 */
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

public class MakeDisk {
    static final String[] FOLDERS = { "Styles", "Songs", "Uspg" };
    static final String[] DATABASES = { "Styles.db", "Songs.db", "Uspg.db" };
    static final String[] SAMPLES = { "Sample1.stl", "Sample1.mid", "Sample1.prm" };
    static final int[] FILETYPE_LENGTHS = { 20, 19, 20 };
    static final int[] INDEX_NAMES = { 8, 8, 9 };
    static final int[] RECORD_SIZES = { 132, 194, 228 };
    static final int VERSION_LENGTH = 10, MAKER_LENGTH = 17, NAME_LENGTH = 12;

    public static void main( String[] args ) throws IOException {
        if( args.length != 1 ) {
            System.err.println( "usage: java stubs/MakeDisk.java DIR" );
            System.exit( 2 );
        }
        for( int kind = 0; kind < 3; kind++ ) {
            File folder = new File( args[0], FOLDERS[kind] );
            folder.mkdirs();
            if( folder.list().length == 0 ) {
                for( int i = 1; i <= 3; i++ )
                    Files.write( new File( folder, SAMPLES[kind].replace( '1', (char) ( '0' + i ) ) ).toPath(),
                        new byte[ 100 * i ] );
            }
            String[] names = folder.list();
            Arrays.sort( names );
            writeDatabase( new File( args[0], DATABASES[kind] ), kind, names );
        }
    }

    static void writeDatabase( File db, int kind, String[] names ) throws IOException {
        int indexNames = INDEX_NAMES[kind];
        int headerSize = 8 + MAKER_LENGTH + FILETYPE_LENGTHS[kind] + VERSION_LENGTH
            + indexNames * NAME_LENGTH + indexNames * 4 + 2;
        try( DataOutputStream out = new DataOutputStream( new FileOutputStream( db ) ) ) {
            out.writeInt( headerSize );
            out.writeInt( names.length );
            out.write( new byte[ MAKER_LENGTH ] );
            out.write( padded( FOLDERS[kind] + " database", FILETYPE_LENGTHS[kind] ) );
            out.write( padded( "1.0", VERSION_LENGTH ) );
            for( int i = 1; i <= indexNames; i++ )
                out.write( padded( "Index " + i, NAME_LENGTH ) );
            out.write( new byte[ indexNames * 4 ] );
            out.writeShort( RECORD_SIZES[kind] );
            for( String name : names ) {
                byte[] record = new byte[ RECORD_SIZES[kind] ];
                int dot = name.lastIndexOf( '.' );
                System.arraycopy( padded( name, 32 ), 0, record, 0, 32 );
                System.arraycopy( padded( dot < 0 ? name : name.substring( 0, dot ), 64 ), 0, record, 32, 64 );
                out.write( record );
            }
        }
    }

    /** The string's ASCII bytes, NUL padded or cut to length. */
    static byte[] padded( String s, int length ) {
        return Arrays.copyOf( s.getBytes( java.nio.charset.StandardCharsets.US_ASCII ), length );
    }
}
