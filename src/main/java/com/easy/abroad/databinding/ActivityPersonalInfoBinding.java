/*
 * Wraps the views of the activity_personal_info layout. The static inflate methods build the view
 * tree and pass its root to bind, which finds nine required children by id and hands them, with
 * the root, to the private constructor. A caller either inflates here or binds an existing root,
 * then reads the public final fields or getRoot. Every field is set once in the constructor, and
 * bind never passes it a null view.
 */
package com.easy.abroad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.easy.abroad.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityPersonalInfoBinding implements ViewBinding {
  /**
   * Root of the layout: the same view that bind received, cast there to ConstraintLayout, and the
   * one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names differ from the layout ids. backView comes from R.id.iv_back and headImage from
   * R.id.iv_head; each remaining TextView field matches its tv_ id, such as bindTelText for
   * R.id.tv_bind_tel.
   */
  @NonNull
  public final TextView backView;

  @NonNull
  public final ShapeableImageView headImage;

  @NonNull
  public final TextView bindTelText;

  @NonNull
  public final TextView deleteAccountText;

  @NonNull
  public final TextView headText;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView telText;

  @NonNull
  public final TextView updatePsdText;

  private ActivityPersonalInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backView,
      @NonNull ShapeableImageView headImage, @NonNull TextView bindTelText,
      @NonNull TextView deleteAccountText, @NonNull TextView headText, @NonNull TextView nickText,
      @NonNull TextView nicknameText, @NonNull TextView telText,
      @NonNull TextView updatePsdText) {
    this.rootView = rootView;
    this.backView = backView;
    this.headImage = headImage;
    this.bindTelText = bindTelText;
    this.deleteAccountText = deleteAccountText;
    this.headText = headText;
    this.nickText = nickText;
    this.nicknameText = nicknameText;
    this.telText = telText;
    this.updatePsdText = updatePsdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root;
    // attaching is done separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A break out of this labeled block skips the constructor and lands on the throw, with id
    // still set to the view that was not found. For example, if R.id.tv_tel is absent, the seven
    // earlier lookups succeed and the message names tv_tel.
    missingId: {
      id = R.id.iv_back;
      TextView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ShapeableImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.tv_bind_tel;
      TextView bindTelText = ViewBindings.findChildViewById(rootView, id);
      if (bindTelText == null) {
        break missingId;
      }

      id = R.id.tv_delete_account;
      TextView deleteAccountText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountText == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView telText = ViewBindings.findChildViewById(rootView, id);
      if (telText == null) {
        break missingId;
      }

      id = R.id.tv_update_psd;
      TextView updatePsdText = ViewBindings.findChildViewById(rootView, id);
      if (updatePsdText == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityPersonalInfoBinding((ConstraintLayout) rootView, backView, headImage,
          bindTelText, deleteAccountText, headText, nickText, nicknameText, telText, updatePsdText);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
