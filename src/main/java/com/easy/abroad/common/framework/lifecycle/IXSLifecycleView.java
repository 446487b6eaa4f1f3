/*
 * Lets one view host serve as both its lifecycle owner and its ViewModel store.
 */
package com.easy.abroad.common.framework.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

public interface IXSLifecycleView extends LifecycleOwner, ViewModelStoreOwner {
}
