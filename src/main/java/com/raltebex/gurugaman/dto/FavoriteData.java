/*
 * Mutable holder for one saved favorite location: an id, a display name, a location text and
 * string coordinates. The int id defaults to 0 until set; the strings default to null.
 */
package com.raltebex.gurugaman.dto;

public class FavoriteData {
    /**
     * A primitive int, so an unset id reads as 0 and cannot be told apart from a real id of 0.
     */
    private int favoriteId;
    private String favoriteName;
    private String favoriteLocation;
    /**
     * Coordinates are stored as unparsed strings.
     */
    private String latitude;
    private String longitude;

    public int getFavoriteId() {
        return favoriteId;
    }

    public String getFavoriteLocation() {
        return favoriteLocation;
    }

    public String getFavoriteName() {
        return favoriteName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setFavoriteLocation(String favoriteLocation) {
        this.favoriteLocation = favoriteLocation;
    }

    public void setFavoriteName(String favoriteName) {
        this.favoriteName = favoriteName;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
