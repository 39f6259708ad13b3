/*
 * Builds the entries for two wheel pickers of a word-learning plan: day counts labelled with 天 and
 * daily word counts labelled with 个. getWordNum rebuilds the word counts as plain integers from
 * the same ranges, so a selected wheel position maps to its number by index.
 */
package com.privetix.gmatword.ui.word.helper

import com.privetix.gmatword.view.wheel.WheelView

object PlanWheelHelper {

    /**
     * 背单词计划天数初始化
     */
    fun initPlanDay(wheelViewWordPlan: WheelView, wheelViewWordDay: WheelView, totalDayNum: Int) {
        val planDayData: MutableList<String> = arrayListOf()
        val planWordData: MutableList<String> = arrayListOf()
        for (i in 1..totalDayNum) {
            planDayData.add("${i}天")
        }

        // The 0 step is shown as 1, giving 1, 5, 10 … 50, then 60 to 100 and 125 to 200, for 20
        // entries in all.
        for (i in 0..50 step 5) {
            planWordData.add(if (i == 0) "1个" else "${i}个")
        }
        for (i in 60..100 step 10) {
            planWordData.add("${i}个")
        }

        for (i in 125..200 step 25) {
            planWordData.add("${i}个")
        }

        wheelViewWordDay.setEntries(planDayData)
        wheelViewWordPlan.setEntries(planWordData)
    }

    fun getWordNum() : List<Int>{
        val planWordData: MutableList<Int> = arrayListOf()
        for (i in 0..50 step 5) {
            planWordData.add(if (i == 0) 1 else i)
        }
        for (i in 60..100 step 10) {
            planWordData.add(i)
        }
        for (i in 125..200 step 25) {
            planWordData.add(i)
        }
        return planWordData
    }
}
