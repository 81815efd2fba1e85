/*
 * Holds a string type and value pair built through the of factory, alongside string digit codes
 * from "0" to "5" for callers to use.
 */
package com.ralbetec.android.account.ordercenter.param;

public class PayParam {

    public static final String CODE_ZERO = "0";

    public static final String CODE_ONE = "1";
    public static final String CODE_TWO = "2";
    public static final String CODE_THREE = "3";
    public static final String CODE_FOUR = "4";
    public static final String CODE_FIVE = "5";


    private String value;
    private String type;

    /**
     * The arguments are ordered type then value, the reverse of the order in which the fields are
     * set; both are stored as given, including null.
     */
    public static PayParam of(String type, String value) {
        PayParam param = new PayParam();
        param.setValue(value);
        param.setType(type);
        return param;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
