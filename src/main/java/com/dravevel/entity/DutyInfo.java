// One person on duty on a day (getDutyInfoByDate), or a staff member of getPersonList.
package com.dravevel.entity;

/**
 * Mutable holder with no validation; every field is a String and stays null until its setter runs.
 */
public class DutyInfo {
    private String personId;
    private String name;
    private String phone;
    private String department;
    private String position;
    /**
     * Start and end times are kept as raw text; nothing here parses or compares them.
     */
    private String startTime;
    private String endTime;

    public String getPersonId() { return personId; }
    public void setPersonId(String personId) { this.personId = personId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getDepartment() { return department; }
    public void setDepartment(String department) { this.department = department; }
    public String getPosition() { return position; }
    public void setPosition(String position) { this.position = position; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }

    @Override
    public String toString() {
        // Prints only the name and the start-end span, so the other fields never appear; unset
        // values print as null, e.g. DutyInfo{name=null, null-null}.
        return "DutyInfo{name=" + name + ", " + startTime + "-" + endTime + "}";
    }
}
