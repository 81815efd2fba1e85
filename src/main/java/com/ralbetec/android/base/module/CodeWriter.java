/*
 * Declares a writer interface in which every method returns void and is named after a Java
 * keyword. The methods take names, values and boolean flags as plain arguments. Since nothing is
 * returned, any produced text or accumulated state has to live in the implementing class. The
 * order in which callers invoke these methods is also left to that class.
 */
package com.ralbetec.android.base.module;

public interface CodeWriter {

    void writeImport(String _importItem, String _instanceofId);

    void writePackage(String _from, String _package, String _signed);

    void writePublic(String _fromId, String _childId, boolean _extendedId);

    void writeFinal(String _whatId, String _asId, boolean _fromPublic, boolean _forClass);

    void writeAbstract(String _clazzName, String _extendedId);

    void writeStatic(String _clazzName, String _identifierName);

    void writeConst(String _clazzName, String _identifierName);

    /**
     * writePrivate and writeNew take no arguments, so whatever they write can depend only on the
     * implementation's own state.
     */
    void writePrivate();

    void writeNative(String _name, boolean _isWritePublic);

    /**
     * Several methods end with a boolean such as _isWriteContinue; what that flag changes is
     * decided by the implementation.
     */
    void writeIf(String _fromAnnotationValue, String _name, boolean _isWriteContinue);

    void writeWhile(String _name, String _conditionValue);

    void writeFor(String _name, boolean _isWriteContinue);

    void writeGoto(String _name);

    void writeCatch(String _name, String _forVarName, boolean _isWriteContinue);

    void writeSwitch(String _conditionValue, String _name, boolean _isWriteContinue);

    void writeDefault(String _name);

    void writeElse(String _value);

    void writeTry(String _value);

    void writeFinally(String _value);

    void writeBreak(String _value, String _equalId, boolean _isWriteContinue);

    void writeCase(String _value);

    void writeReturn(String _value, boolean _isWriteContinue);

    void writeThrows(String _exceptionName, String _methodName, boolean _isWriteContinue);

    void writeThrow(String _value, boolean _isWriteContinue);

    void writeExtends(String _className, String _packageName, boolean _isWriteContinue);

    void writeSuper(String _className, String _packageName, boolean _isWriteContinue, boolean _memberId);

    void writeThis(String _className, String _packageName);

    void writeNew();

    void writeClass(String _className, boolean _isWriteContinue);
}
