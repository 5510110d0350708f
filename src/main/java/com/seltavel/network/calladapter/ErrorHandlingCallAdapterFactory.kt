/*
 * Lets Retrofit service methods return BaseCall<T>. get returns null for other return types so
 * Retrofit tries other factories, reports T as the body type, and wraps each Call in a
 * BaseCallAdapter with Retrofit's callback executor and the shared Gson.
 */
package com.seltavel.network.calladapter

import com.seltavel.network.BaseCall
import com.google.gson.Gson
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ErrorHandlingCallAdapterFactory(
		private val mGson: Gson
) : CallAdapter.Factory() {

	override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
		if (getRawType(returnType) != BaseCall::class.java) return null
		if (returnType !is ParameterizedType)
			throw IllegalStateException("BaseCall must have generic type (e.g., BaseCall<ResponseBody>)")

		val responseType = extractResponseType(returnType)
		val executor = retrofit.callbackExecutor()

		return object : CallAdapter<BaseCall<out Any>, BaseCallAdapter<out Any>> {
			override fun responseType(): Type {
				return responseType
			}

			override fun adapt(call: Call<BaseCall<out Any>>): BaseCallAdapter<out Any> {
				return BaseCallAdapter(call, executor!!, mGson)
			}
		}
	}

	companion object {

		fun extractResponseType(returnType: Type): Type {
			if (returnType !is ParameterizedType)
				throw IllegalArgumentException("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>")

			// Takes the upper bound of the first type argument, e.g. BaseCall<User> or BaseCall<?
			// extends User> gives User.
			return getParameterUpperBound(0, returnType)
		}
	}
}
