package app.dateformat

import app.resources2.*
import dq.y_2
import ho.g_2
import io.i0_2
import io.k0_2
import io.n_2
import io.o_2
import io.s
import vn.d1_2
import vn.i_2

class DateFormats {

    /**
     * Stays null until loadNames finishes. While it is null, the builders fall back to the default
     * name lists.
     */
    private var names: DateNames? = null

    /**
     * Built once, on the first read of shortFormat, and never rebuilt. Names loaded after that
     * first read do not reach this formatter, so read it only after loadNames has finished.
     */
    private val shortFormatValue = lazy(::createShortFormatter)
    val shortFormat: n_2
        get() = shortFormatValue.value

    /**
     * Same single build as shortFormat. Names loaded after the first read of longFormat are not
     * used.
     */
    private val longFormatValue = lazy(::createLongFormatter)
    val longFormat: n_2
        get() = longFormatValue.value

    // Until the names are loaded, formats built afterwards use the library's default names.
    suspend fun loadNames() {
        i_2.g(d1_2.a()) {

            val shortMonthNames = i0_2(
                y_2.c(Res.string.short_january),
                y_2.c(Res.string.short_february),
                y_2.c(Res.string.short_march),
                y_2.c(Res.string.short_april),
                y_2.c(Res.string.short_may),
                y_2.c(Res.string.short_june),
                y_2.c(Res.string.short_july),
                y_2.c(Res.string.short_august),
                y_2.c(Res.string.short_september),
                y_2.c(Res.string.short_october),
                y_2.c(Res.string.short_november),
                y_2.c(Res.string.short_december),
            )

            val fullMonthNames = i0_2(
                y_2.c(Res.string.january),
                y_2.c(Res.string.february),
                y_2.c(Res.string.march),
                y_2.c(Res.string.april),
                y_2.c(Res.string.may),
                y_2.c(Res.string.june),
                y_2.c(Res.string.july),
                y_2.c(Res.string.august),
                y_2.c(Res.string.september),
                y_2.c(Res.string.october),
                y_2.c(Res.string.november),
                y_2.c(Res.string.december),
            )

            val fullDayOfWeekNames = s(
                y_2.c(Res.string.sunday),
                y_2.c(Res.string.monday),
                y_2.c(Res.string.tuesday),
                y_2.c(Res.string.wednesday),
                y_2.c(Res.string.thursday),
                y_2.c(Res.string.friday),
                y_2.c(Res.string.saturday),
            )

            // One assignment made after all three lists are read, so a builder sees either every
            // loaded list or none.
            this@DateFormats.names = DateNames(
                shortMonthNames = shortMonthNames,
                fullMonthNames = fullMonthNames,
                fullDayOfWeekNames = fullDayOfWeekNames,
            )
        }
    }

    private fun createShortFormatter(): n_2 {
        return g_2.a(::buildShortFormat)
    }

    private fun buildShortFormat(builder: o_2.b_2) {
        val shortMonthNames = names?.shortMonthNames ?: i0_2.b_5.a()
        builder.run {
            o_2.a_2.a_3.a(this, null, 1, null)
            b(" ")
            w(shortMonthNames)
            b(" ")
            o_2.a_2.a_3.c(this, null, 1, null)
            b(", ")
            val zero = k0_2.ZERO
            t(zero)
            b(":")
            h(zero)
        }
    }

    private fun createLongFormatter(): n_2 {
        return g_2.a(::buildLongFormat)
    }

    private fun buildLongFormat(builder: o_2.b_2) {
        // The day and month fallbacks both depend on the same null check, so they never mix loaded
        // and default names.
        val fullDayOfWeekNames = names?.fullDayOfWeekNames ?: s.b_5.b()
        val fullMonthNames = names?.fullMonthNames ?: i0_2.b_5.b()
        builder.run {
            d(fullDayOfWeekNames)
            b(", ")
            o_2.a_2.a_3.a(this, null, 1, null)
            b(" ")
            w(fullMonthNames)
            b(" ")
            o_2.a_2.a_3.c(this, null, 1, null)
            b(", ")
            val zero = k0_2.ZERO
            t(zero)
            b(":")
            h(zero)
        }
    }

    private class DateNames(
        val shortMonthNames: i0_2,
        val fullMonthNames: i0_2,
        val fullDayOfWeekNames: s,
    )
}
