// Stand-in for the EasyFloat library: where a dragged float window settles (DEFAULT: where it is let go).
package com.lzf.easyfloat.enums

enum class SidePattern { DEFAULT, LEFT, RIGHT }
