/*
 * Holds one nullable shouldConsume flag, with equality, hashing and text built from it alone.
 */
package unnamed

internal class PostReceiptProductInfo(
    val shouldConsume: Boolean?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostReceiptProductInfo) return false
        val that = other as PostReceiptProductInfo
        return shouldConsume == that.shouldConsume
    }

    override fun hashCode(): Int {
        // Null hashes to 0, and true and false use Boolean's hashCode, so equal instances hash
        // alike.
        if (shouldConsume == null) return 0
        return shouldConsume.hashCode()
    }

    override fun toString(): String {
        return "PostReceiptProductInfo(shouldConsume=$shouldConsume)"
    }
}
