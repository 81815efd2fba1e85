/*
 * Singleton event module that hands each report call to Logger and returns true from all three
 * handlers, whatever Logger does.
 */
package com.ralbetec.jalnoren.base.log;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.modules.EventModule;

import java.util.List;

public final class LogDispatcher implements EventModule {
    private static LogDispatcher INSTANCE = new LogDispatcher();

    public static LogDispatcher getInstance() {
        return INSTANCE;
    }


    @Override
    public boolean shouldReport(int type, String tag, List<String> tags, String message) {

        Logger.e(type, tag, message);
        return true;
    }

    @Override
    public boolean reportWithArgs(boolean isImportant, int type, String tag, List<String> tags, Object... args) {
        // If any tag in the list equals "Json" exactly, bit 0x40 is ORed into type before
        // printing; a null list skips the check.
        if (tags != null) {
            String tag_s = null;
            for (String s : tags) {
                if (TextUtils.equals("Json", s)){
                    tag_s = s;
                    break;
                }
            }
            if (!TextUtils.isEmpty(tag_s)){
                type |= 0x40;
            }
        }
        // With no args the tag itself becomes the only printed argument and the tag slot is passed
        // as null; when args and tag are both empty nothing is printed, yet true is still
        // returned.
        if (args != null && args.length > 0) {
            Logger.printLog(isImportant, type, tag, tags, args);
        } else if (!TextUtils.isEmpty(tag)) {
            Logger.printLog(isImportant, type, null, tags, tag);
        }
        return true;
    }

    @Override
    public boolean reportVarArgs(int type, String tag, List<String> tags, Object... args) {
        Logger.printMessage(type, tag, args);
        return true;
    }
}
