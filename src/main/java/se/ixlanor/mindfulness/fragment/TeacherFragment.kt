/*
 * Shows one teacher's header above a list of the products linked to that teacher. The header is
 * filled in onViewCreated after the base view is built, and items() reads the same teacher id
 * argument for the list.
 */
package se.ixlanor.mindfulness.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.adapter.ContentListAdapter
import se.ixlanor.mindfulness.utils.ImageLoader

/**
 * A teacher: name, picture and description, and the meditations and courses they give.
 */
class TeacherFragment : ContentListFragment() {

    override val layoutId: Int = R.layout.fragment_teacher

    override val emptyText: Int = R.string.teacher_empty

    private val teacherId: String?
        get() = requireArguments().getString(ARG_TEACHER_ID)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val teacher = content.getTeacher(teacherId)
        val name = view.findViewById<TextView>(R.id.teacher_name)
        // An unknown or null id shows the not-found text in the name field and leaves the
        // description and picture as laid out.
        if (teacher == null) {
            name.setText(R.string.product_not_found)
            return
        }
        name.text = teacher.name
        view.findViewById<TextView>(R.id.teacher_description).text = teacher.description
        // With no image the picture keeps its layout default.
        teacher.image?.let { ImageLoader.load(requireActivity(), it, view.findViewById<ImageView>(R.id.teacher_image)) }
    }

    override fun items(): List<ContentListAdapter.Item> =
            content.getProductsByTeacher(teacherId ?: return emptyList()).map { productItem(it) }

    companion object {
        private const val ARG_TEACHER_ID = "teacher-id"

        fun newInstance(teacherId: String?): TeacherFragment = TeacherFragment().apply {
            arguments = Bundle().apply { putString(ARG_TEACHER_ID, teacherId) }
        }
    }
}
