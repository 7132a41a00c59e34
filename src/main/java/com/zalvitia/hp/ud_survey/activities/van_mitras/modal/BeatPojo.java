/*
 * A plain serializable bean. Every field is set and read through its own getter and setter, with
 * no checks, defaults or derived values, so whatever a caller stores comes back unchanged. Because
 * the class implements Serializable, any field added later must also be serializable; today all of
 * them are primitives or strings.
 */
package com.zalvitia.hp.ud_survey.activities.van_mitras.modal;

import java.io.Serializable;

/** One point (latitude, longitude) of a beat's boundary, with the forest circle, division, range and block it lies in. */
public class BeatPojo implements Serializable {

    private int id;
    private String circle;
    private String division;
    private String rangeName;
    private String block;
    private String beat;
    private String beatName;
    private String wlName;
    private double shapeArea;
    /**
     * Latitude and longitude are primitive doubles, so a point whose coordinates were never set
     * reads as 0.0, 0.0 rather than null. Callers cannot tell such a point from a real one at that
     * position.
     */
    private double latitude;
    private double longitude;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getCircle() { return circle; }
    public void setCircle(String circle) { this.circle = circle; }
    public String getDivision() { return division; }
    public void setDivision(String division) { this.division = division; }
    public String getRangeName() { return rangeName; }
    public void setRangeName(String rangeName) { this.rangeName = rangeName; }
    public String getBlock() { return block; }
    public void setBlock(String block) { this.block = block; }
    public String getBeat() { return beat; }
    public void setBeat(String beat) { this.beat = beat; }
    public String getBeatName() { return beatName; }
    public void setBeatName(String beatName) { this.beatName = beatName; }
    public String getWlName() { return wlName; }
    public void setWlName(String wlName) { this.wlName = wlName; }
    public double getShapeArea() { return shapeArea; }
    public void setShapeArea(double shapeArea) { this.shapeArea = shapeArea; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
}
