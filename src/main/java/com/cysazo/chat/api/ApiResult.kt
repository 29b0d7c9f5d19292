package com.cysazo.chat.api

import com.cysazo.chat.api.core.base.IResult

/**
 * Server envelope {"code":200,"msg":"...","data":...}; ok iff code == 200.
 * code is a @JvmField so that getCode() can override the Java interface getter.
 */
class ApiResult<T>(@JvmField val code: Int, val msg: String?, val data: T?) : IResult<T> {

    override fun isOk(): Boolean = code == 200

    override fun getErrorMsg(): String? = msg

    override fun getCode(): Int = code

    override fun getTData(): T? = data
}
