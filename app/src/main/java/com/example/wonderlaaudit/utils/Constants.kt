/*
 * Groups shared storage keys, date patterns and a page size as compile-time constants in a
 * companion object, so callers read them as Constants.TOKEN without creating an instance.
 */
package com.example.wonderlaaudit.utils

class Constants {
    companion object {
        const val TOKEN = "token_data"
        const val USER_DATA = "user_data"
        const val DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd"
        const val DATE_FORMAT_DD_MMM_YYYY = "dd MMM yyyy"
        /**
         * Same pattern as DATE_FORMAT_DD_MMM_YYYY, except that a comma follows the month.
         */
        const val DATE_FORMAT_DD_MMM_YYYY_ = "dd MMM, yyyy"
        const val DATE_FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss"
        const val PAGINATION_LIMIT = 10
        const val AUDIT_ID = "auditNo"
    }
}
