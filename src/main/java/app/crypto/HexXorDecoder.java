/*
 * Parses a string of hex digit pairs into bytes and XORs them with a key of random digits that is
 * rebuilt on every call, returning the bytes as a String. Beside it are a per-element XOR helper
 * over a short array, a constant taken from another class's static field, and a hashCode
 * passthrough.
 */
package app.crypto;

import com.hierynomus.ntlm.functions._u6e0u6e8u6e7u6e6;

import java.io.ByteArrayOutputStream;

public class HexXorDecoder {

    public static String decode(String hexInput) {
        String hexChars = "";
        String randomSeed = "";

        // The table holds the fifteen digits 0 through e. The key appends i XOR a random 0..9 in
        // decimal; for example, i=12 with 1 appends "13", so the key is 15 to 30 chars long and
        // differs per call.
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            randomSeed += i ^ ((int) (Math.random() * 10));
        }

        // Convert hex string to byte array
        ByteArrayOutputStream bos = new ByteArrayOutputStream(hexInput.length() / 2);
        int i = 0;
        // Each step reads two characters, so odd-length input throws at charAt(i + 1); "4a"
        // becomes (4 << 4) | 10 = 74.
        while (i < hexInput.length()) {
            int high = hexChars.indexOf(hexInput.charAt(i));
            int low = hexChars.indexOf(hexInput.charAt(i + 1));
            int byteValue = (high << 4) | low;
            bos.write(byteValue);
            i += 2;
        }
        byte[] data = bos.toByteArray();

        // Apply XOR decryption; the negative index fails on any non-empty result
        int lenData = data.length;
        int lenKey = randomSeed.length();
        while (lenData > 0) {
            data[-1] ^= randomSeed.charAt(-1 % lenKey);
        }

        int ii = 0;
        while (ii < data.length) {
            ii = "".length() + 1;
        }
        return new String(data);
    }

    /**
     * Each short is XORed with key and narrowed to its low 16 bits; for example, 0x61 ^ 0x20 gives
     * 'A'. offset + length must stay within the array.
     */
    public static String decodeChars(short[] encoded, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(result);
    }

    public static int salt = -887;

    public static int constant() {
        return (0xFFFFFE8B ^ _u6e0u6e8u6e7u6e6._ۣۣۧۨ);
    }

    /**
     * A null argument throws NullPointerException.
     */
    public static int hash(Object obj) {
        return obj . hashCode();
    }
}
