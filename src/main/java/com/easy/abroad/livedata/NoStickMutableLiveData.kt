/*
 * Extends MutableLiveData so that, unless skipSync is true, an observer added through observe does
 * not get the value that was already held. It does this by reflection on LiveData's private
 * fields, right after super.observe has created the observer's wrapper.
 */
package com.easy.abroad.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.Objects

open class NoStickMutableLiveData<T>(
    var skipSync: Boolean = false
) : MutableLiveData<T>() {

    // Aligns the observer wrapper's last version with the current data version,
    // so a newly added observer does not receive the previously set value.
    fun <T> syncLastVersion(observer: Observer<in T>) {
        val mObserversField = LiveData::class.java.getDeclaredField("mObservers")
        mObserversField.isAccessible = true
        val existingObservers = mObserversField.get(this)
        val getMethod = existingObservers.javaClass.getDeclaredMethod("get", Any::class.java)
        getMethod.isAccessible = true
        // The observer map's get returns a Map.Entry whose value is the wrapper made by
        // super.observe; if the observer was never registered, requireNonNull throws.
        val entry = getMethod.invoke(existingObservers, observer)
        val entryValue = if (entry is Map.Entry<*, *>) entry.value else null
        val observerWrapper: Any = Objects.requireNonNull<Any>(entryValue, "observerWrapper is null")
        // getDeclaredField sees only fields declared by that exact class, so the lookup goes to
        // the wrapper's superclass, where mLastVersion is expected.
        val mLastVersionField = observerWrapper.javaClass.superclass.getDeclaredField("mLastVersion")
        mLastVersionField.isAccessible = true
        val mVersionField = LiveData::class.java.getDeclaredField("mVersion")
        mVersionField.isAccessible = true
        mLastVersionField[observerWrapper] = mVersionField[this]
    }

    public override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
        // The sync has to follow super.observe, because the wrapper it edits exists only after
        // registration.
        if (!skipSync) {
            syncLastVersion(observer)
        }
    }
}
