/*
 * Renders the settings screen from the profile view model's UI state and turns row taps into
 * navigation pushes, external intents or confirmation dialogs. Each state emission rewrites the
 * name, the avatar, the chevron and three optional rows. Click listeners are wired once, before
 * state collection starts, using the logged user id read from the profile repository at that
 * moment. Logout goes through ConfirmDialog and then runs the use case in a coroutine tied to the
 * view.
 */
package app.profile

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.lifecycleScope
import app.composefragment.ComposeFragment
import app.composefragment.Route
import app.drafts.DraftTopsFragment
import app.help.HelpFragment
import app.di2.TextUtils
import ru.welbezo.databinding.FragSettingsBinding
import ru.welbezo.ui.getColorCompat
import app.nav.findNavStack
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.firebase.analytics.FirebaseAnalytics
import coil.load
import coil.transform.CircleCropTransformation
import dagger.hilt.android.AndroidEntryPoint
import app.session.LogoutUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tk.welbezo.R
import profile.LocalProfileRepository
import app.costmap.CostMapFragment
import app.di2.collectIn

/**
 * GONE rather than INVISIBLE, so hidden rows take no layout space.
 */
private const val hiddenVisibility = View.GONE

@AndroidEntryPoint
class SettingsFragment : BaseFragment(R.layout.frag_settings) {
    private val binding by viewBinding(FragSettingsBinding::bind)

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var localProfileRepository: LocalProfileRepository

    @Inject
    lateinit var logoutUseCase: LogoutUseCase

    private val viewModel by viewModel<ProfileViewModel>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()

        // Each emission overwrites every view set below, so both branches of each condition must
        // set a value, or a view would keep the look of an earlier state.
        viewModel.uiState.onEach { data ->
            binding.appVersionRow.setDesc(data.version)

            if (data.userLogged) {
                binding.userInfoFullName.text = data.name
            } else {
                binding.userInfoFullName.text = requireContext().getString(R.string.guest)
            }

            if (data.userLogged) {
                // Coil shows the placeholder drawable until the photo loads, then crops the photo
                // to a circle.
                binding.userAvatar.load(data.photoUrl) {
                    transformations(CircleCropTransformation())
                    placeholder(R.drawable.ic_question)
                }
                // setColorFilter(int) applies SRC_ATOP with color 0, which is fully transparent.
                // This cancels the grey guest tint from the other branch when the state switches
                // from guest to logged in.
                binding.userAvatar.setColorFilter(0)
            } else {
                binding.userAvatar.setImageResource(R.drawable.ic_guest)
                binding.userAvatar.setColorFilter(getColorCompat(R.color.grey_500), PorterDuff.Mode.SRC_IN)
            }

            binding.userInfoChevron.visibility =
                if (data.userLogged) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            binding.myStatsRow.visibility =
                if (data.myStatisticsVisible) View.VISIBLE else hiddenVisibility
            binding.defferedTopsRow.visibility =
                if (data.postponedRoutesVisible) View.VISIBLE else hiddenVisibility
            binding.donationRow.visibility =
                if (data.donationVisible) View.VISIBLE else hiddenVisibility
        }.collectIn(this)
    }

    private fun setupClickListeners() {
        // Read only once. If the user logs in or out after the view is created, these two
        // listeners are not added or removed. With no logged user, the stats row and the user info
        // get no listener here.
        val uid = localProfileRepository.getLoggedUserId()

        if (uid != null) {
            binding.myStatsRow.setOnClickListener { openProfile(uid) }
            binding.userInfoContainer.setOnClickListener { openNavigationPage() }
        }

        binding.defferedTopsRow.setOnClickListener { openDefferedTops() }
        binding.gradesRow.setOnClickListener { openStats() }
        binding.helpRow.setOnClickListener { openAbout() }
        binding.rateAppRow.setOnClickListener { openPlayMarket() }
        binding.vkGroupRow.setOnClickListener { confirmOpenVk() }
        binding.logoutRow.setOnClickListener { onExitClicked() }
        binding.appWebVersion.setOnClickListener { openWebVersion() }
        // Hidden right after its listener is set, and nothing in this class shows it again.
        binding.appWebVersion.visibility = hiddenVisibility
        binding.donationRow.setOnClickListener { openDonation() }
    }

    private fun openProfile(uid: Int) {
        // When findNavStack returns null, the push is skipped without error. The other open
        // methods that push follow the same rule.
        findNavStack()?.pushFragment(ComposeFragment.newInstance(Route.User(uid)))
    }

    private fun openNavigationPage() {
        findNavStack()?.pushFragment(ComposeFragment.newInstance(Route.Account))
    }

    private fun openDonation() {
        findNavStack()?.pushFragment(ComposeFragment.newInstance(Route.Donation))

        // Logged even when no nav stack was found and nothing was pushed.
        firebaseAnalytics.logEvent("goto_donation_clicked", null)
    }

    private fun openDefferedTops() {
        findNavStack()?.pushFragment(DraftTopsFragment())
    }

    private fun openStats() {
        findNavStack()?.pushFragment(CostMapFragment.create())
    }

    private fun openAbout() {
        findNavStack()?.pushFragment(HelpFragment())
    }

    private fun openPlayMarket() {
        // A device with no app that handles the market scheme throws ActivityNotFoundException.
        // The catch turns that into a short toast instead of a crash.
        val uri = "market://details?id=" + requireActivity().packageName
        try {
            requireActivity().startActivity(Intent(Intent.ACTION_VIEW, uri.toUri()))
        } catch (anfe: ActivityNotFoundException) {
            Toast.makeText(
                context,
                getString(R.string.unable_to_open_playmarket),
                Toast.LENGTH_SHORT,
            )
                .show()
        }
    }

    private fun confirmOpenVk() {
        // Only the yes button calls openVkGroup, and the page then opens outside the app.
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.open_smth).format("vk.com/example_app"))
            .setMessage(getString(R.string.page_opens_in_external_app))
            .setPositiveButton(getString(R.string.yes)) { _, _ -> openVkGroup() }
            .setNegativeButton(getString(R.string.no), null)
            .show()
    }

    private fun openVkGroup() {
        TextUtils.openUrl(requireContext(), getString(R.string.vk_group_link))
    }

    private fun openWebVersion() {
        TextUtils.openUrl(requireContext(), "https://web.sample-app.example")
    }

    private fun onExitClicked() {
        ConfirmDialog.show(
            context = requireContext(),
            title = getString(R.string.exit),
            message = getString(R.string.confirm_exit_question),
            confirmButtonLabel = getString(R.string.exit),
            onConfirmAction = { logout() },
        )
    }

    private fun logout() {
        // Launched in the view lifecycle scope, so the logout coroutine is cancelled if the view
        // is destroyed before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            logoutUseCase.logout()
        }
    }
}
