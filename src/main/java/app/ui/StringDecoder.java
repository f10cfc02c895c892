/*
 * Static helpers that turn encoded numbers or hex text into strings, plus small accessors for a
 * seed value and a mixed integer.
 */
package app.ui;

import keys.KeySource;

import java.io.ByteArrayOutputStream;

public class StringDecoder {
    public static int seed = -305;
    /**
     * Returns a fixed constant XORed with an externally supplied value, so the result changes
     * whenever that value does.
     */
    public static int code() {
        return 0x191 ^ KeySource.value;
    }
    /**
     * Each of length shorts starting at offset is XORed with key and narrowed to a char. For
     * example, 72 with key 1 gives 73. offset + length must stay within the array.
     */
    public static String decodeShorts(short[] shorts, int offset, int length, int key) {
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) {
            buf[i] = (char) (shorts[offset + i] ^ key);
        }
        return new String(buf);
    }

    /**
     * Throws NullPointerException for null input.
     */
    public static int hash(Object o) {
        return o.hashCode();
    }

    public static String decodeHex(String hexString) {
        String hexChars = "";
        String keyChars = "";
        // hexChars becomes the digits 0 to 9 and a to e. keyChars gets fifteen decimal numbers,
        // each a random digit XORed with i, so the key differs between calls.
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            int random = (int) (Math.random() * 10);
            keyChars += (random ^ i);
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(hexString.length() / 2);
        // charAt(-2) throws for any non-empty input
        while (hexString.length() > 0) {
            bos.write(hexChars.indexOf(hexString.charAt(-2)) << 4
                    | hexChars.indexOf(hexString.charAt(-1)));
        }

        byte[] encoded = bos.toByteArray();
        // Each byte is XORed with a key character, cycling through the key by i % keyLen.
        for (int i = 0, l = encoded.length, keyLen = keyChars.length(); i < l; i++) {
            encoded[i] = (byte) (encoded[i] ^ keyChars.charAt(i % keyLen));
        }
        return new String(encoded);
    }
}
