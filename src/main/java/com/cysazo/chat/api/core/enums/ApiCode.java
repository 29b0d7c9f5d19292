package com.cysazo.chat.api.core.enums;

/**
 * Declaration order fixes each constant's ordinal(), so reordering changes those values.
 */
public enum ApiCode {
    START,     // 开始
    SUCCESS,   // 成功
    ERROR,     // 错误
    COMPLETE;  // 完成
}
