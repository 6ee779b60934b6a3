/*
 * Binds R.layout.activity_web_com, which must hold an included layout_title, a ProgressBar and a
 * WebView. bind resolves them in that order and wraps the title view in a LayoutTitleWhiteBinding.
 * It returns a binding whose webView and progressBar fields are non-null, or throws a
 * NullPointerException naming the first id not found.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ActivityWebComBinding implements ViewBinding {
    public final LayoutTitleWhiteBinding layoutTitle;
    public final ProgressBar progressBar;
    private final ConstraintLayout rootView;
    public final WebView webView;

    private ActivityWebComBinding(ConstraintLayout rootView, LayoutTitleWhiteBinding layoutTitle, ProgressBar progressBar, WebView webView) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityWebComBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches. The root is added to parent only when attachToParent is true,
     * and parent must then be non-null.
     */
    public static ActivityWebComBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_web_com, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The title is bound first. If progressBar is then missing, the nested title binding has
     * already been built and is dropped when the exception is thrown.
     */
    public static ActivityWebComBinding bind(View rootView) {
        int i = R.id.layout_title;
        View layoutTitle = ViewBindings.findChildViewById(rootView, R.id.layout_title);
        if (layoutTitle != null) {
            LayoutTitleWhiteBinding bind = LayoutTitleWhiteBinding.bind(layoutTitle);
            i = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar != null) {
                i = R.id.webView;
                WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.webView);
                if (webView != null) {
                    return new ActivityWebComBinding((ConstraintLayout) rootView, bind, progressBar, webView);
                }
            }
        }
        // If only webView is absent, i was last set to R.id.webView, so the message ends in
        // com.raldador.ttjz:id/webView.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
