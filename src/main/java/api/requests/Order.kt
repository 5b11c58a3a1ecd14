package api.requests

/**
 * Order of a user's finishes as the server sorts them (orderBy).
 */
enum class Order {
    CreateTime,
    Grade,
}
