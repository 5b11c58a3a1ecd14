/*
 * Renders one group of ranking events as a compact card: a header row with the author's avatar,
 * name, optional points gain and the group's date, followed by one styled text line per event.
 * EventGroupView reads everything from an EventGroupViewState. It turns each event into an
 * AnnotatedString by appending localized verb strings and the entity's fields, wrapping each field
 * in a span from the private style helpers at the end. Those helpers are composable, so they are
 * called while the annotated string is built during composition.
 */
package feature.events.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.dateformat.LocalDateFormats
import app.dateformat.formatDate
import app.ui.components.CircleAvatar
import theme.ColorsProvider
import models.entities.TopType
import tk.welbezo.R

/**
 * Output comes from state plus the current theme, string resources and date formats. The function
 * keeps no state of its own and reports no events back to the caller.
 */
@Composable
fun EventGroupView(
    modifier: Modifier = Modifier,
    state: EventGroupViewState,
) {
    // The caller's modifier goes to the inner Column rather than the Surface, so padding or size
    // set by the caller applies inside the Surface background.
    Surface {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null avatarUrl is passed through unchanged, so CircleAvatar decides what to
                // draw when the author has no picture.
                CircleAvatar(
                    state.avatarUrl,
                    size = 20.dp,
                )
                Spacer(Modifier.size(4.dp))
                // With no user name, the localized guest label is shown instead, so the header
                // never has an empty name slot.
                Text(
                    text = state.userName ?: stringResource(R.string.guest),
                    color = ColorsProvider.colors.grey,
                    style = MaterialTheme.typography.bodyMedium,
                )

                // The gain is shown only when pointsDelta is non-null: a value of 5 becomes "+5",
                // and 0 still renders as "+0" because only null hides it.
                state.pointsDelta?.let {
                    Text(
                        text = "+$it",
                        modifier = Modifier.padding(start = 4.dp),
                        color = ColorsProvider.colors.green,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }

                // The weighted spacer takes all remaining row width, pushing the date to the right
                // edge after the avatar, name and points.
                Spacer(Modifier.weight(1f))
                // The date uses the short format read from LocalDateFormats during composition, so
                // the format follows whichever provider is installed above this composable.
                Text(
                    text = formatDate(
                        LocalDateFormats.current.shortFormat,
                        state.groupCreateTime,
                    ),
                    color = ColorsProvider.colors.grey,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // A 2 dp gap separates the header row from the first event line; with an empty events
            // list, only the header and this gap are drawn.
            Spacer(Modifier.size(2.dp))

            // Each event becomes its own Text, in list order. buildAnnotatedString is inline,
            // which is what lets stringResource and the composable style helpers be called inside
            // its builder.
            state.events.forEach { entity ->
                val text = buildAnnotatedString {
                    when (entity) {
                        is RankingEvent.FinishCreated -> {
                            append(
                                stringResource(
                                    when (entity.finishType) {
                                        // Top and Flash finishes share the "finished" verb and
                                        // Zone gets its own; a Flash is told apart only by the
                                        // star appended after the title below.
                                        TopType.Top,
                                        TopType.Flash,
                                            -> R.string.finished

                                        TopType.Zone -> R.string.reached_to_zone
                                    }
                                )
                            )
                            append(" ")
                            // withStyle applies the span only to text appended inside its block,
                            // so the surrounding verb and spaces keep the Text's default style.
                            withStyle(boldStyle()) {
                                append(entity.topTitle)
                            }
                            // The leading space keeps the star apart from the bold title, and the
                            // next append adds the space before the grade, giving "<verb> <title>
                            // ⭐️ <grade>".
                            if (entity.finishType.isFlash) append(" ⭐️")
                            append(" ")
                            withStyle(greyStyle()) {
                                append(entity.grade)
                            }
                        }

                        is RankingEvent.SectorCreated -> {
                            append(stringResource(R.string.created_sector))
                            append(" ")
                            withStyle(boldStyle()) {
                                append(entity.sectorName)
                            }
                        }

                        is RankingEvent.TopCreated -> {
                            append(stringResource(R.string.created2))
                            append(" ")
                            withStyle(boldStyle()) {
                                append(entity.topTitle)
                            }
                            append(" ")
                            withStyle(greyStyle()) {
                                append(entity.grade)
                            }
                        }

                        is TitleChanged -> {
                            append(stringResource(R.string.rename))
                            append(" ")
                            // Renames show the old title struck through in grey followed by the
                            // new one in bold, so the line reads as old then new without an arrow.
                            withStyle(greyStrikethroughStyle()) {
                                append(entity.titleBefore)
                            }
                            append(" ")
                            withStyle(boldStyle()) {
                                append(entity.titleAfter)
                            }
                            append(" ")
                            withStyle(greyStyle()) {
                                append(entity.topGrade)
                            }
                        }

                        is GradeChanged -> {
                            // The raised flag only chooses between the two verbs; the grade values
                            // themselves are not compared here.
                            append(
                                stringResource(
                                    if (entity.raised) {
                                        R.string.raised
                                    } else {
                                        R.string.lowered
                                    }
                                )
                            )
                            append(" ")
                            withStyle(boldStyle()) {
                                append(entity.topTitle)
                            }
                            append(" ")
                            withStyle(greyStrikethroughStyle()) {
                                append(entity.gradeBefore)
                            }
                            append(" ")
                            // The new grade gets the bold green span, contrasting with the
                            // struck-through grey old grade just before it.
                            withStyle(boldGreenStyle()) {
                                append(entity.gradeAfter)
                            }
                        }

                        is PhotosChanged -> {
                            append(stringResource(R.string.changed_photo_in))
                            append(" ")
                            withStyle(boldStyle()) {
                                append(entity.topTitle)
                            }
                            append(" ")
                            withStyle(greyStyle()) {
                                append(entity.topGrade)
                            }
                        }

                        is SectorChanged -> {
                            append(stringResource(R.string.moved))
                            append(" ")
                            withStyle(boldStyle()) {
                                append(entity.topTitle)
                            }
                            append(" ")
                            // Moves read as "<moved> <title> <from> <old sector> <into> <new
                            // sector> <grade>", with each connecting word taken from string
                            // resources.
                            append(stringResource(R.string.from))
                            append(" ")
                            withStyle(sectorStyle()) {
                                append(entity.sectorNameBefore)
                            }
                            append(" ")
                            append(stringResource(R.string.into))
                            append(" ")
                            withStyle(sectorStyle()) {
                                append(entity.sectorNameAfter)
                            }
                            append(" ")
                            withStyle(greyStyle()) {
                                append(entity.topGrade)
                            }
                        }

                        is TopDeleted -> {
                            append(stringResource(R.string.deleted2))
                            append(" ")
                            withStyle(boldStyle()) {
                                append(entity.topTitle)
                            }
                            append(" ")
                            withStyle(greyStyle()) {
                                append(entity.topGrade)
                            }
                        }

                        is TopRestored -> {
                            append(stringResource(R.string.restored2))
                            append(" ")
                            withStyle(boldStyle()) {
                                append(entity.topTitle)
                            }
                            append(" ")
                            withStyle(greyStyle()) {
                                append(entity.topGrade)
                            }
                        }

                        is UnknownColumnChanged -> {
                            append(stringResource(R.string.changed))
                            append(" ")
                            withStyle(boldStyle()) {
                                append(entity.changedColumn)
                            }
                            append(" in ")
                            withStyle(boldStyle()) {
                                append(entity.topTitle)
                            }
                            append(" ")
                            withStyle(greyStyle()) {
                                append(entity.topGrade)
                            }
                        }

                        is RankingEvent.UnknownEvent -> {
                            // Unrecognized events fall back to a single grey italic message with
                            // entity.type substituted into the unknown_event format string, so the
                            // raw type is still visible.
                            withStyle(greyItalicStyle()) {
                                append(
                                    stringResource(
                                        R.string.unknown_event,
                                        entity.type,
                                    )
                                )
                            }
                        }
                    }
                }
                // Spans override only color, weight, font style or decoration, so font size and
                // the remaining text settings come from bodyMedium.
                Text(
                    text = text,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

@Composable
private fun boldGreenStyle() = SpanStyle(
    color = ColorsProvider.colors.green,
    fontWeight = FontWeight.Bold,
)

/**
 * Bold spans use the theme's onSurface color, so they follow the active color scheme instead of a
 * fixed palette color.
 */
@Composable
private fun boldStyle() = SpanStyle(
    color = MaterialTheme.colorScheme.onSurface,
    fontWeight = FontWeight.Bold,
)

@Composable
private fun greyStyle() = SpanStyle(
    color = ColorsProvider.colors.grey,
)

@Composable
private fun sectorStyle() = SpanStyle(
    color = ColorsProvider.colors.grey,
    fontWeight = FontWeight.Medium,
)

/**
 * Normal weight is set explicitly so a struck-through value stays non-bold even if the surrounding
 * text style carries a heavier weight.
 */
@Composable
private fun greyStrikethroughStyle() = SpanStyle(
    color = ColorsProvider.colors.grey,
    fontWeight = FontWeight.Normal,
    textDecoration = TextDecoration.LineThrough,
)

@Composable
private fun greyItalicStyle() = SpanStyle(
    color = ColorsProvider.colors.grey,
    fontStyle = FontStyle.Italic,
)
