/*
 * Wraps a nullable payload of type T with status and message strings.
 */
package com.example.wonderlaaudit.models

data class BaseResponse<T>(
    var data: T?,
    var status: String,
    var message: String
)
