package app.sync

/**
 * Uploads a new avatar from a file: [PageSyncer] is the upload (POST api/v01/updateAvatar), named
 * after the job by its callers.
 */
typealias UpdateUserAvatarUseCase = PageSyncer
