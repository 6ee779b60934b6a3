/*
 * Collects a savings plan title and a cover image, then hands both to onNext when the next button
 * is tapped. The title starts from a default and follows the name field through a text watcher
 * that caps it at 15 characters. The wish-text picker dialog can also replace the title. The cover
 * starts as a bundled path and changes through the cover picker dialog, or through updateCoverImg
 * once onOpenAlbum has let the host pick an album photo. Both pickers are held through weak
 * references, so taps are ignored while one is already showing.
 */
package com.raldador.ttjz.ui.savings.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.DialogCreateSavingsLayoutBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.BaseDialogFragment
import java.lang.ref.WeakReference

class CreateSavingsPlanDialog : BaseDialogFragment<DialogCreateSavingsLayoutBinding>() {
    override fun getInflate(): (LayoutInflater) -> DialogCreateSavingsLayoutBinding {
        return DialogCreateSavingsLayoutBinding::inflate
    }

    /**
     * Default title put into the name field by init; later overwritten on every edit by the text
     * watcher and by the wish-text picker.
     */
    private var title: String = "个人小金库"
    /**
     * Current cover path, empty until init sets the bundled path; the next button does nothing
     * while it is empty.
     */
    private var imgUrl: String = ""
    /**
     * Receives the final title and cover path, only when next is tapped with both non-empty.
     */
    var onNext: ((title: String, imgUrl: String) -> Unit)? = null
    /**
     * Forwarded from the cover picker; a path picked from the album can then be given to
     * updateCoverImg, which loads it straight through Glide.
     */
    var onOpenAlbum: (() -> Unit)? = null

    override fun init() {
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        binding.nameText.setText(title)
        imgUrl = "tuantuan_savings/vault.png"
        updateLoadImg(imgUrl)
    }

    //选择器
    private var selectSavingsWishTextDialog: WeakReference<SelectSavingsWishTextDialog>? = null
    /**
     * If a closed picker has been collected, get() returns null, and the guard below lets a new
     * one open.
     */
    private var selectSavingsCoverImgDialog: WeakReference<SelectSavingsCoverImgDialog>? = null
    override fun setListeners() {
        binding.imageView8.setOnClickListener {
            // Ignores repeat taps while the picker opened by an earlier tap is still showing.
            if (selectSavingsWishTextDialog?.get()?.isShowing == true) {
                return@setOnClickListener
            }
            val dialogFragment = WeakReference(
                SelectSavingsWishTextDialog().apply {
                    arguments = Bundle().apply {
                        putString("title", title)
                    }
                    // Writes the picked text into the field and puts the cursor at its end;
                    // setText also runs the watcher, which re-reads title and applies the
                    // 15-character cap.
                    onClick = {
                        title = it
                        this@CreateSavingsPlanDialog.binding.nameText.setText(title)
                        this@CreateSavingsPlanDialog.binding.nameText.setSelection(title.length)
                    }
                })
            selectSavingsWishTextDialog = dialogFragment
            selectSavingsWishTextDialog?.get()?.show((activity as FragmentActivity).supportFragmentManager)
        }
        binding.coverImg.setOnClickListener {
            if (selectSavingsCoverImgDialog?.get()?.isShowing == true) {
                return@setOnClickListener
            }
            val dialogFragment = WeakReference(
                SelectSavingsCoverImgDialog().apply {
                    arguments = Bundle().apply {
                        putString("imgUrl", imgUrl)
                    }
                    // Preset covers go through the non-album branch of updateLoadImg.
                    onClick = {
                        updateLoadImg(it)
                    }
                    onOpenAlbum = {
                        this@CreateSavingsPlanDialog.onOpenAlbum?.invoke()
                    }
                }
            )
            selectSavingsCoverImgDialog = dialogFragment
            selectSavingsCoverImgDialog?.get()?.show(
                (activity as FragmentActivity).supportFragmentManager,
                SelectSavingsCoverImgDialog::class.java.name
            )
        }
        binding.nextBtn.setOnClickListener {
            // The tap is silently ignored when either value is empty, for example after the user
            // clears the name field.
            if (title.isNotEmpty() && imgUrl.isNotEmpty()) {
                BizEvent.send("next_click")
                onNext?.invoke(title, imgUrl)
            }
        }
        binding.nameText.setOnClickListener {
            showSoftInput(binding.nameText)
        }
        binding.nameText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Keeps title in step with the field on every keystroke, so next and the wish picker
            // see the typed text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                title = binding.nameText.text.toString()
            }

            // Pasting 20 characters shows a toast and deletes positions 15 to 20, leaving the
            // first 15; that deletion runs the watcher again, which then finds length 15 and
            // stops.
            override fun afterTextChanged(s: Editable?) {
                val inputLength = binding.nameText.text.toString().length
                if (inputLength > 15) {
                    ToastUtils.show("字太多记不住啦~")
                    s?.delete(15, inputLength)
                }
            }

        })
    }

    override fun onClick(v: View) {
    }

    /**
     * imgUrl changes before loading, so next uses the new path whatever the load does; album paths
     * get a plain Glide load with a 200 ms cross-fade, other paths go through
     * Utils.glideLoadImage.
     */
    private fun updateLoadImg(url: String, isPhoneAlbum: Boolean = false) {
        imgUrl = url
        if (isPhoneAlbum) {
            Glide.with(requireContext())
                .load(imgUrl)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(binding.coverImg)
        } else {
            Utils.glideLoadImage(binding.coverImg.context, imgUrl, binding.coverImg, 0)
        }
    }

    /**
     * Focus comes first so the input method has a view to attach to.
     */
    private fun showSoftInput(view: EditText) {
        view.requestFocus()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }

    fun updateCoverImg(imgPath: String) {
        updateLoadImg(imgPath, true)
    }
}
