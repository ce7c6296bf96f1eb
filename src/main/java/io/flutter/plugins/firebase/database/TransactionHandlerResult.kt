/*
 * Holds the outcome of a transaction handler: an untyped value plus aborted and exception flags,
 * moved as a three-element positional list. equals and hashCode replace the data class defaults
 * and compare or hash each field through the deepEquals and deepHash helpers, with value first.
 */
package io.flutter.plugins.firebase.database

data class TransactionHandlerResult (
  val value: Any? = null,
  val aborted: Boolean,
  val exception: Boolean
)
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): TransactionHandlerResult {
      // Nothing is cast here, so value may be any type, including null.
      val value = pigeonVar_list[0]
      // A null or non-Boolean element at index 1 or 2 makes these casts throw.
      val aborted = pigeonVar_list[1] as Boolean
      val exception = pigeonVar_list[2] as Boolean
      return TransactionHandlerResult(value, aborted, exception)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      value,
      aborted,
      exception,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other == null || other::class.java != TransactionHandlerResult::class.java) {
      return false
    }
    if (this === other) {
      return true
    }
    val that = other as TransactionHandlerResult
    return GeneratedAndroidFirebaseDatabasePigeonUtils.deepEquals(this.value, that.value) &&
        GeneratedAndroidFirebaseDatabasePigeonUtils.deepEquals(this.aborted, that.aborted) &&
        GeneratedAndroidFirebaseDatabasePigeonUtils.deepEquals(this.exception, that.exception)
  }

  override fun hashCode(): Int {
    var result = TransactionHandlerResult::class.java.hashCode()
    result = 31 * result + GeneratedAndroidFirebaseDatabasePigeonUtils.deepHash(this.value)
    result = 31 * result + GeneratedAndroidFirebaseDatabasePigeonUtils.deepHash(this.aborted)
    result = 31 * result + GeneratedAndroidFirebaseDatabasePigeonUtils.deepHash(this.exception)
    return result
  }
}
