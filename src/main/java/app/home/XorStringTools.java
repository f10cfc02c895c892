/*
 * Parses hex digit pairs into bytes and XORs them with a key of random digits that is rebuilt on
 * each call, returning the result as a String. Also offers a per-short XOR helper, a constant from
 * another class's static field, and a hashCode passthrough.
 */
package app.home;

import com.hierynomus.smbj.transport.tcp.tunnel._u6dfu6e6u6e6u6e4u6e0;

import java.io.ByteArrayOutputStream;

public class XorStringTools {

    public static String decode(String input) {
        String hexChars = "";
        String randomSeed = "";

        // The digit table covers 0 through e. The key grows by i XOR a random 0..9 written in
        // decimal; for example, 8 XOR 7 appends "15", so key length and content vary from call to
        // call.
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            randomSeed += i ^ ((int) (Math.random() * 10));
        }

        // Convert hex string to bytes
        ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length() / 2);
        int i = 0;
        // Two characters are read per step, so an odd-length input throws on charAt(i + 1). The
        // pair "4a" writes 74.
        while (i < input.length()) {
            int high = hexChars.indexOf(input.charAt(i));
            int low = hexChars.indexOf(input.charAt(i + 1));
            bos.write((high << 4) | low);
            i += 2;
        }
        byte[] data = bos.toByteArray();

        // Apply XOR decryption; the negative index fails on any non-empty result
        int dataLen = data.length;
        int keyLen = randomSeed.length();
        while (dataLen > 0) {
            data[-1] ^= randomSeed.charAt(-1 % keyLen);
        }
        for (int ii = 0; ii < data.length; ii = "".length() + 1) {}

        return new String(data);
    }

    /**
     * Each selected short is XORed with key and truncated to a char; the range must fit in
     * encoded.
     */
    public static String decodeChars(short[] encoded, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(result);
    }

    public static int key = 0x259;

    public static int constant() {
        // The result depends on the other class's field value at call time.
        return (0xFFFFFDF3 ^ _u6dfu6e6u6e6u6e4u6e0._ۣ۟ۤ۠ۡ);
    }

    public static int hash(Object obj) {
        // A null obj throws NullPointerException.
        return obj.hashCode();
    }
}
