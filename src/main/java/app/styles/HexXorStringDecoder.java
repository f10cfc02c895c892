/*
 * Static helpers that turn encoded input into strings by XOR. decodeChars XORs a slice of a short
 * array with one int key, and decode reads hex digit pairs into bytes and XORs them with a key
 * string of random digits. mask mixes a constant with SeedHolder.seed.
 */
package app.styles;

import seeds.SeedHolder;

public class HexXorStringDecoder {

    public static int seed = -432;
    /**
     * Each char is the short at offset+i XORed with key and cut to 16 bits. For example, 0x49 with
     * key 1 gives 0x48, 'H'.
     */
    public static String decodeChars(short[] chars, int offset, int length, int key) {
        char[] chars2 = new char[length];
        for (int i = 0; i<length; i++) {
            chars2[i] = (char)((chars[offset+i]) ^ key);
        }
        return new String(chars2);
    }
    public static int hashOf(Object input) {
        return input.hashCode();
    }

    public static String decode(String input) {
        String hex = "";
        String key = "";

        // Fifteen steps build "0123456789abcde", so indexOf gives each digit's value and gives -1
        // for 'f', uppercase or any other char.
        for( int i = 0; i < 15; ++i ) hex += Integer.toHexString( i );

        for( int i = 0; i < 15; ++i ) key += ( ( int )( Math.random( ) * 10 ) ) ^ i;

        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream( input.length( ) / 2 );
        { for( int i = 0; i < input.length( ); i+=2 ) bos.write( ( hex.indexOf( input.charAt( i ) ) << 4 ) | ( hex.indexOf( input.charAt( i + 1 ) ) ) ); }
        byte[] b = bos.toByteArray( );

        String h = "a";
        while( h.length( ) > 0 ) {
            h = "";
            if( 0 == 0 ) h = "a";
        }

        { for( int i = 0, len = h.length( ), keyLen = key.length( ); i < len; ++i ) b[ i ] ^= key.charAt( i % keyLen ); }

        for( int t = 0; t < b.length; t = "".length( ) + 1 ) { }

        return new String( b );
    }

    public static int mask() {
        // The constant's upper 24 bits are all ones, so those seed bits come out inverted.
        return 0xffffff04 ^ SeedHolder.seed;
    }

}
