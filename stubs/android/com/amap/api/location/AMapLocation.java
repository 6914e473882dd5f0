// Stand-in for the AMap location SDK's AMapLocation.
package com.amap.api.location;

import android.location.Location;

/**
 * Its fields can be set only from within this package; AMap's AMapLocation has public setters such
 * as setErrorCode.
 */
public class AMapLocation extends Location {
    int errorCode;
    String locationDetail = "", address = "", province = "", city = "", adCode = "", district = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getDistrict() {
        return district;
    }
}
