/*
 * Renders one hall as a full-width clickable card. The card shows the name, an optional subtitle,
 * an optional address row with a tinted pin badge, and a right-aligned line of sector and top
 * counts. The composable holds no state of its own: it draws the values passed in and hands taps
 * to the caller through onClick.
 */
package feature.halls.hallslist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.FlatCard
import theme.ColorsProvider
import app.util.withAlpha
import tk.welbezo.R

@Composable
fun HallCard(
	hallName: String,
	subtitle: String?,
	address: String,
	sectors: Int,
	tops: Int,
	onClick: () -> Unit
) {

	FlatCard(
		modifier = Modifier
			.fillMaxWidth()
	) {

		// Because clickable comes before padding, the 16dp padded area is part of the touch
		// target, so the whole card body reacts to taps.
		Column(
			Modifier
				.clickable(
					onClick = onClick
				)
				.padding(16.dp)
		) {
			Text(
				text = hallName,
				style = MaterialTheme.typography.h6,
				fontSize = 20.sp
			)
			// A null subtitle adds no Text at all, while an empty string still adds an empty Text
			// line.
			if (subtitle != null) {
				Text(
					text = subtitle,
					style = MaterialTheme.typography.body2,
					color = ColorsProvider.colors.textSecondary
				)
			}

			Spacer(Modifier.padding(4.dp))
			// A blank or whitespace-only address hides the whole row, including the pin badge.
			if (address.isNotBlank()) {
				Row(
					modifier = Modifier
						.padding(top = 4.dp),
					verticalAlignment = Alignment.CenterVertically
				) {
					// Round tinted badge behind the pin icon
					Box(
						modifier = Modifier
							.size(26.dp)
							.clip(CircleShape)
							.background(ColorsProvider.colors.primary.withAlpha(0.15f)),
						contentAlignment = Alignment.Center
					) {
						Icon(
							painter = painterResource(R.drawable.ic_map_marker),
							contentDescription = "map pin",
							modifier = Modifier.size(20.dp),
							tint = ColorsProvider.colors.primary
						)
					}

					// weight(1f) gives the address the width left after the 26dp badge, so long
					// addresses wrap inside the row.
					Text(
						text = address,
						modifier = Modifier
							.padding(start = 8.dp)
							.weight(1f),
						style = MaterialTheme.typography.caption,
						color = ColorsProvider.colors.primary
					)
				}
			}
			// For sectors = 3 and tops = 12 this gives "3 <plural> • 12 <plural>", where
			// pluralStringResource picks the plural form from each count on its own.
			Text(
				text = "%d %s \u2022 %d %s".format(
					sectors,
					pluralStringResource(R.plurals.sectors, sectors),
					tops,
					pluralStringResource(R.plurals.tops, tops)
				),
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = 4.dp),
				style = MaterialTheme.typography.subtitle2,
				color = ColorsProvider.colors.textSecondary,
				textAlign = TextAlign.End
			)
		}
	}
}
