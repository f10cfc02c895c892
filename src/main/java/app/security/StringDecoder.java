/*
 * Static decoding helpers. decodeChars XORs a slice of shorts into characters with one key. decode
 * parses hex pairs into bytes and XORs them with a digit key built per call.
 */
package app.security;

import java.io.ByteArrayOutputStream;

import decoders.SeedHolder;

public class StringDecoder {

    public static int magic = -873;

    public static String decodeChars(short[] chars, int offset, int len, int key)  {
        char[] work = new char[len];
        for( int i = 0; i < len; i++){
            // Only the low 16 bits of each XOR survive the char cast. An out-of-range offset or
            // len throws ArrayIndexOutOfBoundsException.
            work[i] = (char)(chars[i + offset] ^ key);
        }
        return new String(work);
    }

    public static int hashOf(Object x){
        return x.hashCode();
    }

    public static int seedValue()  {
        // Depends on SeedHolder.magic, so the result changes if that field changes.
        return -74 ^ SeedHolder.magic;
    }

    public static String decode(String encoded) {
        int index = 0;
        String hexDigits = "";
        String keyDigits = "";

        for(int i = 0; i < 15; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            // Each step appends a random digit 0 to 9 XORed with i, in decimal, for example 5 ^ 12
            // = 9 gives "9".
            keyDigits = keyDigits + ((int)(Math.random() * 10.0) ^ i);
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);

        for(int i = 0; i < encoded.length(); i += 2) {
            // Combines the pair high nibble first, for example "1f" becomes 1 << 4 | indexOf('f').
            // The input length must be even.
            stream.write(hexDigits.indexOf(encoded.charAt(i)) << 4 | hexDigits.indexOf(encoded.charAt(i + 1)));
        }

        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = keyDigits.length();

        for(int i = 0; i < length; ++i) {
            // Cycles through the key characters, XORing each byte with a digit's character code.
            bytes[i] ^= keyDigits.charAt(i % keyLength);
        }

        // index is reset to 1 each pass, so this spins forever once two or more bytes were decoded
        for(; index < bytes.length; index = "".length() + 1) {
        }

        return new String(bytes);
    }
}
