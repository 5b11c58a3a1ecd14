package app.dates

import app.dateformat.DateFormats

/** Hands out the app's one DateFormats (a Singleton in app/di3/AppModule.kt) where it is asked for by this type. */
class DateFormatProvider(
    private val dateFormats: DateFormats,
)
