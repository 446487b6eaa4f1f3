/*
 * Hand-written Binder interface carrying one call, handleEvent(code, bundle) returning a boolean,
 * across processes. Stub is the receiving side: it registers itself under the descriptor at
 * construction and unpacks transaction 2 into handleEvent. Proxy is the calling side: it writes
 * the token, code and bundle, sends them and reads back the result. asInterface picks between
 * them, so callers in the same process get the Stub itself and others get a Proxy.
 */
package com.easy.abroad.listeners

import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

interface IEventService : IInterface {
    fun handleEvent(code: Int, extra: Bundle): Boolean
    object Descriptor {
        /**
         * The descriptor is the interface's fully qualified class name, so both processes must use
         * the same name for enforceInterface to accept the token.
         */
        private val descriptorName: String = IEventService::class.java.name
        val descriptor: String
            get() = descriptorName
        const val EVENT_TRANSACTION_CODE = 2
    }

    abstract class Stub : Binder(), IEventService {
        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            val interfaceDescriptor = Descriptor.descriptor
            return when (code) {
                Descriptor.EVENT_TRANSACTION_CODE -> {
                    data.enforceInterface(interfaceDescriptor)
                    // The reply holds the no-exception marker, then the boolean, and the proxy
                    // reads them in that same order. A null bundle throws. Parcel boolean calls
                    // need API 29.
                    val result = handleEvent(data.readInt(), data.readBundle()!!)
                    reply!!.writeNoException()
                    reply.writeBoolean(result)
                    true
                }
                // Answers the standard interface query with the descriptor string.
                IBinder.INTERFACE_TRANSACTION -> {
                    reply!!.writeString(interfaceDescriptor)
                    true
                }
                else -> super.onTransact(code, data, reply, flags)
            }

        }

        private class Proxy(val remote: IBinder) : IEventService {
            override fun asBinder(): IBinder {
                return remote
            }

            override fun handleEvent(code: Int, extra: Bundle): Boolean {
                var data: Parcel? = null
                var reply: Parcel? = null
                try {
                    data = Parcel.obtain()
                    reply = Parcel.obtain()
                    data.writeInterfaceToken(Descriptor.descriptor)
                    data.writeInt(code)
                    data.writeBundle(extra)
                    // EVENT_TRANSACTION and Descriptor.EVENT_TRANSACTION_CODE are both 2, and Stub
                    // dispatches on the latter, so the two must stay equal. Flags 0 makes this a
                    // blocking two-way call.
                    remote.transact(EVENT_TRANSACTION, data, reply, 0)
                    // readException rethrows any exception the remote side wrote, before the
                    // boolean is read.
                    reply.readException()
                    val result = reply.readBoolean()
                    return result
                } finally {
                    data?.recycle()
                    reply?.recycle()
                }
            }
        }

        companion object {
            fun asInterface(binder: IBinder?): IEventService? {
                if (binder == null) {
                    return null
                }
                // A non-null local interface means the binder lives in this process, so calls skip
                // parceling.
                val queryLocalInterface = binder.queryLocalInterface(Descriptor.descriptor)
                return if (queryLocalInterface is IEventService) {
                    queryLocalInterface
                } else {
                    Proxy(
                        binder
                    )
                }
            }
        }

        init {
            attachInterface(this, Descriptor.descriptor)
        }
    }

    companion object {
        const val EVENT_TRANSACTION = 2
        val descriptor = Descriptor
    }
}
