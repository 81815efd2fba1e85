package com.jalnoren.plugin.ninelogo.bean;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.baseservice.bean.WeMediaData;

import java.util.List;

/**
 * One page of a wall: the promoted apps it shows. explore() reports the page as seen, once.
 */
public class WallPageBean {
    private final List<WeMediaData> list;
    private boolean explored;

    public WallPageBean(List<WeMediaData> list) {
        this.list = list;
    }

    public List<WeMediaData> getList() {
        return list;
    }

    public void explore() {
        if (explored) {
            return;
        }
        explored = true;
        for (WeMediaData data : list) {
            AnalysisManager.recordEvent("wall_app_explore", data.getAppKey(), data.getPlaces());
        }
    }
}
