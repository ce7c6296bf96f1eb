package content.api.client.model

import java.io.Serializable

/**
 * A meditation or a course of the catalog. Its sessions are the audio files listed in audioFileIds.
 * Only its preview session plays without a subscription.
 */
data class Product(
        var id: String = "",
        var type: String = TYPE_MEDITATION,
        var title: String = "",
        var subtitle: String? = null,
        var description: String? = null,
        var image: String? = null,
        var teacherId: String? = null,
        var audioFileIds: List<String> = emptyList(),
        var previewAudioFileId: String? = null,
        var duration: Int = 0
) : Serializable {

    val isCourse: Boolean
        get() = type == TYPE_COURSE

    companion object {
        const val TYPE_MEDITATION = "meditation"
        const val TYPE_COURSE = "course"
    }
}
