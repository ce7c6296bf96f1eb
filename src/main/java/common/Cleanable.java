package common;

/** A value tree that can prune its own empty branches. */
public interface Cleanable {
    /** Nulls the empty children and returns true when nothing is left in this node. */
    boolean clean();
}
