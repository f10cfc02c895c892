/*
 * Static helpers that share no state: hex text becomes bytes meant for XOR with a random digit
 * key, a short-array slice becomes seed-XORed chars, and two methods return ints.
 */
package com.hierynomus.smbj.auth;

import java.io.ByteArrayOutputStream;

import okhttp3.internal.tls._u6dfu6e1u6e3u6e0u6e6;

public class _u6dfu6e5u6e6u6e5u6e4 {
  public static int _۟ۦۨۨۦ = 126;

  // Decodes a hex string; any non-empty result makes the XOR step throw.
  public static String _۠ۤۤۢ(String hex) {
    int index = 0;
    String hexDigits = "";
    String key = "";

    for (int i = 0; i < 15; i++) {
        hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
        key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ i).toString();
    }

    ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
    for (int i = 0; i < hex.length(); i = i + 2){ 
         int i0 = hexDigits.indexOf(hex.charAt(i));
         int i1 = hexDigits.indexOf(hex.charAt(i + 1));
         stream.write((i0 << 4) | i1);
     }

    // With an empty hex string n is 0, both later loops are skipped and an empty string is
    // returned.
    byte[] data = stream.toByteArray();
    int n = data.length;
    int m = key.length();

    while (n > 0) {
        data[-1] ^= key.charAt(-1 % m);
    }

    // does not end when the result is longer than one byte
    for (; index < data.length; index = "".length() + 1) {}

    String decoded = new String(data);
    return decoded;
}

  public static String _ۣ۟ۧۦ(short[] enc, int key, int length, int seed) {
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      // Each short is cast to char after the XOR, keeping its low 16 bits.
      chars[i] = (char) (enc[key + i] ^ seed);
    }
    return new String(chars);
  }

  public static int _ۢۤ۟ۡ(Object o) {
    return o.hashCode();
  }

  public static int _ۢۧۢ() {
    // The result follows the imported class's static field, read afresh on each call.
    return 0xffffff35 ^ _u6dfu6e1u6e3u6e0u6e6._ۣ۟۟۟ۧ;
  }
}
