package torledex

/**
 * A subdirectory shown in the file picker; tapping it opens it by name.
 */
data class DirectoryEntry(
    val name: String,
)
