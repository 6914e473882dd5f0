// One day of the sign-in list with that day's records.
package com.dravevel.entity;

import java.util.Date;
import java.util.List;

public class SignInDay {
    private Date signDate;
    private List<SignIn> signIns;

    public Date getSignDate() { return signDate; }
    public void setSignDate(Date signDate) { this.signDate = signDate; }
    public List<SignIn> getSignIns() { return signIns; }
    public void setSignIns(List<SignIn> signIns) { this.signIns = signIns; }
}
