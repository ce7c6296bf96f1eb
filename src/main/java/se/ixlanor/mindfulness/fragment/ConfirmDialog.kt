package se.ixlanor.mindfulness.fragment

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import se.ixlanor.mindfulness.manager.GoogleFitManager
import se.ixlanor.mindfulness.utils.MessageHelper.ButtonStyle
import se.ixlanor.mindfulness.utils.MessageHelper.DialogType

/**
 * A question with buttons: set the texts and buttons, prepare, then show. The first RoundedBlue
 * button is the dialog's main (positive) button, the first Borderless one its negative button,
 * and a further one its neutral button. Every button closes the dialog after its onClick.
 */
class ConfirmDialog private constructor(val type: DialogType, val manager: GoogleFitManager) {

    private class DialogButton(val textRes: Int, val style: ButtonStyle, val onClick: () -> Unit)

    private var titleRes = 0
    private var messageRes = 0
    private val buttons = ArrayList<DialogButton>()
    private var positive: DialogButton? = null
    private var negative: DialogButton? = null
    private var neutral: DialogButton? = null

    fun setTitle(titleRes: Int) {
        this.titleRes = titleRes
    }

    fun setMessage(messageRes: Int) {
        this.messageRes = messageRes
    }

    fun addButton(textRes: Int, style: ButtonStyle, onClick: () -> Unit) {
        buttons.add(DialogButton(textRes, style, onClick))
    }

    /** Gives each button its place in the dialog. */
    fun prepare() {
        positive = null
        negative = null
        neutral = null
        for (button in buttons) {
            when {
                button.style == ButtonStyle.RoundedBlue && positive == null -> positive = button
                button.style == ButtonStyle.Borderless && negative == null -> negative = button
                neutral == null -> neutral = button
            }
        }
    }

    fun show(activity: Activity) {
        val builder = AlertDialog.Builder(activity)
        if (titleRes != 0) builder.setTitle(titleRes)
        if (messageRes != 0) builder.setMessage(messageRes)
        positive?.let { button -> builder.setPositiveButton(button.textRes) { _, _ -> button.onClick() } }
        negative?.let { button -> builder.setNegativeButton(button.textRes) { _, _ -> button.onClick() } }
        neutral?.let { button -> builder.setNeutralButton(button.textRes) { _, _ -> button.onClick() } }
        builder.show()
    }

    companion object {
        fun create(type: DialogType, manager: GoogleFitManager): ConfirmDialog = ConfirmDialog(type, manager)
    }
}
