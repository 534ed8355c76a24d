/*
 * Carries a user's pass details as nullable strings and makes them Parcelable so they can be
 * passed between Android components. writeToParcel writes all 21 fields in declaration order, and
 * the secondary constructor, reached through CREATOR.createFromParcel, reads them back in that
 * same order. Parcel strings carry no field names, so the two sequences must stay aligned.
 */
package com.raltebex.pms.models.request

import android.os.Parcel
import android.os.Parcelable

data class UserPassDetailsModel(
    val imeiNo: String?,
    val userId: String?,
    val passId: String?,
    val passName: String?,
    val passValidityId: String?,
    val passValidity: String?,
    val busTypeId: String?,
    val busType: String?,
    val fare: String?,
    val validityFrom: String?,
    val validityTo: String?,
    val gender: String?,
    val dob: String?,
    val routeNoId: String?,
    val fromStopId: String?,
    val toStopId: String?,
    val address: String?,
    val name: String?,
    val routeName: String?,
    val maxTripsAllowed: String?,
    val perDayTripsAllowed: String?
) : Parcelable {
    /**
     * Reads 21 strings by position, and a null written for a field comes back as null. Adding,
     * removing or reordering a field here without the same change in writeToParcel shifts every
     * later value into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The flags argument is ignored because only plain strings are written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imeiNo)
        parcel.writeString(userId)
        parcel.writeString(passId)
        parcel.writeString(passName)
        parcel.writeString(passValidityId)
        parcel.writeString(passValidity)
        parcel.writeString(busTypeId)
        parcel.writeString(busType)
        parcel.writeString(fare)
        parcel.writeString(validityFrom)
        parcel.writeString(validityTo)
        parcel.writeString(gender)
        parcel.writeString(dob)
        parcel.writeString(routeNoId)
        parcel.writeString(fromStopId)
        parcel.writeString(toStopId)
        parcel.writeString(address)
        parcel.writeString(name)
        parcel.writeString(routeName)
        parcel.writeString(maxTripsAllowed)
        parcel.writeString(perDayTripsAllowed)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR because the Parcelable framework looks up a static
     * field of that name to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<UserPassDetailsModel> {
        override fun createFromParcel(parcel: Parcel): UserPassDetailsModel {
            return UserPassDetailsModel(parcel)
        }

        /**
         * Returns an array of nulls with the requested size.
         */
        override fun newArray(size: Int): Array<UserPassDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
