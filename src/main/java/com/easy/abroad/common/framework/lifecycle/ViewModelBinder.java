package com.easy.abroad.common.framework.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import java.util.List;

import org.jetbrains.annotations.l;
import org.jetbrains.annotations.m;

public interface ViewModelBinder {

    /**
     * Ties the given ViewModels to the owner's lifecycle. getViewModels may return null.
     */
    void bindViewModels(@l List<? extends ViewModel> viewModels, @l LifecycleOwner owner);

    @l
    XSLifecycleHandleViewDelegate getHelper();

    @m
    List<ViewModel> getViewModels();
}
