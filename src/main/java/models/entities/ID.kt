package models.entities

/**
 * Row id of the local draft tables (draft_top, draft_photo), which SQLite assigns with
 * AUTOINCREMENT.
 */
typealias ID = Long
