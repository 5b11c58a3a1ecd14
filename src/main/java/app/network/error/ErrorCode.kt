package app.network.error

/**
 * Ids of the field errors that the server puts into a 409 error map (MutableErrorMap).
 */
enum class ErrorCode(private val id: Int) {
    SECTOR_CONTAIN_HALLS(103);

    fun id(): Int = id
}
