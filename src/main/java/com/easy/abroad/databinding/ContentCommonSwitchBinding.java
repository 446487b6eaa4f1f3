/*
 * Binds the content_common_switch layout, which is inflated straight into a parent supplied by the
 * caller rather than getting a root of its own. inflate adds the layout's views to that parent and
 * then binds the parent itself. The binding's root is therefore that parent, and the switch and
 * the two TextViews are found beneath it.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class ContentCommonSwitchBinding implements ViewBinding {
  /**
   * Plain View type: this is whatever view bind received, which after inflate is the parent the
   * layout was added into.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final SwitchCompat switchBtn;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private ContentCommonSwitchBinding(@NonNull View rootView, @NonNull SwitchCompat switchBtn,
      @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.switchBtn = switchBtn;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCommonSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations do not stop a null at run time, so a null parent is rejected up front with the
    // argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become parent's children.
    // No overload without a parent exists.
    inflater.inflate(R.layout.content_common_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static ContentCommonSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switch_btn;
      SwitchCompat switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is not cast, so any View that holds the three ids can be bound.
      return new ContentCommonSwitchBinding(rootView, switchBtn, tvHint, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
