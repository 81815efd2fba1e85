package com.ralbetec.jalnoren.eshop.data.account;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared parts of the account sources; also the source used while the host registered none.
 */
public final class AccountDataUtil {

    private AccountDataUtil() {
    }

    /**
     * Default of {@link AccountDataSource#removeModule()}: a source keeps no added modules of its
     * own unless it overrides this.
     */
    public static void clearModules(AccountDataSource source) {
    }

    static final AccountDataSource GUEST = new AccountDataSource() {
        @Override
        public boolean isLogin() {
            return false;
        }

        @Override
        public boolean isVip() {
            return false;
        }

        @Override
        public boolean hasPay() {
            return false;
        }

        @Override
        public void addModule(List<String> modules) {
        }

        @Override
        public void removeModule() {
            clearModules(this);
        }

        @Override
        public List<String> getPurchasedList() {
            return new ArrayList<>();
        }

        @Override
        public List<String> getPurchasedModule() {
            return new ArrayList<>();
        }
    };

    public static AccountDataSource guest() {
        return GUEST;
    }
}
