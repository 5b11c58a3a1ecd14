/*
 * Declares the app's Room database as an abstract RoomDatabase with eighteen no-argument methods,
 * each returning one DAO. Callers build a single instance with Room and reach every table through
 * these getters instead of touching the database directly. Countries, cities, halls and sectors,
 * their stats, users, ratings, tops with comments, finishes, photos, drafts, moderator roles, bans
 * and estimated grades each have a DAO of their own.
 */
package ru.welbezo.database

import androidx.room.RoomDatabase
import app.dao.AssociatedAccountDao
import app.dao.CityDao
import app.dao.CountryDao
import app.dao.CountryStatsDao
import app.dao.DraftPhotoDao
import app.dao.DraftTopDao
import app.dao.EstimatedGradeDao
import app.dao.FinishDao
import app.dao.HallDao
import app.dao.HallStatsDao
import app.dao.HallBanDao
import app.dao.ModeratorRoleDao
import app.dao.PhotoDao
import app.dao.RatingDao
import app.dao.SectorDao
import app.dao.TopCommentDao
import app.dao.TopDao
import app.dao.UserDao

/**
 * One abstract accessor per DAO; AppDatabase_Impl supplies the implementations. Sector details
 * go through sectorDao, draft tops (ValreRa) through valreRaDao and hall bans (HallBan) through
 * hallBanDao.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun countryDao(): CountryDao
    abstract fun countryStatsDao(): CountryStatsDao
    abstract fun cityDao(): CityDao
    abstract fun hallDao(): HallDao
    abstract fun hallStatsDao(): HallStatsDao
    abstract fun sectorDao(): SectorDao
    abstract fun topCommentDao(): TopCommentDao
    abstract fun userDao(): UserDao
    abstract fun associatedAccountDao(): AssociatedAccountDao
    abstract fun ratingDao(): RatingDao
    abstract fun topDao(): TopDao
    abstract fun finishDao(): FinishDao
    abstract fun photoDao(): PhotoDao
    abstract fun valreRaDao(): DraftTopDao
    abstract fun draftPhotoDao(): DraftPhotoDao
    abstract fun moderatorRoleDao(): ModeratorRoleDao
    abstract fun hallBanDao(): HallBanDao
    abstract fun estimatedGradeDao(): EstimatedGradeDao
}
