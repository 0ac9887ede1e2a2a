/*
 * Builds, for an integer command type, a list of row models (radio groups, text inputs, empty
 * placeholders, one SelectionModel and one PeriodModel) labelled from string resources or literal
 * strings. getModel is the single entry point: its when picks a branch by insType and returns a
 * newly built mutable list, or an empty ArrayList when no branch matches. Most models are created
 * afresh on every call. comModel and queryModel, however, are built once per instance, and the
 * same two objects go into every list that uses them. Several branches also give a lead RadioModel
 * an exclusion list whose entries line up by position with that radio's labels.
 */
package com.zaltetix.jointota_android.utils

import com.zaltetix.jointota_android.R
import com.zaltetix.jointota_android.entities.BaseModel
import com.zaltetix.jointota_android.entities.EmptyModel
import com.zaltetix.jointota_android.entities.InputModel
import com.zaltetix.jointota_android.entities.PeriodModel
import com.zaltetix.jointota_android.entities.RadioModel
import com.zaltetix.jointota_android.entities.SelectionModel
import com.zaltetix.jointota_android.ex.getAppString
import com.zaltetix.jointota_android.ex.getStringById

/**
 * The only state is the two shared radio fields, set at construction; getModel only reads them, so
 * one instance can serve any number of calls in any order.
 */
class CommendTypeModel {

    /**
     * A two-option radio (query, setting) created once, when the instance is constructed, so its
     * labels are resolved at that moment rather than on each getModel call as the other labels
     * are. Many branches put this exact object into their lists, including every sub-list of the
     * 88 and 93 exclusion lists. A change made to its properties by other code therefore shows up
     * in every list this instance has handed out. It is declared var, but nothing here reassigns
     * it.
     */
    private var comModel = RadioModel(
        listOf(
            getAppString(R.string.Commend_Base_Query),
            getAppString(R.string.Commend_Base_Setting)
        ),
        isHorizontal = true,
    )

    /**
     * The single-option counterpart of comModel, also built once per instance. It appears only as
     * an exclusion entry in branches 88 and 93. There it stands as a bare RadioModel, while the
     * neighbouring entries are lists.
     */
    private val queryModel = RadioModel(listOf(getAppString(R.string.Commend_Base_Query)), isHorizontal = true)

    // Titles come from string resources named prefix + index, index running from 1 to num
    private fun getCameraTitle(mStringByName: String, num: Int): List<String> {
        // A new list is built on every call, so callers never share a title list with one another.
        val list = mutableListOf<String>()
        // For num = 17 the loop requests suffixes "1" through "17", so list index 0 holds the
        // title for suffix 1 and index 16 the title for suffix 17. A num of 0 or less makes an
        // empty range and returns an empty list.
        for (i in 1..num) {
            // getStringById receives the prefix and the index as two separate arguments. How they
            // are combined, and what comes back when no resource matches, is decided inside that
            // function.
            list.add(getStringById(mStringByName, "$i"))

        }
        return list
    }

    /**
     * The declared return type is List<Any>, although every branch builds a mutable list, so
     * callers get a read-only view unless they cast. Entries mix RadioModel, InputModel,
     * EmptyModel, SelectionModel and PeriodModel, so anything that reads the result must test each
     * element's type. Rows follow the order of the list literal. In the device-scoped branches 112
     * to 125, a device input comes first, which moves comModel, where present, to index 1.
     */
    fun getModel(insType: Int): List<Any> {
        // Branch keys are not contiguous. Types such as 1, 3, 10, 15, 17 and 19 have no branch and
        // fall through to else, which returns an empty ArrayList rather than null or an exception.
        // Every listed branch returns at least one row, so an empty result can only mean insType
        // had no branch.
        return when (insType) {

            // The only branch that passes type = 2 to InputModel. It has a single timing input and
            // no query/setting radio.
            2 -> mutableListOf(
                InputModel(
                    title = getAppString(R.string.Commend_Page_Input_Timing),
                    type = 2
                )
            )

            // There is no comModel here. The whole form is one three-option reset radio, with
            // isEnable and isShowTitle both false.
            4 -> mutableListOf(
                RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Base_Reset_01),
                        getAppString(R.string.Commend_Base_Reset_02),
                        getAppString(R.string.Commend_Base_Reset_03)
                    ),
                    isMultiple = false,
                    isEnable = false,
                    isShowTitle = false,
                )
            )

            // The two inputs carry the ranges 5..3600 and 5..1440. An Int start with a Long end
            // produces a LongRange in each case. Only the second input sets isEnter, and no other
            // branch passes isEnter at all.
            5 -> mutableListOf(
                comModel, InputModel(
                    title = getAppString(R.string.Commend_Base_Upload_Interval),
                    isStaticV2 = true,
                    range = 5..3600L,
                ), InputModel(
                    title = getAppString(R.string.Commend_Base_Work_Interval),
                    isStaticV2 = true,
                    range = 5..1440L,
                    isEnter = true,
                )
            )

            // The mode radio gets its heading from showString while isShowTitle is false. The same
            // pairing recurs in 13, 24, 103, 108, 116, 124, 141 and 147.
            6 -> mutableListOf(
                comModel, RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Base_Mode_Sleep_0),
                        getAppString(R.string.Commend_Base_Mode_Sleep_1)
                    ),
                    isMultiple = false,
                    isHorizontal = true,
                    showString = getAppString(R.string.Commend_Page_Mode),
                    isShowTitle = false,
                )
            )

            // Holds the method's only negative lower bound, -720..780, and its only type value of
            // 4098. Both go to InputModel unchanged.
            7 -> mutableListOf(
                comModel, InputModel(
                    title = getAppString(R.string.Commend_Base_Title_JetLag),
                    type = 4098,
                    range = -720..780L,
                )
            )

            // Six rows: comModel, then five inputs that use default arguments and differ only in
            // their title resource.
            8 -> mutableListOf(
                comModel,
                InputModel(title = getAppString(R.string.Commend_Base_Title_VIP1)),
                InputModel(title = getAppString(R.string.Commend_Base_Title_VIP2)),
                InputModel(title = getAppString(R.string.Commend_Base_Title_VIP3)),
                InputModel(title = getAppString(R.string.Commend_Base_Title_VIP4)),
                InputModel(title = getAppString(R.string.Commend_Base_Title_VIP5)),
            )

            // Eight rows: comModel, then two IP and port pairs, APN, user name and password. The
            // IP, APN, user name and password inputs pass type = 1, while both port inputs leave
            // type at its default.
            9 -> mutableListOf(

                comModel,
                InputModel(
                    title = getAppString(R.string.Network_Page_IP_Main),
                    type = 1
                ),
                InputModel(title = getAppString(R.string.Network_Page_Port_Main)),
                InputModel(
                    title = getAppString(R.string.Network_Page_IP_Sub),
                    type = 1
                ),
                InputModel(title = getAppString(R.string.Network_Page_Port_Sub)),
                InputModel(
                    title = getAppString(R.string.Network_Page_APN),
                    type = 1
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Page_UserName),
                    type = 1
                ),
                InputModel(
                    title = getAppString(R.string.Network_Page_Password),
                    type = 1
                ),
            )

            // The second radio sets isMultiple false and isShowTitle false. Unlike branch 6, it is
            // not horizontal and has no showString heading.
            11 -> mutableListOf(
                comModel, RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Radio_Vip_0),
                        getAppString(R.string.Commend_Radio_Vip_1),
                    ),
                    isMultiple = false,
                    isShowTitle = false,
                )
            )

            // No comModel. The query choice lives inside this branch's own three-option radio,
            // whose first label is the query entry, and a speed input follows it.
            12 -> mutableListOf(
                RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Base_Query_0),
                        getAppString(R.string.Commend_Base_Set_Speed_1),
                        getAppString(R.string.Commend_Base_Set_Synchronize_2),
                    ),
                    isMultiple = false,
                ), InputModel(
                    title = getAppString(R.string.Commend_Title_Speed),
                )
            )

            // An open/close radio headed by showString with isShowTitle false. Unlike 6, it sets
            // neither isMultiple nor isHorizontal.
            13 -> mutableListOf(
                comModel, RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1),
                    ),
                    showString = getAppString(R.string.Commend_Page_Function_Static),
                    isShowTitle = false,
                )
            )

            // Two rows: the shared radio and one sensor input with default arguments.
            14 -> mutableListOf(
                comModel, InputModel(
                    title = getAppString(R.string.Commend_Title_Sensor),
                )
            )

            // The same shape as 164 with a different title resource. Neither input sets a range.
            16 -> mutableListOf(
                comModel, InputModel(
                    title = getAppString(R.string.Commend_Title_Debug_Sleep),
                )
            )

            // A locally built query/clean radio takes the place of comModel, and no input follows
            // it. Branch 114 repeats this radio after a device input.
            18 -> mutableListOf(
                RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Base_Query_0),
                        getAppString(R.string.Commend_Base_Clean_1)
                    ),
                    isHorizontal = true,
                )
            )

            // The query/setting radio is built locally here rather than reusing comModel, then a
            // threshold input and a duration input follow. Branches 21 and 22 repeat this radio
            // with one input each.
            20 -> mutableListOf(
                RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Base_Query_0),
                        getAppString(R.string.Commend_Base_Setting_1),
                    ),
                    isHorizontal = true,
                ), InputModel(
                    title = getAppString(R.string.Commend_Title_Speed_Threshold),
                ), InputModel(
                    title = getAppString(R.string.Commend_Title_Speed_Duration),
                )
            )

            // The same local query/setting radio as branch 20, followed by a single low-battery
            // threshold input.
            21 -> mutableListOf(
                RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Base_Query_0),
                        getAppString(R.string.Commend_Base_Setting_1),
                    ),
                    isHorizontal = true,
                ), InputModel(
                    title = getAppString(R.string.Commend_Title_Low_Battery_Threshold),
                )
            )

            // Identical to 21 except for the input title. Branch 120 repeats this list after a
            // device input.
            22 -> mutableListOf(
                RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Base_Query_0),
                        getAppString(R.string.Commend_Base_Setting_1),
                    ),
                    isHorizontal = true,
                ), InputModel(
                    title = getAppString(R.string.Commend_Title_Reminding_Interval),
                )
            )

            // The new-password input comes before the old one, and both set isPassword. Branch 117
            // repeats the pair after a device input, so a change to the order here does not carry
            // over there.
            23 -> mutableListOf(
                InputModel(
                    title = getAppString(R.string.Commend_Title_Password_New),
                    isPassword = true,
                ), InputModel(
                    title = getAppString(R.string.Commend_Title_Password_Old),
                    isPassword = true,
                )
            )

            // The type radio is disabled through isEnable false and headed by showString. Branch
            // 116 repeats these two rows after a device input, but its password input leaves out
            // isStaticV2.
            24 -> mutableListOf(
                RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Base_Password_static),
                        getAppString(R.string.Commend_Base_Password_dynamic),
                    ),
                    isHorizontal = true,
                    isEnable = false,
                    showString = getAppString(R.string.Commend_Title_Type_Password),
                    isShowTitle = false,
                ), InputModel(
                    title = getAppString(R.string.Commend_Title_Password),
                    isStaticV2 = true,
                )
            )

            // Four rows: a local query/setting radio, a three-option unlock radio, a static
            // fence-number input, and a second input that sets both type = 1 and isPassword.
            25 -> mutableListOf(
                RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Base_Query_0),
                        getAppString(R.string.Commend_Base_Setting_1),
                    ),
                    isHorizontal = true,
                ), RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Base_Unlock_Outside),
                        getAppString(R.string.Commend_Base_Unlock_Gps),
                        getAppString(R.string.Commend_Base_Unlock_Gps_No),
                    ),
                    isMultiple = false,
                    isShowTitle = false,
                ), InputModel(
                    title = getAppString(R.string.Commend_Title_Fence_Num),
                    isStaticV2 = true,
                ), InputModel(
                    title = getAppString(R.string.Commend_Title_Fence_Num_Many),
                    type = 1,
                    isPassword = true,
                )
            )

            // A four-option radio stands where comModel would be, then a count input and a type 1
            // input with isPassword.
            26 -> mutableListOf(
                RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Base_Authorization_All),
                        getAppString(R.string.Commend_Base_Authorization_Add),
                        getAppString(R.string.Commend_Base_Authorization_Unlock_Delete),
                        getAppString(R.string.Commend_Base_Authorization_Delete_All),
                    ),
                    isMultiple = false,
                    isShowTitle = false,
                ), InputModel(
                    title = getAppString(R.string.Commend_Title_Authorization_Num),
                ), InputModel(
                    title = getAppString(R.string.Commend_Title_Authorization),
                    type = 1,
                    isPassword = true,
                )
            )

            // The interval range 1..1440 shares its upper bound with branches 5 and 37 but starts
            // at 1 rather than 5.
            27 -> mutableListOf(
                comModel, InputModel(
                    title = getAppString(R.string.Commend_Title_Wlnet_Interval),
                    range = 1..1440L
                )
            )

            // Three rows: comModel, a two-option bigger/smaller radio without a title, and the
            // adjustment input.
            28 -> mutableListOf(
                comModel, RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Base_Ratio_Bigger),
                        getAppString(R.string.Commend_Base_Ratio_Smaller),
                    ),
                    isMultiple = false,
                    isShowTitle = false,
                ), InputModel(
                    title = getAppString(R.string.Commend_Title_Adjustment_Radio),
                )
            )

            // Only a five-option radio, with no comModel and no input.
            29 -> mutableListOf(
                RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Debug_Print_Type_0),
                        getAppString(R.string.Commend_Debug_Print_Type_1),
                        getAppString(R.string.Commend_Debug_Print_Type_2),
                        getAppString(R.string.Commend_Debug_Print_Type_3),
                        getAppString(R.string.Commend_Debug_Print_Type_4),
                    ),
                    isMultiple = false,
                )
            )

            // The language radio comes after the input and is the one row in this list with a
            // showString heading. It is horizontal, with two labels.
            30 -> mutableListOf(
                comModel, InputModel(
                    title = getAppString(R.string.Commend_Debug_Voice_Broadcast),
                ), RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Debug_Language_China),
                        getAppString(R.string.Commend_Debug_Language_English)
                    ),
                    isHorizontal = true,
                    showString = getAppString(R.string.Common_Language_Select)
                )
            )

            // A single two-option radio, without comModel.
            32 -> mutableListOf(
                RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Elock16_Radio_0),
                        getAppString(R.string.Commend_Elock16_Radio_1),
                    ),
                    isMultiple = false,
                )
            )

            // A three-option radio after comModel, with isMultiple false.
            33 -> mutableListOf(
                comModel, RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Base_45_0),
                        getAppString(R.string.Commend_Base_45_1),
                        getAppString(R.string.Commend_Base_45_2),
                    ),
                    isMultiple = false,
                )
            )

            // comModel plus three default inputs whose titles come from three separate resources.
            34 -> mutableListOf(
                comModel, InputModel(title = getAppString(R.string.Commend_Title_Base46_Input_1)),
                InputModel(title = getAppString(R.string.Commend_Title_Base46_Input_2)),
                InputModel(title = getAppString(R.string.Commend_Title_Base46_Input_3)),
            )

            // The six labels mix resources and literals: positions 0 to 2 and 4 are resource
            // strings, and positions 3 and 5 are literals. Each label carries its own number
            // prefix as text, so a label's number matches its position only by hand. Inserting a
            // label shifts every later position.
            35 -> mutableListOf(
                comModel, RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Base_49_0),
                        getAppString(R.string.Commend_Base_49_1),
                        getAppString(R.string.Commend_Base_49_2),
                        "3.GLONASS",
                        getAppString(R.string.Commend_Base_49_3),
                        "5.GPS+GLONASS",
                    ),
                    isMultiple = false,
                )
            )

            // The range 1..5 also appears on the second input of branch 49. Here the single input
            // is static.
            36 -> mutableListOf(
                comModel, InputModel(
                    title = getAppString(R.string.Commend_Title_Base_50_Interval),
                    isStaticV2 = true,
                    range = 1..5L,
                )
            )

            // Two static inputs share the range 5..1440, the same range as the second input of
            // branch 5.
            37 -> mutableListOf(
                comModel,
                InputModel(
                    title = getAppString(R.string.Commend_Title_Base_51_Interval_Static),
                    isStaticV2 = true,
                    range = 5..1440L,
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Title_Base_51_Interval),
                    isStaticV2 = true,
                    range = 5..1440L,
                )

            )

            // A two-option radio with isEnable false and no comModel.
            38 -> mutableListOf(
                RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Debug_38_1),
                        getAppString(R.string.Commend_Debug_38_2),
                    ),
                    isMultiple = false,
                    isEnable = false,
                )
            )

            // A type 1 input after comModel. Branches 40 and 42 have the same shape with other
            // title resources.
            39 -> mutableListOf(
                comModel, InputModel(
                    title = getAppString(R.string.Commend_Title_Debug_Input_40),
                    type = 1
                )
            )

            40 -> mutableListOf(
                comModel, InputModel(
                    title = getAppString(R.string.Commend_Title_Base52_Input),
                    type = 1
                )
            )

            // An open/close radio that is horizontal and headed by showString. Unlike 13, it
            // leaves isShowTitle unset.
            41 -> mutableListOf(
                comModel, RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1),
                    ),
                    isHorizontal = true,
                    showString = getAppString(R.string.Commend_Title_SMX)
                )
            )

            42 -> mutableListOf(
                comModel, InputModel(
                    title = getAppString(R.string.Commend_Title_Base54_Input),
                    type = 1
                )
            )

            // The only range capped at 100. Like the others, it becomes a LongRange because of its
            // Long end.
            43 -> mutableListOf(
                comModel, InputModel(
                    title = getAppString(R.string.Commend_Title_Debug43_Input),
                    range = 1..100L
                )
            )


            // A two-option radio after comModel, with isMultiple false.
            45 -> mutableListOf(
                comModel, RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Debug_5_0),
                        getAppString(R.string.Commend_Debug_5_1),
                    ),
                    isMultiple = false,
                )
            )

            // A single default input with no comModel. Branch 118 repeats it after a device input.
            46 -> mutableListOf(
                InputModel(
                    title = getAppString(R.string.Commend_Title_Unlock46_Title),
                )
            )

            // The second radio passes only its labels, so every other RadioModel property keeps
            // its default. Branch 48 has the same structure but sets isMultiple false.
            47 -> mutableListOf(
                comModel, RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Unlock_9_0),
                        getAppString(R.string.Commend_Unlock_9_1),
                    )
                )
            )

            // Branch 119 repeats these rows after a device input, which moves comModel to index 1.
            48 -> mutableListOf(
                comModel, RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Unlock_14_0),
                        getAppString(R.string.Commend_Unlock_14_1),
                    ),
                    isMultiple = false,
                )
            )

            // Three numeric inputs with the ranges 1..10, 1..5 and 0..10, then a type 1 input.
            // 0..10 is the only range in this method that starts at zero.
            49 -> mutableListOf(
                comModel,
                InputModel(
                    title = getAppString(R.string.Commend_Title_GFCR7_Title),
                    range = 1..10L
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Title_GFCR7_Title_2),
                    range = 1..5L
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Title_GFCR7_Title_3),
                    range = 0..10L
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Title_GFCR7_Title_4),
                    type = 1,
                ),
            )

            // One input with default arguments and nothing else.
            50 -> mutableListOf(
                InputModel(
                    title = getAppString(R.string.Commend_Title_GFCR8_Title),
                ),
            )

            // A two-option radio after comModel, the same shape as 45 and 48.
            51 -> mutableListOf(
                comModel, RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_47_0),
                        getAppString(R.string.Commend_Debug_47_1),
                    ),
                    isMultiple = false,
                )
            )

            // In this camera branch the lead radio gets 17 titles from getCameraTitle and an
            // exclusion list with 17 entries, so the counts match. Below the lead radio sit
            // comModel and a resolution radio. comModel appears at the top level and inside 16 of
            // the exclusion entries, and all 17 references are the same object.
            88 -> {
                // getCameraTitle requests suffixes 1 to 17 for this prefix, so title index 0 comes
                // from suffix 1 and title index 16 from suffix 17.
                val cameraTitle = getCameraTitle("Commend_CAMERA_8_Type_", 17)
                // Entry i lines up with title i by position. Entries 0 to 15 each pair comModel
                // with one radio or input, and entry 16 is queryModel on its own, not wrapped in a
                // list. Entries are typed variously as List<RadioModel>, List<BaseModel> or a bare
                // RadioModel, so the element type is inferred as a common supertype and readers
                // must test each entry. Removing or inserting an entry shifts every later entry
                // against the titles.
                val exclusionList = mutableListOf(
                    listOf<RadioModel>(
                        comModel,
                        RadioModel(listOf("0.720P (1280*720)", "1.1080P (1920x1080)"))
                    ),
                    listOf<RadioModel>(
                        comModel,
                        RadioModel(listOf("0.H.264", "1.H.265"))
                    ),
                    listOf<BaseModel>(
                        comModel,
                        InputModel(
                            title = getAppString(R.string.Commend_CAMERA_08_params_1),
                            isStaticV2 = true
                        )
                    ),
                    listOf<BaseModel>(
                        comModel,
                        InputModel(
                            title = getAppString(R.string.Commend_CAMERA_08_params_2),
                            isStaticV2 = true
                        )
                    ),
                    listOf<BaseModel>(
                        comModel,
                        InputModel(
                            title = getAppString(R.string.Commend_CAMERA_08_params_3),
                            isStaticV2 = true
                        )
                    ),
                    listOf<BaseModel>(
                        comModel,
                        InputModel(
                            title = getAppString(R.string.Commend_CAMERA_08_params_4),
                            isStaticV2 = true
                        )
                    ),
                    listOf<BaseModel>(
                        comModel,
                        InputModel(
                            title = getAppString(R.string.Commend_CAMERA_08_params_5),
                            isStaticV2 = true
                        )
                    ),
                    listOf<BaseModel>(
                        comModel,
                        InputModel(
                            title = getAppString(R.string.Commend_CAMERA_08_params_6),
                            type = 1,
                            isStaticV2 = true
                        )
                    ),
                    listOf<RadioModel>(
                        comModel,
                        RadioModel(
                            listOf(
                                getAppString(R.string.Commend_CAMERA_08_params_10),
                                getAppString(R.string.Commend_CAMERA_08_params_11)
                            )
                        )
                    ),
                    listOf<BaseModel>(
                        comModel,
                        InputModel(
                            title = getAppString(R.string.Commend_CAMERA_08_params_7),
                            isStaticV2 = true
                        )
                    ),
                    listOf<RadioModel>(
                        comModel,
                        RadioModel(
                            listOf(
                                getAppString(R.string.Commend_Base_Close_0),
                                getAppString(R.string.Commend_Base_Open_1)
                            )
                        )
                    ),
                    listOf<RadioModel>(
                        comModel,
                        RadioModel(
                            listOf(
                                getAppString(R.string.Commend_CAMERA_08_params_12),
                                getAppString(R.string.Commend_CAMERA_08_params_13),
                                getAppString(R.string.Commend_CAMERA_08_params_14),
                                getAppString(R.string.Commend_CAMERA_08_params_15)
                            )
                        )
                    ),
                    listOf<RadioModel>(
                        comModel,
                        RadioModel(
                            listOf(
                                getAppString(R.string.Commend_CAMERA_08_params_16),
                                getAppString(R.string.Commend_CAMERA_08_params_17)
                            )
                        )
                    ),
                    listOf<BaseModel>(
                        comModel,
                        InputModel(
                            title = getAppString(R.string.Commend_CAMERA_08_params_8),
                            isStaticV2 = true
                        )
                    ),
                    listOf<BaseModel>(
                        comModel,
                        InputModel(
                            title = getAppString(R.string.Commend_CAMERA_08_params_9),
                            isStaticV2 = true
                        )
                    ),
                    listOf<BaseModel>(
                        comModel,
                        InputModel(
                            title = "APN",
                            type = 1,
                            isStaticV2 = true
                        )
                    ),
                    queryModel
                )
                // The top-level rows are the lead radio, comModel, and a resolution radio with the
                // same two literals as exclusion entry 0. That radio is a separate instance, so
                // changing one leaves the other as it was.
                mutableListOf(
                    RadioModel(
                        cameraTitle,
                        isMultiple = false,
                        isEnable = false,
                        exclusion = exclusionList
                    ),
                    comModel,
                    RadioModel(listOf("0.720P (1280*720)", "1.1080P (1920x1080)"))
                )
            }

            // A camera branch with 9 titles and 9 exclusion entries. comModel appears in each list
            // entry and again at the top level, always as the same object.
            93 -> {
                // Requests suffixes 1 through 9, so title index 8 comes from suffix 9.
                val cameraTitle = getCameraTitle("Commend_CAMERA_13_Type_", 9)
                // Entry 7 is queryModel on its own. The other eight entries are two-element lists
                // of comModel and one row. Entries 2 and 3, and the first two labels of entry 8,
                // are literal format labels that carry their own number prefixes. Entry 8 is the
                // last one and lines up with title index 8.
                val exclusionList = mutableListOf(
                    listOf<BaseModel>(
                        comModel,
                        InputModel(
                            title = getAppString(R.string.Commend_CAMERA_13_Title_1),
                            type = 1,
                            isStaticV2 = true
                        )
                    ),
                    listOf<BaseModel>(
                        comModel,
                        InputModel(
                            title = getAppString(R.string.Commend_CAMERA_13_Title_2),
                            isStaticV2 = true
                        )
                    ),
                    listOf<RadioModel>(
                        comModel,
                        RadioModel(listOf("0.mp4", "1.avi", "2.flv", "3.wmv"))
                    ),
                    listOf<RadioModel>(
                        comModel,
                        RadioModel(listOf("0.jpg", "1.bmp"))
                    ),
                    listOf<RadioModel>(
                        comModel,
                        RadioModel(
                            listOf(
                                getAppString(R.string.Commend_CAMERA_13_Params_0),
                                getAppString(R.string.Commend_CAMERA_13_Params_1)
                            )
                        )
                    ),
                    listOf<BaseModel>(
                        comModel,
                        InputModel(
                            title = getAppString(R.string.Commend_CAMERA_13_Title_6),
                            isStaticV2 = true
                        )
                    ),
                    listOf<BaseModel>(
                        comModel,
                        InputModel(
                            title = getAppString(R.string.Commend_CAMERA_13_Type_7),
                            isStaticV2 = true
                        )
                    ),
                    queryModel,
                    listOf<RadioModel>(
                        comModel,
                        RadioModel(
                            listOf(
                                "0.FIFO", "1.LIFO",
                                getAppString(R.string.Commend_CAMERA_13_Params_2),
                                getAppString(R.string.Commend_CAMERA_13_Params_3)
                            )
                        )
                    )
                )
                // The top-level rows repeat exclusion entry 0, comModel plus a static type 1 input
                // with the same title, but the input is a new InputModel rather than the one
                // inside the exclusion list.
                mutableListOf(
                    RadioModel(
                        cameraTitle,
                        isMultiple = false,
                        isEnable = false,
                        exclusion = exclusionList
                    ),
                    comModel,
                    InputModel(
                        title = getAppString(R.string.Commend_CAMERA_13_Title_1),
                        type = 1,
                        isStaticV2 = true
                    )
                )
            }

            // In this camera branch the returned list holds only the lead radio. Every other row
            // exists only inside its 12-entry exclusion list, which matches the 12 titles.
            94 -> {
                // Requests suffixes 1 to 12. In the list below, entries 0, 1, 3 and 5 are four
                // separate InputModels built with identical arguments, entries 6 and 7 are
                // identical two-input lists, and entry 10 pairs two static type 1 inputs. Changing
                // one of these duplicates does not change its twins.
                val cameraTitle = getCameraTitle("Commend_CAMERA_14_Type_", 12)
                // Entries here may be a bare InputModel, an EmptyModel or a list. None of them
                // includes comModel. Entries at index 2, 4 and 11 are EmptyModel. The entry at index 9
                // holds six rows, including three horizontal radios that each carry their own
                // showString heading. The radio at index 8 and the first radio at index 9 both mix
                // a resource label with the literal "1.WIFI".
                val exclusionList = mutableListOf(
                    InputModel(
                        title = getAppString(R.string.Commend_CAMERA_14_Title_1),
                        type = 1,
                        isStaticV2 = true
                    ),
                    InputModel(
                        title = getAppString(R.string.Commend_CAMERA_14_Title_1),
                        type = 1,
                        isStaticV2 = true
                    ),
                    EmptyModel(),
                    InputModel(
                        title = getAppString(R.string.Commend_CAMERA_14_Title_1),
                        type = 1,
                        isStaticV2 = true
                    ),
                    EmptyModel(),
                    InputModel(
                        title = getAppString(R.string.Commend_CAMERA_14_Title_1),
                        type = 1,
                        isStaticV2 = true
                    ),
                    listOf<InputModel>(
                        InputModel(title = getAppString(R.string.Commend_CAMERA_14_Title_2)),
                        InputModel(title = getAppString(R.string.Commend_CAMERA_14_Title_3))
                    ),
                    listOf<InputModel>(
                        InputModel(title = getAppString(R.string.Commend_CAMERA_14_Title_2)),
                        InputModel(title = getAppString(R.string.Commend_CAMERA_14_Title_3))
                    ),
                    listOf<BaseModel>(
                        RadioModel(
                            listOf(
                                getAppString(R.string.Commend_CAMERA_14_Params_0),
                                "1.WIFI"
                            )
                        ),
                        InputModel(
                            title = getAppString(R.string.Commend_CAMERA_14_Title_1),
                            type = 1
                        )
                    ),
                    listOf<BaseModel>(
                        InputModel(title = getAppString(R.string.Commend_CAMERA_14_Title_4)),
                        RadioModel(
                            listOf(
                                getAppString(R.string.Commend_CAMERA_14_Params_0),
                                "1.WIFI"
                            ),
                            isHorizontal = true,
                            showString = getAppString(R.string.Commend_CAMERA_14_Title_5)
                        ),
                        RadioModel(
                            listOf(
                                getAppString(R.string.Commend_CAMERA_14_Params_1),
                                getAppString(R.string.Commend_CAMERA_14_Params_2),
                                getAppString(R.string.Commend_CAMERA_14_Params_3)
                            ),
                            isHorizontal = true,
                            showString = getAppString(R.string.Commend_CAMERA_14_Title_6)
                        ),
                        RadioModel(
                            listOf(
                                getAppString(R.string.Commend_CAMERA_14_Params_4),
                                getAppString(R.string.Commend_CAMERA_14_Params_5),
                                getAppString(R.string.Commend_CAMERA_14_Params_6)
                            ),
                            isHorizontal = true,
                            showString = getAppString(R.string.Commend_CAMERA_14_Title_7)
                        ),
                        InputModel(title = getAppString(R.string.Commend_CAMERA_14_Title_2)),
                        InputModel(title = getAppString(R.string.Commend_CAMERA_14_Title_3))
                    ),
                    listOf<InputModel>(
                        InputModel(
                            title = getAppString(R.string.Commend_CAMERA_14_Title_8),
                            type = 1,
                            isStaticV2 = true
                        ),
                        InputModel(
                            title = getAppString(R.string.Commend_CAMERA_14_Title_9),
                            type = 1,
                            isStaticV2 = true
                        )
                    ),
                    EmptyModel()
                )
                // Unlike 88 and 93, there is no comModel and no default row here. The list is only
                // the lead radio.
                mutableListOf(
                    RadioModel(
                        cameraTitle,
                        isMultiple = false,
                        isEnable = false,
                        exclusion = exclusionList
                    )
                )
            }

            // A camera branch with 18 titles and an exclusion list of 18 entries.
            95 -> {
                // Requests suffixes 1 through 18, so title index 15 comes from suffix 16.
                val cameraTitle = getCameraTitle("Commend_CAMERA_15_Type_", 18)
                // Index layout: 0 is a static type 1 input, and 1 through 14 are fourteen
                // EmptyModel placeholders, written five, five and four per line. 15 is an input
                // paired with a SelectionModel, 16 is a static input, and 17 is a final
                // EmptyModel. The placeholders keep entry 15 aligned with title index 15; dropping
                // one shifts everything after it. Entry 15 holds the only SelectionModel in this
                // method.
                val exclusionList = mutableListOf(
                    InputModel(
                        title = getAppString(R.string.Commend_CAMERA_14_Title_1),
                        type = 1,
                        isStaticV2 = true
                    ),
                    EmptyModel(), EmptyModel(), EmptyModel(), EmptyModel(), EmptyModel(),
                    EmptyModel(), EmptyModel(), EmptyModel(), EmptyModel(), EmptyModel(),
                    EmptyModel(), EmptyModel(), EmptyModel(), EmptyModel(),
                    listOf<BaseModel>(
                        InputModel(
                            title = getAppString(R.string.Commend_CAMERA_15_Title_1),
                            type = 1,
                            isStaticV2 = true
                        ),
                        SelectionModel(
                            title = getAppString(R.string.Commend_CAMERA_15_Title_4),
                            isEnable = true,
                            type = 1
                        )
                    ),
                    InputModel(
                        title = getAppString(R.string.Commend_CAMERA_15_Title_3),
                        type = 1,
                        isStaticV2 = true
                    ),
                    EmptyModel()
                )
                // As in 94, the returned list is only the lead radio.
                mutableListOf(
                    RadioModel(
                        cameraTitle,
                        isMultiple = false,
                        isEnable = false,
                        exclusion = exclusionList
                    )
                )
            }

            // A static type 1 URL input after comModel.
            98 -> mutableListOf(
                comModel, InputModel(
                    title = getAppString(R.string.Commend_Base_75_URL),
                    type = 1,
                    isStaticV2 = true
                )
            )

            // An open/close radio with isShowTitle false and no heading. Branch 148 builds the
            // same list, and 109 starts with the same two rows.
            99 -> mutableListOf(
                comModel, RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1),
                    ),
                    isShowTitle = false,
                )
            )

            // Four static inputs after comModel. Branch 123 repeats them after a device input,
            // which moves each row one position later.
            100 -> mutableListOf(
                comModel,
                InputModel(
                    title = getAppString(R.string.Commend_Base_63_Title_01),
                    isStaticV2 = true
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Base_63_Title_02),
                    isStaticV2 = true
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Base_63_Title_03),
                    isStaticV2 = true
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Base_63_Title_04),
                    isStaticV2 = true
                ),
            )

            // One static input after comModel.
            101 -> mutableListOf(
                comModel, InputModel(
                    title = getAppString(R.string.Commend_Base_72_Title),
                    isStaticV2 = true
                )
            )

            // Two static inputs after comModel, each with its own title resource.
            102 -> mutableListOf(
                comModel,
                InputModel(
                    title = getAppString(R.string.Commend_Base_76_Title_01),
                    isStaticV2 = true
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Base_76_Title_02),
                    isStaticV2 = true
                ),
            )

            // Two radios headed by showString with isShowTitle false, then four default inputs.
            // Branch 124 repeats the whole list after a device input.
            103 -> mutableListOf(
                comModel, RadioModel(
                    listOf(
                        getAppString(R.string.Commend_SUBDEV_13_Param_0),
                        getAppString(R.string.Commend_SUBDEV_13_Param_1),
                        getAppString(R.string.Commend_SUBDEV_13_Param_2),
                    ),
                    showString = getAppString(R.string.Commend_SUBDEV_13_Title),
                    isShowTitle = false,
                ),
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1),
                    ),
                    showString = getAppString(R.string.Commend_Page_Function_Sleep),
                    isShowTitle = false,
                ),
                InputModel(
                    title = getAppString(R.string.Commend_SUBDEV_13_Title_01),
                ),
                InputModel(
                    title = getAppString(R.string.Commend_SUBDEV_13_Title_02),
                ),
                InputModel(
                    title = getAppString(R.string.Commend_SUBDEV_13_Title_03),
                ),
                InputModel(
                    title = getAppString(R.string.Commend_SUBDEV_13_Title_04),
                ),
            )

            // One static input after comModel. Branch 121 repeats this title after a device input.
            104 -> mutableListOf(
                comModel,
                InputModel(
                    title = getAppString(R.string.Commend_GSENS_2_Title),
                    isStaticV2 = true
                ),
            )

            // The same shape as 104 with a different title resource.
            105 -> mutableListOf(
                comModel,
                InputModel(
                    title = getAppString(R.string.Commend_GSENS_4_Title),
                    isStaticV2 = true
                ),
            )

            // No comModel. The static input gets defaultText "0", which is passed as a String, not
            // a number.
            107 -> mutableListOf(
                InputModel(
                    title = getAppString(R.string.Commend_Debug_101_Title),
                    defaultText = "0",
                    isStaticV2 = true
                ),
            )

            // Seven rows: comModel, an EmptyModel built with the argument "1", and five open/close
            // radios. Each radio's heading is the same resource string followed by a digit from 1
            // to 5. The radio at list index 2 ends in 1, and the one at index 6 ends in 5. This is
            // the only EmptyModel in the method built with an argument.
            108 -> mutableListOf(
                comModel,
                EmptyModel("1"),
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1)
                    ),
                    isHorizontal = true,
                    showString = "${getAppString(R.string.Commend_Unlock_11_Title)}1",
                    isShowTitle = false,
                ),
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1)
                    ),
                    isHorizontal = true,
                    showString = "${getAppString(R.string.Commend_Unlock_11_Title)}2",
                    isShowTitle = false,
                ),
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1)
                    ),
                    isHorizontal = true,
                    showString = "${getAppString(R.string.Commend_Unlock_11_Title)}3",
                    isShowTitle = false,
                ),
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1)
                    ),
                    isHorizontal = true,
                    showString = "${getAppString(R.string.Commend_Unlock_11_Title)}4",
                    isShowTitle = false,
                ),
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1)
                    ),
                    isHorizontal = true,
                    showString = "${getAppString(R.string.Commend_Unlock_11_Title)}5",
                    isShowTitle = false,
                )
            )

            // An open/close radio, then two static inputs, each with the String defaultText "60".
            109 -> mutableListOf(
                comModel,
                RadioModel(
                    contentArray = listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1),
                    ),
                    isShowTitle = false,
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Unlock_22_Title_01),
                    isStaticV2 = true,
                    defaultText = "60"
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Unlock_22_Title_02),
                    isStaticV2 = true,
                    defaultText = "60"
                )
            )

            // A local four-option radio (query, setting and two further entries) replaces
            // comModel. A disabled four-option alarm radio and two default inputs follow it.
            111 -> mutableListOf(
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Query),
                        getAppString(R.string.Commend_Base_Setting),
                        getAppString(R.string.Commend_Base_Query_301),
                        getAppString(R.string.Commend_Base_Setting_301),
                    ),
                    isMultiple = false,
                    isHorizontal = true,
                    isShowTitle = false,
                ),
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Env_Alarm_1),
                        getAppString(R.string.Commend_Base_Env_Alarm_2),
                        getAppString(R.string.Commend_Base_Env_Alarm_3),
                        getAppString(R.string.Commend_Base_Env_Alarm_4),
                    ),
                    isMultiple = false,
                    isEnable = false,
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Base_Env_Check),
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Base_Awake_Min),
                )
            )

            // From here through 125, every list starts with the same device input. In this branch
            // that input is the whole list.
            112 -> mutableListOf(InputModel(title = getAppString(R.string.commend_SUBDEV_Device_Title)))
            // Adds the suffix ",1" to the device input. Branch 115 builds an identical list, so a
            // change to one does not reach the other.
            113 -> mutableListOf(
                InputModel(
                    title = getAppString(R.string.commend_SUBDEV_Device_Title),
                    suffix = ",1"
                )
            )

            // The device input, followed by the query/clean radio that branch 18 uses.
            114 -> mutableListOf(
                InputModel(title = getAppString(R.string.commend_SUBDEV_Device_Title)),
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Query_0),
                        getAppString(R.string.Commend_Base_Clean_1)
                    ),
                    isHorizontal = true,
                )
            )

            // Identical to 113: one device input with the suffix ",1".
            115 -> mutableListOf(
                InputModel(
                    title = getAppString(R.string.commend_SUBDEV_Device_Title),
                    suffix = ",1"
                )
            )

            // Repeats branch 24 after a device input, except that the password input here has no
            // isStaticV2.
            116 -> mutableListOf(
                InputModel(title = getAppString(R.string.commend_SUBDEV_Device_Title)),
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Password_static),
                        getAppString(R.string.Commend_Base_Password_dynamic),
                    ),
                    isHorizontal = true,
                    isEnable = false,
                    showString = getAppString(R.string.Commend_Title_Type_Password),
                    isShowTitle = false,
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Title_Password),
                ),
            )

            // Repeats branch 23 after a device input, keeping new-password before old-password.
            117 -> mutableListOf(
                InputModel(title = getAppString(R.string.commend_SUBDEV_Device_Title)),
                InputModel(
                    title = getAppString(R.string.Commend_Title_Password_New),
                    isPassword = true,
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Title_Password_Old),
                    isPassword = true,
                ),
            )

            // Repeats branch 46 after a device input.
            118 -> mutableListOf(
                InputModel(title = getAppString(R.string.commend_SUBDEV_Device_Title)),
                InputModel(
                    title = getAppString(R.string.Commend_Title_Unlock46_Title),
                ),

                )

            // The device input followed by the rows of branch 48, so comModel sits at index 1 and
            // the unlock radio at index 2.
            119 -> mutableListOf(
                InputModel(title = getAppString(R.string.commend_SUBDEV_Device_Title)),
                comModel, RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Unlock_14_0),
                        getAppString(R.string.Commend_Unlock_14_1),
                    ),
                    isMultiple = false,
                )
            )

            // Repeats branch 22 after a device input, with a local query/setting radio rather than
            // comModel.
            120 -> mutableListOf(
                InputModel(title = getAppString(R.string.commend_SUBDEV_Device_Title)),
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Query_0),
                        getAppString(R.string.Commend_Base_Setting_1),
                    ),
                    isHorizontal = true,
                ), InputModel(
                    title = getAppString(R.string.Commend_Title_Reminding_Interval),
                )
            )

            // Repeats branch 104 after a device input.
            121 -> mutableListOf(
                InputModel(title = getAppString(R.string.commend_SUBDEV_Device_Title)),
                comModel, InputModel(
                    title = getAppString(R.string.Commend_GSENS_2_Title),
                    isStaticV2 = true
                ),
            )

            // The GSENS_3 title appears only in this branch. Branches 104 and 105 use GSENS_2 and
            // GSENS_4.
            122 -> mutableListOf(
                InputModel(title = getAppString(R.string.commend_SUBDEV_Device_Title)),
                comModel, InputModel(
                    title = getAppString(R.string.Commend_GSENS_3_Title),
                    isStaticV2 = true
                ),
            )

            // Repeats branch 100 after a device input, so the four static inputs sit at indexes 2
            // to 5.
            123 -> mutableListOf(
                InputModel(title = getAppString(R.string.commend_SUBDEV_Device_Title)),
                comModel,
                InputModel(
                    title = getAppString(R.string.Commend_Base_63_Title_01),
                    isStaticV2 = true
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Base_63_Title_02),
                    isStaticV2 = true
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Base_63_Title_03),
                    isStaticV2 = true
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Base_63_Title_04),
                    isStaticV2 = true
                ),
            )

            // Repeats branch 103 after a device input, so both headed radios and the four inputs
            // move one position later.
            124 -> mutableListOf(
                InputModel(title = getAppString(R.string.commend_SUBDEV_Device_Title)),
                comModel, RadioModel(
                    listOf(
                        getAppString(R.string.Commend_SUBDEV_13_Param_0),
                        getAppString(R.string.Commend_SUBDEV_13_Param_1),
                        getAppString(R.string.Commend_SUBDEV_13_Param_2),
                    ),
                    showString = getAppString(R.string.Commend_SUBDEV_13_Title),
                    isShowTitle = false,
                ),
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1),
                    ),
                    showString = getAppString(R.string.Commend_Page_Function_Sleep),
                    isShowTitle = false,
                ),
                InputModel(
                    title = getAppString(R.string.Commend_SUBDEV_13_Title_01),
                ),
                InputModel(
                    title = getAppString(R.string.Commend_SUBDEV_13_Title_02),
                ),
                InputModel(
                    title = getAppString(R.string.Commend_SUBDEV_13_Title_03),
                ),
                InputModel(
                    title = getAppString(R.string.Commend_SUBDEV_13_Title_04),
                ),
            )

            // Two default inputs after comModel. No branch without the device input uses these
            // titles.
            125 -> mutableListOf(
                InputModel(title = getAppString(R.string.commend_SUBDEV_Device_Title)),
                comModel, InputModel(
                    title = getAppString(R.string.Commend_SUBDEV_14_Title_01),
                ),
                InputModel(
                    title = getAppString(R.string.Commend_SUBDEV_14_Title_02),
                ),
            )

            // A three-option radio whose first label is the query entry, then a single input.
            // There is no comModel.
            127 -> mutableListOf(
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Query_0),
                        getAppString(R.string.Commend_Debug_104_Param1),
                        getAppString(R.string.Commend_Debug_104_Param2)
                    ),
                    isMultiple = false,
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Debug_104_Title),
                ), )

            // Every radio label here is a literal, and only the two type 1 inputs take titles from
            // resources. All three radios set isEnable false, and the last radio has a single
            // label.
            128 -> mutableListOf(comModel, RadioModel(listOf(
                "1.ECB", "2.CBC"
            ), isEnable = false),
                RadioModel(listOf(
                    "1.Zeros", "2.PKCS7","3.ANSIX923","4.ISO10126"
                ), isEnable = false),
                InputModel(title = getAppString(R.string.Commend_BASE_35_Title_01), type = 1),
                InputModel(title = getAppString(R.string.Commend_BASE_35_Title_02), type = 1),
                RadioModel(listOf(
                    "1.HEX"
                ), isEnable = false),
            )

            // comModel followed by four default inputs, each with its own title.
            129 -> mutableListOf(comModel,
                InputModel(title = getAppString(R.string.Commend_Debug_9_Title_01)),
                InputModel(title = getAppString(R.string.Commend_Debug_9_Title_02)),
                InputModel(title = getAppString(R.string.Commend_Debug_9_Title_03)),
                InputModel(title = getAppString(R.string.Commend_Debug_9_Title_04)),
            )

            // The String defaults "120" and "1440" go to the two inputs. Neither sets isStaticV2
            // or a range.
            130 -> mutableListOf(
                comModel,
                InputModel(
                    title = getAppString(R.string.Commend_Unlock_28_Title_01),
                    defaultText = "120",
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Unlock_28_Title_02),
                    defaultText = "1440",
                ),
            )

            // A type 1 input with the same title resource as the first input of branch 128.
            134 -> mutableListOf(
                comModel, InputModel(
                    title = getAppString(R.string.Commend_BASE_35_Title_01),
                    type = 1,
                )
            )

            // One static input, with no comModel.
            135 -> mutableListOf(
                InputModel(
                    title = getAppString(R.string.Commend_Base_Interval_P36),
                    isStaticV2 = true,
                )
            )

            // selectIndex 4 in the first radio equals the position of "4.ALL SUPPORT" in its
            // five-label list. selectIndex 2 in the third radio equals the position of its last
            // resource label. The middle radio sets no selectIndex and lists seven literal labels
            // numbered 0 to 6. If labels are added or removed, both indexes must still fall inside
            // their lists.
            137 -> mutableListOf(
                comModel,
                RadioModel(
                    listOf("0.SSL3.0","1.TLS1.0","2.TLS1.1","3.TLS1.2","4.ALL SUPPORT"),
                    selectIndex = 4,
                ),
                RadioModel(
                    listOf("0.All support","1.TLS_RSA_WITH_AES_256_CBC_SHA","2.TLS_RSA_WITH_AES_128_CBC_SHA","3.TLS_RSA_WITH_RC4_128_SHA","4.TLS_RSA_WITH_RC4_128_MD5","5.TLS_RSA_WITH_3DES_EDE_CBC_SHA",
                        "6.TLS_RSA_WITH_AES_256_CBC_SHA256"),
                    isMultiple = false,
                ),
                RadioModel(
                    listOf(getAppString(R.string.Commend_BASE_102_Param_0),getAppString(R.string.Commend_BASE_102_Param_1),getAppString(R.string.Commend_BASE_102_Param_2)),
                    selectIndex = 2,
                )
            )

            // A static input after comModel.
            139 -> mutableListOf(
                comModel, InputModel(
                    title = getAppString(R.string.Commend_Base_61_Hint),
                    isStaticV2 = true
                )
            )

            // A four-option radio, then two default inputs.
            140 -> mutableListOf(
                comModel, RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_67_0),
                        getAppString(R.string.Commend_Base_67_1),
                        getAppString(R.string.Commend_Base_67_2),
                        getAppString(R.string.Commend_Base_67_3),
                    ),
                    isMultiple = false,
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Base_67_Hint_0),
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Base_67_Hint_1),
                )
            )

            // An open/close radio headed by showString with isShowTitle false, then three default
            // inputs.
            141 -> mutableListOf(
                comModel, RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1),
                    ),
                    showString = getAppString(R.string.Commend_Title_BASE_68),
                    isShowTitle = false,
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Base_68_Hint_0),
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Base_68_Hint_1),
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Base_68_Hint_2),
                )
            )

            // A static input after comModel.
            142 -> mutableListOf(
                comModel, InputModel(
                    title = getAppString(R.string.Commend_Base_88_Hint),
                    isStaticV2 = true,
                )
            )

            // The radio's exclusion list has four entries, one per option: index 0 is an
            // EmptyModel, 1 and 2 are static inputs, and 3 is an open/close radio. Unlike the
            // camera branches, these entries are bare models rather than lists. exclusionType is 2
            // here and in 151, and no other branch passes it.
            143 -> mutableListOf(
                comModel, RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_98_1),
                        getAppString(R.string.Commend_Base_98_2),
                        getAppString(R.string.Commend_Base_98_3),
                        getAppString(R.string.Commend_Base_98_4)
                    ),
                    isMultiple = false,
                    isEnable = false,
                    exclusion = mutableListOf(
                        EmptyModel(),
                        InputModel(
                            title = getAppString(R.string.Commend_Base_98_Param_0),
                            isStaticV2 = true,
                        ),
                        InputModel(
                            title = getAppString(R.string.Commend_Base_98_Param_1),
                            isStaticV2 = true,
                        ),
                        RadioModel(
                            listOf(
                                getAppString(R.string.Commend_Base_Close_0),
                                getAppString(R.string.Commend_Base_Open_1)
                            ),
                            isShowTitle = false,
                        ),

                        ),
                    exclusionType = 2
                )
            )

            // A two-option radio after comModel, with isMultiple false.
            144 -> mutableListOf(
                comModel, RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_99_0),
                        getAppString(R.string.Commend_Base_99_1),
                    ),
                    isMultiple = false,
                )
            )

            // The same shape as 144 with other label resources.
            145 -> mutableListOf(
                comModel, RadioModel(
                    listOf(
                        getAppString(R.string.Commend_BASE_100_Param_0),
                        getAppString(R.string.Commend_BASE_100_Param_1),
                    ),
                    isMultiple = false,
                )
            )

            // A static input after comModel.
            146 -> mutableListOf(
                comModel, InputModel(
                    title = getAppString(R.string.Commend_Base_101_Hint),
                    isStaticV2 = true,
                )
            )

            // The second radio's labels are built by putting "0." and "1." in front of resource
            // strings, open first and close second. The numbers stay fixed whatever the resources
            // contain.
            147 -> mutableListOf(
                comModel,
                InputModel(
                    title = getAppString(R.string.Commend_Debug_36_Param_0),
                    isStaticV2 = true,
                ),
                RadioModel(
                    listOf("0.${getAppString(R.string.Add_Server_Open)}", "1.${getAppString(R.string.Add_Server_Close)}"),
                    showString = getAppString(R.string.Commend_Debug_36_Title),
                    isShowTitle = false,
                ),
            )

            // Builds the same list as branch 99.
            148 -> mutableListOf(
                comModel, RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1),
                    ),
                    isShowTitle = false,
                )
            )

            // A three-option radio after comModel, untitled and with isMultiple false.
            149 -> mutableListOf(
                comModel, RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Debug_108_0),
                        getAppString(R.string.Commend_Debug_108_1),
                        getAppString(R.string.Commend_Debug_108_2),

                        ),
                    isMultiple = false,
                    isShowTitle = false,
                )
            )

            // A static input after comModel.
            150 -> mutableListOf(
                comModel,
                InputModel(
                    title = getAppString(R.string.Commend_Elock_19_Title),
                    isStaticV2 = true,
                )
            )

            // A local horizontal query/setting radio replaces comModel. The mode radio has nine
            // labels and nine exclusion entries, with exclusionType 2: modes 0, 2 and 3 get
            // EmptyModel, mode 1 gets nine rows, and modes 4 and 5 each pair a headed radio with a
            // type 1 input. Entries 6, 7 and 8 begin with the same four inputs as entry 1 and
            // differ only at the end: 6 adds one input, 7 adds two, and 8 adds entry 1's fifth
            // input plus one more.
            151 -> mutableListOf(
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Query),
                        getAppString(R.string.Commend_Base_Setting),
                    ),
                    isHorizontal = true,
                    isShowTitle = false,
                ),
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_85_mode_0),
                        getAppString(R.string.Commend_Base_85_mode_1),
                        getAppString(R.string.Commend_Base_85_mode_2),
                        getAppString(R.string.Commend_Base_85_mode_3),
                        getAppString(R.string.Commend_Base_85_mode_4),
                        getAppString(R.string.Commend_Base_85_mode_5),
                        getAppString(R.string.Commend_Base_85_mode_6),
                        getAppString(R.string.Commend_Base_85_mode_7),
                        getAppString(R.string.Commend_Base_85_mode_8),
                    ),
                    isMultiple = false,
                    exclusion = mutableListOf(
                        EmptyModel(),
                        listOf<BaseModel>(
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_1_pararms_0),
                                type = 1,
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_1_pararms_1),
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_1_pararms_2),
                                type = 1,
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_1_pararms_3),
                                type = 1,
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_1_pararms_4),
                                type = 1,
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_1_pararms_5),
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_1_pararms_6),
                                type = 1,
                            ),
                            RadioModel(
                                listOf(
                                    getAppString(R.string.Commend_Base_85_model_1_pararms_7),
                                    getAppString(R.string.Commend_Base_85_model_1_pararms_8)
                                )
                            ),
                            RadioModel(
                                listOf(
                                    getAppString(R.string.Commend_Base_85_model_1_pararms_9),
                                    getAppString(R.string.Commend_Base_85_model_1_pararms_10)
                                )
                            )
                        ),
                        EmptyModel(),
                        EmptyModel(),
                        listOf<BaseModel>(
                            RadioModel(
                                listOf(
                                    getAppString(R.string.Commend_Base_85_model_4_pararms_0),
                                    getAppString(R.string.Commend_Base_85_model_4_pararms_1),
                                ),
                                showString = getAppString(R.string.Commend_Base_85_model_4_pararms_2)
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_CAMERA_14_Title_1),
                                type = 1,
                            ),
                        ),
                        listOf<BaseModel>(
                            RadioModel(
                                listOf(
                                    getAppString(R.string.Commend_Base_85_model_5_pararms_0),
                                    getAppString(R.string.Commend_Base_85_model_5_pararms_1),
                                ),
                                showString = getAppString(R.string.Commend_Base_85_model_5_pararms_2)
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_CAMERA_14_Title_1),
                                type = 1,
                            )
                        ),
                        listOf<InputModel>(
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_1_pararms_0),
                                type = 1,
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_1_pararms_1),
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_1_pararms_2),
                                type = 1,
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_1_pararms_3),
                                type = 1,
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_6_pararms_0),
                                type = 1,
                            )
                        ),
                        listOf<InputModel>(
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_1_pararms_0),
                                type = 1,
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_1_pararms_1),
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_1_pararms_2),
                                type = 1,
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_1_pararms_3),
                                type = 1,
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_6_pararms_0),
                                type = 1,
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_7_pararms_0),
                                type = 1,
                            )
                        ),
                        listOf<InputModel>(
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_1_pararms_0),
                                type = 1,
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_1_pararms_1),
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_1_pararms_2),
                                type = 1,
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_1_pararms_3),
                                type = 1,
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_1_pararms_4),
                                type = 1,
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_Base_85_model_8_pararms_0),
                                type = 1,
                            ),
                        )
                    ),
                    exclusionType = 2
                )
            )

            // A disabled three-option radio without comModel, then three inputs. The middle input
            // uses a title resource that also appears in mode 1 of branch 151.
            152 -> mutableListOf(
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_CAMERA_18_Type_1),
                        getAppString(R.string.Commend_CAMERA_18_Type_2),
                        getAppString(R.string.Commend_CAMERA_18_Type_3),
                    ),
                    isMultiple = false,
                    isEnable = false,
                    isShowTitle = false,
                ),
                InputModel(
                    title = getAppString(R.string.Commend_CAMERA_18_File),
                    type = 1
                ),
                InputModel(
                    title = getAppString(R.string.Commend_Base_85_model_1_pararms_5),
                ),
                InputModel(
                    title = getAppString(R.string.Commend_CAMERA_18_Sum),
                    type = 1,
                )
            )

            // A four-option mode radio, SSID and password inputs with type 1, and an auth radio of
            // nine literal labels numbered 0 to 8, headed by showString.
            154 -> mutableListOf(
                comModel, RadioModel(
                    listOf(
                        getAppString(R.string.Commend_CAMERA_20_Type_1),
                        getAppString(R.string.Commend_CAMERA_20_Type_2),
                        getAppString(R.string.Commend_CAMERA_20_Type_3),
                        getAppString(R.string.Commend_CAMERA_20_Type_4),
                    ),
                    isMultiple = false,
                    isShowTitle = false,
                ),
                InputModel(
                    title = getAppString(R.string.Commend_CAMERA_20_SSID),
                    type = 1
                ), InputModel(
                    title = getAppString(R.string.Commend_CAMERA_20_PASSWORD),
                    type = 1
                ),

                RadioModel(
                    listOf(
                        "0.WIFI_AUTH_OPEN",
                        "1.WIFI_AUTH_WEP",
                        "2.WIFI_AUTH_WPA_PSK",
                        "3.WIFI_AUTH_WPA2_PSK",
                        "4.WIFI_AUTH_WPA_WPA2_PSK",
                        "5.WIFI_AUTH_WPA2_ENTERPRISE",
                        "6.WIFI_AUTH_WPA3_PSK",
                        "7.WIFI_AUTH_WPA2_WPA3_PSK",
                        "8.WIFI_AUTH_WAPI_PSK"
                    ),
                    isMultiple = false,
                    showString = getAppString(R.string.Commend_CAMERA_20_Type_Auth)
                )
            )

            // A type 1 URL input after comModel.
            155 -> mutableListOf(
                comModel,
                InputModel(
                    title = getAppString(R.string.Commend_CAMERA_21_URL),
                    type = 1
                )
            )

            // A disabled four-option radio, with no comModel.
            156 -> mutableListOf(
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_CAMERA_22_Type_1),
                        getAppString(R.string.Commend_CAMERA_22_Type_2),
                        getAppString(R.string.Commend_CAMERA_22_Type_3),
                        getAppString(R.string.Commend_CAMERA_22_Type_4),
                    ),
                    isMultiple = false,
                    isEnable = false,
                )
            )

            // A disabled two-option radio after comModel.
            157 -> mutableListOf(
                comModel, RadioModel(
                    listOf(
                        getAppString(R.string.Commend_CAMERA_25_Type_1),
                        getAppString(R.string.Commend_CAMERA_25_Type_2),
                    ),
                    isMultiple = false,
                    isEnable = false,
                )
            )

            // The resolution labels are literals with their own numbering starting at 1. The
            // bitrate radio is disabled and has no heading.
            158 -> mutableListOf(
                comModel, RadioModel(
                    listOf(
                        "1.1920x1080（1080p）",
                        "2.1280x720（720p）",
                        "3.640x480（480p）",
                    ),
                    isMultiple = false,
                    isEnable = false,
                    showString = getAppString(R.string.FrameIndex)
                ),
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_CAMERA_30_BitRate_1),
                        getAppString(R.string.Commend_CAMERA_30_BitRate_2),
                        getAppString(R.string.Commend_CAMERA_30_BitRate_3),
                        getAppString(R.string.Commend_CAMERA_30_BitRate_4),
                    ),
                    isEnable = false,
                )
            )

            // The lead radio has three options and three exclusion entries: a three-row list for
            // option 0, and EmptyModels for options 1 and 2. The three rows after the radio repeat
            // entry 0's rows as new instances, so the top-level rows match entry 0.
            159 -> mutableListOf(
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_CAMERA_99_Type_1),
                        getAppString(R.string.Commend_CAMERA_99_Type_2),
                        getAppString(R.string.Commend_CAMERA_99_Type_3),
                    ),
                    isMultiple = false,
                    isEnable = false,
                    exclusion = mutableListOf(
                        listOf<BaseModel>(
                            InputModel(
                                title = getAppString(R.string.Commend_CAMERA_99_Time),
                                isStaticV2 = true
                            ),
                            RadioModel(
                                listOf(
                                    getAppString(R.string.Commend_CAMERA_99_Time_0),
                                    getAppString(R.string.Commend_CAMERA_99_Time_1)
                                ),
                                showString = getAppString(R.string.Commend_CAMERA_99_Period)
                            ),
                            InputModel(
                                title = getAppString(R.string.Commend_CAMERA_99_File),
                                type = 1,
                                isStaticV2 = true
                            )

                        ),
                        EmptyModel(),
                        EmptyModel()
                    )
                ), InputModel(
                    title = getAppString(R.string.Commend_CAMERA_99_Time),
                    isStaticV2 = true
                ), RadioModel(
                    listOf(
                        getAppString(R.string.Commend_CAMERA_99_Time_0),
                        getAppString(R.string.Commend_CAMERA_99_Time_1)
                    ),
                    showString = getAppString(R.string.Commend_CAMERA_99_Period)
                ), InputModel(
                    title = getAppString(R.string.Commend_CAMERA_99_File),
                    type = 1,
                    isStaticV2 = true
                )
            )

            // Storage radio labels: index 0 is a resource string with "0." in front, and indexes 1
            // to 3 are literals. Branch 163 builds the same two rows.
            162 -> mutableListOf(
                RadioModel(
                    listOf("0.${getAppString(R.string.all)}", "1.SD", "2.NOR Flash", "3.NAND Flash"),
                    showString = getAppString(R.string.Commend_DEVFATFS_3_Type)
                ),
                InputModel(
                    title = getAppString(R.string.Commend_CAMERA_15_Title_1),
                    type = 1,
                    isStaticV2 = true
                )

            )

            // Identical to 162, built as separate instances.
            163 -> mutableListOf(
                RadioModel(
                    listOf("0.${getAppString(R.string.all)}", "1.SD", "2.NOR Flash", "3.NAND Flash"),
                    showString = getAppString(R.string.Commend_DEVFATFS_3_Type)
                ),
                InputModel(
                    title = getAppString(R.string.Commend_CAMERA_15_Title_1),
                    type = 1,
                    isStaticV2 = true
                )
            )

            // The only branch with a PeriodModel, which sits last, after comModel and a static
            // directory input.
            164 -> mutableListOf(
                comModel,
                InputModel(
                    title = getAppString(R.string.Commend_DEVFATFS_7_Dir),
                    type = 1,
                    isStaticV2 = true
                ),
                PeriodModel(),
            )

            // Three static inputs, the first with type 1, and no comModel.
            165 -> mutableListOf(
                InputModel(
                    title = getAppString(R.string.Commend_CAMERA_15_Title_1),
                    type = 1,
                    isStaticV2 = true
                ),
                InputModel(
                    title = getAppString(R.string.Commend_DEVFATFS_8_Params_1),
                    isStaticV2 = true
                ),
                InputModel(
                    title = getAppString(R.string.Commend_DEVFATFS_8_Params_2),
                    isStaticV2 = true
                )
            )

            // The only input that sets canHex, isSpacing and isOpenEnd. They are passed together
            // with type 1 and isStaticV2.
            166 -> mutableListOf(
                comModel, InputModel(
                    title = getAppString(R.string.Commend_166_BASE_108_Params),
                    type = 1,
                    canHex = true,
                    isStaticV2 = true,
                    isSpacing = true,
                    isOpenEnd = true
                )
            )

            // An open/close radio after comModel, headed by showString.
            167 -> mutableListOf(
                comModel, RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1)
                    ), showString = getAppString(R.string.Commend_Title_Base_79)
                )
            )

            // Three open/close radios, each headed by its own showString. None of them sets
            // isShowTitle.
            168 -> mutableListOf(
                comModel,
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1)
                    ), showString = getAppString(R.string.Commend_Title_Base_104_1),
                ),
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1)
                    ), showString = getAppString(R.string.Commend_Title_Base_104_2),
                ),
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1)
                    ), showString = getAppString(R.string.Commend_Title_Base_104_3),
                ),
            )

            // The only use of prefix: the string "4," goes to InputModel together with type 1 and
            // isStaticV2.
            169 -> mutableListOf(
                comModel,
                InputModel(
                    title = getAppString(R.string.Commend_DEBUG_1_Params),
                    type = 1,
                    isStaticV2 = true,
                    prefix = "4,"
                )
            )

            // A single-option query radio is built here on each call, rather than reusing
            // queryModel, and sets isShowTitle false. A disabled radio follows with the literal
            // labels "1" and "2".
            170 -> mutableListOf(
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Query),
                    ),
                    isHorizontal = true,
                    isShowTitle = false,
                ), RadioModel(
                    listOf(
                        "1", "2"
                    ),
                    isEnable = false,
                    showString = getAppString(R.string.Commend_CAMERA_14_Title_4)
                )
            )

            // An open/close radio after comModel, headed by showString.
            171 -> mutableListOf(
                comModel,
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1)
                    ),
                    showString = getAppString(R.string.Commend_Title_CAMERA_34),
                )
            )

            // No comModel: a horizontal open/close mode radio headed by showString, then a time
            // input. Branch 173 has the same shape with other resources.
            172 -> mutableListOf(
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1)
                    ),
                    isHorizontal = true,
                    showString = getAppString(R.string.Commend_CAMERA_39_Mode)
                ), InputModel(
                    title = getAppString(R.string.Commend_CAMERA_39_Time),
                )
            )

            // The same structure as 172 with a different mode heading and time title.
            173 -> mutableListOf(
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1)
                    ),
                    isHorizontal = true,
                    showString = getAppString(R.string.Commend_CAMERA_38_Mode)
                ), InputModel(
                    title = getAppString(R.string.Commend_CAMERA_38_Time),
                )
            )

            // A three-option radio after comModel, with isMultiple false.
            174 -> mutableListOf(
                comModel,
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_58_Mode_0),
                        getAppString(R.string.Commend_Base_58_Mode_1),
                        getAppString(R.string.Commend_Base_58_Mode_2),
                    ),
                    isMultiple = false,
                )
            )

            // An open/close radio that passes only its labels, so every other RadioModel property
            // keeps its default.
            175 -> mutableListOf(
                comModel,
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1),
                    )
                )
            )

            // The last branch. A local three-option horizontal radio replaces comModel, followed
            // by an open/close radio with default settings.
            176 -> mutableListOf(
                RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Query_0),
                        getAppString(R.string.Commend_Base_Setting_1),
                        getAppString(R.string.Commend_Debug_Title_2),
                    ), isHorizontal = true
                ), RadioModel(
                    listOf(
                        getAppString(R.string.Commend_Base_Close_0),
                        getAppString(R.string.Commend_Base_Open_1),
                    ),
                )
            )

            else -> ArrayList()
        }
    }
}
