package com.ralbetec.jalnoren.verify.base.data.bean;

/**
 * Colour resources of the arithmetic gate: the question and a right answer, and a wrong answer.
 */
public class VerifyColorBean {
    public int verifyQuestionColor;
    public int verifyResultColor;
}
