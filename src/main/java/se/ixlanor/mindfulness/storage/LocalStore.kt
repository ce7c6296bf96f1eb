/*
 * Keeps sets of ids under fixed keys in one private SharedPreferences file. Every setter reads the
 * current set, edits a copy by adding or removing one id, and writes it back with apply. apply
 * updates the in-memory values at once, so a read right after a write already sees the change.
 * Ongoing products also have a key of their own that holds the last audio file; it is set and
 * removed together with the ongoing mark. The list getters return the ids sorted, not in the order
 * they were added.
 */
package se.ixlanor.mindfulness.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The user's own marks on the content, kept in SharedPreferences: favourite products, products
 * kept offline, ongoing products with their last played audio file, and completed audio files.
 */
class LocalStore(context: Context) {

    /**
     * The application context is used, so the store never holds on to an activity.
     */
    private val preferences: SharedPreferences =
            context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun getFavorites(): List<String> = read(FAVORITES).sorted()

    fun isFavorite(productId: String): Boolean = read(FAVORITES).contains(productId)

    fun setFavorite(productId: String, favorite: Boolean) = mark(FAVORITES, productId, favorite)

    /**
     * Returns whether the product is a favourite afterwards.
     */
    fun toggleFavorite(productId: String): Boolean {
        // For example, a product that is not a favourite becomes one, and true is returned.
        val favorite = !isFavorite(productId)
        setFavorite(productId, favorite)
        return favorite
    }

    fun getOfflineProducts(): List<String> = read(OFFLINE).sorted()

    fun isOffline(productId: String): Boolean = read(OFFLINE).contains(productId)

    fun setOffline(productId: String, offline: Boolean) = mark(OFFLINE, productId, offline)

    fun getOngoing(): List<String> = read(ONGOING).sorted()

    /**
     * Marks the product as ongoing, at the given audio file.
     */
    fun setOngoing(productId: String, audioFileId: String) {
        mark(ONGOING, productId, true)
        // The key is the prefix plus the id; for product p1 it is "last-audio-file.p1".
        preferences.edit().putString(LAST_AUDIO_FILE + productId, audioFileId).apply()
    }

    fun removeOngoing(productId: String) {
        mark(ONGOING, productId, false)
        preferences.edit().remove(LAST_AUDIO_FILE + productId).apply()
    }

    fun getLastAudioFile(productId: String): String? = preferences.getString(LAST_AUDIO_FILE + productId, null)

    fun isCompleted(audioFileId: String): Boolean = read(COMPLETED).contains(audioFileId)

    fun setCompleted(audioFileId: String) = mark(COMPLETED, audioFileId, true)

    /**
     * A key that was never written reads as an empty set.
     */
    private fun read(key: String): Set<String> = preferences.getStringSet(key, null) ?: emptySet()

    private fun mark(key: String, id: String, on: Boolean) {
        // The set that getStringSet returns must not be changed in place, so a copy is edited and
        // written back.
        val ids = read(key).toMutableSet()
        if (on) ids.add(id) else ids.remove(id)
        preferences.edit().putStringSet(key, ids).apply()
    }

    companion object {
        const val FILE_NAME = "local-store"
        private const val FAVORITES = "favorites"
        private const val OFFLINE = "offline"
        private const val ONGOING = "ongoing"
        private const val COMPLETED = "completed"
        private const val LAST_AUDIO_FILE = "last-audio-file."
    }
}
