package ru.welbezo.database

import androidx.room.RoomDatabase
import app.dao.AssociatedAccountDao
import app.dao.CityDao
import app.dao.CountryCodeDao
import app.dao.CountryStatsDao
import app.dao.DraftPhotoDaoBase
import app.dao.FinishDao
import app.dao.EstimatedGradeDao
import app.dao.ValreRaDao2
import app.dao.IxbeRenDao
import app.dao.BaseDao
import app.dao.SectorDao2
import app.dao.BaseEntityDao
import app.dao.ModeratorRoleDao
import app.dao.DraftPhotoDao
import app.dao.TopDao2
import dao.SectorDao
import app.dao.EntityDao
import app.dao.RatingDao2
import app.dao.UserDao2

/**
 * One abstract accessor per DAO; Room supplies the implementations. Similar names such as
 * sectorDao and sectorDao2, or draftPhotoDao and draftPhotoDaoBase, return distinct types, so each
 * accessor is separate.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun associatedAccountDao(): AssociatedAccountDao
    abstract fun cityDao(): CityDao
    abstract fun countryCodeDao(): CountryCodeDao
    abstract fun countryStatsDao(): CountryStatsDao
    abstract fun draftPhotoDaoBase(): DraftPhotoDaoBase
    abstract fun finishDao(): FinishDao
    abstract fun estimatedGradeDao(): EstimatedGradeDao
    abstract fun valreRaDao2(): ValreRaDao2
    abstract fun ixbeRenDao(): IxbeRenDao
    abstract fun baseDao(): BaseDao
    abstract fun sectorDao2(): SectorDao2
    abstract fun baseEntityDao(): BaseEntityDao
    abstract fun moderatorRoleDao(): ModeratorRoleDao
    abstract fun draftPhotoDao(): DraftPhotoDao
    abstract fun topDao2(): TopDao2
    abstract fun sectorDao(): SectorDao
    abstract fun entityDao(): EntityDao
    abstract fun ratingDao2(): RatingDao2
    abstract fun userDao2(): UserDao2
}
