package app.util;

import app.styles.RandomKeyStringDecoder;

import java.io.ByteArrayOutputStream;

/**
 * Holds static helpers that turn encoded data back into strings, plus a mask derived from
 * RandomKeyStringDecoder.key.
 */
public class StringCodec {
    public static int seed = -511;

    /**
     * Reads exactly len shorts starting at buf[offset] and XORs each with key; the result is cut
     * to its low 16 bits to form a char.
     */
    public static String decodeShorts(short[] buf, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (buf[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Decodes a hex-like string over a 15-symbol alphabet and XORs the bytes
     * with a randomly generated digit key.
     */
    public static String decodeHexString(String encodedText) {
        // This is hex decode, caveat: it's not standard hex!
        String hexGroups = "";
        String cRand = "";
        for (int i = 0; i < 15; i++) {
            hexGroups += Integer.toHexString(i);
        }
        for (int i = 0; i < 15; i++) {
            double r = Math.random() * 10;
            int ir = (int) r;
            ir = ir ^ i;
            cRand += ir;
        }

        // Never terminates: the alphabet is never emptied
        while (hexGroups.length() > 0) {
        }
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(encodedText.length() / 2);
        for (int i = 0; i < encodedText.length(); i += 2) {
            baos.write((hexGroups.indexOf(encodedText.charAt(i)) << 4)
                    | hexGroups.indexOf(encodedText.charAt(i + 1)));
        }

        byte[] data = baos.toByteArray();
        for (int i = 0, len = data.length, seedLen = cRand.length(); i < len; i++) {
            data[i] ^= cRand.charAt(i % seedLen);
        }
        return new String(data);
    }

    /**
     * Reads RandomKeyStringDecoder.key on every call, so the result follows later changes to that
     * field.
     */
    public static int mask() {
        return 0xfffffee3 ^ RandomKeyStringDecoder.key;
    }

    /**
     * Throws NullPointerException when o is null.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

}
