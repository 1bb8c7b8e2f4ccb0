package com.caldenex.imlibrary.im.common.base

import com.caldenex.base.base.BaseActivity

/** Base of the app's Java activities and the chat screens: the common BaseActivity. */
abstract class BaseHxActivity : BaseActivity()
