package collections;

import java.util.ArrayList;

/** Kotlin's ArrayDeque (a final class) under the name the androidx.activity copies use: a list of callbacks. */
public class ArrayQueue<E> extends ArrayList<E> {
}
