/*
 * Immutable description of one nearby auto or taxi vehicle that can be carried between Android
 * components as a Parcelable. The nine string fields are set once, either by the public
 * constructor or by reading a Parcel, and only getters expose them. writeToParcel and the Parcel
 * constructor must stay in step: both handle the same nine fields in the same order.
 */
package com.raltebex.gurugaman.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoTaxiVehicleDetails implements Parcelable {

    private String serialNo;
    private String vehicleNo;
    private String latitude;
    private String longitude;
    private String distance;
    private String phoneNo;
    private String vehicleType;
    private String verifiedVehicle;
    private String vehicleRating;

    /**
     * Each argument is stored unchanged; null is accepted for any of them.
     */
    public AutoTaxiVehicleDetails(String serialNo, String vehicleNo, String latitude,
                                  String longitude, String distance, String phoneNo,
                                  String vehicleType, String verifiedVehicle, String vehicleRating) {
        this.serialNo = serialNo;
        this.vehicleNo = vehicleNo;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.phoneNo = phoneNo;
        this.vehicleType = vehicleType;
        this.verifiedVehicle = verifiedVehicle;
        this.vehicleRating = vehicleRating;
    }

    public String getDistance() {
        return distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehicleRating() {
        return vehicleRating;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVerifiedVehicle() {
        return verifiedVehicle;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Creator<AutoTaxiVehicleDetails> CREATOR = new Creator<AutoTaxiVehicleDetails>() {
        @Override
        public AutoTaxiVehicleDetails createFromParcel(Parcel source) {
            return new AutoTaxiVehicleDetails(source);
        }

        @Override
        public AutoTaxiVehicleDetails[] newArray(int size) {
            // Returns an array of the requested size with every element null.
            return new AutoTaxiVehicleDetails[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here is the order the Parcel constructor reads in. Swapping two lines,
        // or adding a field to only one side, makes every later field read into the wrong
        // property.
        dest.writeString(serialNo);
        dest.writeString(vehicleNo);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(distance);
        dest.writeString(phoneNo);
        dest.writeString(vehicleType);
        dest.writeString(verifiedVehicle);
        dest.writeString(vehicleRating);
    }

    /**
     * Reads the fields in the same sequence as writeToParcel. A field written as null reads back
     * as null.
     */
    public AutoTaxiVehicleDetails(Parcel source) {
        this.serialNo = source.readString();
        this.vehicleNo = source.readString();
        this.latitude = source.readString();
        this.longitude = source.readString();
        this.distance = source.readString();
        this.phoneNo = source.readString();
        this.vehicleType = source.readString();
        this.verifiedVehicle = source.readString();
        this.vehicleRating = source.readString();
    }
}
