/*
 * Holds device-profile values that Gson reads from and writes to the JSON keys PhoneLevel,
 * CPUFreq, TotalMemory, ProcessCount and Age. The field initializers supply the values kept when a
 * key is absent from the parsed JSON.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.bean;

import com.google.gson.annotations.SerializedName;

public class AdGetPlaceBean {

    @SerializedName("PhoneLevel")
    private int phoneLevel = 5;
    @SerializedName("CPUFreq")
    private float CPUFreq = 1000;
    @SerializedName("TotalMemory")
    private float totalMemory = 1000;
    @SerializedName("ProcessCount")
    private int processCount = 1000;
    /**
     * Defaults to -1 when the JSON has no Age key.
     */
    @SerializedName("Age")
    private int age = -1;

    public int getPhoneLevel() {
        return phoneLevel;
    }

    public void setPhoneLevel(int phoneLevel) {
        this.phoneLevel = phoneLevel;
    }

    public float getCPUFreq() {
        return CPUFreq;
    }

    public void setCPUFreq(float CPUFreq) {
        this.CPUFreq = CPUFreq;
    }

    public float getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(float totalMemory) {
        this.totalMemory = totalMemory;
    }

    public int getProcessCount() {
        return processCount;
    }

    public void setProcessCount(int processCount) {
        this.processCount = processCount;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public String toString() {
        // The text covers the first four fields; age is not included.
        return "AdGetPlaceBean{" +
                "phoneLevel=" + phoneLevel +
                ", CPUFreq=" + CPUFreq +
                ", totalMemory=" + totalMemory +
                ", processCount=" + processCount +
                '}';
    }



}
