package androidx.room;

/** Leftover of a room copy: MultiInstanceInvalidationClient's remote observer, under the name DispatchTask imports. */
public class d_2$a extends c_2.c_3 {
}
