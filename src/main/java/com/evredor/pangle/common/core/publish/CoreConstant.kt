package com.evredor.pangle.common.core.publish

import com.squareup.pangle.core.StringDecoder

object CoreConstant {
    @JvmField
    val TAG: String = StringDecoder.decode("")
}
