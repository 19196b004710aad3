/*
 * Decides whether a logged-in user holds a role, checking the roles list first and then the
 * separated roleName text.
 */
package com.example.sunng.mzxf.utils;

import android.text.TextUtils;

import com.example.sunng.mzxf.model.ResultLogin;

/**
 * 用户角色判断：roles 列表或 roleName（逗号分隔的角色编码）中包含该角色即有权限
 */
public class RolesUtils {

    public enum USER_ROLE {
        // 大数据
        BIG_DATA,
        // 书记空间
        SECRETARY_SPACE
    }

    public static boolean checkRole(ResultLogin login, String role) {
        if (login == null || TextUtils.isEmpty(role)) {
            return false;
        }
        if (login.getRoles() != null) {
            for (String item : login.getRoles()) {
                // Items are trimmed and compared ignoring case; null items never match.
                if (role.equalsIgnoreCase(item == null ? null : item.trim())) {
                    return true;
                }
            }
        }
        if (TextUtils.isEmpty(login.getRoleName())) {
            return false;
        }
        // Splits on ASCII or full-width commas and semicolons and on whitespace, so
        // "BIG_DATA，secretary_space" grants SECRETARY_SPACE.
        for (String item : login.getRoleName().split("[,，;；\\s]+")) {
            if (role.equalsIgnoreCase(item.trim())) {
                return true;
            }
        }
        return false;
    }
}
