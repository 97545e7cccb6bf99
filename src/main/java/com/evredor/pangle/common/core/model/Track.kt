package com.evredor.pangle.common.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.pangle.core.StringDecoder

data class Track(
    var tracked: Boolean,
    var advertiser: String,
    var plan: String,
    var group: String,
    var source: String,
    var creative: String,
    var postback: Boolean?,
    @SerializedName("postback_remain")
    var postbackRemain: Int? = null,
    var cheat: Int? = null,
    @SerializedName("attribution_status")
    var attributionStatus: Int? = null,
    var vid: String = "",
    @SerializedName("union_site")
    var unionSite: String = "",
) : Parcelable {
    override fun toString(): String {
        return StringDecoder.decode("") + tracked + StringDecoder.decode("") + advertiser +
            StringDecoder.decode("") + plan + StringDecoder.decode("") + group + StringDecoder.decode("") + source +
            StringDecoder.decode("") + creative + StringDecoder.decode("") + postback +
            StringDecoder.decode("") + postbackRemain + StringDecoder.decode("") + cheat +
            StringDecoder.decode("") + attributionStatus + StringDecoder.decode("") + vid +
            StringDecoder.decode("") + unionSite + StringDecoder.decode("")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (tracked) 1 else 0)
        parcel.writeString(advertiser)
        parcel.writeString(plan)
        parcel.writeString(group)
        parcel.writeString(source)
        parcel.writeString(creative)
        postback?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        postbackRemain?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        cheat?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        attributionStatus?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(vid)
        parcel.writeString(unionSite)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Track> {
        override fun createFromParcel(parcel: Parcel): Track {
            return Track(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Track?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Track> = Creator()
    }

}
