package se.ixlanor.domain.repositories

import android.content.Context
import backend.api.client.model.Company
import backend.api.client.model.Teacher
import com.google.gson.Gson
import content.api.client.model.AudioFile
import content.api.client.model.Product
import core.domain.model.entities.Category
import se.ixlanor.domain.models.Challenge
import se.ixlanor.domain.models.DefaultMeditation
import se.ixlanor.domain.models.Notice
import java.io.InputStreamReader

/**
 * The content of the app: categories, products (meditations and courses), their audio files,
 * teachers, challenges, notices, companies and default meditations, read once from the catalog
 * file in the assets.
 */
class ContentRepository(context: Context) {

    private val catalog: Catalog = load(context.applicationContext)

    fun getCategories(): List<Category> = catalog.categories

    fun getCategory(id: String?): Category? = catalog.categories.firstOrNull { it.id == id }

    fun getProduct(id: String?): Product? = catalog.products.firstOrNull { it.id == id }

    /**
     * The products of a category in the category's order; type "meditation" or "course" keeps
     * only that kind, null keeps both.
     */
    fun getProductsInCategory(categoryId: String?, type: String?): List<Product> =
            getCategory(categoryId)?.productIds.orEmpty()
                    .mapNotNull { getProduct(it) }
                    .filter { type == null || it.type == type }

    fun getProductsByTeacher(teacherId: String?): List<Product> =
            catalog.products.filter { it.teacherId == teacherId }

    /**
     * The sessions of a product, in the product's order.
     */
    fun getAudioFiles(productId: String?): List<AudioFile> =
            getProduct(productId)?.audioFileIds.orEmpty().mapNotNull { getAudioFile(it) }

    fun getAudioFile(id: String?): AudioFile? = catalog.audioFiles.firstOrNull { it.id == id }

    fun getTeacher(id: String?): Teacher? = catalog.teachers.firstOrNull { it.id == id }

    fun getChallenges(): List<Challenge> = catalog.challenges

    fun getChallenge(id: String?): Challenge? = catalog.challenges.firstOrNull { it.id == id }

    /**
     * The sessions of a challenge, in the challenge's order.
     */
    fun getChallengeAudioFiles(challengeId: String?): List<AudioFile> =
            getChallenge(challengeId)?.audioFileIds.orEmpty().mapNotNull { getAudioFile(it) }

    fun getAuthors(challengeId: String?): List<Teacher> =
            getChallenge(challengeId)?.authorIds.orEmpty().mapNotNull { getTeacher(it) }

    fun getNotices(): List<Notice> = catalog.notices

    fun getNotice(id: String?): Notice? = catalog.notices.firstOrNull { it.id == id }

    fun getCompany(id: String?): Company? = catalog.companies.firstOrNull { it.id == id }

    fun getDefaultMeditations(): List<DefaultMeditation> = catalog.defaultMeditations

    fun getDefaultMeditation(type: Int): DefaultMeditation? =
            catalog.defaultMeditations.firstOrNull { it.type == type }

    /**
     * Products whose title, subtitle or description holds the query, ignoring case. An empty
     * query finds nothing.
     */
    fun searchProducts(query: String?): List<Product> {
        val trimmed = query?.trim().orEmpty()
        if (trimmed.isEmpty()) return emptyList()
        return catalog.products.filter {
            it.title.contains(trimmed, true) || it.subtitle?.contains(trimmed, true) == true ||
                    it.description?.contains(trimmed, true) == true
        }
    }

    fun searchTeachers(query: String?): List<Teacher> {
        val trimmed = query?.trim().orEmpty()
        if (trimmed.isEmpty()) return emptyList()
        return catalog.teachers.filter { it.name.contains(trimmed, true) }
    }

    /**
     * The catalog file as Gson reads it.
     */
    class Catalog(
            var categories: List<Category> = emptyList(),
            var products: List<Product> = emptyList(),
            var audioFiles: List<AudioFile> = emptyList(),
            var teachers: List<Teacher> = emptyList(),
            var challenges: List<Challenge> = emptyList(),
            var notices: List<Notice> = emptyList(),
            var companies: List<Company> = emptyList(),
            var defaultMeditations: List<DefaultMeditation> = emptyList()
    )

    companion object {
        const val CATALOG_FILE = "catalog.json"

        @Volatile
        private var loaded: Catalog? = null

        private fun load(context: Context): Catalog =
                loaded ?: synchronized(this) {
                    loaded ?: context.assets.open(CATALOG_FILE).use {
                        Gson().fromJson(InputStreamReader(it, Charsets.UTF_8), Catalog::class.java)
                    }.also { loaded = it }
                }
    }
}
