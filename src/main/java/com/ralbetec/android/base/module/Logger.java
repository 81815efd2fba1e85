/*
 * Declares a logging contract with five argument-less level methods and log methods that take ids,
 * codes or Files with varargs. It also has level-named overloads taking either one content object
 * or a tag plus varargs, file-writing overloads and an on/off switch. All methods return void, so
 * where output goes depends on the implementation.
 */
package com.ralbetec.android.base.module;

import java.io.File;

public interface Logger {
    /**
     * These take no arguments, so their output can depend only on the implementer's state.
     */
    void v();
    void i();
    void d();
    void w();
    void e();

    void logFor(Object objectId);

    void logGoto(String errCodeId, Object... erfId);

    void logCatch(Object id);

    void logCase(Object id);

    void logTry(Object erfId);

    void logBreak(Object erfId);

    void logConst(String errCodeId, Object... erfId);

    void logElse(String errCodeId, Object... erfId);

    void logSuper(File errCodeId, Object erfId);

    void logThis(String errCodeId);

    void logFinal(boolean errCodeId);

    void logClass(String errCodeId, Object... pathId);

    void logNative(String id, File npathId, String codePathId, Object verbId);

    void logIf(String id, String idConfig);

    void logThrow(String id);

    void logWhile(String execuEntryId, File idId, Object stateValueId);

    void logImport(String importItem, String instanceofId);

    void logNew(String errCodeId, Object... erfId);

    void logVerbose(Object content);

    /**
     * With a single String argument, Java picks the Object overload, because it matches without
     * varargs. logError has only the Object form.
     */
    void logVerbose(String tag, Object... args);

    void logDebug(Object content);

    void logDebug(String tag, Object... args);

    void logInfo(Object content);

    void logInfo(String tag, Object... args);

    void logWarn(Object content);

    void logWarn(String tag, Object... args);

    void logError(Object content);

    void logFormat(String tag, Object... args);

    void logMessage(String tag, String message);

    void logPlain(String tag, String message);

    void logText(String text);

    void logLine(String text);

    /**
     * The three logToFile overloads take, in turn, a tag and then a file name in addition to the
     * File and content.
     */
    void logToFile(File file, Object content);

    void logToFile(String tag, File file, Object content);

    void logToFile(String tag, File file, String fileName, Object content);

    void setEnabled(boolean enabled);
}
