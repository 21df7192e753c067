package com.example.my.project.authenticator.otp.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A vault entry as the screens show and edit it. */
data class Password(
    val id: Int = 0,
    val name: String?,
    val url: String?,
    val emailOrUsername: String?,
    val password: String?,
    val notes: String?,
    val profileImagePath: String?,
    val lastModified: Long,
) : Serializable, Parcelable {
    /**
     * The Java callers' form of the defaults constructor (AddPasswordClickListener): [mask] and
     * [marker] are not used; id 0 is the default anyway.
     */
    constructor(
        id: Int, name: String?, url: String?, emailOrUsername: String?, password: String?, notes: String?,
        profileImagePath: String?, lastModified: Long, @Suppress("UNUSED_PARAMETER") mask: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(id, name, url, emailOrUsername, password, notes, profileImagePath, lastModified)

    /** Parcelable, so the vault screens can pass an entry in a navigation Bundle ("password"). */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(url)
        dest.writeString(emailOrUsername)
        dest.writeString(password)
        dest.writeString(notes)
        dest.writeString(profileImagePath)
        dest.writeLong(lastModified)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Password> = object : Parcelable.Creator<Password> {
            override fun createFromParcel(source: Parcel): Password = Password(
                source.readInt(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readLong(),
            )

            override fun newArray(size: Int): Array<Password?> = arrayOfNulls(size)
        }
    }
}
