package com.ralbetec.jalnoren.agreement.core.activity

/**
 * The titled agreement page held in portrait (the manifest fixes the orientation).
 */
class AgreementTitlePortraitActivity : AgreementTitleActivity()
