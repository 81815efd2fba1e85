package com.ralbetec.jalnoren.pc.core.interfaces

/** Marks the parent-center activity. */
interface IParentCenterView
