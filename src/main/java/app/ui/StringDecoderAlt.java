/*
 * Static helpers mirroring the companion decoder: XOR-decoding shorts into a string, a hash
 * accessor, and a hex decoder that mixes in a randomly built key.
 */
package app.ui;

import com.forcetech.android._u6e8u6dfu6e4u6e7;

import java.io.ByteArrayOutputStream;

public class StringDecoderAlt {
    public static int seed = 495;
    /**
     * Returns a fixed constant XORed with a static field of an external class.
     */
    public static int mask() {
        return 0xfffffe6a ^ _u6e8u6dfu6e4u6e7._ۧۦۤ۠;
    }
    /**
     * Each of length shorts from offset is XORed with key and cast to a char. offset + length must
     * not exceed the array length.
     */
    public static String decodeShorts(short[] shorts, int offset, int length, int key) {
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) {
            buf[i] = (char) (shorts[offset + i] ^ key);
        }
        return new String(buf);
    }

    /**
     * Throws NullPointerException when o is null.
     */
    public static int hash(Object o) {
        return o.hashCode();
    }

    public static String decodeHex(String hexString) {
        String hexChars = "";
        String keyChars = "";
        // Builds hexChars from 0 to 9 and a to e. keyChars gets random digits XORed with each
        // index, so its length and content vary per call.
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            int random = (int) (Math.random() * 10);
            keyChars += (random ^ i);
        }

        // hexChars is never empty here, so this spins forever
        while (hexChars.length() > 0) {
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(hexString.length() / 2);
        // Two characters form one byte, high nibble first, so the input length must be even;
        // otherwise charAt(i + 1) throws.
        for (int i = 0; i < hexString.length(); i += 2) {
            bos.write((hexChars.indexOf(hexString.charAt(i)) << 4) | hexChars.indexOf(hexString.charAt(i + 1)));
        }

        byte[] encoded = bos.toByteArray();
        // XORs each byte with the key character at i % keyLen, wrapping around the key.
        for (int i = 0, l = encoded.length, keyLen = keyChars.length(); i < l; i++) {
            encoded[i] = (byte) (encoded[i] ^ keyChars.charAt(i % keyLen));
        }
        return new String(encoded);
    }
}
