/*
 * Contract for hosts that bind a list of ViewModels to a LifecycleOwner, exposing the bound list,
 * which may be null, and a lifecycle delegate helper.
 */
package com.easy.abroad.common.framework.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ViewModelBinder {

    void bindViewModels(@NotNull List<? extends ViewModel> viewModels, @NotNull LifecycleOwner owner);

    @NotNull
    XSLifecycleHandleViewDelegate getHelper();

    @Nullable
    List<ViewModel> getViewModels();
}
