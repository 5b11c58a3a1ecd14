package app.di

/** File name of the app's Room database. */
const val DATABASE_NAME = "welbezo.db"
