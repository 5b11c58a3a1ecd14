/*
 * Runs one-off cleanup steps once per install and tracks progress by a version number in
 * SharedPreferences. applyMigrations reads the last applied version and keeps only newer entries
 * from buildMigrations. It runs them in ascending order and saves each version right after its
 * block.
 */
package app.migration

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import androidx.core.content.edit
import java.io.File
import telemetry.ErrorReporter

/**
 * Runs one-time data migrations between app versions and stores the version of the
 * latest applied migration in [SharedPreferences].
 */
class MigrationRunner(
    private val context: Context,
    private val prefs: SharedPreferences,
    private val errorReporter: ErrorReporter,
) {

    class MigrationVersionComparator : Comparator<Migration> {
        override fun compare(a: Migration, b: Migration): Int = a.version.compareTo(b.version)
    }

    companion object {
        private const val MIGRATION_KEY = "latestAppliedMigration"
    }

    private fun buildMigrations(): List<Migration> {
        return listOf(
            Migration(version = 1) {
                // Удаляет стандартный tmp файл
                File("${Environment.getExternalStorageDirectory()}/.climb_tmp").delete()
                context.cacheDir.listFiles { file ->
                    file.name.startsWith("tmp_") && file.name.endsWith(".jpg")
                }?.forEach(File::delete)
            },
        )
    }

    fun applyMigrations() {

        // With the default of 0, a fresh install runs every migration. Version 1 runs and 1 is
        // saved, so on the next launch the filter leaves an empty list.
        val latestApplied = prefs.getInt(MIGRATION_KEY, 0)

        val migrations = buildMigrations()
            .filter { it.version > latestApplied }
            .sortedWith(MigrationVersionComparator())

        // A throwing block stops the loop and is reported, and its version is not saved. That
        // migration and any later ones therefore run again on the next call.
        runCatching {
            migrations.forEach { migration ->
                migration.block.invoke()
                prefs.edit { putInt(MIGRATION_KEY, migration.version) }
            }
        }.onFailure { errorReporter.recordException(it) }

        errorReporter.log("Applied ${migrations.size} migrations (from=$latestApplied)")

    }
}
