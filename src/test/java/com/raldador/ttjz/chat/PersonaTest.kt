package com.raldador.ttjz.chat

import android.Manifest
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.chat.ChatFixture.clickItem
import com.raldador.ttjz.bean.BackgroundChatMode
import com.raldador.ttjz.bean.CustomHead
import com.raldador.ttjz.bean.SEX
import com.raldador.ttjz.ui.ai_role.AIRoleSettingActivity
import com.raldador.ttjz.ui.ai_role.AiRoleTypeDialog
import com.raldador.ttjz.ui.ai_role.RoleYourNameDialog
import com.raldador.ttjz.ui.chatsetting.VirtualAIChatPersonaSettingActivity
import com.raldador.ttjz.ui.chatsetting.VirtualAIChatPreviewBgActivity
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.utils.AIRoleInfoCache
import com.raldador.ttjz.utils.Configs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The AI's role settings and the four-step persona setup, saved through bot/save. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class PersonaTest {

    private fun idle() = ChatFixture.layout()

    /** Opens the preview the step-4 list started and saves it there, as the user does. */
    private fun savePreview(from: FragmentActivity) {
        val preview = Robolectric.buildActivity(VirtualAIChatPreviewBgActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        preview.findViewById<View>(R.id.saveBtn).performClick()
        idle()
    }

    @Test
    fun roleSettingsLoadTheBotAndSaveNamePersonaAndCover() {
        ChatFixture.login()
        val role = Robolectric.buildActivity(AIRoleSettingActivity::class.java, ChatFixture.startedBy { AIRoleSettingActivity.start(it) }).setup().get()
        TestSupport.waitUntil { role.binding.barYourName.text.toString() == "团子" }
        assertEquals("管家", role.binding.etRoleName.text.toString())

        // The name comes from the roles the server offers (bot/role/search).
        TestSupport.waitUntil { role.vm.getAIRoleList().size == 2 }
        role.binding.barYourName.performClick()
        idle()
        val names = role.supportFragmentManager.fragments.filterIsInstance<RoleYourNameDialog>().single()
        names.binding.recycler.clickItem(1, R.id.tv_name)
        names.binding.btn.performClick()
        assertEquals("阿账", role.binding.barYourName.text.toString())

        // A free persona is taken; a members-only one leads to the member page.
        role.binding.barYourType.performClick()
        idle()
        val types = role.supportFragmentManager.fragments.filterIsInstance<AiRoleTypeDialog>().single()
        types.requireView().findViewById<View>(R.id.item3).performClick()
        assertEquals(listOf(MemberBenefitActivity::class.java.name), ChatFixture.started(role))
        val free = types.requireView().findViewById<android.widget.TextView>(R.id.item2)
        free.performClick()
        types.binding.addText.performClick()
        idle()
        assertEquals(free.text.toString(), role.binding.barYourType.text.toString())

        // The avatar: a preset one, chosen in step 2.
        role.binding.ivHead.performClick()
        val step2 = Robolectric.buildActivity(VirtualAIChatPersonaSettingActivity::class.java, shadowOf(role).nextStartedActivity).setup().get()
        idle()
        step2.findViewById<RecyclerView>(R.id.rv).clickItem(1)
        step2.findViewById<View>(R.id.nextBtn).performClick()
        assertTrue(step2.isFinishing)
        val avatar = role.vm.avatar!!
        assertTrue(avatar.startsWith("ttjz/chat_header"))

        // The cover: immersive mode for that avatar, chosen in step 4 and previewed.
        role.binding.barYourMode.performClick()
        val step4 = Robolectric.buildActivity(VirtualAIChatPersonaSettingActivity::class.java, shadowOf(role).nextStartedActivity).setup().get()
        idle()
        step4.findViewById<RecyclerView>(R.id.rv).clickItem(1)
        savePreview(step4)
        assertTrue(step4.isFinishing)

        role.binding.etRoleName.setText("一二三四五六七八")
        assertEquals("字太多记不住啦~", ChatFixture.lastToast())
        assertEquals("一二三四五六", role.binding.etRoleName.text.toString())
        role.binding.btnSave.performClick()
        TestSupport.waitUntil { role.isFinishing }
        assertEquals("阿账", AIRoleInfoCache.aiName)
        assertEquals("一二三四五六", AIRoleInfoCache.roleNameMe)
        assertEquals(free.text.toString(), AIRoleInfoCache.roleType)
        assertEquals(BackgroundChatMode.IMMERSE_MODE.ordinal, AIRoleInfoCache.backgroundMode)
        assertEquals(avatar, AIRoleInfoCache.virtualAvatarImage)
        assertEquals(avatar + "_back", AIRoleInfoCache.backgroundImage)
    }

    @Test
    fun personaSetupInFourStepsUploadsTheAvatar() {
        ChatFixture.login()
        Configs.instance.encode("customHead", CustomHead())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val setup = Robolectric.buildActivity(VirtualAIChatPersonaSettingActivity::class.java,
            ChatFixture.startedBy { VirtualAIChatPersonaSettingActivity.start(it) }).setup().get()
        idle()
        // Step 1: sex.
        setup.findViewById<View>(R.id.nvContainer).performClick()
        setup.findViewById<View>(R.id.nextBtn).performClick()
        idle()
        // Step 2: an own picture as avatar, uploaded to user/upload2.
        setup.findViewById<View>(R.id.avatar).performClick()
        ChatFixture.pickPhoto(setup)
        ChatFixture.started(setup)
        TestSupport.waitUntil { setup.vm.avatar.startsWith("file/") }
        setup.findViewById<View>(R.id.nextBtn).performClick()
        idle()
        // Step 3: the persona, given by default.
        setup.findViewById<View>(R.id.nextBtn).performClick()
        idle()
        // Step 4: a custom cover is for members; the plain mode is previewed and saved.
        val modes = setup.findViewById<RecyclerView>(R.id.rv)
        modes.clickItem(modes.adapter!!.itemCount - 1)
        assertEquals(listOf(MemberBenefitActivity::class.java.name), ChatFixture.started(setup))
        modes.clickItem(0)
        savePreview(setup)
        TestSupport.waitUntil { setup.isFinishing }
        assertEquals(SEX.WOMAN.ordinal, AIRoleInfoCache.roleSex)
        assertEquals(setup.vm.avatar, AIRoleInfoCache.virtualAvatarImage)
        assertEquals("幽默高情商", AIRoleInfoCache.roleType)
        assertEquals(BackgroundChatMode.SIMPLE_MODE.ordinal, AIRoleInfoCache.backgroundMode)
    }
}
