/*
 * Represents an edit as a Clear marker or a key-to-SetValue Set, serialized by SetEntrySerializer.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable(with = SetEntrySerializer::class)
sealed interface KeyValueSetOperation {

    object Clear : KeyValueSetOperation

    data class Set(val key: String, val value: SetValue) : KeyValueSetOperation
}
