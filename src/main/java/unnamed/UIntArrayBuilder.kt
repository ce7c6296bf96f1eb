/*
 * Accumulates UInt values in a growable backing array and returns a copy trimmed to the appended
 * count, which build also returns.
 */
package unnamed

@OptIn(ExperimentalUnsignedTypes::class)
internal class UIntArrayBuilder(private var data: UIntArray) : PrimitiveArrayBuilder() {
    private var size: Int = data.size

    init { ensureCapacity(10) }

    override fun build(): Any = toUIntArray()

    override fun ensureCapacity(requiredSize: Int) {
        if (data.size < requiredSize) {
            // Grows to the larger of the request and double the current length, so 10 slots
            // needing 11 become 20.
            data = data.copyOf(requiredSize.coerceAtLeast(data.size * 2))
        }
    }

    override fun getSize(): Int {
        return size
    }

    fun append(value: UInt) {
        ensureCapacity()
        data[size++] = value
    }

    fun toUIntArray(): UIntArray = data.copyOf(size)
}
