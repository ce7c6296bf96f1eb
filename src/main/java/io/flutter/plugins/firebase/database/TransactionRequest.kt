/*
 * Describes a transaction to run: a path, a numeric transactionKey and an applyLocally flag,
 * packed into and unpacked from a three-element list by position. Equality needs the exact same
 * runtime class and then field-by-field deepEquals, while hashCode starts from the class hash and
 * folds in each field with multiplier 31.
 */
package io.flutter.plugins.firebase.database

data class TransactionRequest (
  val path: String,
  val transactionKey: Long,
  val applyLocally: Boolean
)
{
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): TransactionRequest {
      val path = pigeonVar_list[0] as String
      // The element must already be a boxed Long; an Int at index 1 fails this cast instead of
      // widening.
      val transactionKey = pigeonVar_list[1] as Long
      val applyLocally = pigeonVar_list[2] as Boolean
      return TransactionRequest(path, transactionKey, applyLocally)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      path,
      transactionKey,
      applyLocally,
    )
  }
  override fun equals(other: Any?): Boolean {
    if (other == null || other::class.java != TransactionRequest::class.java) {
      return false
    }
    if (this === other) {
      return true
    }
    val that = other as TransactionRequest
    return GeneratedAndroidFirebaseDatabasePigeonUtils.deepEquals(this.path, that.path) &&
        GeneratedAndroidFirebaseDatabasePigeonUtils.deepEquals(this.transactionKey, that.transactionKey) &&
        GeneratedAndroidFirebaseDatabasePigeonUtils.deepEquals(this.applyLocally, that.applyLocally)
  }

  override fun hashCode(): Int {
    var result = TransactionRequest::class.java.hashCode()
    result = 31 * result + GeneratedAndroidFirebaseDatabasePigeonUtils.deepHash(this.path)
    result = 31 * result + GeneratedAndroidFirebaseDatabasePigeonUtils.deepHash(this.transactionKey)
    result = 31 * result + GeneratedAndroidFirebaseDatabasePigeonUtils.deepHash(this.applyLocally)
    return result
  }
}
