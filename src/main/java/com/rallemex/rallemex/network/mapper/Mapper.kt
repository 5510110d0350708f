/*
 * Generic one-way conversion from an Input value to an Output value.
 */
package com.rallemex.rallemex.network.mapper

interface Mapper<Input, Output> {
    fun mapTo(input : Input) : Output
}
