/*
 * Base class for dialog fragments that inflate a ViewBinding, style their window, play a click
 * sound or vibration, and show or dismiss while allowing state loss. Before showing, the caller
 * must set bindingInflate and may configure the fluent setters. onCreateDialog builds a BaseDialog
 * from themeResId. onCreateView inflates through bindingInflate and passes the result to
 * onBinding. onViewCreated creates the SoundPool and vibrator, calls init and then setListeners,
 * and then copies the stored properties onto the dialog and its window; clickOperate and the
 * pause/resume hooks share soundPool and streamId.
 */
package com.raldador.ttjz.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import com.raldador.ttjz.utils.Configs

abstract class AbstractDialogFragment<B : ViewBinding> : DialogFragment(), View.OnClickListener {
    /**
     * Must be assigned before onCreateView runs, or reading it throws
     * UninitializedPropertyAccessException; isBindingInflaterInitialized checks this.
     */
    lateinit var bindingInflate: ((LayoutInflater) -> B)
    lateinit var binding: B
    /**
     * Called once per view creation, right after inflation and before init.
     */
    var onBinding: ((B) -> Unit)? = null


    /**
     * Read only in onCreateDialog, so changing it after the dialog exists has no effect on that
     * dialog.
     */
    @StyleRes
    var themeResId = com.raldador.ttjz.R.style.BaseDialogStyle

    var gravity = Gravity.CENTER

    /**
     * Copied to the window in onViewCreated; 0 means no dimming behind the dialog and 1 means
     * fully dark.
     */
    var dimAmount = 0.5f

    @StyleRes
    var windowAnimations = com.raldador.ttjz.R.style.dialog_anim_center_scale

    /**
     * Either a LayoutParams constant or a pixel size, copied unchanged into the window attributes.
     */
    var width = ViewGroup.LayoutParams.MATCH_PARENT
    var height = ViewGroup.LayoutParams.WRAP_CONTENT
    var canceledOnTouchOutside = true
    /**
     * Invoked only through BaseDialog's own hook, which is wired up only when the dialog is a
     * BaseDialog.
     */
    var onTouchOutside: (() -> Unit)? = null
    var dialogCancelable = true
    var onCancel: ((DialogInterface) -> Unit)? = null
    var onDismiss: ((DialogInterface) -> Unit)? = null
    var onKey: ((DialogInterface, Int, KeyEvent) -> Boolean)? = null

    /**
     * Overwritten with SoundPool's id each time the view is created, so any value assigned earlier
     * is replaced.
     */
    var soundId: Int? = null

    private var soundPool: SoundPool? = null
    /**
     * Id of the most recent played stream, paused and resumed by the lifecycle callbacks.
     */
    private var streamId: Int? = null
    private var vibrator: Vibrator? = null

    protected abstract fun init()
    protected abstract fun setListeners()

    fun isBindingInflaterInitialized(): Boolean {
        return this::bindingInflate.isInitialized
    }

    fun isBindingInitialized(): Boolean {
        return this::binding.isInitialized
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BaseDialog(requireContext(), themeResId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Recreating the view replaces binding, so older references point at detached views.
        binding = bindingInflate(inflater)
        onBinding?.let {
            it(binding)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Releases any pool left from an earlier view so recreating the view does not keep two
        // pools.
        soundPool?.release()
        // Allows at most 3 simultaneous streams on the music stream; the last argument is the
        // source quality.
        soundPool = SoundPool(3, AudioManager.STREAM_MUSIC, 100)
        // Loading is asynchronous, so a click before it finishes may produce no sound.
        soundId = soundPool!!.load(
            requireContext,
            com.raldador.ttjz.R.raw.keyboard, 1
        )
        vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Runs before the window settings below, so properties changed inside init or setListeners
        // still take effect.
        init()
        setListeners()
        dialog?.let { dialog ->
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            if (dialog is BaseDialog) {
                dialog.onTouchOutside = {
                    onTouchOutside?.invoke()
                }
            }
            dialog.setCancelable(dialogCancelable)
            // A listener that returns true consumes the key. Without one, false is returned so
            // default handling such as back-to-cancel proceeds.
            dialog.setOnKeyListener { di, keyCode, event ->
                onKey?.let {
                    return@setOnKeyListener it(di, keyCode, event)
                }
                false
            }
            dialog.window?.let { window ->
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
                window.attributes?.let { attr ->
                    attr.gravity = gravity
                    attr.windowAnimations = windowAnimations
                    attr.width = width
                    attr.height = height
                    // On API 28 and above, content may extend into the display cutout area.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        attr.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    }
                    attr.dimAmount = dimAmount
                }
                // Passing the attributes back is what makes the window apply the changed
                // parameters.
                window.setAttributes(window.attributes)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        streamId?.let {
            soundPool?.resume(it)
        }
    }

    /**
     * Both onStart and onResume resume the last stream, and onPause and onStop both pause it, so
     * the sound follows visibility.
     */
    override fun onStart() {
        super.onStart()
        streamId?.let {
            soundPool?.resume(it)
        }
    }

    override fun onPause() {
        super.onPause()
        streamId?.let {
            soundPool?.pause(it)
        }
    }

    override fun onStop() {
        super.onStop()
        streamId?.let {
            soundPool?.pause(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released pools cannot play; the next onViewCreated creates a new one.
        soundPool?.release()
    }

    /**
     * Plays the loaded sound at half volume, priority 1, without looping and at normal rate, when
     * the "showInteractSound" flag is on (default true). Vibrates for 100 ms when "showVibrate" is
     * on (default false); API 26+ uses amplitude 100 of 1 to 255.
     */
    fun clickOperate() {
        if (Configs.getInstance().decodeBool("showInteractSound", true)) {
            soundId?.let {
                streamId = soundPool?.play(it, 0.5f, 0.5f, 1, 0, 1f)
            }
        }
        if (Configs.getInstance().decodeBool("showVibrate", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vibrationEffect = VibrationEffect.createOneShot(100, 100)
                vibrator?.vibrate(vibrationEffect)
            } else {
                vibrator?.vibrate(100)
            }
        }
    }

    val requireContext: Context
        get() = requireContext()
    val requireActivity: FragmentActivity
        get() = requireActivity()

    /**
     * Same as show with a null tag.
     */
    open fun show(manager: FragmentManager) {
        showAllowingStateLoss(manager, null)
    }

    open fun showNow(manager: FragmentManager) {
        showAllowingStateLoss(manager, null, true)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        showAllowingStateLoss(manager, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        showAllowingStateLoss(manager, tag, true)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return showAllowingStateLoss(transaction, tag)
    }

    open fun showNow(transaction: FragmentTransaction, tag: String?): Int {
        return showAllowingStateLoss(transaction, tag, true)
    }

    /**
     * Routes every dismiss through the state-loss variant, so dismissing after the host saves its
     * state does not throw.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.invoke(dialog)
    }

    val fragment: AbstractDialogFragment<B>
        get() = this

    /**
     * False when no dialog has been created yet.
     */
    val isShowing: Boolean
        get() = dialog?.isShowing == true

    /**
     * Like the setters below, this returns the same fragment for chaining; values take effect only
     * when the view is next created.
     */
    fun onBinding(onBinding: (B) -> Unit): AbstractDialogFragment<B> {
        this.onBinding = onBinding
        return this
    }

    fun setThemeResId(themeResId: Int): AbstractDialogFragment<B> {
        this.themeResId = themeResId
        return this
    }

    fun setGravity(gravity: Int): AbstractDialogFragment<B> {
        this.gravity = gravity
        return this
    }

    fun setDimAmount(dimAmount: Float): AbstractDialogFragment<B> {
        this.dimAmount = dimAmount
        return this
    }

    fun setWindowAnimations(windowAnimations: Int): AbstractDialogFragment<B> {
        this.windowAnimations = windowAnimations
        return this
    }

    fun setWidth(width: Int): AbstractDialogFragment<B> {
        this.width = width
        return this
    }

    fun setHeight(height: Int): AbstractDialogFragment<B> {
        this.height = height
        return this
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): AbstractDialogFragment<B> {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    fun setOnTouchOutside(onTouchOutside: () -> Unit): AbstractDialogFragment<B> {
        this.onTouchOutside = onTouchOutside
        return this
    }

    fun setDialogCancelable(cancelable: Boolean): AbstractDialogFragment<B> {
        this.dialogCancelable = cancelable
        return this
    }

    fun setOnCancel(onCancel: (DialogInterface) -> Unit): AbstractDialogFragment<B> {
        this.onCancel = onCancel
        return this
    }

    fun setOnDismiss(onDismiss: (DialogInterface) -> Unit): AbstractDialogFragment<B> {
        this.onDismiss = onDismiss
        return this
    }

    fun setOnKey(onKey: (DialogInterface, Int, KeyEvent) -> Boolean): AbstractDialogFragment<B> {
        this.onKey = onKey
        return this
    }

    // Sets DialogFragment's private show-state fields the way show() would, then commits allowing state loss
    open fun showAllowingStateLoss(
        manager: FragmentManager,
        tag: String?,
        isNow: Boolean = false
    ) {
        // Already-added fragments return at once, so a second show call does not add the fragment
        // twice.
        if (isAdded) {
            return
        }
        // getDeclaredField throws NoSuchFieldException if DialogFragment has no field of this
        // name.
        val mDismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
        mDismissedField.isAccessible = true
        mDismissedField[this] = false
        val mShownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
        mShownByMeField.isAccessible = true
        mShownByMeField[this] = true
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        if (isNow) {
            // commitNow runs synchronously, so the fragment is attached when this returns.
            transaction.commitNowAllowingStateLoss()
        } else {
            transaction.commitAllowingStateLoss()
        }
    }

    open fun showAllowingStateLoss(
        transaction: FragmentTransaction,
        tag: String?,
        isNow: Boolean = false
    ): Int {
        // Stays 0 when the fragment is already added and nothing is committed.
        var mBackStackId = 0
        if (isAdded) {
            return mBackStackId
        }
        val mDismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
        mDismissedField.isAccessible = true
        mDismissedField[this] = false
        val mShownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
        mShownByMeField.isAccessible = true
        mShownByMeField[this] = true
        // Unlike the FragmentManager variant, this one also clears mViewDestroyed.
        val mViewDestroyedField = DialogFragment::class.java.getDeclaredField("mViewDestroyed")
        mViewDestroyedField.isAccessible = true
        mViewDestroyedField[this] = false
        transaction.add(this, tag)
        // commitNowAllowingStateLoss returns no back-stack id, so 0 is used.
        // commitAllowingStateLoss returns the entry id, or a negative value when the transaction
        // was not added to the back stack.
        mBackStackId = if (isNow) {
            transaction.commitNowAllowingStateLoss()
            0
        } else {
            transaction.commitAllowingStateLoss()
        }
        // The id is written into DialogFragment's private mBackStackId and also returned to the
        // caller.
        val mBackStackIdField = DialogFragment::class.java.getDeclaredField("mBackStackId")
        mBackStackIdField.isAccessible = true
        mBackStackIdField[this] = mBackStackId
        return mBackStackId
    }
}
