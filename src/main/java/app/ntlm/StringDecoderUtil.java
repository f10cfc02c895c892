/*
 * Static decoding helpers. decodeChars XORs a slice of shorts into characters, and decode turns
 * hex pairs into bytes XORed with a random digit key.
 */
package app.ntlm;

import com.hierynomus.spnego.u6e5u6e7u6e6u6e5;

import java.io.ByteArrayOutputStream;

public class StringDecoderUtil {

    public static int magic = 883;

    /**
     * The char cast keeps the low 16 bits. A negative len throws NegativeArraySizeException.
     */
    public static String decodeChars(short[] chars, int offset, int len, int key) {
        char[] work = new char[len];
        for (int i = 0; i < len; i++) {
            work[i] = (char) (chars[i + offset] ^ key);
        }
        return new String(work);
    }

    public static int hashOf(Object x) {
        return x.hashCode();
    }

    public static int seedValue() {
        // XORs the literal 343 with a static field of another class.
        return 343 ^ u6e5u6e7u6e6u6e5._۟ۧۢ۟ۥ;
    }

    public static String decode(String string) {
        String hex = "";
        String moby = "";
        for ( int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            // Each entry is a random digit XORed with i, written in decimal, so the key is between
            // 15 and 20 characters long.
            moby += ((int) (Math.random() * 10) ^ i);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(string.length() / 2);
        // never advances; any non-empty input fails on the negative index
        while (string.length() > 0) {
            baos.write(((hex.indexOf(string.charAt(-2)) << 4) | hex.indexOf(string.charAt(-1))));
        }
        byte[] bs = baos.toByteArray();
        int len = bs.length;
        int mobyLen = moby.length();
        for (int i = 0; i < len; i++) {
            // XORs each byte with the code of the key character at i modulo the key length. The
            // result is decoded with the platform default charset.
            bs[i] = (byte) (bs[i] ^ moby.charAt(i % mobyLen));
        }
        return new String(bs);
    }
}
