/*
 * Pairs a path with a map of values, serialized as a two-element list in path, value order. A list
 * with fewer than two elements makes fromList throw IndexOutOfBoundsException.
 */
package io.flutter.plugins.firebase.database

data class UpdateRequest (
  val path: String,
  val value: Map<String, Any?>
)
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): UpdateRequest {
      val path = pigeonVar_list[0] as String
      // Only the Map type is checked at runtime; the keys are not checked to be strings.
      val value = pigeonVar_list[1] as Map<String, Any?>
      return UpdateRequest(path, value)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      path,
      value,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other == null || other::class.java != UpdateRequest::class.java) {
      return false
    }
    if (this === other) {
      return true
    }
    val that = other as UpdateRequest
    return GeneratedAndroidFirebaseDatabasePigeonUtils.deepEquals(this.path, that.path) &&
        GeneratedAndroidFirebaseDatabasePigeonUtils.deepEquals(this.value, that.value)
  }

  override fun hashCode(): Int {
    var result = UpdateRequest::class.java.hashCode()
    // Fields are folded in order, giving 31 * (31 * classHash + hash(path)) + hash(value).
    result = 31 * result + GeneratedAndroidFirebaseDatabasePigeonUtils.deepHash(this.path)
    result = 31 * result + GeneratedAndroidFirebaseDatabasePigeonUtils.deepHash(this.value)
    return result
  }
}
