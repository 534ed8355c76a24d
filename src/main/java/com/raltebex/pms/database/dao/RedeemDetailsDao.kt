/*
 * Room data-access interface for Table_Redeem_details, where rows are found by passId. Writes use
 * REPLACE inserts, plain updates, deletes, or two transactional helpers that first look for an
 * existing row with the same passId.
 */
package com.raltebex.pms.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.raltebex.pms.database.entity.RedeemDetailsEntity

@Dao
interface RedeemDetailsDao {

    @Query("SELECT * FROM Table_Redeem_details WHERE passId = :passId")
    fun getAllRedeemDetails(passId: String?): List<RedeemDetailsEntity>

    /**
     * Uses the same query as getAllRedeemDetails but returns one row, or null when no row matches,
     * which the existence checks below rely on.
     */
    @Query("SELECT * FROM Table_Redeem_details WHERE passId = :passId")
    fun getRedeemDetailsByPassId(passId: String?): RedeemDetailsEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRedeemDetails(redeemDetails: RedeemDetailsEntity)

    @Update
    fun updateRedeemDetails(redeemDetails: RedeemDetailsEntity)

    @Delete
    fun deleteRedeemDetails(redeemDetailsEntity: RedeemDetailsEntity)

    /**
     * Both branches call the REPLACE insert, so a row with the same primary key is overwritten and
     * any other row is added.
     */
    @Transaction
    fun insertOrUpdateRedeemDetails(redeemDetails: RedeemDetailsEntity) {
        val existingDetails = getRedeemDetailsByPassId(redeemDetails.passId)
        if (existingDetails != null) {
            insertRedeemDetails(redeemDetails)
        } else {
            insertRedeemDetails(redeemDetails)
        }
    }

    @Transaction
    fun updateRedeemDetailsList(redeemDetailsList: List<RedeemDetailsEntity>) {
        for (redeemDetails in redeemDetailsList) {
            // For each entity, a row found by passId is updated and a missing one is inserted, all
            // inside one transaction.
            val existingDetails = getRedeemDetailsByPassId(redeemDetails.passId)
            if (existingDetails != null) {
                updateRedeemDetails(redeemDetails)
            } else {
                insertRedeemDetails(redeemDetails)
            }
        }
    }
}
