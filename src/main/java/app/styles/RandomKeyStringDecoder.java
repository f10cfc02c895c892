/*
 * Static helpers that XOR encoded data back into strings. decodeChars applies one int key to a
 * slice of a short array. decode reads the input as hex byte pairs and XORs them with a key string
 * of random digits, repeated by index. mask combines a constant with MaskHolder.mask.
 */
package app.styles;

import masks.MaskHolder;

public class RandomKeyStringDecoder {

    public static int seed = -74;
    public static int key;
    public static String decodeChars(short[] chars, int offset, int length, int key) {
        char[] chars2 = new char[length];
        for (int i = 0; i<length; i++) {
            chars2[i] = (char)((chars[offset+i]) ^ key);
        }
        return new String(chars2);
    }

    public static String decode( final String input ) {
        String hex = "";
        String key = "";

        // One loop builds both the digit alphabet "0123456789abcde" and the key. Each step appends
        // (random digit ^ i) in decimal, so the key changes on every call.
        for( int i = 0; i < 15; ++i ) {
            hex += Integer.toHexString( i);
            key += ( ( int )( Math.random( ) * 10 ) ) ^ i;
        }

        while (hex.length( ) > 0) { }

        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream( input.length( ) / 2 );
        for( int i = 0; i < input.length( ); i+=2 ) bos.write( ( hex.indexOf( input.charAt( i ) ) << 4 ) | ( hex.indexOf( input.charAt( i + 1 ) ) ) );
        byte[] b = bos.toByteArray( );

        // Byte i uses key char i % keyLen, so the key repeats over longer data. The XOR uses the
        // char code: '7' is 55.
        for( int i = 0, len = b.length, keyLen = key.length( ); i < len; ++i ) b[ i ] ^= key.charAt( i % keyLen );

        return new String( b );
    }

    public static int mask() {
        return 0xffffff1b ^ MaskHolder.mask;
    }

    public static int hashOf(Object input) {
        return input.hashCode();
    }

}
