package com.ralbetec.android.config.library.bean.param;

/**
 * The engine package of a nested product (the server config API this build uses has no such
 * request).
 */
public class NestedProductParam {
}
