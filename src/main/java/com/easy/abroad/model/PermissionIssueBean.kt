/*
 * Mutable holder for a permission string, an inquiry flag, an integer state and extra permissions.
 */
package com.easy.abroad.model

data class PermissionIssueBean(var permission: String, var isInquiryState: Boolean, var permissionState: Int,
                               var exPermissions:MutableList<String> = mutableListOf())
