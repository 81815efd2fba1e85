package com.ralbetec.jalnoren.verify.base.data.bean;

import android.graphics.drawable.Drawable;

/**
 * Resources of the age gate: the sound played on showing, the two parts of the question text,
 * the confirm button's two states and the line under the typed year.
 */
public class VerifyAgeResBean {
    public int rawShow;
    public int resContentPart1;
    public int resContentPart2;
    public int btnConfirmDisable;
    public int btnConfirmEnable;
    public Drawable inputLineDraw;
}
