package com.ralbetec.jalnoren.eshop.bean;

/**
 * The game's gift entrance: whether it shows and whether the gift was already claimed.
 */
public class GameGiftConfigBean {
    public boolean showEntrance;
    public boolean hasBeenRedeemed;

    public boolean getShowEntrance() {
        return showEntrance;
    }

    public boolean getHasBeenRedeemed() {
        return hasBeenRedeemed;
    }
}
