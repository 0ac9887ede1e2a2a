// Stand-in for BRV's DividerOrientation (package name as in the library), written from the app's calls.
package com.drake.brv.annotaion

enum class DividerOrientation { HORIZONTAL, VERTICAL, GRID }
