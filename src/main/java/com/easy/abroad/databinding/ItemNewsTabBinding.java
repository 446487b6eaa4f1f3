/*
 * Binds the item_news_tab layout, whose only named child is the text view with id tabname, exposed
 * here as tabName. inflate builds the root and passes it to bind, which looks up the child and
 * throws if it is absent.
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

public final class ItemNewsTabBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final TextView tabName;

  private ItemNewsTabBinding(ConstraintLayout rootView, TextView tabName) {
    this.rootView = rootView;
    this.tabName = tabName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the inflater only uses parent for layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsTabBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      // The layout id is tabname while the field is tabName; renaming the id in the layout means
      // changing this reference to match.
      id = R.id.tabname;
      TextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      // Reached only after the lookup succeeds; the cast requires a ConstraintLayout root.
      return new ItemNewsTabBinding((ConstraintLayout) rootView, tabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
