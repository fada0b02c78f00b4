// Stand-in for the Baidu location options: kept, nothing reads them.
package com.baidu.location;

public class LocationClientOption {
    /**
     * Only Hight_Accuracy exists here; Baidu's enum also has Battery_Saving and Device_Sensors.
     */
    public enum LocationMode { Hight_Accuracy }

    private boolean openGps, needDeviceDirect;
    private String coorType;
    private int scanSpan;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;

    public boolean isOpenGps() { return openGps; }
    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public LocationMode getLocationMode() { return locationMode; }
    public void setLocationMode(LocationMode mode) { locationMode = mode; }
    public boolean isNeedDeviceDirect() { return needDeviceDirect; }
    public void setNeedDeviceDirect(boolean needDeviceDirect) { this.needDeviceDirect = needDeviceDirect; }
}
