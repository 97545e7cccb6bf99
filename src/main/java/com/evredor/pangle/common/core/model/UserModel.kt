package com.evredor.pangle.common.core.model

import com.google.gson.annotations.SerializedName

class UserModel {
    @SerializedName("token")
    var token: String? = null

    @SerializedName("isNewAccount")
    var isNewAccount: Boolean = false

    @SerializedName("isFirstLogged")
    var isFirstLogged: Boolean = false
}
