/*
 * Maps numeric command type codes to the text prefix that opens each command's frame, each TYPE_
 * constant pairing with the SPLICE_ constant that shares its suffix. Prefixes ending in a comma
 * expect arguments to be appended after them, while those already closed with a parenthesis form a
 * complete frame on their own.
 */
package com.zaltetix.jointota_android.utils

// Command type codes and the frame prefixes used when splicing each command
object JIT701DCommend {

    const val TYPE_79_P41 = 79
    const val SPLICE_79_P41 = "(P41,"
    const val TYPE_80_P42 = 80
    const val SPLICE_80_P42 = "(P42,"
    const val TYPE_61_P22 = 61
    const val SPLICE_61_P22 = "(P22,"
    const val TYPE_62_P23 = 62
    const val SPLICE_62_P23 = "(P23,"
    const val TYPE_63_P37 = 63
    const val SPLICE_63_P37 = "(P37,"
    const val TYPE_64_P38 = 64
    const val SPLICE_64_P38 = "(P38,"
    const val TYPE_65_P40 = 65
    const val SPLICE_65_P40 = "(P40,"
    const val TYPE_66_P43 = 66
    const val SPLICE_66_P43 = "(P43,"
    const val TYPE_67_P54 = 67
    const val SPLICE_67_P54 = "(P54,"
    const val TYPE_68_P61 = 68
    const val SPLICE_68_P61 = "(P61,"
    const val TYPE_69_P62 = 69
    const val SPLICE_69_P62 = "(P62,"
    const val TYPE_70_P63 = 70
    const val SPLICE_70_P63 = "(P63,"

    const val TYPE_52_P01 = 52
    /**
     * Already closed, so this command is sent with no arguments after the prefix.
     */
    const val SPLICE_52_P01 = "(P01)"

    const val TYPE_54_P04 = 54
    const val SPLICE_54_P04 = "(P04,"
    const val TYPE_55_P06 = 55
    const val SPLICE_55_P06 = "(P06,"
    const val TYPE_56_P10 = 56
    const val SPLICE_56_P10 = "(P10,"
    const val TYPE_57_P11 = 57
    const val SPLICE_57_P11 = "(P11,"
    const val TYPE_58_P12 = 58
    const val SPLICE_58_P12 = "(P12,"

    const val TYPE_72_P13 = 72
    /**
     * This prefix and the next two are also closed frames that take no arguments.
     */
    const val SPLICE_72_P13 = "(P13)"
    const val TYPE_59_P14 = 59
    const val SPLICE_59_P14 = "(P14)"
    const val TYPE_60_P15 = 60
    const val SPLICE_60_P15 = "(P15)"

    const val TYPE_53_P03 = 53
    const val SPLICE_53_P03 = "(P03,"
    const val TYPE_135_P36 = 135
    /**
     * Carries a fixed first argument before the comma, so only the remaining arguments follow it.
     */
    const val SPLICE_135_P36 = "(P36,1,"
    const val TYPE_138_P19 = 138
    const val SPLICE_138_P19 = "(P19,"
}
