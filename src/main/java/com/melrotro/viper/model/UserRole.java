/*
 * Maps each role to a two-letter code. getRole matches codes ignoring case and returns null for an
 * unknown or null code.
 */
package com.melrotro.viper.model;

public enum UserRole {
    OWNER("SS"), DRIVER("SD"), MANAGER("SM");

    private String roleValue;

    UserRole(String value) {
        roleValue = value;
    }

    public String getRoleValue() {
        return roleValue;
    }

    public static UserRole getRole(String userRole) {
        for (UserRole role : UserRole.values()) {
            if (role.roleValue.equalsIgnoreCase(userRole)) {
                return role;
            }
        }

        return null;
    }

}
