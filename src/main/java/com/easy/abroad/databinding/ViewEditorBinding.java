/*
 * Binds the view_editor layout, whose content is inflated straight into a caller-supplied parent,
 * so the binding's root is that parent. bind finds an EditText and two FrameLayouts on either side
 * of it by ID, checking editor, then left_side_layout, then right_side_layout. It throws
 * NullPointerException naming the first one missing, so if only the two side layouts are absent
 * the message names left_side_layout.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ViewEditorBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText editor;

  @NonNull
  public final FrameLayout leftSideLayout;

  @NonNull
  public final FrameLayout rightSideLayout;

  private ViewEditorBinding(@NonNull View rootView, @NonNull EditText editor,
      @NonNull FrameLayout leftSideLayout, @NonNull FrameLayout rightSideLayout) {
    this.rootView = rootView;
    this.editor = editor;
    this.leftSideLayout = leftSideLayout;
    this.rightSideLayout = rightSideLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so it is checked explicitly before inflating
    // into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's content is added to parent rather than returned as a separate root, which is
    // why bind is called on parent and the lookups search inside it.
    inflater.inflate(R.layout.view_editor, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEditorBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.editor;
      EditText editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.left_side_layout;
      FrameLayout leftSideLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftSideLayout == null) {
        break missingId;
      }

      id = R.id.right_side_layout;
      FrameLayout rightSideLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightSideLayout == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View subclass is accepted as the root here.
      return new ViewEditorBinding(rootView, editor, leftSideLayout, rightSideLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
