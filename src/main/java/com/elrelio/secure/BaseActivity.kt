package com.elrelio.secure

import androidx.appcompat.app.AppCompatActivity

/** Common base of the record grid and help screens. */
open class BaseActivity : AppCompatActivity()
