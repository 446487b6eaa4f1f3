/*
 * Binds the dialog_tiktok_may_not_work layout, a FrameLayout root, to typed fields for a bottom
 * LinearLayout, an OK text view, and message and title text views. inflate produces the layout and
 * routes it through bind, which looks up each child by ID and throws if any is absent. The root is
 * stored twice, as rootView and as contentFrame.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;

public final class DialogTiktokMayNotWorkBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView okButton;

  /**
   * Same FrameLayout object as rootView, taken from the root in bind.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private DialogTiktokMayNotWorkBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView okButton,
      @NonNull FrameLayout contentFrame, @NonNull TextView messageText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.okButton = okButton;
    this.contentFrame = contentFrame;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTiktokMayNotWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTiktokMayNotWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_tiktok_may_not_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTiktokMayNotWorkBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the ID of the first missing one.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnOK;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root fills this field directly, since findChildViewById looks only below the view it
      // is given. If the root is not a FrameLayout, the cast throws ClassCastException before
      // tvDialogMessage is checked.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.tvDialogMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Both rootView and contentFrame receive the same root object, so changes made through
      // either field affect one view.
      return new DialogTiktokMayNotWorkBinding((FrameLayout) rootView, bottomLayout, okButton,
          contentFrame, messageText, titleText);
    }
    // id holds the last ID tried before the break. For example, it holds btnOK when bottomLayout
    // was found but btnOK was not, and the message then names btnOK.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
