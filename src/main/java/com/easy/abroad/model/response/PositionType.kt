package com.easy.abroad.model.response

/** Where an item sits in its group, for the rounded-corner backgrounds: alone, first, middle, last. */
enum class PositionType {
    one,
    first,
    middle,
    last,
}
