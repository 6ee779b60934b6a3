/*
 * Runs the second step of persona setup, where the user picks an avatar from preset image lists or
 * uploads a custom picture. The tab listener maps the selected tab to a SEX value stored in the
 * view model, and loads the matching header list into the adapter. A click on a list item or a
 * finished upload writes vm.avatar. The next button then either posts a SendStep2Event and
 * finishes, or moves the host activity to step 3. The view model's sex and avatar, curIndex, and
 * the isSelected flags on the three header lists form the state that all these paths read and
 * change.
 */
package com.raldador.ttjz.ui.chatsetting.fragments

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.bean.BackgroundChatMode
import com.raldador.ttjz.bean.CustomHead
import com.raldador.ttjz.bean.HttpResult
import com.raldador.ttjz.bean.SEX
import com.raldador.ttjz.bean.SelectItemBean
import com.raldador.ttjz.databinding.FragmentVirtualSettingStep2Binding
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.ui.chatsetting.VirtualAIChatPersonaSettingActivity
import com.raldador.ttjz.ui.chatsetting.event.SendStep2Event
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.FIleUtils
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.utils.Utils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

/**
 * Gets the shared view model and the host activity through asActivity, and uses
 * isFormAIRoleSetting to choose between returning results (finish) and continuing to the next
 * step.
 */
class VirtualSettingAIStep2Fragment :
    AbsVirualSettingFragment<FragmentVirtualSettingStep2Binding, BaseViewModel>() {

    companion object {
        val REQUEST_PERMISSION_CODE = 1
        val REQUEST_CODE = 4

        // 需要申请的权限列表
        val permissions = arrayOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        /**
         * Same storage permissions as above plus CAMERA.
         */
        val permissionsCamera = arrayOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA
        )

        // 媒体权限
        internal val permissionsHighLevel = arrayOf(
            android.Manifest.permission.READ_MEDIA_IMAGES
        )

        /**
         * READ_MEDIA_IMAGES is the Android 13+ image permission, used here in place of the legacy
         * storage pair.
         */
        internal val permissionsHighLevelCamera = arrayOf(
            android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.CAMERA
        )

        /**
         * Holds the same 32 asset paths as the three per-tab lists (10 + 10 + 12), each paired
         * with a label, in the same order.
         */
        val allHeaders: List<Pair<String, String>> = listOf(
            "ttjz/chat_header101" to "男1",
            "ttjz/chat_header102" to "男2",
            "ttjz/chat_header103" to "男3",
            "ttjz/chat_header104" to "男4",
            "ttjz/chat_header105" to "男5",
            "ttjz/chat_header106" to "男6",
            "ttjz/chat_header107" to "男7",
            "ttjz/chat_header108" to "男8",
            "ttjz/chat_header109" to "男9",
            "ttjz/chat_header110" to "男10",
            "ttjz/chat_header201" to "女1",
            "ttjz/chat_header202" to "女2",
            "ttjz/chat_header203" to "女3",
            "ttjz/chat_header204" to "女4",
            "ttjz/chat_header205" to "女5",
            "ttjz/chat_header206" to "女6",
            "ttjz/chat_header207" to "女7",
            "ttjz/chat_header208" to "女8",
            "ttjz/chat_header209" to "女9",
            "ttjz/chat_header210" to "女10",
            "ttjz/chat_header301" to "其他1",
            "ttjz/chat_header302" to "其他2",
            "ttjz/chat_header303" to "其他3",
            "ttjz/chat_header304" to "其他4",
            "ttjz/chat_header305" to "其他5",
            "ttjz/chat_header306" to "其他6",
            "ttjz/chat_header307" to "其他7",
            "ttjz/chat_header308" to "其他8",
            "ttjz/chat_header309" to "其他9",
            "ttjz/chat_header310" to "其他10",
            "ttjz/chat_header311" to "其他11",
            "ttjz/chat_header312" to "其他12"
        )

    }

    /**
     * Title i goes to tab i, so this order must match the SEX enum ordinals that
     * refreshAdapterWithData and initViews compare tab positions against.
     */
    val tabTitles: List<String> = listOf("男", "女", "其他")

    /**
     * -1 means no tab has been handled yet; onDestroy resets it so the guard below does not skip
     * the first selection on a new view.
     */
    var curIndex: Int = -1
    val selectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: Tab?) {
            // The guard prevents a second refresh when initViews calls onTabSelected by hand and
            // then selectTab. For example, with vm.sex = WOMAN the manual call sets curIndex to 1,
            // and the listener call for position 1 then returns early.
            if (tab == null || curIndex == tab.position) {
                return
            }
            tab.customView?.findViewById<TextView>(R.id.text)
                ?.setTextColor(Color.parseColor("#4A8C77"))
            refreshAdapterWithData(tab)
            curIndex = tab.position
        }

        override fun onTabUnselected(tab: Tab?) {
            tab?.customView?.findViewById<TextView>(R.id.text)
                ?.setTextColor(Color.parseColor("#888888"))
        }

        override fun onTabReselected(tab: Tab?) {}

    };

    /**
     * Writes the sex for the chosen tab into the view model before swapping the list. Any position
     * other than the MAN or WOMAN ordinal falls to OTHER and DEFAULT_HEADERS.
     */
    private fun refreshAdapterWithData(tab: Tab) {
        val adapterList: List<SelectItemBean<String>> = if (tab.position == SEX.MAN.ordinal) {
            asActivity { vm, act ->
                vm.sex = SEX.MAN
            }
            TAB1_HEADERS
        } else if (tab.position == SEX.WOMAN.ordinal) {
            asActivity { vm, act ->
                vm.sex = SEX.WOMAN
            }
            TAB2_HEADERS
        } else {
            asActivity { vm, act ->
                vm.sex = SEX.OTHER
            }
            DEFAULT_HEADERS
        }

        updateRecyclerViewData(adapterList)
    }

    /**
     * These lists are instance fields, so the isSelected flags set on their items persist across
     * tab switches for as long as this fragment lives.
     */
    val TAB1_HEADERS = listOf(
        SelectItemBean("ttjz/chat_header101"),
        SelectItemBean("ttjz/chat_header102"),
        SelectItemBean("ttjz/chat_header103"),
        SelectItemBean("ttjz/chat_header104"),
        SelectItemBean("ttjz/chat_header105"),
        SelectItemBean("ttjz/chat_header106"),
        SelectItemBean("ttjz/chat_header107"),
        SelectItemBean("ttjz/chat_header108"),
        SelectItemBean("ttjz/chat_header109"),
        SelectItemBean("ttjz/chat_header110")
    )
    val TAB2_HEADERS = listOf(
        SelectItemBean("ttjz/chat_header201"),
        SelectItemBean("ttjz/chat_header202"),
        SelectItemBean("ttjz/chat_header203"),
        SelectItemBean("ttjz/chat_header204"),
        SelectItemBean("ttjz/chat_header205"),
        SelectItemBean("ttjz/chat_header206"),
        SelectItemBean("ttjz/chat_header207"),
        SelectItemBean("ttjz/chat_header208"),
        SelectItemBean("ttjz/chat_header209"),
        SelectItemBean("ttjz/chat_header210")
    )
    val DEFAULT_HEADERS = listOf(
        SelectItemBean("ttjz/chat_header301"),
        SelectItemBean("ttjz/chat_header302"),
        SelectItemBean("ttjz/chat_header303"),
        SelectItemBean("ttjz/chat_header304"),
        SelectItemBean("ttjz/chat_header305"),
        SelectItemBean("ttjz/chat_header306"),
        SelectItemBean("ttjz/chat_header307"),
        SelectItemBean("ttjz/chat_header308"),
        SelectItemBean("ttjz/chat_header309"),
        SelectItemBean("ttjz/chat_header310"),
        SelectItemBean("ttjz/chat_header311"),
        SelectItemBean("ttjz/chat_header312")
    )

    // 注册 ActivityResultLauncher
    private val requestPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.values.all { it }) {
            // Opens the album only if every requested permission was granted. An empty result map
            // also counts as granted, because all() returns true when there are no elements.
            openAlbum()
        } else {
            showPermissionDialog()
        }
    }

    /**
     * Handle for the current upload, so that a new pick or onDestroy can cancel the one still
     * running.
     */
    private var copyJob: Job? = null
    lateinit var virualPreAvatarListAdapter: VirualPreAvatarListAdapter
    override fun refreshUi() {
    }

    override fun initViews() {
        binding.layoutTitle.ivBack.setImageResource(R.mipmap.icon_ttjz_speek_back)
        binding.layoutTitle.titleText.setTextSize(20f);
        // Marks the preset entry equal to the saved avatar in the list for the saved sex.
        // updateRecyclerViewData later looks for this flag to restore the selection.
        asActivity { vm, act ->
            when (vm.sex) {
                SEX.MAN -> {
                    TAB1_HEADERS.forEach {
                        if (it.data!! == vm.avatar) {
                            it.isSelected = true
                        }
                    }
                }

                SEX.WOMAN -> {
                    TAB2_HEADERS.forEach {
                        if (it.data!! == vm.avatar) {
                            it.isSelected = true
                        }
                    }
                }

                SEX.OTHER -> {
                    DEFAULT_HEADERS.forEach {
                        if (it.data!! == vm.avatar) {
                            it.isSelected = true
                        }
                    }
                }

                else -> {
                }

            }
            // 自定义头像的显示
            if (vm.avatar.isNotEmpty()) {
                binding.imageView3.visibility = View.VISIBLE
                binding.uploadIMg.visibility = View.GONE
                // Both callbacks load vm.avatar with Glide in the same way, whichever branch
                // preAvatarOrCustom takes.
                Utils.preAvatarOrCustom(vm.avatar, {
                    Utils.glideLoadImage(context, vm.avatar, binding.avatar)
                }, {
                    Utils.glideLoadImage(context, vm.avatar, binding.avatar)
                })
            } else {
                binding.imageView3.visibility = View.GONE
                binding.uploadIMg.visibility = View.VISIBLE
            }
        }
        // 自定义图片的上传
        binding.avatar.setOnClickListener {
            // Uploading is offered only when the CustomHead stored under "customHead" decodes and
            // reports isEnable; a missing entry makes the click do nothing.
            if (Configs.getInstance().decodeParcelable(
                    "customHead",
                    CustomHead::class.java
                )?.isEnable() == true
            ) {
                checkPermission()
            }

        }
        // A click on a list item adopts that item's path as the avatar, shows it, and lights the
        // next button.
        this.virualPreAvatarListAdapter = VirualPreAvatarListAdapter()
        this.virualPreAvatarListAdapter.iOnClick = (object :
            VirualPreAvatarListAdapter.IOnClick<SelectItemBean<String>> {
            override fun click(data: SelectItemBean<String>) {
                asActivity { vm, act ->
                    vm.avatar = data.data!!
                    Utils.glideLoadImage(context, data.data, binding.avatar)
                    selectNextBtnLight(true)
                }
            }


        })
        binding.rv.adapter = this.virualPreAvatarListAdapter
        binding.tabLayout.addOnTabSelectedListener(selectedListener)
        binding.layoutTitle.titleText.text = "请选择我的头像"
        binding.layoutTitle.titleText.setTextColor(Color.parseColor("#4B9B81"))
        binding.layoutTitle.ivBack.setOnClickListener {
            asActivity { vm, act ->
                if (act is VirtualAIChatPersonaSettingActivity) {
                    if (isFormAIRoleSetting) {
                        act.finish()
                    } else {
                        act.switchStep1()
                    }

                }
            }

        }
        // Fills each tab's custom title view, then selects the tab whose position equals
        // vm.sex.ordinal. The listener was attached first, so both the direct call and selectTab
        // go through the curIndex guard.
        tabTitles.forEachIndexed { index, s ->
            val tabAt =  binding.tabLayout.getTabAt(index)
            tabAt?.let {
                it.customView?.findViewById<TextView>(R.id.text)?.text = s
                asActivity { vm, act ->
                    if (it.position == vm.sex.ordinal) {
                        selectedListener.onTabSelected(it)
                        binding.tabLayout.selectTab(tabAt)
                    }
                }
            }
        }
        // Does nothing until an avatar is set; the dimmed button image alone does not block
        // clicks.
        binding.nextBtn.setOnClickListener {
            asActivity { vm, act ->
                if (vm.avatar.isNotEmpty()) {
                    if (act is VirtualAIChatPersonaSettingActivity) {
                        if (isFormAIRoleSetting) {
                            // When preAvatarOrCustom takes its second branch, IMMERSE_MODE is
                            // downgraded to SIMPLE_MODE before the mode is sent; otherwise the
                            // stored mode is passed through unchanged.
                            var mode = vm.backgroundChatMode
                            Utils.preAvatarOrCustom(vm.avatar, {

                            }, {
                                if (mode == BackgroundChatMode.IMMERSE_MODE.ordinal) {
                                    mode = BackgroundChatMode.SIMPLE_MODE.ordinal
                                }

                            })

                            // Returns sex as an ordinal, the avatar path and the chosen mode to
                            // whoever subscribes, then closes the activity.
                            EventBus.getDefault()
                                .post(SendStep2Event(vm.sex.ordinal, vm.avatar, mode))
                            act.finish()
                        } else {
                            act.switchStep3()
                        }

                    }
                }
            }


        }
        // Role-setting mode shows a save image on the same button, which matches its
        // finish-with-event behaviour.
        if (isFormAIRoleSetting) {
            binding.nextBtn.setImageResource(R.drawable.role_save_btn)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any pending upload so it cannot write to this fragment's views after destruction.
        copyJob?.cancel()
        curIndex = -1
        // Detaches the listener so that teardown does not trigger tab callbacks.
        binding.tabLayout.removeOnTabSelectedListener(selectedListener)
    }

    /**
     * Dims the next button first, then lets preAvatarOrCustom decide how to light it again. The
     * first callback looks for a flagged item in the new list, adopts it as vm.avatar and lights
     * the button. The second callback clears every flag in all lists and lights the button anyway.
     * The adapter receives the list last, so it sees the updated flags.
     */
    private fun updateRecyclerViewData(strings: List<SelectItemBean<String>>) {
        selectNextBtnLight(false)
        asActivity { vm, act ->
            Utils.preAvatarOrCustom(vm.avatar, {
                // The labelled run block lets return@breaking leave forEach at the first flagged
                // item, so only one item can become the avatar.
                run breaking@{
                    strings.forEach {
                        if (it.isSelected) {
                            selectNextBtnLight(true)
                            vm.avatar = it.data!!
                            Utils.glideLoadImage(context, vm.avatar, binding.avatar)
                            return@breaking
                        }
                    }
                }
            }, {
                (TAB1_HEADERS + TAB2_HEADERS + DEFAULT_HEADERS + strings).forEach { it.isSelected = false; }
                selectNextBtnLight(true)
            })
        }
        this.virualPreAvatarListAdapter.setData(strings)
    }

    /**
     * Changes only the button image; whether a click does anything depends on the avatar check in
     * the click listener.
     */
    private fun selectNextBtnLight(bool: Boolean) {
        if (bool) {
            binding.nextBtn.setImageResource(R.mipmap.role_next_btn_enable)
        } else {
            binding.nextBtn.setImageResource(R.mipmap.role_next_btn_disenable)
        }

    }

    /**
     * Cancels any earlier upload, then converts the picked file to JPEG and uploads it. On
     * acceptance it stores the returned server path as the avatar.
     */
    fun setAlbumPath(albumPath: String) {
        copyJob?.let {
            it.cancel()
        }
        // Runs on a standalone IO scope; copyJob is the only handle that stops it.
        copyJob = CoroutineScope(Dispatchers.IO).launch {
            var convertedFile: java.io.File? = null
            try {
                //压缩格式，上传到服务
                val imageFile = FIleUtils.convertToJpeg(albumPath)
                convertedFile = imageFile
                val requestFile = RequestBody.create("image/jpeg".toMediaTypeOrNull(), imageFile)
                // The part is named "f0", and the response is read back under the same "f0" key.
                val body = MultipartBody.Part.createFormData("f0", imageFile.name, requestFile)
                val f0List = arrayListOf(body)
                val body2: HttpResult<JsonObject> =
                    HttpMethods.getInstance(1).api.uploadMoreFile2(f0List)
                // On a failed response the server message is shown on the main thread; the finally
                // block still removes the converted file.
                if (!body2.isOk) {
                    withContext(Dispatchers.Main) {
                        ToastUtils.show(body2.msg)
                    }
                    return@launch
                }
                // The converted JPEG is deleted once a successful response arrives; the finally
                // block below removes it on every other path.
                imageFile.delete()
                body2.info?.let {
                    // Expects info to hold an "f0" object with "result" and "path". A result of
                    // "0" means the image was accepted; any other value shows a rejection toast.
                    val as1 = it["f0"].asJsonObject
                    when (as1["result"].asString) {
                        "0" -> {
                            val path = as1["path"].asString
                            withContext(Dispatchers.Main) {
                                asActivity { vm, act ->
                                    vm.avatar = path
                                    // Refreshes the current tab so that the list flags and the
                                    // next button reflect the new avatar. When curIndex is -1,
                                    // getTabAt returns null and only the image is reloaded.
                                    binding.tabLayout.getTabAt(curIndex)?.let { refreshAdapterWithData(it) }
                                    Utils.glideLoadImage(context, vm.avatar, binding.avatar)
                                }

                            }

                        }

                        else -> {
                            withContext(Dispatchers.Main) {
                                ToastUtils.show("您的图片违规，请重新上传")
                            }

                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any exception from conversion, upload or JSON access, including coroutine
                // cancellation, is only printed, so the user sees no message.
                e.printStackTrace()
            } finally {
                convertedFile?.delete()
            }
        }
    }

}
