/*
 * Lists the changes of the top whose id is passed in the arguments, grouped by user and calendar
 * day. onViewCreated installs an adapter over the mutable topChanges list. A coroutine tied to the
 * view lifecycle then loads the summary, regroups its changes, stores the users by id, replaces
 * the list contents and notifies the adapter. A failed load goes to the bad-response handler and
 * leaves the list as it was. The empty-status view stays hidden unless a successful load returns
 * no changes.
 */
package app.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import api.requests.GradeRepository
import app.core.state.BadResponseHandler
import app.ui2.TopChangesGroupView
import auth2.putArguments
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import result.Result
import models.entities.TopChange
import models.entities.User
import ru.welbezo.database.AppDatabase
import ru.welbezo.databinding.FragTopChangesBinding
import tk.welbezo.R

class TopChangesFragment : BaseFragment(R.layout.frag_top_changes) {

    @Inject
    lateinit var mainApi: GradeRepository

    @Inject
    lateinit var showBadResponseAsNotificationUseCase: BadResponseHandler

    @Inject
    lateinit var database: AppDatabase

    private val binding: FragTopChangesBinding by viewBinding(FragTopChangesBinding::bind)
    /**
     * Shared with the adapter and changed in place, so the adapter shows the new groups after
     * notifyDataSetChanged.
     */
    private val topChanges = arrayListOf<List<TopChange>>()
    private lateinit var adapter: ArrayAdapter<List<TopChange>>
    /**
     * Null until the summary loads, so rows bound before then get a null user.
     */
    private var usersById: Map<Int, User>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arg = requireArguments()
        // getInt gives 0 when the key is absent, so the fragment should be built through
        // newInstance.
        val topId = arg.getInt("topId")
        binding.emptyStatus.visibility = DEFAULT_VISIBILITY
        adapter = object : ArrayAdapter<List<TopChange>>(
            requireContext(),
            0,
            topChanges
        ) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // Reuses the recycled row only when it is already a TopChangesGroupView.
                val tch = if (convertView is TopChangesGroupView) convertView else
                    TopChangesGroupView(context)
                val data = getItem(position)!!
                // A null userId and 0 share one group key, so the first entry's id picks the user
                // for the whole group.
                tch.bindChanges(data, user = usersById?.get(data.first().userId))
                return tch
            }
        }
        binding.changesList.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            val dto = mainApi.loadSummary(topId)
            if (dto is Result.Success) {
                val topChangesList = dto.value.topChanges ?: emptyList()
                // One list entry per user and creation date, ordered by creation time
                val grouped = topChangesList
                    .groupBy { "${it.userId ?: 0}:${it.createTime.toLocalDateTime(TimeZone.currentSystemDefault()).date}" }
                    .values
                    .sortedWith(TopChangeComparator())
                // A null users list leaves the map null, and rows then show no user.
                usersById = dto.value.users?.associateBy { it.id }
                topChanges.clear()
                topChanges.addAll(grouped)
                adapter.notifyDataSetChanged()
                // Shown only when the change list is null or empty, and hidden again after a load
                // that has changes.
                binding.emptyStatus.visibility = if (topChangesList.isNotEmpty()) DEFAULT_VISIBILITY else View.VISIBLE
            }
            if (dto is Result.Failure) {
                showBadResponseAsNotificationUseCase.handleBadResponse(dto.error)
            }
        }
    }

    companion object {

        private const val DEFAULT_VISIBILITY = View.GONE

        /**
         * Stores topId under the same key that onViewCreated reads.
         */
        fun newInstance(topId: Int) =
            TopChangesFragment().putArguments(
                "topId" to topId
            )
    }
}
