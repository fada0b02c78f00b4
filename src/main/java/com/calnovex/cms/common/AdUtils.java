/*
 * A lazily created singleton, using double-checked locking on a volatile field, that maps ad size
 * type codes to scale factors.
 */
package com.calnovex.cms.common;

public class AdUtils {
    private static volatile AdUtils instance;

    private AdUtils() {
    }

    public static AdUtils getInstance() {
        if (instance == null) {
            synchronized (AdUtils.class) {
                if (instance == null) {
                    instance = new AdUtils();
                }
            }
        }
        return instance;
    }

    public String getAdSizeScale(int sizeScaleType) {

      return "";}

    /**
     * Types 0 to 5 map to their listed factor, with 0 and 3 both giving 3; any other code, such as
     * 9 or -1, keeps the starting value 3.
     */
    public float getIntAdSizeScale(int sizeScaleType) {
      float rs = 3f;
        switch (sizeScaleType) {
            case 0:
                rs = 3f;
                break;
            case 1:
                rs = 1.334f;
                break;
            case 2:
                rs = 2f;
                break;
            case 3:
                rs = 3f;
                break;
            case 4:
                rs = 4f;
                break;
            case 5:
                rs = 1.778f;
                break;
        }
        return rs;
    }
}
