package r1;

/** Leftover of a media3 copy: Format under its obfuscated name. */
public class r_2 {
}
