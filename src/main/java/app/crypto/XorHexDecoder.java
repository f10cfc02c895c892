/*
 * Holds another copy of the helpers. decodeShorts XORs a short slice with one key, and decodeHex
 * turns hex pairs into bytes XORed with a generated digit string. mixedKey XORs a constant with
 * another class's static field, and hashOf returns hashCode.
 */
package app.crypto;

import java.io.ByteArrayOutputStream;

import org.mozilla.javascript.xml._u6e0u6e0u6e8u6e8;

public class XorHexDecoder {
    public static int seed = -646;

    public static String decodeShorts(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int mixedKey() {
        return 0xffffff55 ^ _u6e0u6e0u6e8u6e8._۟ۢ۠ۢۤ;
    }

    public static String decodeHex(String hex) {
        int index = 0;
        String hexDigits = "";
        String keyDigits = "";
        for (int i = 0; i < 15; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            keyDigits = keyDigits + (((int) (Math.random() * 10.0d)) ^ i);
        }
        // Never exits once the digit table is filled.
        while (hexDigits.length() > 0) {
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // The pair "1a" becomes (1 << 4) | 10 = 26; a string of odd length throws at charAt(i
            // + 1).
            byteArrayOutputStream.write((hexDigits.indexOf(hex.charAt(i)) << 4) | hexDigits.indexOf(hex.charAt(i + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int keyLength = keyDigits.length();
        for (; index < length; index++) {
            // The key repeats by its own length, and each byte is XORed with a digit character's
            // code, so '3' (51) turns 65 into 114.
            byteArray[index] = (byte) (byteArray[index] ^ keyDigits.charAt(index % keyLength));
        }
        return new String(byteArray);
    }

    public static int hashOf(Object value) {
        return value.hashCode();
    }
}
