/*
 * Static helpers that turn encoded data into strings. decodeShorts XORs a slice of shorts with a
 * single key. decodeHex builds a hex-digit table and a random key string, then XORs the decoded
 * bytes with that key. seedValue combines a constant with a seed held in another class.
 */
package app.spider;

import java.io.ByteArrayOutputStream;

import codec.CodecSeed;

public class HexKeyDecoder {

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int salt = -131;

    public static int seedValue() {
        // The constant is XORed with the seed, and applying the same constant again restores the
        // seed.
        return 0x189 ^ CodecSeed.seed;
    }

    /**
     * Each output char is arr[off + i] ^ key, truncated to 16 bits. An empty slice (len 0) yields
     * "".
     */
    public static String decodeShorts(short[] arr, int off, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (arr[off + i] ^ key);
        }
        return new String(chars);
    }


    public static String decodeHex(String hex) {
        String LETTERS = "";
        String keyChars = "";
        // LETTERS ends up as the digits 0 through 14 in lowercase hex. Its indexOf turns a digit
        // character into its numeric value.
        for (int i = 0; i < 15; i++) {
            LETTERS += Integer.toHexString(i);
            int key = (int) (Math.random() * 10);
            keyChars += key ^ i;
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream(hex.length() / 2);
        // the negative indexes throw for any non-empty input
        while (hex.length() > 0) {
            output.write(LETTERS.indexOf(hex.charAt(-2)) << 4 | LETTERS.indexOf(hex.charAt(-1)));
        }

        byte[] decodeBytes = output.toByteArray();
        int length = decodeBytes.length;
        int keyLength = keyChars.length();

        for (int i = 0; i < length; i++) {
            // Byte i uses key character i % keyLength, so the key repeats across data longer than
            // the key. For example, with a 15-character key, byte 15 reuses character 0.
            decodeBytes[i] = (byte) (decodeBytes[i] ^ keyChars.charAt(i % keyLength));
        }

        return new String(decodeBytes);
    }
}
