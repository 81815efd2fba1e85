package com.ralbetec.jalnoren.eshop.bean;

import com.ralbetec.jalnoren.eshop.R;

/**
 * Button look of one goods state on the home page.
 */
public class EshopStateUiBean {
    public String btnText = "";
    public String homeTextStroke = "#1F6FA8";
    public String homeLongImg;
    public String homeBtnImg;
    public int defaultHomeLongBtn = R.drawable.eshop_goods_item_button_short;
    public int defaultHomeBtn = R.drawable.eshop_goods_item_button_short;
}
