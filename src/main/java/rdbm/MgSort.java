/*
 * Sorts an array of strings by the text before each one's last '[', using a paired base string,
 * cut the same way, to break ties. The reordered strings are then available through
 * getReturnArray.
 */
package rdbm;

import java.util.Arrays;
import java.util.Comparator;

public class MgSort {

    class MgMap {
        String data;
        String base;
        
        public MgMap( String d, String b ){
            data = d;
            base = b;
        }
    }

    MgMap[] m = null;
    String[] sReturned = null;
    public String[] getReturnArray() { return sReturned; }
    // compares the text before the last '[', by data first and then by base
    class mComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            String d1 = ((MgMap)o1).data;
            d1 = d1.substring( 0, d1.lastIndexOf( '[' ) );
            String d2 = ((MgMap)o2).data;
            d2 = d2.substring( 0, d2.lastIndexOf( '[' ) );
            String b1 = ((MgMap)o1).base;
            b1 = b1.substring( 0, b1.lastIndexOf( '[' ) );
            String b2 = ((MgMap)o2).base;
            b2 = b2.substring( 0, b2.lastIndexOf( '[' ) );

            int res =  d1.compareTo( d2 );
            if( res != 0 )
               return res;
            else
               return b1.compareTo(b2);
        }
    }

    /**
     * data and base must be parallel and every string must contain '[', since substring(0, -1)
     * throws otherwise. Arrays.sort on objects is stable, so "Pad[2]" and "Pad[1]" with equal base
     * prefixes keep their input order.
     */
    public MgSort( String[] data, String[] base ) {
        m = new MgMap[ data.length ];
        sReturned = new String[ data.length ];
        for( int i = 0; i < data.length; i++ )
            m[i] = new MgMap( data[i], base[i] );
        Arrays.sort( m, new mComparator() );
        for( int i = 0; i < data.length; i++ )
            sReturned[i] = m[i].data;
    }
}
