package app.moderation.ui

/**
 * The sizes of UserRow: the avatar, the gap after it and the name's text style follow it.
 */
enum class AvatarSize {
    Large,
    Medium,
    Small,
}
