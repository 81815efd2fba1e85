/*
 * Two string identifiers shared as interface constants; their values are opaque.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.analysis;

public interface AnalysisIds {

    String analysisIdFirst = "B25196E67_88CF_8198_7D96_8B88C9F8FF76";

    String analysisIdSecond = "Y7F0F4F81_C5FF_989A_DB67_2028DE42AE79";
}
