/*
 * Turns a command identifier string into a BLEInstruction. It first normalizes the identifier to
 * an instruction number such as "BASE01". It then looks that number up in a lazily built table of
 * numeric type codes. With that code it fetches the parameter list, the description and the
 * instruction type. getInstructionByDeviceId is the entry point and calls getInstructionType on
 * the resolved code. shouldPushToNewViewController works separately: it decides from an existing
 * instruction's type, number and description whether the UI should open a new page.
 */
package com.zaltetix.jointota_android.utils

import com.zaltetix.jointota_android.utils.bleUtils.BleWorkUtils

/**
 * BLE指令辅助工具类
 * 处理根据commandId获取指令信息、判断是否需要推入新页面等逻辑
 */
object BLEInstructionHelper {

    /**
     * 判断指示是否需要推入到新页面
     * @param instruction BLE指令
     * @return 是否需要推入新页面
     */
    fun shouldPushToNewViewController(instruction: BLEInstruction): Boolean {
        // 开关类指令需要推入新页面
        if (instruction.instructionType == InstructionType.SWITCH) {
            // Type checks come first, so any SWITCH or COMBINATION instruction opens a new page
            // whatever its number.
            return true
        }

        // 组合类指令需要推入新页面
        if (instruction.instructionType == InstructionType.COMBINATION) {
            return true
        }

        // 特定指令编号需要跳转
        if (instruction.instructionNo == "BASE77" ||
            (instruction.instructionNo == "BASE33" && instruction.instructionDescription.contains("证书")) ||
            instruction.instructionNo == "SUBDEV13") {
            // BASE33 qualifies only when its description contains the word for certificate; BASE77
            // and SUBDEV13 qualify unconditionally.
            return true
        }

        // Every other NORMAL instruction stays on the current page.
        return false
    }

    /**
     * 根据指令指示符获取指令类型
     */
    private fun getInstructionType(type: Int): InstructionType {
        // 开关类指令
        if (switchInstructionTypes.contains(type)) {
            // The switch list is checked before the combination list, so a code present in both
            // counts as SWITCH; a code in neither falls through to NORMAL.
            return InstructionType.SWITCH
        }

        // 组合类指令
        if (combinationInstructionTypes.contains(type)) {
            return InstructionType.COMBINATION
        }

        // 默认为普通指令
        return InstructionType.NORMAL
    }

    /**
     * 根据指令类型获取指令编号
     */
    private fun getInstructionNoByType(type: Int): String {
        // Maps a numeric code back to its instruction number. Codes with no branch, such as 131 to
        // 133, 142 to 146, 166 and anything above 177, yield the empty string.
        return when (type) {
            1 -> "BASE01"
            2 -> "BASE02"
            3 -> "BASE03"
            4 -> "BASE04"
            5 -> "BASE06"
            6 -> "BASE07"
            7 -> "BASE08"
            8 -> "BASE09"
            9 -> "BASE10"
            10 -> "BASE12"
            11 -> "BASE13"
            12 -> "BASE14"
            13 -> "BASE15"
            14 -> "GSENS01"
            15 -> "DEBUG07"
            16 -> "DEBUG15"
            17 -> "DEBUG27"
            18 -> "DEBUG29"
            19 -> "BASE05"
            20 -> "DEBUG30"
            21 -> "DEBUG31"
            22 -> "ELOCK02"
            23 -> "ELOCK04"
            24 -> "ELOCK05"
            25 -> "ELOCK07"
            26 -> "ELOCK15"
            27 -> "WLNET02"
            28 -> "BASE11"
            29 -> "DEBUG02"
            30 -> "DEBUG34"
            31 -> "BASE16"
            32 -> "ELOCK16"
            33 -> "BASE17"
            34 -> "BASE18"
            35 -> "BASE19"
            36 -> "BASE20"
            37 -> "BASE21"
            38 -> "DEBUG38"
            39 -> "DEBUG40"
            40 -> "BASE22"
            41 -> "BASE23"
            42 -> "BASE24"
            43 -> "DEBUG43"
            44 -> "BASE50"
            45 -> "DEBUG05"
            // Codes 46 and 47 both yield ELOCK09, while the forward table below maps ELOCK09 to 46
            // only, so a round trip from 47 comes back as 46.
            46, 47 -> "ELOCK09"
            48 -> "ELOCK14"
            49 -> "GFCR07"
            50 -> "GFCR08"
            51 -> "BASE25"
            52 -> "JIT701D01"
            53 -> "JIT701D03"
            54 -> "JIT701D04"
            55 -> "JIT701D06"
            56 -> "JIT701D10"
            57 -> "JIT701D11"
            58 -> "JIT701D12"
            59 -> "JIT701D14"
            60 -> "JIT701D15"
            61 -> "JIT701D22"
            62 -> "JIT701D23"
            63 -> "JIT701D37"
            64 -> "JIT701D38"
            65 -> "JIT701D40"
            66 -> "JIT701D43"
            67 -> "JIT701D54"
            68 -> "JIT701D61"
            69 -> "JIT701D62"
            70 -> "JIT701D63"
            71 -> "WLNET04"
            72 -> "JIT701D13"
            73 -> "BASE26"
            74 -> "DEBUG11"
            75 -> "DEBUG28"
            76 -> "BASE27"
            77 -> "BASE28"
            78 -> "BASE29"
            79 -> "JIT701D41"
            80 -> "JIT701D42"
            81 -> "CAMERA01"
            82 -> "CAMERA02"
            83 -> "CAMERA03"
            84 -> "CAMERA04"
            85 -> "CAMERA05"
            86 -> "CAMERA06"
            87 -> "CAMERA07"
            88 -> "CAMERA08"
            89 -> "CAMERA09"
            90 -> "CAMERA10"
            91 -> "CAMERA11"
            92 -> "CAMERA12"
            93 -> "CAMERA13"
            94 -> "CAMERA14"
            95 -> "CAMERA15"
            96 -> "CAMERA16"
            97 -> "CAMERA17"
            98 -> "BASE30"
            99 -> "BASE31"
            100 -> "BASE32"
            101 -> "BASE33"
            102 -> "BASE34"
            103 -> "BASE35"
            104 -> "GSENS02"
            105 -> "GSENS04"
            106 -> "DEBUG43"
            107 -> "DEBUG101"
            108 -> "ELOCK11"
            109 -> "ELOCK22"
            110 -> "WLNET01"
            111 -> "BASE36"
            112 -> "SUBDEV01"
            113 -> "SUBDEV02"
            114 -> "SUBDEV03"
            115 -> "SUBDEV04"
            116 -> "SUBDEV05"
            117 -> "SUBDEV06"
            118 -> "SUBDEV07"
            119 -> "SUBDEV08"
            120 -> "SUBDEV09"
            121 -> "SUBDEV10"
            122 -> "SUBDEV11"
            123 -> "SUBDEV12"
            124 -> "SUBDEV13"
            125 -> "SUBDEV14"
            126 -> "BASE38"
            127 -> "DEBUG104"
            128 -> "BASE39"
            129 -> "DEBUG09"
            130 -> "ELOCK28"
            134 -> "BASE40"
            135 -> "JIT701D36"
            136 -> "BASE41"
            137 -> "BASE42"
            138 -> "JIT701D19"
            139 -> "BASE44"
            140 -> "BASE45"
            141 -> "BASE46"
            147 -> "DEBUG36"
            148 -> "DEBUG42"
            149 -> "DEBUG108"
            150 -> "ELOCK19"
            151 -> "BASE47"
            152 -> "CAMERA18"
            153 -> "CAMERA19"
            154 -> "CAMERA20"
            155 -> "CAMERA21"
            156 -> "CAMERA22"
            157 -> "CAMERA25"
            158 -> "CAMERA30"
            159 -> "CAMERA99"
            160 -> "DEVFATFS01"
            161 -> "DEVFATFS02"
            162 -> "DEVFATFS03"
            163 -> "DEVFATFS04"
            164 -> "DEVFATFS07"
            165 -> "DEVFATFS08"
            167 -> "BASE37"
            168 -> "BASE43"
            169 -> "DEBUG01"
            170 -> "CAMERA33"
            171 -> "CAMERA34"
            172 -> "CAMERA39"
            173 -> "CAMERA38"
            174 -> "BASE48"
            175 -> "DEBUG98"
            176 -> "DEBUG103"
            177 -> "BASE49"
            else -> ""
        }
    }

    // 指令类型映射表
    private val instructionNoToTypeMap: Map<String, Int> by lazy {
        // Built on first access and then reused, so the many insertions below run at most once per
        // process; keys are full instruction numbers exactly as getInstructionByDeviceId assembles
        // them.
        val map = mutableMapOf<String, Int>()
        // 基础
        map["BASE01"] = 1; map["BASE02"] = 2; map["BASE03"] = 3; map["BASE04"] = 4; map["BASE05"] = 19; map["BASE06"] = 5; map["BASE07"] = 6; map["BASE08"] = 7; map["BASE09"] = 8
        map["BASE10"] = 9; map["BASE11"] = 28; map["BASE12"] = 10; map["BASE13"] = 11; map["BASE14"] = 12; map["BASE15"] = 13
        map["BASE16"] = 31; map["BASE17"] = 33; map["BASE18"] = 34; map["BASE19"] = 35; map["BASE20"] = 36; map["BASE21"] = 37
        map["BASE22"] = 40; map["BASE23"] = 41; map["BASE24"] = 42; map["BASE25"] = 51; map["BASE26"] = 73; map["BASE27"] = 76; map["BASE28"] = 77; map["BASE29"] = 78
        map["BASE30"] = 98; map["BASE31"] = 99; map["BASE32"] = 100; map["BASE33"] = 101; map["BASE34"] = 102; map["BASE35"] = 103; map["BASE36"] = 111; map["BASE37"] = 167; map["BASE38"] = 126; map["BASE39"] = 128
        map["BASE40"] = 134; map["BASE41"] = 136; map["BASE42"] = 137; map["BASE43"] = 168; map["BASE44"] = 139; map["BASE45"] = 140; map["BASE46"] = 141; map["BASE47"] = 151; map["BASE48"] = 174; map["BASE49"] = 177; map["BASE50"] = 44
        // Debug
        map["DEBUG07"] = 15; map["DEBUG15"] = 16; map["DEBUG27"] = 17; map["DEBUG28"] = 75; map["DEBUG29"] = 18; map["DEBUG30"] = 20; map["DEBUG31"] = 21
        map["DEBUG02"] = 29; map["DEBUG34"] = 30; map["DEBUG38"] = 38; map["DEBUG40"] = 39; map["DEBUG43"] = 43; map["DEBUG05"] = 45; map["DEBUG11"] = 74
        map["DEBUG98"] = 175; map["DEBUG101"] = 107; map["DEBUG103"] = 176; map["DEBUG104"] = 127; map["DEBUG09"] = 129; map["DEBUG36"] = 147; map["DEBUG42"] = 148; map["DEBUG108"] = 149; map["DEBUG43"] = 106
        // 动环
        map["GSENS01"] = 14; map["GSENS02"] = 104; map["GSENS04"] = 105
        // 智能锁
        map["ELOCK02"] = 22; map["ELOCK04"] = 23; map["ELOCK05"] = 24; map["ELOCK07"] = 25; map["ELOCK15"] = 26; map["ELOCK16"] = 32; map["ELOCK09"] = 46; map["ELOCK14"] = 48; map["ELOCK11"] = 108; map["ELOCK19"] = 150; map["ELOCK22"] = 109; map["ELOCK28"] = 130
        // WLNET探针
        map["WLNET02"] = 27; map["WLNET04"] = 71; map["WLNET01"] = 110
        // 电池设备
        map["GFCR07"] = 49; map["GFCR08"] = 50
        // 头盔
        map["JIT701D01"] = 52; map["JIT701D03"] = 53; map["JIT701D04"] = 54; map["JIT701D06"] = 55; map["JIT701D10"] = 56; map["JIT701D11"] = 57; map["JIT701D12"] = 58; map["JIT701D14"] = 59; map["JIT701D15"] = 60; map["JIT701D22"] = 61; map["JIT701D23"] = 62; map["JIT701D37"] = 63; map["JIT701D38"] = 64; map["JIT701D40"] = 65; map["JIT701D43"] = 66; map["JIT701D54"] = 67; map["JIT701D61"] = 68; map["JIT701D62"] = 69; map["JIT701D63"] = 70; map["JIT701D13"] = 72; map["JIT701D41"] = 79; map["JIT701D42"] = 80; map["JIT701D36"] = 135; map["JIT701D19"] = 138
        // IPC鱼眼
        map["CAMERA01"] = 81; map["CAMERA02"] = 82; map["CAMERA03"] = 83; map["CAMERA04"] = 84; map["CAMERA05"] = 85; map["CAMERA06"] = 86; map["CAMERA07"] = 87; map["CAMERA08"] = 88; map["CAMERA09"] = 89; map["CAMERA10"] = 90; map["CAMERA11"] = 91; map["CAMERA12"] = 92; map["CAMERA13"] = 93; map["CAMERA14"] = 94; map["CAMERA15"] = 95; map["CAMERA16"] = 96; map["CAMERA17"] = 97
        map["CAMERA18"] = 152; map["CAMERA19"] = 153; map["CAMERA20"] = 154; map["CAMERA21"] = 155; map["CAMERA22"] = 156; map["CAMERA25"] = 157; map["CAMERA30"] = 158; map["CAMERA99"] = 159; map["CAMERA33"] = 170; map["CAMERA34"] = 171; map["CAMERA39"] = 172; map["CAMERA38"] = 173
        // 网关子设备
        map["SUBDEV01"] = 112; map["SUBDEV02"] = 113; map["SUBDEV03"] = 114; map["SUBDEV04"] = 115; map["SUBDEV05"] = 116; map["SUBDEV06"] = 117; map["SUBDEV07"] = 118; map["SUBDEV08"] = 119; map["SUBDEV09"] = 120; map["SUBDEV10"] = 121; map["SUBDEV11"] = 122; map["SUBDEV12"] = 123; map["SUBDEV13"] = 124; map["SUBDEV14"] = 125
        // DevFATFS
        map["DEVFATFS01"] = 160; map["DEVFATFS02"] = 161; map["DEVFATFS03"] = 162; map["DEVFATFS04"] = 163; map["DEVFATFS07"] = 164; map["DEVFATFS08"] = 165
        // The mutable map is returned, but it is exposed only through the read-only Map type.
        map
    }

    // 开关类指令
    private val switchInstructionTypes: List<Int>
        get() = emptyList()

    // 组合类指令
    private val combinationInstructionTypes: List<Int>
        get() = emptyList()

    /**
     * 根据设备ID和指令编号获取指令信息
     * @param deviceId 设备ID
     * @param commandId 指令ID，形式为"前缀,编号"、完整指令编号或纯数字编号
     * @param toolName 工具名称，commandId 为纯数字编号时作为前缀
     * @return 指令信息，如果未找到则返回null
     */
    fun getInstructionByDeviceId(deviceId: String, commandId: String, toolName: String? = null): BLEInstruction? {
        // 按","拆分 commandId
        val parts = commandId.split(",")
        val first = parts.getOrNull(0) ?: return null
        // Without a comma the second part is empty. Parts after the second are ignored, so
        // "BASE,1,x" behaves like "BASE,1".
        val second = parts.getOrNull(1) ?: ""

        val prefix: String
        var number: String
        // The first part is used as a prefix unless three things all hold: there is no second
        // part, the first part parses as an integer, and a toolName is given. For example,
        // "BASE,1" gives prefix BASE and number 1, while "BASE01" gives prefix BASE01 and an empty
        // number.
        if (second.isNotEmpty() || first.toIntOrNull() == null || toolName.isNullOrEmpty()) {
            // 第一段为前缀，第二段为编号
            prefix = first
            number = second
        } else {
            // 纯数字编号，以工具名称作为前缀
            prefix = toolName
            // Here the identifier is a bare number, so "7" with toolName "DEBUG" becomes prefix
            // DEBUG and number 7. Without a toolName, "7" takes the branch above and stays the
            // prefix "7", which matches no table key.
            number = first
        }

        // 0..99 的数字编号补足两位
        if (number.isNotEmpty()) {
            val intCode = number.toIntOrNull()
            if (intCode != null && intCode in 0..99) {
                // Padding lets "1" and "01" resolve alike: "BASE,1" becomes BASE01. "007" parses
                // as 7 and becomes "07". Numbers of 100 or more, such as DEBUG101, and negative or
                // non-numeric text are left as written.
                number = String.format("%02d", intCode)
            }
        }

        // An empty number means the first part already was the whole instruction number, so it is
        // used unchanged.
        val realInsNum: String = if (number.isNotEmpty()) prefix + number else prefix

        BleWorkUtils.getConnectMac(null, deviceId)

        // Unknown numbers end the lookup here with null, before any parameters or description are
        // fetched. For example, "DEBUG,7" resolves to DEBUG07 and code 15.
        val commandType = instructionNoToTypeMap[realInsNum] ?: return null

        // Any exception while building the parameter model is swallowed and replaced by an empty
        // list, so a known number still yields an instruction, just without parameters.
        val params: List<Any> = try {
            CommendTypeModel().getModel(commandType)
        } catch (e: Exception) {
            ArrayList<Any>()
        }

        // The instruction type is derived from the numeric code rather than from the instruction
        // number string.
        val type: InstructionType = getInstructionType(commandType)
        // A code missing from CommendMap.spliceMap gets an empty description, which
        // shouldPushToNewViewController then treats as not containing the certificate word.
        val description = CommendMap.spliceMap[commandType] ?: ""

        // The resolved number fills both of the first two constructor arguments. The parameters
        // are copied into a new mutable list, so changes to the instruction's list do not reach
        // the list the model returned.
        return BLEInstruction(realInsNum, realInsNum, description, type, commandType, params.toMutableList())
    }
}
