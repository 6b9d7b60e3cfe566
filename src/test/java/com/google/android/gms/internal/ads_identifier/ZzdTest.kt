package com.google.android.gms.internal.ads_identifier

import android.os.IBinder
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZzdTest {
    /** The remote side: code 1 answers the sent number doubled, any other code fails. */
    private val remote = object : zze() {
        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code == 1) {
                val number = data.readInt()
                reply!!.writeNoException()
                reply.writeInt(number * 2)
            } else {
                reply!!.writeException(IllegalStateException("no such call"))
            }
            return true
        }
    }

    @Test
    fun sendsTheParcelAndReturnsTheReply() {
        val data = Parcel.obtain().apply { writeInt(21) }

        val reply = zzd(remote).transact(data, 1)

        assertEquals(42, reply.readInt())
        reply.recycle()
    }

    @Test
    fun rethrowsTheRemoteException() {
        try {
            zzd(remote).transact(Parcel.obtain(), 2)
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("no such call", e.message)
        }
    }
}
