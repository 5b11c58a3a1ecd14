/*
 * Hosts the Compose notification screen inside a fragment, returning a ComposeView whose content
 * is showScreen.
 */
package app.error.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

class NotificationFragment : BaseFragment() {

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return ComposeView(requireContext()).apply {
			this.setContent {
				showScreen()
			}
		}
	}
}
