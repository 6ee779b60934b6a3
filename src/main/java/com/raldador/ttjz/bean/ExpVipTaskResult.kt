/*
 * Wraps a response that pairs the user with grouped tasks, and picks the first NEW_DAILY entry as
 * the experience VIP task. Callers get that entry through getExpTask, then ask it whether it is
 * finished and how many coins it gives.
 */
package com.raldador.ttjz.bean

/**
 * 体验vip任务
 */
data class ExpVipTaskResult(
      var user: UserInfo?,
      var tasks: Tasks?
) {

      /**
       * Gives null when tasks or NEW_DAILY is null, and also when the list is empty, because
       * get(0) then throws and the catch returns null.
       */
      fun getExpTask(): Tasks.NEWDAILY? {
            return try {
                  tasks?.NEW_DAILY?.get(0)
            } catch (e: Exception) {
                  null
            }
      }

      data class Tasks(
            var NEW_DAILY: List<NEWDAILY>?
      ) {
            data class NEWDAILY(
                  var coin: Int?,
                  var finish: Int?,
                  var id: Int?,
                  var image: List<String>?,
                  var name: String?,
                  var number: Int?,
                  var obtainType: Int?,
                  var probabilityList: Any?,
                  var achieveType: Int?,
                  var ranking: Int?,
                  var rewardType: Int?,
                  var state: Int?, //3 已完成
                  var step: Any?,
                  var taskType: Int?,
                  var title: String?,
                  var total: Int?
            ) {

                  fun isTaskAllFinish(): Boolean {
                        // Only state 3 means finished, so a null state or any other value gives
                        // false.
                        return state == 3
                  }

                  fun getExpVipCoin(): Int {
                        // A null coin value counts as 0 coins.
                        return coin ?: 0
                  }
            }
      }
}
