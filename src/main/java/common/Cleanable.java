package common;

/**
 * A tree of optional parts that can drop its empty branches.
 */
public interface Cleanable {

    /**
     * Nulls the empty children and returns true if nothing is left.
     */
    boolean clean();
}
