/*
 * Turns one TopChange record into a readable line of text. bindTopChange picks a branch by the
 * column name, decodes jsonBefore and jsonAfter with the injected Json into the type that column
 * holds, and fills the text view from string resources. For photo changes it also shows two
 * buttons that open an ImageViewerDialog over the old or new photo list. A SerializationException
 * is caught and replaced by a message naming the column, then sent to the ErrorReporter with both
 * raw payloads.
 */
package app.ui2

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import app.di2.TextUtils
import climb.grades.GradeTable
import javax.inject.Inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import models.entities.Photo
import models.entities.PublishStatus
import models.entities.TopChange
import telemetry.ErrorReporter
import tk.welbezo.R
import ui.imageviewer.ImageViewerDialog
import ru.welbezo.databinding.ViewTopChangeBinding

class TopChangeView(
    context: Context,
    attrs: AttributeSet? = null
) : BaseChangeView(context, attrs) {

    private val binding = ViewTopChangeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The injected fields are lateinit, so they must be set before bindTopChange runs, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var json: Json

    @Inject
    lateinit var errorReporter: ErrorReporter

    @Inject
    lateinit var gradeRepository: GradeTable

    fun bindTopChange(change: TopChange) {
        // Template with five %s slots: verb, field name, old value, connector and new value. Both
        // values sit in <b> so that Html.fromHtml renders them bold.
        val s = "%s %s " + context.getString(R.string.since) + " <b>%s</b> %s <b>%s</b>"

        // This is set before decoding on every bind, so a reused view hides the buttons again for
        // any column other than photos.
        binding.buttonsContainer.visibility = when (change.column) {
            "photos" -> VISIBLE
            else          -> GONE
        }

        try {
            when (change.column) {
                "title" -> {
                    // Titles are stored as JSON strings, so jsonBefore must be a quoted string
                    // literal, not raw text.
                    val before = json.decodeFromString(
                        String.serializer(),
                        change.jsonBefore
                    )

                    val after = json.decodeFromString(
                        String.serializer(),
                        change.jsonAfter
                    )

                    // Both titles pass through TextUtils.escapeHtml before they enter the markup
                    // template.
                    binding.textView.text = Html.fromHtml(
                        String.format(
                            s,
                            context.getString(R.string.changed),
                            context.getString(R.string.name2),
                            TextUtils.escapeHtml(before),
                            context.getString(R.string.on),
                            TextUtils.escapeHtml(after)
                        )
                    )
                }

                "grade" -> {
                    val before = json.decodeFromString(
                        Int.serializer(),
                        change.jsonBefore
                    )

                    val after = json.decodeFromString(
                        Int.serializer(),
                        change.jsonAfter
                    )

                    // For example, 5 to 7 picks raised, while 7 to 5, or any after value not above
                    // before, picks lowered.
                    val direction = when {
                        after > before -> context.getString(R.string.raised)
                        else -> context.getString(R.string.lowered)
                    }

                    // Grades are stored as ints and shown through GradeTable.label on both sides.
                    binding.textView.text = Html.fromHtml(
                        String.format(
                            s,
                            direction,
                            context.getString(R.string.grade2),
                            gradeRepository.label(before),
                            context.getString(R.string.to),
                            gradeRepository.label(after)
                        )
                    )
                }

                "sector_id" -> {
                    binding.textView.text = context.getString(R.string.move_route_into_another_sector)
                }

                "status" -> {
                    val before = json.decodeFromString(
                        Int.serializer(),
                        change.jsonBefore
                    )

                    val after = json.decodeFromString(
                        Int.serializer(),
                        change.jsonAfter
                    )


                    // Only Published to Deleted and Deleted to Published get their own wording;
                    // every other pair of status values gets the generic status message.
                    when {
                        before == PublishStatus.Published.value && after == PublishStatus.Deleted.value ->
                            binding.textView.text = context.getString(R.string.delete_route)
                        before == PublishStatus.Deleted.value && after == PublishStatus.Published.value ->
                            binding.textView.text = context.getString(R.string.restored_route)
                        else -> {
                            binding.textView.text = context.getString(R.string.unknown_changes_of_status)
                        }
                    }
                }

                "photos" -> {
                    val before = json.decodeFromString(
                        ListSerializer(Photo.serializer()),
                        change.jsonBefore
                    )

                    val after = json.decodeFromString(
                        ListSerializer(Photo.serializer()),
                        change.jsonAfter
                    )

                    // The was and become strings take the photo counts, for example 3 before and 1
                    // after.
                    binding.textView.text = context.getString(R.string.changed_photos)
                    binding.beforeButton.text = context.getString(R.string.was, before.size)
                    binding.afterButton.text = context.getString(R.string.become, after.size)

                    // The listeners are reassigned on each photos bind, so the buttons open the
                    // lists decoded in the latest call.
                    binding.beforeButton.setOnClickListener {
                        openBeforeImages(before)
                    }

                    binding.afterButton.setOnClickListener {
                        openAfterImages(after)
                    }
                }

                else -> binding.textView.text = context.getString(R.string.unknown_changes_in_xz_what)
            }
        } catch (e: SerializationException) {
            // The error string is formatted with the column name, so the row still says which
            // field changed.
            binding.textView.text = context.getString(R.string.field_changed_but_error_occurs)
                .format(change.column)

            errorReporter.recordException(
                e,
                "jsonBefore" to change.jsonBefore,
                "jsonAfter" to change.jsonAfter,
                "column" to change.column,
                "id" to change.id.toString()
            )
        }
    }

    /**
     * Null URLs become empty strings, so urls and descriptions keep one entry per photo at the
     * same index. The viewer opens at the first photo, and nothing is shown when findActivity
     * returns null.
     */
    private fun openBeforeImages(beforePhotos: List<Photo>) {
        val ids = beforePhotos.map { it.id }
        val urls = beforePhotos.map { it.url ?: "" }
        val dialog = ImageViewerDialog.newInstance(urls, beforePhotos.map { it.description }, 0)
        findActivity()?.supportFragmentManager?.let { fm ->
            dialog.show(fm, "ImageViewerDialog")
        }
    }

    /**
     * Same flow as openBeforeImages, applied to the list decoded from jsonAfter.
     */
    private fun openAfterImages(afterPhotos: List<Photo>) {
        val ids = afterPhotos.map { it.id }
        val urls = afterPhotos.map { it.url ?: "" }
        val dialog = ImageViewerDialog.newInstance(urls, afterPhotos.map { it.description }, 0)
        findActivity()?.supportFragmentManager?.let { fm ->
            dialog.show(fm, "ImageViewerDialog")
        }
    }
}
