/*
 * Room data-access interface for Table_Pass_Details, where passes are looked up by passId. Callers
 * can read whole rows or only the four KYC image columns. updatePassList writes a batch by
 * choosing update or insert for each entity.
 */
package com.raltebex.pms.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.raltebex.pms.database.entity.PassListEntity
import com.raltebex.pms.database.model.KycImagesModel

@Dao
interface PassListDao {

    @Query("SELECT * FROM Table_Pass_Details")
    fun getAllPassDetails(): List<PassListEntity>

    @Query("SELECT * FROM Table_Pass_Details WHERE passId = :passId")
    fun getPassById(passId: String?): PassListEntity?

    @Query("SELECT Kyc1FrontImg, Kyc1BackImg, Kyc2FrontImg, Kyc2BackImg FROM Table_Pass_Details WHERE passId = :passId")
    fun getKycImagesByPassId(passId: String): KycImagesModel

    /**
     * With IGNORE, an insert that conflicts with an existing key is skipped without error, so
     * updatePassList sends known passes to the update instead.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertPassDetails(passListEntity: PassListEntity)

    @Update
    fun updatePassDetails(passListEntity: PassListEntity)

    /**
     * value1 to value4 fill Kyc1Front, Kyc1Back, Kyc2Front and Kyc2Back, in that order.
     */
    @Query("UPDATE Table_Pass_Details SET Kyc1FrontImg = :value1, Kyc1BackImg = :value2,Kyc2FrontImg = :value3, Kyc2BackImg = :value4 WHERE passId = :passId")
    fun updatePassKycImages(
        passId: String,
        value1: String,
        value2: String,
        value3: String,
        value4: String
    )

    @Delete
    fun deletePassDetails(passListEntity: PassListEntity)

    /**
     * The loop runs in one transaction, so a list holding one known passId and one new passId
     * gives one update and one insert together.
     */
    @Transaction
    fun updatePassList(passList: List<PassListEntity>) {
        for (passListEntity in passList) {
            if (getPassById(passListEntity.passId) != null) {
                updatePassDetails(passListEntity)
            } else {
                insertPassDetails(passListEntity)
            }
        }
    }

}
