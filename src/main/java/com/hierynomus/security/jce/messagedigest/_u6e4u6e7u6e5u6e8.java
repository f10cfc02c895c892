/*
 * Stateless static helpers: one decodes hex pairs into bytes and XORs them with a randomly built
 * digit key, one builds a string from seed-XORed shorts, and two return ints.
 */
package com.hierynomus.security.jce.messagedigest;

import java.io.ByteArrayOutputStream;

import masks.IntMask;

public class _u6e4u6e7u6e5u6e8 {
  public static int ۥۣۦۤ = -267;

  // Decodes a hex string and XORs the bytes with a randomly generated key.
  public static String _ۣۣ۠ۨ(String hex) {
    String hexDigits = "";
    String key = "";

    for (int i = 0; i < 15; i++) {
        hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
        key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ i).toString();
    }

    // hexDigits is never empty, so this loop does not end
    while (hexDigits.length() > 0) {}

    // The capacity hex.length()/2 is exactly the number of bytes the pair loop writes.
    ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
    for (int i = 0; i < hex.length(); i = i + 2){ 
         int i0 = hexDigits.indexOf(hex.charAt(i));
         int i1 = hexDigits.indexOf(hex.charAt(i + 1));
         stream.write((i0 << 4) | i1);
     }

    byte[] data = stream.toByteArray();
    int n = data.length;
    int m = key.length();

    for (int i = 0; i < n; i++) data[i] ^= key.charAt(i % m);

    String decoded = new String(data);
    return decoded;
}

  public static String ۥۢۧۡ(short[] enc, int key, int length, int seed) {
    // A negative length throws NegativeArraySizeException, and key+length beyond enc.length throws
    // ArrayIndexOutOfBoundsException.
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      chars[i] = (char) (enc[key + i] ^ seed);
    }
    return new String(chars);
  }

  public static int _ۢۦۥۡ(Object o) {
    return o.hashCode();
  }

  public static int _ۢۧ۟ۥ() {
    // The result depends on IntMask.value at call time, since that field is read on each call.
    return 0x343 ^ IntMask.value;
  }
}
