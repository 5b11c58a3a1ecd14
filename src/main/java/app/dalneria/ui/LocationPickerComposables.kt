/*
 * Holds fixed composable lambdas: two empty ones for the Mapbox logo and attribution scopes, and a
 * done icon.
 */
package app.dalneria.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope
import com.mapbox.maps.extension.compose.ornaments.logo.MapLogoScope

object LocationPickerComposables {

	/**
	 * Emits nothing inside the logo scope.
	 */
	val content1: @Composable MapLogoScope.() -> Unit = {
	}

	/**
	 * Emits nothing inside the attribution scope.
	 */
	val content2: @Composable MapAttributionScope.() -> Unit = {
	}

	/**
	 * "done" is the icon's content description for accessibility.
	 */
	val content3: @Composable () -> Unit = {
		Icon(Icons.Default.Done, "done")
	}
}
