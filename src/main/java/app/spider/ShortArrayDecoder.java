/*
 * Static decoding helpers. decodeShorts XORs a slice of shorts with a key to form characters.
 * decodeHex parses hex-digit pairs into bytes and XORs them with a per-call key made of random
 * digits. seedValue XORs a constant with a seed read from another class.
 */
package app.spider;

import java.io.ByteArrayOutputStream;

import cipher.CipherSeed;

public class ShortArrayDecoder {

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int salt = -916;

    /**
     * Output char i is arr[off + i] ^ key. The range off through off + len - 1 must lie inside
     * arr.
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
        for (int i = 0; i < 15; i++) {
            LETTERS += Integer.toHexString(i);
            // key is 0 to 9. The text of key ^ i is appended, and it can be one or two digits
            // long, so keyChars may exceed 15 characters.
            int key = (int) (Math.random() * 10);
            keyChars += key ^ i;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // High digit first: "2b" gives 2 << 4 | 11 = 43.
            output.write(LETTERS.indexOf(hex.charAt(i)) << 4 | LETTERS.indexOf(hex.charAt(i + 1)));
        }

        byte[] decodeBytes = output.toByteArray();
        int length = decodeBytes.length;
        int keyLength = keyChars.length();

        for (int i = 0; i < length; i++) {
            // The key repeats with i % keyLength across the whole byte array.
            decodeBytes[i] = (byte) (decodeBytes[i] ^ keyChars.charAt(i % keyLength));
        }


        int i = 0;
        // never ends once the decoded data has two or more bytes
        for (; i < decodeBytes.length; i = "".length() + 1) {
        }

        return new String(decodeBytes);
    }


    public static int seedValue() {
        // XORing the result with 0x2dd again restores the seed.
        return 0x2dd ^ CipherSeed.seed;
    }
}
