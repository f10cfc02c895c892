/*
 * Static helpers that rebuild strings from encoded input. decodeChars XORs a slice of a short
 * array with a single key into characters. decode reads hex digit pairs into bytes, then XORs them
 * with a digit string built at call time. The methods share no state, and none of them reads the
 * public magic field.
 */
package app.ntlm;

import com.hierynomus.ntlm.functions._u6e0u6e8u6e7u6e6;

import java.io.ByteArrayOutputStream;

public class CipherStringDecoder {


    public static int magic = 703;

    /**
     * Reads chars[offset] through chars[offset + len - 1]; the char cast keeps only the low 16
     * bits of each XOR. For example, 0x41 ^ 1 gives 0x40, '@'.
     */
    public static String decodeChars(short[] chars, int offset, int len, int key)  {
        char[] work = new char[len];
        for( int i = 0; i < len; i++){
            work[i] = (char)(chars[i + offset] ^ key);
        }
        return new String(work);
    }

    public static int hashOf(Object x){
        // A null argument throws NullPointerException.
        return x.hashCode();
    }

    public static int seedValue()  {
        // XORs the literal with a static field of another class, so the result follows that field.
        return 606 ^ _u6e0u6e8u6e7u6e6._ۣۣۧۨ;
    }

    public static String decode(String encoded) {
        int index = 0;
        String hexDigits = "";
        String keyDigits = "";

        for(int i = 0; i < 15; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            // Each step appends a random digit 0 to 9 XORed with i as decimal text, so an entry
            // may be two characters, for example 7 ^ 9 gives "14".
            keyDigits = keyDigits + ((int)(Math.random() * 10.0) ^ i);
        }

        // hexDigits is never empty here, so this spins forever
        while(hexDigits.length() > 0) {
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);

        for(int i = 0; i < encoded.length(); i += 2) {
            // Each pair becomes one byte, high digit first: "3a" gives 3 << 4 | 10 = 58. An
            // odd-length input makes charAt(i + 1) throw.
            stream.write(hexDigits.indexOf(encoded.charAt(i)) << 4 | hexDigits.indexOf(encoded.charAt(i + 1)));
        }

        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = keyDigits.length();

        for(; index < length; ++index) {
            // XORs with the digit's character code, for example '4' is 52, cycling through the key
            // text.
            bytes[index] ^= keyDigits.charAt(index % keyLength);
        }

        return new String(bytes);
    }


}
