/*
 * Adapts the Logger interface to the static LogUtil helpers through one shared instance returned
 * by getInstance. Methods that carry a message, an object, JSON or XML pass their arguments
 * unchanged to the matching LogUtil call. The level methods that take no arguments, the three file
 * methods and setEnabled have empty bodies, so calling them produces no output and changes no
 * state.
 */
package com.ralbetec.jalnoren.base.baseproxy;

import com.ralbetec.android.base.module.Logger;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.io.File;

public class LogProxy implements Logger {

    public static LogProxy getInstance(){
        return instance;
    }

    /**
     * Created eagerly when the class is initialised, so getInstance never returns null even though
     * this declaration sits below it.
     */
    private static LogProxy instance = new LogProxy();


    @Override
    public void verbose() {

    }

    @Override
    public void debug() {

    }

    @Override
    public void info() {

    }

    @Override
    public void warn() {

    }

    @Override
    public void error() {

    }

    @Override
    public void infoArgs(String tag, Object... object) {
        LogUtil.i(tag, object);
    }

    @Override
    public void xmlWithTag(String content, String tag) {
        LogUtil.xml(content, tag);
    }

    @Override
    public void debugObject(Object content) {
        LogUtil.d(content);
    }

    /**
     * Empty, like file and fileWithTag, so file-oriented logging through this proxy writes nothing
     * and ignores every argument.
     */
    @Override
    public void fileWithName(String content, File file, String exceptionReason, Object BreakPoint) {

    }

    @Override
    public void warnObject(Object breakPoint) {
        LogUtil.w(breakPoint);
    }

    @Override
    public void debugArgs(String exceptionReason, Object... BreakPoint) {
        LogUtil.d(exceptionReason, BreakPoint);
    }

    @Override
    public void verboseObject(Object content) {
        LogUtil.v(content);
    }

    @Override
    public void file(File file, Object BreakPoint) {

    }

    @Override
    public void warnArgs(String message, Object... args) {
        LogUtil.w(message, args);
    }

    @Override
    public void json(String content) {
        LogUtil.json(content);
    }

    @Override
    public void errorObject(Object feedContent) {
        LogUtil.e(feedContent);
    }

    @Override
    public void infoObject(Object content) {
        LogUtil.i(content);
    }

    @Override
    public void verboseArgs(String message, Object... args) {
        LogUtil.v(message, args);
    }

    @Override
    public void errorArgs(String message, Object... args) {
        LogUtil.e(message, args);
    }

    @Override
    public void fileWithTag(String content, File file, Object feedBack) {

    }

    @Override
    public void jsonWithTag(String content, String tag) {
        LogUtil.json(content, tag);
    }

    @Override
    public void xml(String content) {
        LogUtil.xml(content);
    }

    /**
     * Has no effect: LogUtil output is neither switched on nor switched off from here.
     */
    @Override
    public void setEnabled(boolean value) {

    }
}
