/*
 * ordinal is the identity: 3 returns 3, and every int returns itself.
 */
package types;

/** Leftover switch map of the StyleAttribute copy: maps a type to its case number unchanged. */
public final class TypeOrdinals {
    public static int ordinal(int type) {
        return type;
    }
}
