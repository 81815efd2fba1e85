package com.ralbetec.jalnoren.ds.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the debug system's screens.
 */
abstract class BaseActivity : AppCompatActivity()
