/*
 * Binds R.layout.activity_virtual_ai_chat_persona, whose root must be a ConstraintLayout holding a
 * FrameLayout with id container. inflate builds the tree and passes it to bind. bind returns a
 * binding holding the root and that container, or throws a NullPointerException naming the id.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ActivityVirtualAiChatPersonaBinding implements ViewBinding {
    public final FrameLayout container;
    private final ConstraintLayout rootView;

    private ActivityVirtualAiChatPersonaBinding(ConstraintLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityVirtualAiChatPersonaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; the root is added to parent only when attachToParent is true,
     * and parent must then be non-null.
     */
    public static ActivityVirtualAiChatPersonaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_virtual_ai_chat_persona, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There is only one lookup, so at the throw i always equals R.id.container. A child with that
     * id that is not a FrameLayout throws ClassCastException instead.
     */
    public static ActivityVirtualAiChatPersonaBinding bind(View rootView) {
        int i = R.id.container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.container);
        if (container != null) {
            return new ActivityVirtualAiChatPersonaBinding((ConstraintLayout) rootView, container);
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
