// The logged-in person, parsed from the login answer's "data" (rolePermission is read separately).
package com.dravevel.entity;

/**
 * Mutable holder with one getter and setter per field; every field is a String and is null until
 * set.
 */
public class User {
    private String id;
    /**
     * Sent as the personId parameter when the home tab opens the command centre.
     */
    private String personId;
    /**
     * Sent as the vcode parameter by the contact, notice and message requests.
     */
    private String vcode;
    private String name;
    private String job;
    private String position;
    private String phone;
    private String appUserType;
    private String scenicName;
    private String resourceCode;
    /**
     * Coordinates are kept as text; nothing here parses them, so a caller must convert them and
     * handle null or malformed values.
     */
    private String latitude;
    private String longitude;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPersonId() { return personId; }
    public void setPersonId(String personId) { this.personId = personId; }
    public String getVcode() { return vcode; }
    public void setVcode(String vcode) { this.vcode = vcode; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getJob() { return job; }
    public void setJob(String job) { this.job = job; }
    public String getPosition() { return position; }
    public void setPosition(String position) { this.position = position; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getAppUserType() { return appUserType; }
    public void setAppUserType(String appUserType) { this.appUserType = appUserType; }
    public String getScenicName() { return scenicName; }
    public void setScenicName(String scenicName) { this.scenicName = scenicName; }
    public String getResourceCode() { return resourceCode; }
    public void setResourceCode(String resourceCode) { this.resourceCode = resourceCode; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }

    @Override
    public String toString() {
        // Prints only id, personId, vcode, name and appUserType; job, position, phone, scenicName,
        // resourceCode and the coordinates are left out.
        return "User{id=" + id + ", personId=" + personId + ", vcode=" + vcode + ", name=" + name
                + ", appUserType=" + appUserType + "}";
    }
}
