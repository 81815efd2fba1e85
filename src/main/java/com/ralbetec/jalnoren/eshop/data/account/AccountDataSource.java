package com.ralbetec.jalnoren.eshop.data.account;

import java.util.List;

/**
 * The host's account as the shop sees it: login, membership and what was bought.
 */
public interface AccountDataSource {
    boolean isLogin();

    boolean isVip();

    boolean hasPay();

    void addModule(List<String> modules);

    void removeModule();

    List<String> getPurchasedList();

    List<String> getPurchasedModule();
}
