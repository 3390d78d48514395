/*
 * Holds a single device identifier string, set once in the constructor.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

public class device
{
    private String deviceid;


    public device(String deviceid)
     {
        this.deviceid = deviceid;
    }


    public String getDeviceid() {
        return deviceid;
    }

}
