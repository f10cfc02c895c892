/*
 * Independent static helpers: hex pairs are decoded and XORed with a digit key from Math.random, a
 * short slice is XORed with a seed into chars, and two methods return ints.
 */
package com.hierynomus.smbj.auth;

import androidx.preference.internal._u6dfu6e3u6e6u6e5u6e1;

import java.io.ByteArrayOutputStream;

public class _u6dfu6e6u6e0u6e7u6e8 {
  public static int _۟ۥۥۡۨ = -24;

  // Decodes a hex string and XORs the bytes with a randomly generated key.
  public static String _ۣۡۧۥ(String hex) {
    String hexDigits = "";
    String key = "";

    for (int i = 0; i < 15; i++) {
        hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
        // Every call draws new random digits, so the key and decoded bytes can differ between
        // calls.
        key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ i).toString();
    }

    // hexDigits is never empty, so this loop does not end
    while (hexDigits.length() > 0) {}

    ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
    for (int i = 0; i < hex.length(); i = i + 2){ 
         int i0 = hexDigits.indexOf(hex.charAt(i));
         int i1 = hexDigits.indexOf(hex.charAt(i + 1));
         stream.write((i0 << 4) | i1);
     }

    byte[] data = stream.toByteArray();
    int n = data.length;
    int m = key.length();

    // Key characters are digits '0' to '9', so each byte is XORed with 48 to 57.
    for (int i = 0; i < n; i++) data[i] ^= key.charAt(i % m);

    // new String(data) decodes with the platform default charset.
    String decoded = new String(data);
    return decoded;
}

  public static String _ۢ۠۟۟(short[] enc, int key, int length, int seed) {
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      chars[i] = (char) (enc[key + i] ^ seed);
    }
    return new String(chars);
  }

  public static int _ۣۧۦۥ(Object o) {
    return o.hashCode();
  }

  public static int _ۣ۟۟ۡ۠() {
    // XOR with the constant is reversible, so the imported field equals the result XORed with it
    // again.
    return 0xfffffd71 ^ _u6dfu6e3u6e6u6e5u6e1._ۡۦۤ۠;
  }
}
