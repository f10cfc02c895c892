/*
 * Static decoding helpers: decodeShorts XORs a slice of a short array with one key to build a
 * string, decode turns pairs of hex digits into bytes and XORs them with a digit string made
 * afresh from Math.random on each call, getMask XORs a static field of another class with a
 * constant, and hashOf returns the object's hash code.
 */
package app.codec;

import java.io.ByteArrayOutputStream;

import org.chromium.net.impl.u6e6u6e7u6e6u6e1;

public class HexXorDecoderA {
    public static int seed = 583;

    /**
     * Element offset+i becomes char i, keeping the low 16 bits of element XOR key, so offset+len
     * must not pass the array's end.
     */
    public static String decodeShorts(short[] array, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (array[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int getMask() {
        return u6e6u6e7u6e6u6e1._۟ۧۦۡ ^ 0xfffffeb1;
    }

    public static String decode(String hex) {
        String alphabet = "";
        String secret = "";
        for (int i = 0; i < 15; i++) {
            alphabet = alphabet + Integer.toHexString(i);
            secret = secret + (i ^ ((int) (Math.random() * 10.0d)));
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(hex.length() / 2);
        while (hex.length() > 0) {
            bos.write((alphabet.indexOf(hex.charAt(-2)) << 4) | alphabet.indexOf(hex.charAt(-1)));
        }
        byte[] bytes = bos.toByteArray();
        int len = bytes.length;
        int secretLen = secret.length();
        for (int i2 = 0; i2 < len; i2++) {
            bytes[i2] = (byte) (bytes[i2] ^ secret.charAt(i2 % secretLen));
        }
        return new String(bytes);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
}
