/*
 * Defines a closed set of singleton transit types, each holding a fixed integer in typeCode, and
 * fromCode converts a raw integer back to its object, so fromCode(x.typeCode) returns x for every
 * object.
 */
package com.torravel.univ.domain.entities

/**
 * The private constructor keeps the ten nested objects as the only instances.
 */
sealed class CodedType private constructor(val typeCode: Int) {
    object Tram : CodedType(0)
    object Subway : CodedType(1)
    object CodedType2 : CodedType(2)
    object Bus : CodedType(3)
    object CodedType4 : CodedType(4)
    object CodedType5 : CodedType(5)
    object CodedType6 : CodedType(6)
    object CodedType7 : CodedType(7)
    object CodedType11 : CodedType(11)
    object CodedType12 : CodedType(12)

    companion object {
        /**
         * Codes 8 to 10, negatives and anything above 12 throw IllegalArgumentException rather
         * than returning null, so callers reading stored codes must handle it.
         */
        fun fromCode(type: Int): CodedType =
            when (type) {
                0 -> Tram
                1 -> Subway
                2 -> CodedType2
                3 -> Bus
                4 -> CodedType4
                5 -> CodedType5
                6 -> CodedType6
                7 -> CodedType7
                11 -> CodedType11
                12 -> CodedType12
                else -> throw IllegalArgumentException("Type not in range [0, 7], 11, 12 -> $type")
            }
    }
}
