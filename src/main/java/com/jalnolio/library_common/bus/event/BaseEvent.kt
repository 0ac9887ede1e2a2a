/*
 * Pairs an integer event code, such as an EventCode constant, with an optional payload.
 */
package com.jalnolio.library_common.bus.event

class BaseEvent<T>(var eventCode:Int,var data:T?=null){


}
