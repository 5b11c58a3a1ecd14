/*
 * Builds two kotlinx-datetime formats for LocalDateTime whose month and weekday names come from
 * string resources. loadNames reads those strings off the caller's thread and stores them together
 * in names. Each format is built lazily on first access, and its builder reads names at that
 * moment, falling back to the library's English names when names is still null. Calling loadNames
 * before the first read of shortFormat or longFormat is what gets the resource names into a
 * format.
 */
package app.dateformat

import app.resources2.ComposeResources
import app.resources2.getSlot12
import app.resources2.getSlot13
import app.resources2.getSlot14
import app.resources2.getSlot15
import app.resources2.getSlot16
import app.resources2.getSlot17
import app.resources2.getSlot18
import app.resources2.getSlot28
import app.resources2.getSlot29
import app.resources2.getSlot30
import app.resources2.getSlot31
import app.resources2.getSlot32
import app.resources2.getSlot33
import app.resources2.getSlot34
import app.resources2.getSlot35
import app.resources2.getSlot36
import app.resources2.getSlot37
import app.resources2.getSlot38
import app.resources2.getSlot39
import app.resources2.getSlot40
import app.resources2.getSlot41
import app.resources2.getSlot42
import app.resources2.getSlot43
import app.resources2.getSlot45
import app.resources2.getSlot46
import app.resources2.getSlot47
import app.resources2.getSlot48
import app.resources2.getSlot49
import app.resources2.getSlot50
import app.resources2.getSlot51
import app.resources2.getSlot52
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.DayOfWeekNames
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.Padding
import org.jetbrains.compose.resources.getString

class DateFormats {

    private var names: DateNames? = null

    /**
     * Built at most once, on the first read of shortFormat; a later loadNames does not rebuild it,
     * so the names seen at that first read stay for good.
     */
    private val shortFormatValue = lazy(::createShortFormatter)
    val shortFormat: DateTimeFormat<LocalDateTime>
        get() = shortFormatValue.value

    /**
     * Same one-time build as shortFormat, so the names in use when longFormat is first read are
     * kept.
     */
    private val longFormatValue = lazy(::createLongFormatter)
    val longFormat: DateTimeFormat<LocalDateTime>
        get() = longFormatValue.value

    // Until the names are loaded, formats built afterwards use the library's default names.
    suspend fun loadNames() {
        // The suspend call returns only after names has been assigned, so a caller that awaits it
        // and then reads a format gets the loaded names.
        withContext(Dispatchers.Default) {

            // MonthNames takes its twelve names in calendar order, January first; the slot numbers
            // are not in numeric order, so each argument's position, not its slot number, decides
            // which month it names.
            val shortMonthNames = MonthNames(
                getString(ComposeResources.SecondResourceGroup.getSlot28),
                getString(ComposeResources.SecondResourceGroup.getSlot31),
                getString(ComposeResources.SecondResourceGroup.getSlot33),
                getString(ComposeResources.SecondResourceGroup.getSlot35),
                getString(ComposeResources.SecondResourceGroup.getSlot46),
                getString(ComposeResources.SecondResourceGroup.getSlot37),
                getString(ComposeResources.SecondResourceGroup.getSlot39),
                getString(ComposeResources.SecondResourceGroup.getSlot41),
                getString(ComposeResources.SecondResourceGroup.getSlot52),
                getString(ComposeResources.SecondResourceGroup.getSlot50),
                getString(ComposeResources.SecondResourceGroup.getSlot48),
                getString(ComposeResources.SecondResourceGroup.getSlot43),
            )

            val fullMonthNames = MonthNames(
                getString(ComposeResources.SecondResourceGroup.getSlot29),
                getString(ComposeResources.SecondResourceGroup.getSlot30),
                getString(ComposeResources.SecondResourceGroup.getSlot32),
                getString(ComposeResources.SecondResourceGroup.getSlot34),
                getString(ComposeResources.SecondResourceGroup.getSlot45),
                getString(ComposeResources.SecondResourceGroup.getSlot36),
                getString(ComposeResources.SecondResourceGroup.getSlot38),
                getString(ComposeResources.SecondResourceGroup.getSlot40),
                getString(ComposeResources.SecondResourceGroup.getSlot51),
                getString(ComposeResources.SecondResourceGroup.getSlot49),
                getString(ComposeResources.SecondResourceGroup.getSlot47),
                getString(ComposeResources.SecondResourceGroup.getSlot42),
            )

            // DayOfWeekNames takes its seven names starting from Monday, so the position of each
            // slot sets the weekday it is used for.
            val fullDayOfWeekNames = DayOfWeekNames(
                getString(ComposeResources.SecondResourceGroup.getSlot15),
                getString(ComposeResources.SecondResourceGroup.getSlot13),
                getString(ComposeResources.SecondResourceGroup.getSlot17),
                getString(ComposeResources.SecondResourceGroup.getSlot18),
                getString(ComposeResources.SecondResourceGroup.getSlot16),
                getString(ComposeResources.SecondResourceGroup.getSlot12),
                getString(ComposeResources.SecondResourceGroup.getSlot14),
            )

            // All three name sets are assigned in one step after every string is read, so a
            // builder sees either null or a full set; if any getString throws, names keeps its
            // earlier value.
            this@DateFormats.names = DateNames(
                shortMonthNames = shortMonthNames,
                fullMonthNames = fullMonthNames,
                fullDayOfWeekNames = fullDayOfWeekNames,
            )
        }
    }

    private fun createShortFormatter(): DateTimeFormat<LocalDateTime> {
        // LocalDateTime.Format runs buildShortFormat while building the format, so names is read
        // at this point.
        return LocalDateTime.Format(::buildShortFormat)
    }

    private fun buildShortFormat(builder: DateTimeFormatBuilder.WithDateTime) {
        // Falls back to the English abbreviated month names when loadNames has not finished.
        val shortMonthNames = names?.shortMonthNames ?: MonthNames.ENGLISH_ABBREVIATED
        builder.run {
            // Day, month and hour use zero padding, so day 5 at 9:07 prints as "05", then the
            // short month name and the year, then ", 09:07".
            dayOfMonth()
            chars(" ")
            monthName(shortMonthNames)
            chars(" ")
            year()
            chars(", ")
            val zero = Padding.ZERO
            hour(zero)
            chars(":")
            minute(zero)
        }
    }

    private fun createLongFormatter(): DateTimeFormat<LocalDateTime> {
        return LocalDateTime.Format(::buildLongFormat)
    }

    private fun buildLongFormat(builder: DateTimeFormatBuilder.WithDateTime) {
        // Each name set falls back to its English full form on its own, though loadNames always
        // sets all three together.
        val fullDayOfWeekNames = names?.fullDayOfWeekNames ?: DayOfWeekNames.ENGLISH_FULL
        val fullMonthNames = names?.fullMonthNames ?: MonthNames.ENGLISH_FULL
        builder.run {
            // Yields the full weekday, a comma, the day, the full month name, the year, then the
            // zero-padded 24-hour time after a comma.
            dayOfWeek(fullDayOfWeekNames)
            chars(", ")
            dayOfMonth()
            chars(" ")
            monthName(fullMonthNames)
            chars(" ")
            year()
            chars(", ")
            val zero = Padding.ZERO
            hour(zero)
            chars(":")
            minute(zero)
        }
    }

    /**
     * Holds the three name sets so they are stored together in one assignment.
     */
    private class DateNames(
        val shortMonthNames: MonthNames,
        val fullMonthNames: MonthNames,
        val fullDayOfWeekNames: DayOfWeekNames,
    )
}
