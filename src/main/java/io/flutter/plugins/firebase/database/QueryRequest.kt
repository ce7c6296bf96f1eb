/*
 * Carries a query target as a path, a list of modifier maps and an optional flag, converted to and
 * from a three-element positional list. fromList and toList use the same order, so feeding toList
 * output back to fromList rebuilds an equal object.
 */
package io.flutter.plugins.firebase.database

data class QueryRequest (
  val path: String,
  val modifiers: List<Map<String, Any?>>,
  val value: Boolean? = null
)
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): QueryRequest {
      val path = pigeonVar_list[0] as String
      // This cast checks only that the element is a List; the maps inside and their key types are
      // not checked until they are used.
      val modifiers = pigeonVar_list[1] as List<Map<String, Any?>>
      val value = pigeonVar_list[2] as Boolean?
      return QueryRequest(path, modifiers, value)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      path,
      modifiers,
      value,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other == null || other::class.java != QueryRequest::class.java) {
      return false
    }
    if (this === other) {
      return true
    }
    val that = other as QueryRequest
    return GeneratedAndroidFirebaseDatabasePigeonUtils.deepEquals(this.path, that.path) &&
        GeneratedAndroidFirebaseDatabasePigeonUtils.deepEquals(this.modifiers, that.modifiers) &&
        GeneratedAndroidFirebaseDatabasePigeonUtils.deepEquals(this.value, that.value)
  }

  override fun hashCode(): Int {
    var result = QueryRequest::class.java.hashCode()
    result = 31 * result + GeneratedAndroidFirebaseDatabasePigeonUtils.deepHash(this.path)
    result = 31 * result + GeneratedAndroidFirebaseDatabasePigeonUtils.deepHash(this.modifiers)
    result = 31 * result + GeneratedAndroidFirebaseDatabasePigeonUtils.deepHash(this.value)
    return result
  }
}
