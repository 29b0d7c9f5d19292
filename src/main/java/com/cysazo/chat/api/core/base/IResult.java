/*
 * Read-only contract for a result: success flag, error message, numeric code, payload.
 */
package com.cysazo.chat.api.core.base;

public interface IResult<T> {
    boolean isOk();

    String getErrorMsg();

    int getCode();

    T getTData();
}
