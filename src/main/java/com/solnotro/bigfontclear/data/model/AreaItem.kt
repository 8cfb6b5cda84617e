package com.solnotro.bigfontclear.data.model

/**
 * 地区节点，children 为空时是叶子地区
 */
data class AreaItem(
    val name: String,
    val children: List<AreaItem>? = null
)
