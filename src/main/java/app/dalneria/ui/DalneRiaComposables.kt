package app.dalneria.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object DalneRiaComposables {

	val content1: @Composable vd.a_2.() -> Unit = {
	}

	val content2: @Composable sd.b_2.() -> Unit = {
	}

	/**
	 * "done" is the icon's content description for accessibility.
	 */
	val content3: @Composable () -> Unit = {
		Icon(Icons.Default.Done, "done")
	}
}
