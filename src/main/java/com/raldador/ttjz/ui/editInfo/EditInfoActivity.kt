/*
 * Runs the personal-info screen: it asks the presenter for the current account, shows the
 * nickname, avatar and WeChat, QQ and phone binding rows, and lets the user rename, change the
 * avatar, bind accounts, log out or open account cancellation. The presenter answers through the
 * view callbacks updateUI, requestQQ, requestWechat and finishAll, while clicks here call the
 * presenter. Every dialog is held through a WeakReference and is rebuilt unless the previous one
 * is still showing. The RxBus subscription made in initView reloads the account whenever a
 * LoginInfo is posted, and onDestroy must release it.
 */
package com.raldador.ttjz.ui.editInfo

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.FileUtils
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.CustomHead
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.databinding.ActivityEditInfoBinding
import com.raldador.ttjz.ui.chatsetting.fragments.VirtualSettingAIStep2Fragment
import com.raldador.ttjz.ui.login.LoginActivity
import com.raldador.ttjz.ui.personal.CancelAccountActivity
import com.raldador.ttjz.utils.ChannelUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.PicturePage
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.SoftKeyboardStateUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ChangeAccountDialog
import com.raldador.ttjz.widget.ConfirmDialog
import com.raldador.ttjz.widget.ConfirmLogoutDialog
import com.raldador.ttjz.widget.PermissionDialog
import com.raldador.ttjz.widget.PhoneLoginDialog
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import kotlin.random.Random
import rx.Subscription

/**
 * @Description 个人信息页面
 */
class EditInfoActivity : BasePresenterActivity<EditInfoContract.MyPresenter, EditInfoContract.MyView>(), EditInfoContract.MyView {

    private var changeAccountDialog : WeakReference<ChangeAccountDialog?>? = null
    /**
     * Each show method reads its field, returns early while the referenced dialog is still
     * showing, and otherwise builds a new dialog and replaces the reference, so repeated taps
     * never stack two copies of the same dialog.
     */
    private var numberBtnDayDialog : WeakReference<PhoneLoginDialog?>? = null
    var vivoPermissionDialog : WeakReference<ConfirmDialog?>? = null
    private var confirmLogoutDialog //退出登录确认弹窗
            : WeakReference<ConfirmLogoutDialog?>? = null
    private var quitLoginDialog: WeakReference<ConfirmDialog?>? = null
    private var permissionDialog: WeakReference<PermissionDialog?>? = null

    private var intentActivityResultLauncher: ActivityResultLauncher<Intent>? = null

    private val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    /**
     * initView, updateUI and showPhoneLoginDialog all read views through this, so they depend on
     * getContentView having run first; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : ActivityEditInfoBinding


    override fun setPresenter(): EditInfoContract.MyPresenter {
        return EditInfoPresenter()
    }

    override fun getContentView(): View {
        binding = ActivityEditInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // There is no save button for the nickname: every time the soft keyboard closes, the
        // current field text goes to checkUserInfo, even when it has not changed.
        SoftKeyboardStateUtils(this@EditInfoActivity, binding.root)
            .addSoftKeyboardStateListener(object: SoftKeyboardStateUtils.SoftKeyboardStateListener {
                override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                }
                override fun onSoftKeyboardClosed() {
                    mPresenter.checkUserInfo(binding.userNameEdit.text)
                }
            })

        // updateUI is the view callback that renders a LoginInfo into the name, avatar and binding
        // rows.
        mPresenter.getUserInfo()

        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "个人信息"
        binding.layoutTitle.subtitleText.visibility = View.VISIBLE
        binding.layoutTitle.subtitleText.text = "注销"
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        binding.userHeadImg.setOnClickListener {
            // The avatar can only be changed when a CustomHead stored in Configs exists and
            // reports isEnable(); otherwise the tap does nothing, not even clickOperate.
            val customHead = Configs.instance.decodeParcelable("customHead", CustomHead::class.java)
            if (customHead!=null&&customHead.isEnable()){
                clickOperate()
                checkPermission()
            }
        }
        binding.editView.setOnClickListener {
            clickOperate()
            // The field only shows the keyboard after it has focus, and the cursor is then moved
            // to the end so the user keeps typing after the current name.
            showSoftInput(binding.userNameEdit)
            binding.userNameEdit.setSelection(binding.userNameEdit.text.length)
        }
        binding.wechatView.setOnClickListener {
            clickOperate()
            initWechat()
        }

        binding.qqView.setOnClickListener {
            clickOperate()
            initQQ()
        }
        binding.phoneView.setOnClickListener {
            clickOperate()
            showPhoneLoginDialog()
        }
        binding.changeAccountText.setOnClickListener {
            clickOperate()
            showLogOutDialog()
        }
        binding.layoutTitle.subtitleText.setOnClickListener {
            clickOperate()
            // The "注销" subtitle set above is the entry to account cancellation and opens
            // CancelAccountActivity with 0.
            CancelAccountActivity.start(this, 0)
        }
        // Any posted LoginInfo triggers a reload, including the empty one this screen posts on
        // logout. The handle is kept in mSubscription so that onDestroy can unsubscribe it.
        mSubscription = RxBus.getDefault().onSubscribe(RxBus.getDefault().toObservable(LoginInfo::class.java)) {
            mPresenter.getUserInfo()
        }

        intentActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it == null || it.resultCode != Activity.RESULT_OK || it.data == null) {
                return@registerForActivityResult
            }
            var path = ""
            val uri = it.data!!.data
            if (uri != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    path = uriToFileQ(this, uri)?.path ?: ""
                } else {
                    val projection = arrayOf(MediaStore.Images.Media.DATA)

                    val cursor = contentResolver.query(uri, projection, null, null, null) ?: return@registerForActivityResult
                    cursor.moveToFirst()
                    val columnIndex = cursor.getColumnIndex(projection[0])
                    path = cursor.getString(columnIndex)
                    cursor.close()
                }
            }
            mPresenter.uploadHeadImg(path)
        }

        //监听输入框，最多支持十个字输入
        binding.userNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val editString = binding.userNameEdit.text.toString()
                val editEnd = editString.length

                // Length is counted in Kotlin string chars. If the user pastes a 13-char name,
                // editEnd is 13, so chars 10 to 13 are deleted and the first 10 remain. The delete
                // fires afterTextChanged again with length 10, and that pass does nothing.
                if (editEnd > 10) {
                    showSnackBar(0, "字太多记不住啦~")
                    s?.delete(10, editEnd)
                    return
                }
            }
        })
    }

    private fun showChangeAccountDialog() {
        val changeAccountDialog0 = changeAccountDialog?.get()
        if (changeAccountDialog0 != null && changeAccountDialog0.isShowing) return
        val dialog = ChangeAccountDialog()
        dialog.changeAccountCallback = {
            startLoginActivity()
        }
        changeAccountDialog = WeakReference(dialog)
        changeAccountDialog?.get()?.show(supportFragmentManager)
    }
    private fun showLogOutDialog(){
        // This is the logout confirmation reached from changeAccountText. Its text is passed to
        // ConfirmDialog through the "content" argument.
        val quitLoginDialog0 = quitLoginDialog?.get()
        if (quitLoginDialog0 != null && quitLoginDialog0.isShowing) return
        val dialog = ConfirmDialog()
        val bundle = Bundle()
        bundle.putString("content", "确定退出登录？")
        dialog.arguments = bundle
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onSure() {
                dialog.dialog?.dismiss()
                // Logout is done locally by removing these stored keys from Configs; no presenter
                // call takes part.
                val keys = arrayOf("userId", "token", "ttjz_accessToken", "ttjz_refreshToken", "loginType",
                    "loginInfo", "pet", "code", "accessToken", "openID")
                Configs.instance.removeValuesForKeys(keys)
                // An empty LoginInfo tells every RxBus subscriber that the account changed, so
                // they reload or clear their state. The screen then finishes and opens
                // LoginActivity with true.
                RxBus.getDefault().post(LoginInfo())
                this@EditInfoActivity.finish()

                showSnackBar(0, "退出成功")
                LoginActivity.start(this@EditInfoActivity,true)
            }
        })
        quitLoginDialog = WeakReference(dialog)
        quitLoginDialog?.get()?.show(supportFragmentManager)

    }
    /**
     * Turns a picked Uri into a readable File. A file Uri is used in place. A content Uri is
     * copied into cacheDir under the current milliseconds followed by a random 0 to 9998 and an
     * extension looked up from the MIME type, for example image/jpeg gives ".jpg". Any other
     * scheme, or a stream that cannot be opened, returns null.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private fun uriToFileQ(context: Context, uri: Uri): File? {
        var outputFile: File? = null
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            outputFile = File(requireNotNull(uri.path))
        } else if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val contentResolver = context.contentResolver
            val random = Random.nextInt(0, 9999).toString()
            val fileName =  "${System.currentTimeMillis()}${random}.${MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri))}"
            val ins = contentResolver.openInputStream(uri)
            if (ins != null) {
                outputFile = File("${context.cacheDir.absolutePath}/$fileName")
                val fos = FileOutputStream(outputFile)
                // The stream copy has to finish before either stream is closed; the caller then
                // receives the cached file.
                FileUtils.copy(ins, fos)
                fos.close()
                ins.close()
            }
        }
        return outputFile
    }

    private fun showSoftInput(mEdText: EditText) {
        // InputMethodManager shows the keyboard only for the focused view, so focus must be
        // requested before showSoftInput.
        mEdText.requestFocus()
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(mEdText, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing stops the RxBus callback from calling the presenter and binding after the
        // activity is destroyed.
        if (mSubscription != null && !mSubscription!!.isUnsubscribed) {
            mSubscription!!.unsubscribe()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun checkPermission() {
        // Two permission sets are kept in VirtualSettingAIStep2Fragment, and API 33 (TIRAMISU) and
        // above use the separate high-level camera set.
        val permissionArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            VirtualSettingAIStep2Fragment.permissionsHighLevelCamera
        } else {
            VirtualSettingAIStep2Fragment.permissionsCamera
        }
        // The loop stops at the first permission that is not granted, so this ends up holding that
        // denial or GRANTED if all passed. An empty array leaves it GRANTED and the album opens
        // directly.
        var PermissionGrants = PackageManager.PERMISSION_GRANTED
        for (permission in permissionArray) {
            PermissionGrants = ContextCompat.checkSelfPermission(this@EditInfoActivity, permission)
            if (PermissionGrants != PackageManager.PERMISSION_GRANTED) {
                break
            }
        }
        if (PermissionGrants != PackageManager.PERMISSION_GRANTED) {
            // On vivo and iQOO builds an explanation dialog comes first, and the system prompt
            // only appears after the user confirms it. On other builds the explanation dialog and
            // the system prompt are shown together.
            if (ChannelUtil.isViVO() || ChannelUtil.isIqOO()) {
                showVivoPermissionDialog()
            } else {
                showPermissionDialog()
                // The answer arrives in onRequestPermissionsResult, which opens the album only
                // when it sees REQUEST_PERMISSION_CODE.
                ActivityCompat.requestPermissions(this@EditInfoActivity, permissionArray, REQUEST_PERMISSION_CODE)
            }
        } else {
            openAlbum()
        }
    }

    private fun showVivoPermissionDialog() {
        val confirmDialog = vivoPermissionDialog?.get()
        if (confirmDialog != null && confirmDialog.isShowing) return
        val dialog = ConfirmDialog()
        val bundle = Bundle()
        bundle.putString("content", "读写外部存储及相机权限使用说明：\n" + "用于拍照、设置头像、设置背景图片、上传图片备注、保存图片等场景")
        dialog.arguments = bundle
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onSure() {
                // Requests the same SDK-dependent set as checkPermission and uses the same request
                // code, so both routes end in the same result handler.
                vivoPermissionDialog?.get()?.dismiss()
                val camera = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    VirtualSettingAIStep2Fragment.permissionsHighLevelCamera
                } else {
                    VirtualSettingAIStep2Fragment.permissionsCamera
                }
                ActivityCompat.requestPermissions(this@EditInfoActivity, camera, REQUEST_PERMISSION_CODE)
            }
        })
        vivoPermissionDialog = WeakReference(dialog)
        vivoPermissionDialog?.get()?.show(supportFragmentManager)
        return
    }

    /**
     * 展示权限说明弹窗
     */
    private fun showPermissionDialog() {
        val permissionDialog0 = permissionDialog?.get()
        if (permissionDialog0 != null && permissionDialog0.isShowing) return
        // This dialog has no listener. It is only an explanation shown beside the system prompt
        // and is dismissed in onRequestPermissionsResult.
        val dialog = PermissionDialog()
        val bundle = Bundle()
        bundle.putString("content", "读写外部存储及相机权限使用说明：\n" + "用于拍照、设置头像、设置背景图片、上传图片备注、保存图片等场景")
        dialog.arguments = bundle
        permissionDialog = WeakReference(dialog)
        permissionDialog?.get()?.show(supportFragmentManager)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun openAlbum() {
        // Only the first selected path, it[0], is uploaded as the new avatar.
        PicturePage().createSelectMaxNum(this, {
            run {
                mPresenter.uploadHeadImg(it[0])
            }
        })
    }

    private fun startLoginActivity() {
        LoginActivity.start(this)
    }

    private fun showLogoutDialog() {
        val confirmLogoutDialog0 = confirmLogoutDialog?.get()
        if (confirmLogoutDialog0 != null && confirmLogoutDialog0.isShowing) return
        val dialog = ConfirmLogoutDialog()
        dialog.setListener(object : ConfirmLogoutDialog.ConfirmListener {
            override fun onSure() {
                mPresenter.logout()
                confirmLogoutDialog?.get()?.dismiss()
            }
        })
        confirmLogoutDialog = WeakReference(dialog)
        confirmLogoutDialog?.get()?.show(supportFragmentManager)
    }

    override fun updateUI(loginInfo: LoginInfo) {
        val user = loginInfo.user
        // A null user shows the guest label "游客账号" in the editable name field.
        binding.userNameEdit.setText(user?.nickName ?: "游客账号")
        if (user != null) {
            // Without a headImage the avatar view is left as it was. Otherwise it is loaded
            // through Utils.glideLoadImage with R.mipmap.app_icon as the fallback image.
            user.headImage?.let { Utils.glideLoadImage(this, it, binding.userHeadImg,R.mipmap.app_icon,"app_icon") }
        }
        binding.visitorText.text = (user?.nickId?.toString() ?: "")
        // All three binding rows follow one rule: a non-empty bind string shows that string and
        // its arrow and hides the matching text view, and an empty or null string does the
        // reverse.
        if(!TextUtils.isEmpty(loginInfo.wxBind)){
            binding.wechatText.text = loginInfo.wxBind
            binding.wechatText.visibility = View.VISIBLE
            binding.arrow1.visibility = View.VISIBLE
            binding.text1.visibility = View.GONE
        }else{
            binding.wechatText.visibility = View.GONE
            binding.arrow1.visibility = View.GONE
            binding.text1.visibility = View.VISIBLE
        }
        if(!TextUtils.isEmpty(loginInfo.qqBind)){
            binding.qqText.text = loginInfo.qqBind
            binding.qqText.visibility = View.VISIBLE
            binding.arrow2.visibility = View.VISIBLE
            binding.text2.visibility = View.GONE
        }else{
            binding.qqText.visibility = View.GONE
            binding.arrow2.visibility = View.GONE
            binding.text2.visibility = View.VISIBLE
        }
        // The visibility of phoneText set here is the only signal showPhoneLoginDialog uses to
        // decide that a phone number is already bound.
        if(!TextUtils.isEmpty(loginInfo.phoneBind)){
            binding.phoneText.text = loginInfo.phoneBind
            binding.phoneText.visibility = View.VISIBLE
            binding.arrow3.visibility = View.VISIBLE
            binding.text3.visibility = View.GONE
        }else{
            binding.phoneText.visibility = View.GONE
            binding.arrow3.visibility = View.GONE
            binding.text3.visibility = View.VISIBLE
        }
    }

    private var mSubscription: Subscription? = null

    /**
     * Used by both permission-request paths and checked in onRequestPermissionsResult.
     */
    private val REQUEST_PERMISSION_CODE = 1
    private val REQUEST_CODE = 4
    @SuppressLint("UseRequireInsteadOfGet")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var hasPermissionDismiss = grantResults.isEmpty() //有权限没有通过
        // An empty grantResults means the request was interrupted, so it is handled like a
        // denial and the album stays closed.
        for (PermissionGrant in grantResults) {
            // A single denied permission is enough to keep the album closed.
            if (PermissionGrant != PackageManager.PERMISSION_GRANTED) {
                hasPermissionDismiss = true
                break
            }
        }
        // The explanation dialog is dismissed whatever the outcome. The vivo ConfirmDialog is not
        // touched here because it has already dismissed itself in onSure.
        if (permissionDialog?.get()!=null) permissionDialog?.get()!!.dismiss()
        // A result for any other request code also falls through to the snackbar, even if
        // everything was granted.
        if (!hasPermissionDismiss && requestCode == REQUEST_PERMISSION_CODE) {
            //如果所有的权限都授予了
            openAlbum()
        } else {
            showSnackBar(0, "打开权限才能正常操作哦~")
        }
    }


    /**
     * --------------------- QQ登录 start ---------------------
     */
    private var mTencent: Tencent? = null //qq登录

    fun initQQ() {
        // A Tencent instance is created on every tap. The presenter receives isSessionValid, which
        // is null if createInstance returned null, and requestQQ is the view callback that starts
        // the actual login.
        setRequestQQ(true)
        val appId = "QQ_APP_ID"
        // 第二个参数Context上下文，第一个参数从应用宝申请的appid
        mTencent = Tencent.createInstance(appId, this)
        mPresenter.qqLogin(mTencent?.isSessionValid)
    }


    override fun requestQQ() {
        // Starts the QQ login for scope "all" and delivers the outcome to mIUiListener.
        mTencent?.login(this@EditInfoActivity, "all", mIUiListener)
    }
    /**
     * --------------------- QQ登录 end ---------------------
     */

    /**
     * --------------------- 微信登录 start ---------------------
     */
    private var mIWXAPI: IWXAPI? = null //微信登录

    private fun initWechat() {
        setRequestWechat(true)

        // 微信登录
        val appId = "WECHAT_APP_ID"
        // The WeChat API object is created and registered with the app id on every tap before the
        // presenter receives it. requestWechat then sends the request through this same instance.
        mIWXAPI = WXAPIFactory.createWXAPI(this, appId, true)
        mIWXAPI?.registerApp(appId)
        mPresenter.wechatLogin(mIWXAPI)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun requestWechat() {
        // MyApplication.setLogin(true) runs before the request is sent to WeChat.
        MyApplication.setLogin(true)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // In WeChat's auth flow the state value is echoed back in the response, so the reply can
        // be matched to this screen.
        req.state = "EditInfoActivity"
        req.transaction = "EditInfoActivity"
        mIWXAPI?.sendReq(req)
    }
    /**
     * --------------------- 微信登录 end ---------------------
     */

    override fun finishAll() {
        // LoginActivity is started with true before finishAllActivity closes the existing
        // activities, including this one.
        LoginActivity.start(this,true)
        finishAllActivity()
    }

    /**
     * 显示手机号一键登录弹窗
     */
    private fun showPhoneLoginDialog() {
        // A visible phoneText, set by updateUI when phoneBind is non-empty, means a number is
        // already bound, so no dialog opens.
        if (binding.phoneText.visibility == View.VISIBLE){
            showSnackBar(0, "已绑定手机号啦~")
            return
        }
        val numberBtnDialog0 = numberBtnDayDialog?.get()
        if (numberBtnDialog0 != null && numberBtnDialog0.isShowing) return
        val numberBtnDialog = PhoneLoginDialog(true)
        // Success only dismisses the dialog. Failure is reported as the number already belonging
        // to another account, and then the dialog is dismissed.
        numberBtnDialog.setOnLoginSuccess { clickListener ->
            run {
                numberBtnDayDialog?.get()?.dismiss()
            }
        }
        numberBtnDialog.setOnLoginFailed { clickListener ->
            run {
                showSnackBar(0, "该手机号已绑定其他账号")
                numberBtnDayDialog?.get()?.dismiss()
            }
        }
        numberBtnDayDialog = WeakReference(numberBtnDialog)
        numberBtnDayDialog?.get()?.show(supportFragmentManager)
    }
}
