package r1;

/** Leftover of a media3 copy: VideoSize under its obfuscated name. */
public class r0_2 {
}
