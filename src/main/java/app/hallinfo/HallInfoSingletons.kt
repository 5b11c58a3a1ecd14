/*
 * Collects composable lambdas for the hall info screen: a top app bar with a back button, a
 * section column and the text labels for its tabs and sections. Some lambdas are built from other
 * members of this object, such as the app bar from a label and the back button.
 */
package app.hallinfo

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.sectioncolumn.SectionColumnPlaceholder as SectionColumn
import app.ui.components.AppBarBackButton
import tk.welbezo.R
import topappbar.topAppBar

object HallInfoSingletons {
    /**
     * bodyContent and aboutClimbingGymLabel are read when this lambda runs, not when the object is
     * initialised, so declaring them further down works.
     */
    val scaffoldContent = @Composable {
        topAppBar(
            title = aboutClimbingGymLabel,
            navigationIcon = bodyContent
        )
    }

    val bodyContent = @Composable {
        AppBarBackButton()
    }

    val sectionContent = @Composable {
        SectionColumn()
    }

    /**
     * Needs a ColumnScope receiver (a Tab's content slot), so it only fits slots that provide that scope.
     */
    val climbingGymLabel: @Composable ColumnScope.() -> Unit = {
        Text(stringResource(R.string.climbing_gym))
    }

    val administrationLabel: @Composable ColumnScope.() -> Unit = {
        Text(stringResource(R.string.administration))
    }

    val aboutClimbingGymLabel = @Composable {
        Text(stringResource(R.string.about_climbing_gym))
    }

    /**
     * Shows the same string as aboutClimbingGymLabel.
     */
    val aboutClimbingGymTitle = @Composable {
        Text(stringResource(R.string.about_climbing_gym))
    }

    val descriptionLabel = @Composable {
        Text(stringResource(R.string.description))
    }

    val administratorLabel = @Composable {
        Text(stringResource(R.string.administrator))
    }

    val moderatorsLabel = @Composable {
        Text(stringResource(R.string.moderators))
    }
}
