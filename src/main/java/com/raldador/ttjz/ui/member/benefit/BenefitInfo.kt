/*
 * Describes one membership benefit as an icon, a display name, a tab index and a large image
 * resource, and supplies the fixed catalogue of benefits. The TAB_ constants number the benefits
 * from 0 to 13. defaultBenefitList builds one entry per constant in that order, and getBigImgRes
 * maps a tab index back to the same large image that the entry stores in bigImgId. The list and
 * the lookup must be edited together when a benefit is added or renumbered; otherwise the two
 * large images for a tab will differ.
 */
package com.raldador.ttjz.ui.member.benefit

import com.raldador.ttjz.R

/**
 * All four properties are var, so callers can change an entry after it is built. imgId and
 * bigImgId hold drawable resource ids, and in defaultBenefitList tabIndex takes the TAB_ values.
 */
class BenefitInfo(var imgId: Int, var name: String, var tabIndex: Int, var bigImgId: Int) {
    companion object {
        /**
         * Values run without gaps from 0 to 13, which makes each value equal to that entry's
         * position in defaultBenefitList.
         */
        const val TAB_NO_AD = 0
        const val TAB_AUTO_ACCOUNT = 1
        const val TAB_MULTIPLE_ACCOUNT = 2
        const val TAB_MULTIPLE_ACCOUNT_SHARE = 3
        const val TAB_ASSET_ACCOUNT = 4
        const val TAB_SAVINGS = 5
        const val TAB_CATEGORY = 6
        const val TAB_VOICE_RECORD = 7
        const val TAB_REGULAR_ACCOUNT = 8
        const val TAB_IMG_RECOGNITION = 9
        const val TAB_ACCOUNT_EXPORT = 10
        const val TAB_NOTES_IMG = 11
        const val TAB_SCENE = 12
        const val TAB_AI_ROLE = 13


        /**
         * Maps a tab index to its large image. TAB_NO_AD has no branch of its own and falls into
         * else, as does any number outside 1 to 13. So getBigImgRes(3) gives
         * img_big_member_mulit_account_share, while getBigImgRes(0) and getBigImgRes(99) both give
         * img_big_member_no_ad.
         */
        fun getBigImgRes(index: Int): Int {
            return when (index) {
                TAB_AUTO_ACCOUNT -> {
                    R.mipmap.img_big_member_auto_account
                }
                TAB_MULTIPLE_ACCOUNT -> {
                    R.mipmap.img_big_member_mulit_account_note
                }
                TAB_MULTIPLE_ACCOUNT_SHARE -> {
                    R.mipmap.img_big_member_mulit_account_share
                }
                TAB_ASSET_ACCOUNT -> {
                    R.mipmap.img_big_member_asset
                }
                TAB_SAVINGS -> {
                    R.mipmap.img_big_member_savings
                }
                TAB_CATEGORY -> {
                    R.mipmap.img_big_member_category
                }
                TAB_VOICE_RECORD -> {
                    R.mipmap.img_big_member_voice_record
                }
                TAB_REGULAR_ACCOUNT -> {
                    R.mipmap.img_big_member_regular_time
                }
                TAB_IMG_RECOGNITION -> {
                    R.mipmap.img_big_img_recognition
                }
                TAB_ACCOUNT_EXPORT -> {
                    R.mipmap.img_big_member_account_export
                }
                TAB_NOTES_IMG -> {
                    R.mipmap.img_big_member_notes
                }
                TAB_SCENE -> {
                    R.mipmap.img_big_member_scene
                }
                TAB_AI_ROLE -> {
                    R.mipmap.img_big_member_ai_role_setting
                }
                else -> {
                    R.mipmap.img_big_member_no_ad
                }
            }
        }

        /**
         * Builds a new list with new entries on each call, so a caller can reorder or change it
         * without affecting other callers. It holds 14 entries, each bigImgId equals
         * getBigImgRes(tabIndex), and the order gives list[i].tabIndex == i.
         */
        fun defaultBenefitList(): ArrayList<BenefitInfo> {
            var list = arrayListOf<BenefitInfo>()
            list.add(
                BenefitInfo(
                    R.mipmap.icon_member_no_ad,
                    "免广告",
                    TAB_NO_AD,
                    R.mipmap.img_big_member_no_ad
                )
            )
            list.add(
                BenefitInfo(
                    R.mipmap.icon_member_auto_account,
                    "自动记账",
                    TAB_AUTO_ACCOUNT,
                    R.mipmap.img_big_member_auto_account
                )
            )
            list.add(
                BenefitInfo(
                    R.mipmap.icon_member_mulit_account_note,
                    "多账本",
                    TAB_MULTIPLE_ACCOUNT,
                    R.mipmap.img_big_member_mulit_account_note
                )
            )
            list.add(
                BenefitInfo(
                    R.mipmap.icon_member_mulit_account_share,
                    "多人记账",
                    TAB_MULTIPLE_ACCOUNT_SHARE,
                    R.mipmap.img_big_member_mulit_account_share
                )
            )
            list.add(
                BenefitInfo(
                    R.mipmap.icon_member_asset,
                    "资产账户",
                    TAB_ASSET_ACCOUNT,
                    R.mipmap.img_big_member_asset
                )
            )
            list.add(
                BenefitInfo(
                    R.mipmap.icon_member_img_savings,
                    "心愿存钱",
                    TAB_SAVINGS,
                    R.mipmap.img_big_member_savings
                )
            )
            list.add(
                BenefitInfo(
                    R.mipmap.icon_member_category,
                    "分类预算",
                    TAB_CATEGORY,
                    R.mipmap.img_big_member_category
                )
            )
            list.add(
                BenefitInfo(
                    R.mipmap.icon_member_voice_record,
                    "语音记账",
                    TAB_VOICE_RECORD,
                    R.mipmap.img_big_member_voice_record
                )
            )
            list.add(
                BenefitInfo(
                    R.mipmap.icon_member_regular_time,
                    "定时记账",
                    TAB_REGULAR_ACCOUNT,
                    R.mipmap.img_big_member_regular_time
                )
            )
            // This entry's large image is img_big_img_recognition, without the img_big_member_
            // prefix the other entries use; it is the same id getBigImgRes returns for
            // TAB_IMG_RECOGNITION.
            list.add(
                BenefitInfo(
                    R.mipmap.icon_member_img_recognition,
                    "识图记账",
                    TAB_IMG_RECOGNITION,
                    R.mipmap.img_big_img_recognition
                )
            )
            list.add(
                BenefitInfo(
                    R.mipmap.icon_member_account_export,
                    "账单导出",
                    TAB_ACCOUNT_EXPORT,
                    R.mipmap.img_big_member_account_export
                )
            )
            list.add(
                BenefitInfo(
                    R.mipmap.icon_member_notes,
                    "备注图片",
                    TAB_NOTES_IMG,
                    R.mipmap.img_big_member_notes
                )
            )

            // The last two entries carry values 12 and 13, so indexing the list by tab value still
            // lands on the right entry.
            list.add(
                BenefitInfo(
                    R.mipmap.icon_member_scene,
                    "专属装扮",
                    TAB_SCENE,
                    R.mipmap.img_big_member_scene
                )
            )
            list.add(
                BenefitInfo(
                    R.mipmap.icon_member_ai_role_setting,
                    "虚拟人设",
                    TAB_AI_ROLE,
                    R.mipmap.img_big_member_ai_role_setting
                )
            )

            return list;
        }
    }

}
