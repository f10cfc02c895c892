package c2;

/** Leftover of a media3 copy: DecoderCounters under its obfuscated name. */
public class f_2 {
}
