/*
 * Holds an integer code and a string code side by side; the setters store each value as given,
 * with no checks or conversion between them.
 */
package com.zaltetix.jointota_android.utils.bleUtils;

public class AesEntity {

    private int decimalismCode;
    private String hexCode;

    public int getDecimalismCode() {
        return decimalismCode;
    }

    public void setDecimalismCode(int decimalismCode) {
        this.decimalismCode = decimalismCode;
    }

    public String getHexCode() {
        return hexCode;
    }

    public void setHexCode(String hexCode) {
        this.hexCode = hexCode;
    }
}
