/*
 * Binds the views of a ledger type list item layout (a public icon, a type image, and name and
 * description texts) to typed fields. inflate creates the item root and passes it to bind. bind
 * looks up each child by id and throws a NullPointerException naming the first id it cannot find.
 * Field names are camelCase, while three of the four ids use underscores; icon_public maps to
 * iconPublic, for example.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class AdapterLedgerTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconPublic;

  @NonNull
  public final TextView typeDesc;

  @NonNull
  public final ShapeableImageView typeImg;

  @NonNull
  public final TextView typeName;

  private AdapterLedgerTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconPublic, @NonNull TextView typeDesc,
      @NonNull ShapeableImageView typeImg, @NonNull TextView typeName) {
    this.rootView = rootView;
    this.iconPublic = iconPublic;
    this.typeDesc = typeDesc;
    this.typeImg = typeImg;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLedgerTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the item without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLedgerTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but never attached here, so the attach flag below is the only
    // thing that adds the view.
    View root = inflater.inflate(R.layout.adapter_ledger_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLedgerTypeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order icon_public, type_desc, typeImg, type_name decides which id is reported
      // when more than one is missing.
      id = R.id.icon_public;
      ImageView iconPublic = ViewBindings.findChildViewById(rootView, id);
      if (iconPublic == null) {
        break missingId;
      }

      id = R.id.type_desc;
      TextView typeDesc = ViewBindings.findChildViewById(rootView, id);
      if (typeDesc == null) {
        break missingId;
      }

      id = R.id.typeImg;
      ShapeableImageView typeImg = ViewBindings.findChildViewById(rootView, id);
      if (typeImg == null) {
        break missingId;
      }

      id = R.id.type_name;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root cast throws ClassCastException
      // for a non-ConstraintLayout root.
      return new AdapterLedgerTypeItemBinding((ConstraintLayout) rootView, iconPublic, typeDesc,
          typeImg, typeName);
    }
    // id is whichever lookup broke out last, such as type_desc when icon_public was found but
    // type_desc was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
