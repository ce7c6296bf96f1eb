package se.ixlanor.mindfulness.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Loads images (an address or a drawable resource) into image views, or as bitmaps, through
 * Glide. A request is built with with(context), then load, optionally resize, and into.
 */
class ImageLoader private constructor(private val context: Context) {

    private var model: Any? = null
    private var width = 0
    private var height = 0

    fun load(url: String?): ImageLoader {
        model = url
        return this
    }

    fun load(resId: Int): ImageLoader {
        model = resId
        return this
    }

    /**
     * Scales and crops the image to width x height pixels.
     */
    fun resize(width: Int, height: Int): ImageLoader {
        this.width = width
        this.height = height
        return this
    }

    fun into(imageView: ImageView) {
        var request = Glide.with(context).load(model)
        if (width > 0 && height > 0) {
            request = request.apply(RequestOptions().override(width, height).centerCrop())
        }
        request.into(imageView)
    }

    enum class ImageShape {
        original,
        circle
    }

    companion object {

        @JvmStatic
        fun with(context: Context): ImageLoader = ImageLoader(context)

        @JvmStatic
        fun load(context: Context, url: String?, imageView: ImageView) {
            with(context).load(url).into(imageView)
        }

        /**
         * Loads the image at url as a width x height bitmap, cut to a circle for ImageShape.circle.
         * Blocks until loaded, so it must not run on the main thread. Returns null when there is
         * no address or the image cannot be loaded.
         */
        @JvmStatic
        fun loadBitmap(url: String?, width: Int, height: Int, shape: ImageShape = ImageShape.original, context: Context): Bitmap? {
            if (url.isNullOrEmpty()) return null
            var options = RequestOptions().override(width, height)
            options = if (shape == ImageShape.circle) options.circleCrop() else options.centerCrop()
            return try {
                Glide.with(context.applicationContext).asBitmap().load(url).apply(options).submit().get()
            } catch (e: Exception) {
                null
            }
        }
    }
}
