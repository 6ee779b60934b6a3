/*
 * A Glide target that takes a loaded drawable, puts its bitmap into one image view of the given
 * RemoteViews and pushes those views to every widget of the provider component.
 */
package com.raldador.ttjz.ui.widget.service

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ComponentWidgetImageTarget(
    private val remoteViews: RemoteViews,
    private val id: Int,
    private val context: Context,
    private val componentName: ComponentName
) : CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        // This assumes Glide delivered a BitmapDrawable; any other drawable type throws
        // ClassCastException here and no update is sent.
        remoteViews.setImageViewBitmap(id, (resource as BitmapDrawable).bitmap)
        AppWidgetManager.getInstance(context).updateAppWidget(componentName, remoteViews)
    }

    /**
     * The clear, fail and start callbacks do nothing, so the widget keeps whatever image it last
     * showed.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {}

    override fun onLoadStarted(placeholder: Drawable?) {}

}
