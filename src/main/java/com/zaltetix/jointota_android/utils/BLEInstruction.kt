/*
 * Data holder that describes one BLE instruction.
 */
package com.zaltetix.jointota_android.utils

/**
 * By default, instructionType is NORMAL, type is 0, and each instance gets its own new empty
 * cellDataSource list.
 */
data class BLEInstruction (val instructionNo: String,val instructionDescription: String,val initialInstruction: String,val instructionType: InstructionType=InstructionType.NORMAL,val type: Int=0,val cellDataSource: MutableList<Any> = mutableListOf())
