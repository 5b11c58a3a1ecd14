/*
 * Shows a group of changes under one header: the date taken from the first change, the author's
 * name and avatar, then one TopChangeView per change in list order.
 */
package app.ui2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.dateformat.DateFormats
import coil3.load
import coil3.request.placeholder
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import javax.inject.Inject
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import models.entities.TopChange
import models.entities.User
import ru.welbezo.databinding.ViewTopChangesGroupBinding
import tk.welbezo.R

class TopChangesGroupView(
    context: Context,
    attrs: AttributeSet? = null
) : BaseChangesGroupView(context, attrs) {

    private val binding = ViewTopChangesGroupBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    lateinit var dateFormatter: DateFormats

    fun bindChanges(changes: List<TopChange>, user: User?) {
        // changes must be non-empty, because first() throws NoSuchElementException otherwise.
        // createTime is converted to local time in the device's default zone before long
        // formatting.
        val firstChange = changes.first()
        binding.date.text = dateFormatter.longFormat.format(firstChange.createTime.toLocalDateTime(TimeZone.currentSystemDefault()))
        binding.userName.text = user?.fullName ?: context.getString(R.string.guest)

        // The avatar is cropped to a circle, with ic_question as the placeholder.
        binding.avatar.load(user?.avatarUrl) {
            transformations(CircleCropTransformation())
            placeholder(R.drawable.ic_question)
        }

        // Clearing first keeps rows from piling up when the same group view is bound again.
        binding.changesList.removeAllViews()

        for (topChange in changes) {
            binding.changesList.addView(TopChangeView(context).apply { bindTopChange(topChange) })
        }
    }
}
